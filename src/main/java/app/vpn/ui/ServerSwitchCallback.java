/*
 * Reacts to the outcome of a reconnect attempt owned by ReconnectCallback. In both the success and
 * the failure case it stops the VPN with the reason "m_ui". The stop callback shows errors through
 * showError. When the stop finishes, it shows an interstitial if one is available and then a "VPN
 * Disconnect" toast. The failure path first clears the activity's country code.
 */
package app.vpn.ui;

import android.widget.Toast;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity.ReconnectCallback;
import com.turbofast.vpnunlimitedproxy.VPN_MyApplication;

import ads.AdAvailability;
import callbacks.StateCallback;
import errors.VpnException;
import interstitials.InterstitialAds;
import vpn.DefaultVpnClient;
import vpn.VpnClient;

public class ServerSwitchCallback implements StateCallback
{
    public final ReconnectCallback owner;

    public ServerSwitchCallback(ReconnectCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onError(VpnException error) {
        // The code is cleared before the stop request, so it is already empty when the stop
        // callbacks run.
        owner.mainActivity.countryCode = "";
        VpnClient vpnClient = VPN_MyApplication.sdk.vpn();
        // Behaves like MainDisconnectCallback but reaches the activity through owner.mainActivity.
        StateCallback callback = new StateCallback()
        {
            @Override
            public void onError(VpnException error)
            {
                owner.mainActivity.showError(error);
            }

            @Override
            public void onComplete()
            {
                if (AdAvailability.isAvailable(owner.mainActivity))
                {
                    InterstitialAds.show(owner.mainActivity, "YOUR_INTERSTITIAL_AD_UNIT_ID");
                }
                Toast.makeText(owner.mainActivity, "VPN Disconnect", Toast.LENGTH_SHORT).show();
            }
        };
        ((DefaultVpnClient) vpnClient).stop("m_ui", callback);
    }

    @Override
    public void onComplete()
    {
        VpnClient vpnClient = VPN_MyApplication.sdk.vpn();
        // The success path builds the same stop callback but leaves countryCode unchanged.
        StateCallback callback = new StateCallback() {

            @Override
            public void onError(VpnException error)
            {
                owner.mainActivity.showError(error);
            }

            @Override
            public void onComplete()
            {
                if (AdAvailability.isAvailable(owner.mainActivity))
                {
                    InterstitialAds.show(owner.mainActivity, "YOUR_INTERSTITIAL_AD_UNIT_ID");
                }
                Toast.makeText(owner.mainActivity, "VPN Disconnect", Toast.LENGTH_SHORT).show();
            }
        };
        ((DefaultVpnClient) vpnClient).stop("m_ui", callback);
    }
}
