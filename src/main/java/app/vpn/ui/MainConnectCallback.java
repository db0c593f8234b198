/*
 * Handles the answer to the logged-in check started by MainConnectClickListener. When the main
 * activity's isIdle flag is set, it opens the country list for a result. Errors go to the
 * activity's showError.
 */
package app.vpn.ui;

import android.content.Intent;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_CountryListActivity;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;

import callbacks.SessionCallback;
import errors.VpnException;

public class MainConnectCallback implements SessionCallback<Boolean>
{
    public final VPN_MainActivity activity;

    public MainConnectCallback(VPN_MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean result)
    {
        // The Boolean result is not read here; only isIdle decides whether the list opens.
        if (activity.isIdle)
        {
            Intent intent = new Intent(activity, VPN_CountryListActivity.class);
            // Request code 1200 tags the result that the country list later returns to the main
            // activity.
            activity.startActivityForResult(intent, 1200);
        }
    }

    @Override
    public void onError(VpnException error)
    {
        activity.showError(error);
    }
}
