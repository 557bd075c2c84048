// Stand-in for the app's ad SDK, an ad service that is not rebuilt: it loads no ads.
package adsdk;

import android.app.Application;

public class AdsSdk {

    public static void init(Application application) {
    }
}
