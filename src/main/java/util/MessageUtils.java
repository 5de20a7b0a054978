/*
 * Holds one null check that returns its argument, for use inside expressions.
 */
package util;

public class MessageUtils {
    /**
     * Returns the reference, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
