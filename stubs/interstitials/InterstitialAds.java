/*
 * Stand-in for the ad network's interstitials: shows nothing, remembers the last unit asked for.
 */
package interstitials;

import android.app.Activity;
import android.util.Log;

public final class InterstitialAds {
    public static String lastShown;

    public static void show(Activity activity, String adUnitId) {
        lastShown = adUnitId;
        Log.i("InterstitialAds", "Interstitial " + adUnitId + " over " + activity.getLocalClassName());
    }
}
