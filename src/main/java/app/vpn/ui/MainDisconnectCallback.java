/*
 * Handles the end of a VPN stop request. Errors go to the main activity's showError. Completion
 * shows an interstitial ad when AdAvailability reports one is available, then a "VPN Disconnect"
 * toast.
 */
package app.vpn.ui;

import android.widget.Toast;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;

import ads.AdAvailability;
import callbacks.StateCallback;
import errors.VpnException;
import interstitials.InterstitialAds;

public class MainDisconnectCallback implements StateCallback {

    public final VPN_MainActivity activity;

    public MainDisconnectCallback(VPN_MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(VpnException error)
    {
        activity.showError(error);
    }

    @Override
    public void onComplete()
    {
        if (AdAvailability.isAvailable(activity))
        {
            InterstitialAds.show(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        }
        // The toast appears whether or not an ad was shown.
        Toast.makeText(activity, "VPN Disconnect", Toast.LENGTH_SHORT).show();
    }
}
