/*
 * Checks TimeUtils' gap helpers: splitting seconds into days, hours, minutes and seconds, and a
 * short label that shows only the largest units.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void splitsAGapInSecondsIntoDaysHoursMinutesSeconds() {
        // 90061 is 86400 + 3600 + 60 + 1, so one of each unit.
        assertArrayEquals(new long[]{1, 1, 1, 1}, TimeUtils.getTimeDifference(90061, 0));
        // With the arguments reversed, 1000 against 91061, the split is the same.
        assertArrayEquals(new long[]{1, 1, 1, 1}, TimeUtils.getTimeDifference(0 + 1000, 91061));
    }

    @Test
    public void formatsOnlyTheLargestUnitsOfAGap() {
        assertEquals("2days ", TimeUtils.formatTimeDifference(2 * 86400 + 3600, 1));
        assertEquals("7hours ", TimeUtils.formatTimeDifference(7 * 3600 + 120 + 1, 1));
        assertEquals("2hours 5mins", TimeUtils.formatTimeDifference(2 * 3600 + 300 + 1, 1));
        assertEquals("30secs", TimeUtils.formatTimeDifference(31, 1));
    }
}
