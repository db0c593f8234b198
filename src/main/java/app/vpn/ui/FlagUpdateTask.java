/*
 * Runs on the UI thread when FlagCallback reports success. It writes the main activity's country
 * name, falling back to "UNKNOWN" when it is null, and sets the flag image found by looking up a
 * drawable whose name equals the current country code.
 */
package app.vpn.ui;

import text.Strings;

public final class FlagUpdateTask implements Runnable {
    public final FlagCallback callback;

    public FlagUpdateTask(FlagCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.flagOwner.mainActivity.selectedCountryText.setText((callback.flagOwner.mainActivity.countryName == null) ? "UNKNOWN" : callback.flagOwner.mainActivity.countryName);
        callback.flagOwner.mainActivity.selectedCountryFlag.setImageResource(
                callback.flagOwner.mainActivity.getResources().getIdentifier(
                        Strings.builder("drawable/").append(callback.flagOwner.mainActivity.countryCode).toString(),
                        "drawable",
                        callback.flagOwner.mainActivity.getPackageName()
                )
        );
    }
}
