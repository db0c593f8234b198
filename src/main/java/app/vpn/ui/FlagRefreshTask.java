/*
 * Runs on the UI thread when FlagCallback reports an error. It shows the main activity's country
 * name, or "UNKNOWN" when that is null, and the flag drawable named after the country code.
 */
package app.vpn.ui;

import text.Strings;

public final class FlagRefreshTask implements Runnable {
    public final FlagCallback callback;

    public FlagRefreshTask(FlagCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.flagOwner.mainActivity.selectedCountryText.setText(callback.flagOwner.mainActivity.countryName == null ? "UNKNOWN" : callback.flagOwner.mainActivity.countryName);
        // The resource name is "drawable/" plus countryCode, so the code "de" looks up
        // "drawable/de" in this app's package. A name that matches no drawable gives identifier 0.
        callback.flagOwner.mainActivity.selectedCountryFlag.setImageResource(callback.flagOwner.mainActivity.getResources().getIdentifier(
                Strings.builder("drawable/").append(callback.flagOwner.mainActivity.countryCode).toString(),
                "drawable",
                callback.flagOwner.mainActivity.getPackageName()
        ));
    }
}
