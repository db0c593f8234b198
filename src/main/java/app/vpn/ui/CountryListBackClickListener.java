/*
 * Passes a click on the country list screen's back control to the activity's onBackPressed, so the
 * click acts like the system back action.
 */
package app.vpn.ui;

import android.view.View;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_CountryListActivity;

public final class CountryListBackClickListener implements View.OnClickListener
{
    public final VPN_CountryListActivity activity;

    public CountryListBackClickListener(VPN_CountryListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }
}
