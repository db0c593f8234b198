/*
 * Redraws the main activity's country label and flag straight from a CountryCallback, without
 * going through FlagCallback. The label falls back to "UNKNOWN" when countryName is null.
 */
package app.vpn.ui;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity.CountryCallback;

import text.Strings;

public final class MainFlagRefreshTask implements Runnable
{
    public final CountryCallback flagOwner;

    public MainFlagRefreshTask(CountryCallback flagOwner)
    {
        this.flagOwner = flagOwner;
    }

    @Override
    public final void run()
    {
        // It changes views, so it must run on the UI thread.
        flagOwner.mainActivity.selectedCountryText.setText((flagOwner.mainActivity.countryName == null) ? "UNKNOWN" : flagOwner.mainActivity.countryName);
        flagOwner.mainActivity.selectedCountryFlag.setImageResource(flagOwner.mainActivity.getResources().getIdentifier(Strings.builder("drawable/")
                .append(flagOwner.mainActivity.countryCode).toString(), "drawable", flagOwner.mainActivity.getPackageName()));
    }
}
