/*
 * An immutable pair of a server's country and address.
 */
package servers;

public class Server {
    public final String country;
    public final String address;

    public Server(String country, String address) {
        this.country = country;
        this.address = address;
    }
}
