/*
 * Converts a Date to epoch seconds, truncating toward zero: 1999 ms gives 1.
 */
package app.util;

import java.util.Date;

public class DateUtils {

    public static long toUnixSeconds(Date date) {
        return date.getTime() / 1000;
    }
}
