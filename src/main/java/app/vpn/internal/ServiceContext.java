/*
 * An abstract VpnService base that gives subclasses one logger tagged "AFVpnService".
 */
package app.vpn.internal;

import android.net.VpnService;

import logging.Logger;

public abstract class ServiceContext extends VpnService {
    public final Logger logger = new Logger("AFVpnService");
}
