/*
 * Time window in seconds around a photo timestamp, chosen by a period code: calendar periods snap
 * to the default-time-zone day, week, month or year containing the timestamp, while codes 9 and 10
 * make a fixed window centred on it. contains tests the half-open range [rangeStart, rangeEnd),
 * and extendTo widens it to take in another timestamp.
 */
package com.jalnenex.tidyalbum.data.model;

import java.util.Calendar;

public final class TimeRange {
    public long timestamp; // timestamp for the photo in seconds
    public int period; //period enum

    public long rangeStart; //start of the time range in seconds
    public long rangeEnd; // end of the time period

    public TimeRange(long timestampInSeconds, int periodType) {
        timestamp = timestampInSeconds;
        period = periodType;

        System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // Input is whole seconds, so milliseconds are already zero and only seconds, minutes and
        // hours need clearing below.
        calendar.setTimeInMillis(timestamp * 1000);
        // Any other period code leaves both bounds 0, so contains() is false for every timestamp
        // and extendTo changes nothing.
        switch (periodType) {
            case 6: // day
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                rangeStart = calendar.getTimeInMillis() / 1000;
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                rangeEnd = calendar.getTimeInMillis() / 1000;
                break;
            case 3: // week
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                // Moves to the locale's first day of the week; rangeEnd is seven days later.
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                rangeStart = calendar.getTimeInMillis() / 1000;
                calendar.add(Calendar.DAY_OF_WEEK, 7);
                rangeEnd = calendar.getTimeInMillis() / 1000;
                break;
            case 2: // month
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                rangeStart = calendar.getTimeInMillis() / 1000;
                calendar.add(Calendar.MONTH, 1);
                rangeEnd = calendar.getTimeInMillis() / 1000;
                break;
            case 1: // year
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, 0);
                rangeStart = calendar.getTimeInMillis() / 1000;
                calendar.add(Calendar.YEAR, 1);
                rangeEnd = calendar.getTimeInMillis() / 1000;
                break;
            case 9:
                // Example: timestamp 100000 gives 78400 to 121600.
                rangeStart = timestamp - 21600; //1/4 of Day in Seconds
                rangeEnd = timestamp + 21600;
                break;
            case 10:
                // Same as code 9 but with 3600 seconds on each side.
                rangeStart = timestamp - 3600;
                rangeEnd = timestamp + 3600;
                break;
        }
    }

    public final boolean contains(long timestampInSeconds) {
        return rangeStart <= timestampInSeconds && timestampInSeconds < rangeEnd;
    }

    /**
     * Only codes 9 and 10 can widen the range, by placing the fixed window around the new
     * timestamp and keeping whichever bound is further out; calendar periods keep their bounds.
     * Example with code 10 and range 96400..103600: extendTo(105000) sets rangeEnd to 108600 and
     * keeps rangeStart.
     */
    public final void extendTo(long timestampInSeconds) {
        long minTime = rangeStart;
        long maxTime = rangeEnd;
        switch (period) {
            case 9:
                minTime = timestampInSeconds - 21600; //1/4 of Day in Seconds
                maxTime = timestampInSeconds + 21600;
                break;
            case 10:
                minTime = timestampInSeconds - 3600;
                maxTime = timestampInSeconds + 3600;
                break;
        }
        if(minTime < rangeStart) {
            rangeStart = minTime;
        }
        if(maxTime > rangeEnd) {
            rangeEnd = maxTime;
        }
    }
}
