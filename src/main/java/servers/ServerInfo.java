/*
 * A Server with nothing added, used in session callbacks.
 */
package servers;

public class ServerInfo extends Server {
    public ServerInfo(String country, String address) {
        super(country, address);
    }
}
