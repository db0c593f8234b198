/*
 * Callable that resolves the service's cache directory through the logger's cache-dir resolver and
 * returns that directory's absolute path as a String.
 */
package app.vpn.internal;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.io.File;
import java.util.concurrent.Callable;

import logging.Logger;

public final class CacheDirPathCallable implements Callable {
  public CacheDirPathCallable(VpnServiceHost service) { owner = service; }
  public final Object call() {
    AFVpnService service = owner.service;
    Logger logger = service.logger;
    File dir = logger.cacheDirs.resolve(service.getCacheDir());
    if (dir != null) {
      return dir.getAbsolutePath();
    }
    // An empty string is returned instead of null when the resolver yields no directory.
    return "";
  }
  public final VpnServiceHost owner;
}
