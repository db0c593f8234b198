/*
 * A Binder base that keeps the owning service for its subclasses' calls.
 */
package app.vpn.internal;

import android.os.Binder;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

public class VpnServiceHost extends Binder {
    public final AFVpnService service;

    public VpnServiceHost(AFVpnService service) {
        this.service = service;
    }
}
