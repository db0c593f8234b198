/*
 * A Connection built from a transport name and a server; empty() builds one with both set to empty
 * strings.
 */
package app.vpn.internal;

import connection.Connection;

public class ConnectionInfo extends Connection {
    public ConnectionInfo(String transport, String server) {
        super(transport, server);
    }

    public static ConnectionInfo empty() {
        return new ConnectionInfo("", "");
    }
}
