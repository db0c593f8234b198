/*
 * An immutable pair of a transport name and a server, as passed to session listeners such as
 * ConnectionTracker.
 */
package connection;

public class Connection {
    public final String transport;
    public final String server;

    public Connection(String transport, String server) {
        this.transport = transport;
        this.server = server;
    }
}
