// Stand-in for Glide, whose AAR needs androidx libraries that no registry here serves:
// with(context).load(model).into(view) puts the image that the model names, a resource id or a
// URI as a string, into the view.
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class Glide {

    private Object model;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(Object model) {
        this.model = model;
        return this;
    }

    public void into(ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (model != null) {
            // A URL string goes to setImageURI, which loads no network image, unlike Glide.
            view.setImageURI(Uri.parse(model.toString()));
        }
    }
}
