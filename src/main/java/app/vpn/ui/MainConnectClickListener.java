/*
 * On a click, asks the shared SDK backend whether the user is logged in and passes the answer to a
 * new MainConnectCallback, which decides whether to open the country list.
 */
package app.vpn.ui;

import android.view.View;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;
import com.turbofast.vpnunlimitedproxy.VPN_MyApplication;

import java.util.Objects;

public final class MainConnectClickListener implements View.OnClickListener
{
    public final VPN_MainActivity activity;

    public MainConnectClickListener(VPN_MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Throws NullPointerException at click time if the listener was built without an activity.
        Objects.requireNonNull(activity);
        VPN_MyApplication.sdk.backend().isLoggedIn(new MainConnectCallback(activity));
    }
}
