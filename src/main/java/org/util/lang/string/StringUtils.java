package org.util.lang.string;

/**
 * Renders Java strings as R string literals.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * @return s as a single-quoted R literal, e.g. it's -> 'it\'s'
     */
    public static String getQuoted(String s) {
        return quote(s, '\'');
    }

    /**
     * @return s as a double-quoted R literal
     */
    public static String getDoubleQuoted(String s) {
        return quote(s, '"');
    }

    private static String quote(String s, char quote) {
        final StringBuilder sb = new StringBuilder(s.length() + 2).append(quote);
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\' -> sb.append("\\\\");
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                default -> {
                    if (c == quote) {
                        sb.append('\\');
                    }
                    sb.append(c);
                }
            }
        }
        return sb.append(quote).toString();
    }
}
