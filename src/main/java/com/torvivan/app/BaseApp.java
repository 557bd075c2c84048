/*
 * Initializes app-wide services when the process starts: it subscribes to a messaging topic, sets
 * up the two ad SDKs, begins loading an app-open ad, and queues a fetch of the messaging token
 * whose result is only logged.
 */
package com.torvivan.app;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lazygeniouz.aoa.AppOpenAdManager;

import appopen.AdConfig;

import adformat.AdSizes;

import utils.AppUtils;

import adsdk.AdsSdk;

public class BaseApp extends Application {

    /**
     * Completion callback for the token fetch. It logs the token when the fetch succeeded.
     */
    private static void logToken(Task<String> task) {
        // A failed fetch is dropped without logging.
        if (task.isSuccessful()) {
            AppUtils.log("FirebaseMessaging Token: " + task.getResult());
        }
    }

    private static void fetchFirebaseToken() {
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(BaseApp::logToken);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseMessaging.getInstance().subscribeToTopic("MarathiEssay");
        AdsSdk.init(this);
        MobileAds.initialize(this);

        // App-Open Ads
        final AdRequest adRequest = new AdRequest.Builder().build();
        final AdConfig config = new AdConfig(AdSizes.BANNER, "YOUR_APP_OPEN_AD_UNIT_ID", adRequest);
        // The request and config are built once here and handed to AppOpenAdManager, which is
        // asked to load the ad right away.
        AppOpenAdManager.get(this, config).loadAppOpenAd();

        AppUtils.post(BaseApp::fetchFirebaseToken); // Fetch the Firebase Device Token
    }
}
