/*
 * Holds one authentication type string, set once by the constructor.
 */
package auth;

public class AuthMethod {
    public final String type;

    public AuthMethod(String type) {
        this.type = type;
    }
}
