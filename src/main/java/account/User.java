/*
 * Holds a single token string, set once by the constructor and never reassigned.
 */
package account;

public class User {
    public final String token;

    public User(String token) {
        this.token = token;
    }
}
