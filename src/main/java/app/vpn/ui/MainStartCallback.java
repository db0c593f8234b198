/*
 * Reacts to a Boolean answer from the SDK. When the answer is true, it builds a session
 * configuration for the main activity's chosen country and starts the VPN, handing the outcome to
 * ConnectionStateCallback. When it is false, it shows a restart toast. Errors go to showError.
 */
package app.vpn.ui;

import android.widget.Toast;

import com.anchorfree.sdk.SessionConfig;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;
import com.turbofast.vpnunlimitedproxy.VPN_MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import callbacks.SessionCallback;
import errors.VpnException;
import traffic.rules.TrafficRule;
import vpn.DefaultVpnClient;
import vpn.VpnClient;

public class MainStartCallback implements SessionCallback<Boolean>
{
    public final VPN_MainActivity activity;

    public MainStartCallback(VPN_MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean result)
    {
        // The Boolean is auto-unboxed here, so a null result would throw NullPointerException.
        if (result)
        {
            // The fallback list lists "hydra" first and the two OpenVPN variants after it, in
            // insertion order.
            List<String> fallbackTransport = new ArrayList<>();
            fallbackTransport.add("hydra");
            fallbackTransport.add("openvpn_tcp");
            fallbackTransport.add("openvpn_udp");
            // This domain list becomes the target of the "bypass" rule built below.
            LinkedList<String> bypassDomains = new LinkedList<>();
            bypassDomains.add("*wtfismyip.com");
            VpnClient vpnClient = VPN_MyApplication.sdk.vpn();
            SessionConfig.Builder builder = new SessionConfig.Builder();
            builder.reason = "m_ui";
            // The builder's list is cleared before these entries are added, so exactly these three
            // fallback transports remain.
            builder.fallbackTransports.clear();
            builder.fallbackTransports.addAll(fallbackTransport);
            builder.transport = "hydra";
            // Uses whatever country code the main activity holds at the moment the callback fires.
            builder.virtualLocation(activity.countryCode);
            // Collections.emptyMap() is immutable, so the rule gets no extra options.
            Map<String, Object> extras = Collections.emptyMap();
            TrafficRule bypassRule = new TrafficRule("bypass", extras, bypassDomains);
            builder.trafficRules.add(bypassRule);
            SessionConfig config = builder.build();
            // Passing this callback lets ConnectionStateCallback reach the activity through its
            // owner field.
            ConnectionStateCallback callback2 = new ConnectionStateCallback(this);
            ((DefaultVpnClient) vpnClient).start(config, callback2);
        }
        else
        {
            Toast.makeText(activity, "Restart DORA VPN", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VpnException error)
    {
        activity.showError(error);
    }
}
