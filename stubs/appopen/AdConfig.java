// Stand-in for the app-open ad configuration, part of an ad service that is not rebuilt.
package appopen;

import com.google.android.gms.ads.AdRequest;

import adformat.AdSizes;

public class AdConfig {

    public AdConfig(AdSizes size, String adUnitId, AdRequest request) {
    }
}
