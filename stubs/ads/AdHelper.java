// Stand-in for the back-press ad helper of an ad service that is not rebuilt: with no ad to
// show, Back closes the activity.
package ads;

import android.app.Activity;

public class AdHelper {

    private final Activity activity;

    private AdHelper(Activity activity) {
        this.activity = activity;
    }

    public static AdHelper getInstance(Activity activity) {
        return new AdHelper(activity);
    }

    public void handleBackPressed() {
        activity.finish();
    }
}
