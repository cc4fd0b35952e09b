/*
 * Static date and time helpers that use the device's default zone and locale. waitAtLeast pads an
 * operation out to a minimum duration. Two methods compute past day boundaries as epoch
 * milliseconds by stepping a calendar back from now. formatDate renders a millisecond timestamp
 * with a caller-supplied pattern.
 */
package com.jalnenex.tidyalbum.util;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class DateUtils {

    /**
     * Sleeps only for whatever remains of lengthMillis, counted from startTime, which must come
     * from System.currentTimeMillis; if that much time has already passed it returns at once.
     * Example: started 300 ms ago with a length of 1000 sleeps 700 ms.
     */
    public static void waitAtLeast(long startTime, long lengthMillis) {
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime < lengthMillis) {
            SystemClock.sleep(lengthMillis - elapsedTime);
        }
    }

    public static long getThirtyDaysAgoMillis() {
        Calendar thirtyDaysAgo = new GregorianCalendar();
        // Steps back 30 calendar days from now, then clears every time field, so the result is
        // local midnight at the start of that day.
        thirtyDaysAgo.add(Calendar.DATE, -30);
        thirtyDaysAgo.set(Calendar.HOUR_OF_DAY, 0);
        thirtyDaysAgo.set(Calendar.MINUTE, 0);
        thirtyDaysAgo.set(Calendar.SECOND, 0);
        thirtyDaysAgo.set(Calendar.MILLISECOND, 0);
        return thirtyDaysAgo.getTimeInMillis();
    }

    public static String formatDate(long milliseconds, String format) {
        // Returned unchanged when the pattern is invalid or formatting throws, so callers get a
        // fixed default string instead of an exception.
        String result = "2013-01-01";
        try {
            SimpleDateFormat df = new SimpleDateFormat(format);
            Date date = new Date(milliseconds);
            result = df.format(date);
        } catch (Exception ex) {
            ex.getMessage();
        }
        return result;
    }

    public static long[] getRangeBounds(String rangeShortCode) {
        // Stays {0, 0} only if building the calendar throws.
        long[] bounds = new long[] {0, 0};
        try {
            long timeInMillis = System.currentTimeMillis();
            Calendar timeDate = Calendar.getInstance();
            timeDate.setTimeInMillis(timeInMillis);
            timeDate.set(Calendar.HOUR_OF_DAY, 0);
            timeDate.set(Calendar.MINUTE, 0);
            timeDate.set(Calendar.SECOND, 0);
            // An unrecognized or null code matches no branch, so the bounds cover today. Example:
            // "2m" moves back two months, and the pair then spans that one day, from its start to
            // the same time a day later.
            if ("3y".equalsIgnoreCase(rangeShortCode)) {
                timeDate.add(Calendar.YEAR, -3);
            } else if ("2y".equalsIgnoreCase(rangeShortCode)) {
                timeDate.add(Calendar.YEAR, -2);
            } else if ("1y".equalsIgnoreCase(rangeShortCode)) {
                timeDate.add(Calendar.YEAR, -1);
            } else if ("3m".equalsIgnoreCase(rangeShortCode)) {
                timeDate.add(Calendar.MONTH, -3);
            } else if ("2m".equalsIgnoreCase(rangeShortCode)) {
                timeDate.add(Calendar.MONTH, -2);
            } else if ("1m".equalsIgnoreCase(rangeShortCode)) {
                timeDate.add(Calendar.MONTH, -1);
            }
            long bound1 = timeDate.getTimeInMillis();
            timeDate.add(Calendar.DAY_OF_YEAR, +1);
            long bound2 = timeDate.getTimeInMillis();
            bounds = new long[] {bound1, bound2};
        } catch (Exception ex) {
            ex.getMessage();
        }
        return bounds;
    }
}
