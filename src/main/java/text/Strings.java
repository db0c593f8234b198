/*
 * Small string helpers: a builder seeded with a start value, and two-string concatenation.
 */
package text;

public final class Strings {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
