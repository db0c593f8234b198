/*
 * Closes the AlertDialog given to the constructor whenever the view this listener is attached to
 * is clicked.
 */
package app.vpn.ui;

import android.app.AlertDialog;
import android.view.View;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;

public class DialogDismissListener implements View.OnClickListener
{
    public final AlertDialog dialog;
    public DialogDismissListener(VPN_MainActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
