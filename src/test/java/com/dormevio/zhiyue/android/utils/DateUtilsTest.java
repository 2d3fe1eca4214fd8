/*
 * Checks how DateUtils.formatTime turns a timestamp into relative text against a given "now". It
 * covers seconds ("刚刚"), minutes, hours, "昨天" with a clock time, month-day within the year and a
 * full date for earlier years. It also checks that a short gap across midnight reads as yesterday
 * rather than hours ago.
 */
package com.dormevio.zhiyue.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/** The relative time shown on feeds and comments. */
public class DateUtilsTest {

    /**
     * Builds local-time millis from a 1-based month, since Calendar counts months from 0. clear()
     * first so the milliseconds and every unset field are zero and each value is exact.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void relativeTextByAge() {
        long now = at(2024, 6, 15, 15, 30);
        assertEquals("刚刚", DateUtils.formatTime(now - 20 * 1000L, now));
        // A time one minute ahead of now still reads as "刚刚", not a negative age.
        assertEquals("刚刚", DateUtils.formatTime(now + 60 * 1000L, now));
        assertEquals("5分钟前", DateUtils.formatTime(now - 5 * 60 * 1000L, now));
        // 12:10 to 15:30 is 3 h 20 min, which shows as 3 hours.
        assertEquals("3小时前", DateUtils.formatTime(at(2024, 6, 15, 12, 10), now));
        assertEquals("昨天 23:50", DateUtils.formatTime(at(2024, 6, 14, 23, 50), now));
        assertEquals("03-02 08:05", DateUtils.formatTime(at(2024, 3, 2, 8, 5), now));
        assertEquals("2023-12-31", DateUtils.formatTime(at(2023, 12, 31, 22, 0), now));
    }

    @Test
    public void earlyMorningYesterdayIsNotHoursAgo() {
        long now = at(2024, 6, 15, 0, 30);
        // 70 minutes back crosses midnight: yesterday, not "1小时前".
        assertEquals("昨天 23:20", DateUtils.formatTime(now - 70 * 60 * 1000L, now));
        // Uses the real clock, unlike the fixed "now" used above.
        assertTrue(DateUtils.isToday(System.currentTimeMillis()));
    }
}
