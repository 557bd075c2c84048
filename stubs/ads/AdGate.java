// Stand-in for the interstitial ad gate of an ad service that is not rebuilt: no ad can load
// here, so none is ever ready.
package ads;

public class AdGate {

    public static boolean isReady() {
        return false;
    }

    public static void show() {
    }
}
