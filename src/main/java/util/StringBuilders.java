/*
 * Builder helpers. appendAll appends each part in order using StringBuilder's own conversion, so a
 * null part appends "null".
 */
package util;

public final class StringBuilders {
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    public static void appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
    }
}
