// Stand-in for the ad SDK's utilities: logging through android.util.Log, and posting to the main
// thread.
package utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppUtils {

    public static void log(String message) {
        Log.d("AppUtils", message);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
