/*
 * Receives the result of a session-info request. Whether it succeeds or fails, it posts a task
 * that redraws the main activity's country label and flag, using runOnUiThread because views may
 * only be changed on the UI thread.
 */
package app.vpn.ui;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity.CountryCallback;

import callbacks.SessionCallback;
import errors.VpnException;
import vpn.SessionInfo;

public class FlagCallback implements SessionCallback<SessionInfo>
{
    public final CountryCallback flagOwner;

    public FlagCallback(CountryCallback flagOwner)
    {
        this.flagOwner = flagOwner;
    }

    @Override
    public void onSuccess(SessionInfo result)
    {
        flagOwner.mainActivity.runOnUiThread(new FlagUpdateTask(this));
    }

    @Override
    public void onError(VpnException error)
    {
        flagOwner.mainActivity.runOnUiThread(new FlagRefreshTask(this));
    }
}
