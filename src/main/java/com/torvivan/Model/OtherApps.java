/*
 * Set once in the constructor and read through getters; the fields have package access and are not
 * final, so code in the same package can still change them.
 */
package com.torvivan.Model;

/**
 * One tile of OtherAppsAdapter: the app's title, its image (a resource id) and its URL.
 */
public class OtherApps {

    String title;
    int image;
    String url;

    public OtherApps(String title, int image, String url) {
        this.title = title;
        this.image = image;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
