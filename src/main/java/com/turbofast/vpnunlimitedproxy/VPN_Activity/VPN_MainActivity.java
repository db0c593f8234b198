/*
 * The main screen that connects, disconnects and switches country. In onStart a single
 * CountryCallback is registered with the VPN client and asked for the current state, and in onStop
 * it is removed. It keeps isIdle, the disconnect button and the flag in step with the VPN's state.
 * A country picked in VPN_CountryListActivity comes back through onActivityResult. That method
 * first checks login with the backend, then either starts a session (when idle) or moves the
 * running one through ReconnectCallback. Errors from these paths appear in the dialog built by
 * showError.
 */
package com.turbofast.vpnunlimitedproxy.VPN_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anchorfree.sdk.SessionConfig;
import com.turbofast.vpnunlimitedproxy.R;
import com.turbofast.vpnunlimitedproxy.VPN_MyApplication;

import app.vpn.internal.ErrorListener;
import app.vpn.internal.VpnState;
import app.vpn.ui.DialogDismissListener;
import app.vpn.ui.FlagCallback;
import app.vpn.ui.MainConnectClickListener;
import app.vpn.ui.MainDisconnectCallback;
import app.vpn.ui.MainExitClickListener;
import app.vpn.ui.MainFlagRefreshTask;
import app.vpn.ui.MainSettingsClickListener;
import app.vpn.ui.MainStartCallback;
import app.vpn.ui.ServerSwitchCallback;
import callbacks.SessionCallback;
import errors.VpnException;
import vpn.DefaultVpnClient;

public class VPN_MainActivity extends Activity {
    /**
     * Set only by CountryCallback from the VPN state and false until the first state arrives. It
     * decides whether a picked country starts a new session or switches the running one.
     */
    public boolean isIdle;
    public String countryCode;
    public String countryName;
    public TextView selectedCountryText;
    public ImageView selectedCountryFlag;
    public View disconnectButton;
    public AlertDialog dialog;
    /**
     * One instance lives for the activity's whole life, so the same object is passed to add and
     * remove in onStart and onStop.
     */
    public final CountryCallback countryCallback = new CountryCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        selectedCountryText = findViewById(R.id.selected_country_text);
        selectedCountryFlag = findViewById(R.id.selected_country_flag);
        disconnectButton = findViewById(R.id.disconnect_button);
        findViewById(R.id.connect_button).setOnClickListener(new MainConnectClickListener(this));
        findViewById(R.id.settings_button).setOnClickListener(new MainSettingsClickListener(this));
        findViewById(R.id.exit_button).setOnClickListener(new MainExitClickListener(this));
        // The stop request carries reason "m_ui", and its outcome goes to MainDisconnectCallback.
        disconnectButton.setOnClickListener(view -> client().stop("m_ui", new MainDisconnectCallback(this)));
        // Request code 1200 ties the picker's result to the check in onActivityResult.
        selectedCountryFlag.setOnClickListener(view -> startActivityForResult(new Intent(this, VPN_CountryListActivity.class), 1200));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both calls wait for the service binding. getState supplies the current state once, and
        // the listener receives later changes, both through onStateChanged.
        client().addStateListener(countryCallback);
        client().getState(countryCallback);
    }

    @Override
    protected void onStop() {
        // Mirrors onStart, so the listener is not kept once the activity stops.
        client().removeStateListener(countryCallback);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code changes nothing. data is read only on RESULT_OK, where
        // the picker always supplies both extras.
        if (requestCode == 1200 && resultCode == RESULT_OK) {
            countryCode = data.getStringExtra("country_code");
            countryName = data.getStringExtra("country_name");
            // Both paths run only after the backend's isLoggedIn answers. An idle VPN gets a fresh
            // start through MainStartCallback, and any other state switches the live session
            // through ReconnectCallback.
            VPN_MyApplication.sdk.backend().isLoggedIn(isIdle ? new MainStartCallback(this) : new ReconnectCallback(this));
        }
    }

    public void showError(VpnException error) {
        View view = getLayoutInflater().inflate(R.layout.dialog_error, null);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(error.getMessage());
        // The dialog is kept in the field. The close button gets a DialogDismissListener built
        // with this activity and that dialog.
        dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.dialog_close).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Requires VPN_MyApplication.onCreate to have set sdk. The cast holds because that method
     * builds the SDK with a DefaultVpnClient.
     */
    public static DefaultVpnClient client() {
        return (DefaultVpnClient) VPN_MyApplication.sdk.vpn();
    }

    /**
     * Keeps isIdle, the disconnect control, the label and the flag in step with the VPN's state.
     */
    public static class CountryCallback implements SessionCallback<VpnState>, ErrorListener {
        public final VPN_MainActivity mainActivity;

        public CountryCallback(VPN_MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onSuccess(VpnState state) {
            // The one-time getState answer takes the same path as a pushed state change.
            onStateChanged(state);
        }

        @Override
        public void onError(VpnException error) {
            // Posted to the UI thread because showError inflates and shows views.
            mainActivity.runOnUiThread(() -> mainActivity.showError(error));
        }

        @Override
        public void onStateChanged(VpnState state) {
            mainActivity.runOnUiThread(() -> {
                // isIdle is true only for IDLE, and the disconnect button is visible only for
                // CONNECTED. A connected state fetches session info for FlagCallback, and any
                // other state runs MainFlagRefreshTask at once.
                mainActivity.isIdle = state == VpnState.IDLE;
                mainActivity.disconnectButton.setVisibility(state == VpnState.CONNECTED ? View.VISIBLE : View.GONE);
                if (state == VpnState.CONNECTED) {
                    client().getSessionInfo(new FlagCallback(this));
                } else {
                    new MainFlagRefreshTask(this).run();
                }
            });
        }
    }

    /**
     * A country picked while connected: the running session moves to it.
     */
    public static class ReconnectCallback implements SessionCallback<Boolean> {
        public final VPN_MainActivity mainActivity;

        public ReconnectCallback(VPN_MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onSuccess(Boolean result) {
            // The new config carries reason "m_ui", the "hydra" transport and the picked country
            // as its virtual location. updateConfig sends it to the running session. The Boolean
            // from isLoggedIn is not read, so any success leads to the switch.
            SessionConfig.Builder builder = new SessionConfig.Builder();
            builder.reason = "m_ui";
            builder.transport = "hydra";
            builder.virtualLocation(mainActivity.countryCode);
            client().updateConfig(builder.build(), new ServerSwitchCallback(this));
        }

        @Override
        public void onError(VpnException error) {
            // A failed login check is shown in the same error dialog as other errors.
            mainActivity.showError(error);
        }
    }
}
