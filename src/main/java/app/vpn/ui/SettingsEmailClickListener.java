/*
 * Opens a pre-filled support email. It builds an ACTION_SEND intent limited to one mail app
 * package, with a fixed recipient and a subject made of the app name plus " - Android". If that
 * app is not installed, the exception is caught, logged and reported in a long toast.
 */
package app.vpn.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.anchorfree.pingtool.R;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_Setting_Activity;

import java.util.Objects;

public final class SettingsEmailClickListener implements View.OnClickListener
{
    public final VPN_Setting_Activity activity;

    public SettingsEmailClickListener(VPN_Setting_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Objects.requireNonNull(activity);
        try
        {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("plain/text");
            // setPackage limits the intent to that single app, so a device without it throws
            // ActivityNotFoundException instead of showing a chooser.
            intent.setPackage("com.google.android.gm");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@developer.example"});
            // For an app name "X", the subject is "X - Android".
            intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name) + " - Android");
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
            Toast.makeText(activity, "Gmail app not found on this device", Toast.LENGTH_LONG).show();
        }
    }

}
