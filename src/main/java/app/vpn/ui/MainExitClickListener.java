/*
 * Quits the app on a click: it finishes this activity, then every activity in its task affinity,
 * then ends the process.
 */
package app.vpn.ui;

import android.view.View;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;

public class MainExitClickListener implements View.OnClickListener
{
    public final VPN_MainActivity activity;

    public MainExitClickListener(VPN_MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        activity.finishAffinity();
        // Status 0 reports a normal exit.
        System.exit(0);
    }
}
