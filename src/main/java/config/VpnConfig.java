/*
 * The result of a connect lookup: the connect timeout in milliseconds and a Bundle holding
 * credentials plus the transport entry.
 */
package config;

import android.os.Bundle;

public class VpnConfig {
    public final int connectTimeoutMs;
    public final Bundle extras;

    public VpnConfig(int connectTimeoutMs, Bundle extras) {
        this.connectTimeoutMs = connectTimeoutMs;
        this.extras = extras;
    }
}
