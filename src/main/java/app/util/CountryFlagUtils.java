/*
 * Decodes backslash-u escapes in country flag text and leaves every other character as it is.
 * toFlagEmoji walks the string once, and asks isHex whether the four characters after each
 * backslash-u are hex digits.
 */
package app.util;

public class CountryFlagUtils {
    /**
     * Turns the escaped flag text the country data holds into the characters it names. For
     * example, "\\ud83c\\uddfa\\ud83c\\uddf8" (backslash-u text) gives the two surrogate pairs of
     * the US flag. Text without escapes, and already decoded flags, come back unchanged; null gives
     * an empty string.
     */
    public static String toFlagEmoji(String escaped) {
        if (escaped == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(escaped.length());
        int i = 0;
        while (i < escaped.length()) {
            char c = escaped.charAt(i);
            // Only a backslash, a 'u' and four hex digits form an escape; anything else is copied.
            if (c == '\\' && i + 1 < escaped.length() && escaped.charAt(i + 1) == 'u'
                    && isHex(escaped, i + 2, i + 6)) {
                // Each escape yields a single UTF-16 unit, so a flag needs one escape per
                // surrogate half, as in the example above.
                builder.append((char) Integer.parseInt(escaped.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                builder.append(c);
                i++;
            }
        }
        return builder.toString();
    }

    private static boolean isHex(String text, int start, int end) {
        // A tail too short for four digits, such as a backslash, "u" and two digits at the very
        // end, fails here instead of reading past the string, so it is copied unchanged.
        if (end > text.length()) {
            return false;
        }
        for (int i = start; i < end; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
