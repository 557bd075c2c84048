// Stand-in for the app-open ad configuration, part of an ad service that is not rebuilt.
package appopen;

import adformat.AdSizes;
import request.AdRequest;

public class AdConfig {

    public AdConfig(AdSizes size, String adUnitId, AdRequest request) {
    }
}
