// Stand-in for the app-open ad manager, an ad service that is not rebuilt: it shows no ads.
package com.lazygeniouz.aoa;

import android.app.Application;

import appopen.AdConfig;

public class AppOpenAdManager {

    public static AppOpenAdManager get(Application application, AdConfig config) {
        return new AppOpenAdManager();
    }

    public void loadAppOpenAd() {
    }
}
