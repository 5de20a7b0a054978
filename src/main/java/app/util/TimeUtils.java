/*
 * Computes the gap between two timestamps, splits it into days, hours, minutes and seconds, and
 * formats it as short text. getTimeDifference and formatTimeDifference take seconds.
 * formatTimestamp also takes seconds and renders them with a caller-supplied SimpleDateFormat
 * pattern in the default locale and time zone.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static long[] getTimeDifference(long endDate, long startDate) {
        return computeTimeDifference(endDate, startDate, false);
    }

    /**
     * Returns {days, hours, minutes, seconds} of the absolute gap. Inputs are in seconds by
     * default and scaled to milliseconds; with inMillis they are used unscaled. A non-positive
     * endDate means now.
     */
    public static long[] computeTimeDifference(long endDate, long startDate, boolean inMillis) {
        long convert;
        if (inMillis) {
            convert = 1;
        } else {
            convert = 1000;
        }
        endDate *= convert;
        startDate *= convert;
        long days = 0, hours = 0, minutes = 0, seconds = 0;
        try {
            long diffMillis;
            // Checked after scaling, which keeps the sign; the replacement current time is already
            // in milliseconds, so it is not scaled again.
            if (endDate <= 0) {
                endDate = System.currentTimeMillis();
            }
            if (endDate < startDate) {
                diffMillis = startDate - endDate;
            } else {
                diffMillis = endDate - startDate;
            }
            // Each unit subtracts the larger ones already taken: 90061000 ms gives 1 day, 1 hour,
            // 1 minute and 1 second, so getTimeDifference(90061, 0) returns {1, 1, 1, 1}.
            days = diffMillis / (1000 * 60 * 60 * 24);
            hours = (diffMillis / (1000 * 60 * 60)) - (days * 24);
            minutes = ((diffMillis / (60 * 1000)) - ((days * 24 * 60) + (hours * 60)));
            seconds = (diffMillis / 1000) - ((days * 24 * 60 * 60) + (hours * 60 * 60) + (minutes * 60));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new long[]{days, hours, minutes, seconds};
    }

    public static String formatTimeDifference(long endDate, long startDate) {
        long[] timeDiff = getTimeDifference(endDate, startDate);
        StringBuilder builder = new StringBuilder();
        // With at least one day, only the day count is shown, for example 2days with a trailing
        // space.
        if (timeDiff[0] > 0) {
            builder.append(timeDiff[0]).append(timeDiff[0] == 1 ? "day " : "days ");
        } else {
            if (timeDiff[1] > 0) {
                builder.append(timeDiff[1]).append(timeDiff[1] == 1 ? "hour " : "hours ");
                // Six or more hours returns the hours alone, without minutes or seconds.
                if (timeDiff[1] >= 6) {
                    return builder.toString();
                }
            }
            if (timeDiff[2] > 0) {
                builder.append(timeDiff[2]).append(timeDiff[2] == 1 ? "min" : "mins");
            }
            // Seconds appear only when minutes are zero, so 2 hours, 0 minutes and 30 seconds
            // gives 2hours 30secs; a zero gap gives an empty string.
            if (timeDiff[2] <= 0 && timeDiff[3] > 0) {
                builder.append(timeDiff[3]).append(timeDiff[3] == 1 ? "sec" : "secs");
            }
        }
        return builder.toString();
    }

    public static String formatTimestamp(long timestamp, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The timestamp is in seconds and is scaled to milliseconds for Date.
        return sdf.format(new Date(timestamp * 1000L));
    }
}
