/*
 * Builds pairs of display strings that describe a timestamp relative to the current clock, taking
 * fixed phrases and date patterns from localized resources. getMemoryLabels turns a short range
 * code into a title and a description. getTimeLabels takes a timestamp in seconds and a
 * granularity index. When no full date is requested it first checks a shared cache keyed by index
 * and five-minute bucket; otherwise, or on a miss, it builds the labels inline or in one of the
 * two private builders. Relative wording comes either from elapsed seconds compared with offsets
 * from local midnight or week start, or from comparing calendar year, month and day fields.
 */
package com.jalnenex.tidyalbum.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.jalnenex.tidyalbum.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public final class TimeLabels {

    /**
     * Shared by all calls. It holds short-form label pairs keyed by granularity index and
     * five-minute bucket, and is written only when showFullDate is false.
     */
    private static ExpiringCache<String, String[]> labelCache =
            new ExpiringCache<>();

    /**
     * Generates memory title labels for 'Find Memories'
     */
    public static String[] getMemoryLabels(
            Context context,
            String memoryType,
            long timeMillis) {
        // The description starts empty, so an unrecognized or null memoryType returns the title
        // with an empty description. Unlike getTimeLabels, timeMillis here is in milliseconds.
        String label = "";
        String title = context.getResources().getString(R.string.findmemories_title_time);
        if ("ol".equals(memoryType)) {
            label = context.getResources().getString(R.string.findmemories_desc_first);
        } else if ("1y".equals(memoryType)) {
            label = context.getResources().getString(R.string.findmemories_desc_1year);
        } else if ("2y".equals(memoryType)) {
            label = context.getResources().getString(R.string.findmemories_desc_2year);
        } else if ("3y".equals(memoryType)) {
            label = context.getResources().getString(R.string.findmemories_desc_3year);
        } else if ("1m".equals(memoryType)) {
            // Each month code appends the month of timeMillis, formatted with the month pattern
            // resource, straight after the description text with no separator.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
            label = context.getResources().getString(R.string.findmemories_desc_1month) +
                    new SimpleDateFormat(
                            context.getResources().getString(R.string.findmemories_timeformat_month))
                            .format(calendar.getTime());
        } else if ("2m".equals(memoryType)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
            label = context.getResources().getString(R.string.findmemories_desc_2month) +
                    new SimpleDateFormat(
                            context.getResources().getString(R.string.findmemories_timeformat_month))
                            .format(calendar.getTime());
        } else if ("3m".equals(memoryType)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
            label = context.getResources().getString(R.string.findmemories_desc_3month) +
                    new SimpleDateFormat(
                            context.getResources().getString(R.string.findmemories_timeformat_month))
                            .format(calendar.getTime());
        }
        return new String[] { title, label };
    }

    /**
     * Generates time labels for the specified time index and value.
     */
    public static String[] getTimeLabels(
            Context context,
            int timeIndex,
            long timeValue,
            boolean showFullDate) {
        // Returns two strings whose roles depend on the branch. The first is usually a coarser
        // qualifier such as a year, month or day name, the second the main label, and either may
        // be empty.
        String[] timeLabels = new String[] { "", "" };
        // A zero timestamp is treated as having no time. Both labels are empty when a full date is
        // requested; otherwise the second holds the no-time text. Zero values are never cached.
        if (timeValue == 0) {
            if (showFullDate) {
                timeLabels = new String[] { "", "" };
            } else {
                timeLabels = new String[] { "", context.getResources().getString(R.string.time_notime) };
            }
        } else {

            // timeValue is in seconds, so integer division groups timestamps into 300-second
            // buckets. Math.floor turns the long into a double, giving keys such as "6.3.0" for
            // index 6 and timeValue 1000 (1000 / 300 = 3). Timestamps in the same bucket share one
            // cached pair.
            String key =
                    timeIndex +
                    "." +
                    Math.floor(timeValue / (60 * 5));

            // A hit with showFullDate false is returned as is, without reading the clock.
            timeLabels = labelCache.get(key);

            // Full-date requests always recompute, because cached entries hold only the short
            // relative forms.
            if (timeLabels == null || showFullDate) {

                // Indexes 10 and 9 go to the private builders, and 6, 3 and 2 are handled inline.
                // Any other index, negative ones included, falls through to the year-level labels.
                if (timeIndex == 10) {

                    timeLabels = getRecentLabels(context, timeValue, showFullDate);
                } else if (timeIndex == 9) {

                    timeLabels = getDayPartLabels(context, timeValue, showFullDate);
                } else if (timeIndex == 6) {

                    // Default labels

                    String month = "";
                    String year = "";

                    // Get current time in seconds

                    Long currentTime = System.currentTimeMillis();
                    Long currentInSeconds = currentTime / 1000;

                    // Determine number of seconds since the specified time

                    int timeElapsed =  secondsSince(currentInSeconds, timeValue);

                    // Get calendars

                    Calendar currentTimeCal = Calendar.getInstance();
                    Calendar specifiedTimeCal = Calendar.getInstance();

                    currentTimeCal.setTimeInMillis(currentTime);
                    // timeValue is in seconds and the calendar needs milliseconds; the same
                    // scaling recurs in every branch.
                    specifiedTimeCal.setTimeInMillis(timeValue * 1000);

                    // Get the current and specified years

                    int currentTimeYear = currentTimeCal.get(Calendar.YEAR);
                    int monthYear = specifiedTimeCal.get(Calendar.YEAR);

                    // Get today at midnight as an offset

                    currentTimeCal.set(Calendar.HOUR_OF_DAY, 0);
                    currentTimeCal.set(Calendar.MINUTE, 0);
                    currentTimeCal.set(Calendar.SECOND, 0);
                    Long todayAtMidnight = currentTimeCal.getTimeInMillis();
                    // Seconds from local midnight to now. Comparing elapsed seconds against this
                    // decides "today" by clock distance rather than by comparing dates.
                    int midnightOffset = (int) ((currentTime - todayAtMidnight) / 1000);

                    // Format day timer label

                    if (showFullDate) {
                        year = formatWithPattern(context, R.string.time_format_monthndaynyear, specifiedTimeCal);
                    } else if (timeElapsed < midnightOffset) {
                        // Example: at 10:00 the midnight offset is 36000. A photo 11 hours old has
                        // 39600 elapsed, fails this test and passes the next (39600 < 36000 +
                        // 86400), so it reads yesterday. Future timestamps count as zero elapsed
                        // and land here unless now is exactly midnight.
                        year = context.getResources().getString(R.string.time_today).toString();
                    } else if (timeElapsed < midnightOffset + (3600 * 24)) {
                        year = context.getResources().getString(R.string.time_yesterday).toString();
                    } else if (timeElapsed < 3600 * 24 * 7) {
                        // Older than yesterday but under seven days of elapsed seconds gives the
                        // weekday name alone.
                        year = formatWithPattern(context, R.string.time_format_weekday, specifiedTimeCal);
                    } else {
                        // Past a week, dates in the current year show month and day only. Dates in
                        // other years put the year-pattern text in the first element and the month
                        // and day in the second.
                        if (currentTimeYear == monthYear) {
                            year = formatWithPattern(context, R.string.time_format_monthnday, specifiedTimeCal);
                        } else {
                            month = formatWithPattern(context, R.string.time_format_year, specifiedTimeCal);
                            year = formatWithPattern(context, R.string.time_format_monthnday, specifiedTimeCal);
                        }
                    }

                    timeLabels = new String[] { month, year };

                } else if (timeIndex == 3)
                {
                    // Default values

                    String month = "";
                    String day = "";

                    // Get current time in seconds

                    Long currentTime = System.currentTimeMillis();
                    Long currentInSeconds = currentTime / 1000;

                    // Determine number of seconds since the specified time

                    int timeElapsed =  secondsSince(currentInSeconds, timeValue);

                    // Get calendars

                    Calendar currentTimeCal = Calendar.getInstance();
                    Calendar specifiedTimeCal = Calendar.getInstance();

                    currentTimeCal.setTimeInMillis(currentTime);
                    specifiedTimeCal.setTimeInMillis(timeValue * 1000);

                    // Get the current and specified years

                    int currentTimeYear = currentTimeCal.get(Calendar.YEAR);
                    int monthYear = specifiedTimeCal.get(Calendar.YEAR);

                    // Get the start of this week as an offset

                    currentTimeCal.set(Calendar.HOUR_OF_DAY, 0);
                    currentTimeCal.set(Calendar.MINUTE, 0);
                    currentTimeCal.set(Calendar.SECOND, 0);
                    // Moves the date back to the locale's first weekday within the current week,
                    // keeping the zeroed time. Example with Sunday first: on Wednesday at 10:00
                    // the start-of-week offset is three days plus ten hours, 295200 seconds.
                    currentTimeCal.set(Calendar.DAY_OF_WEEK, currentTimeCal.getFirstDayOfWeek());
                    Long startOfWeek = currentTimeCal.getTimeInMillis();
                    int startOfWeekOffset = (int) ((currentTime - startOfWeek) / 1000);

                    // Format week timer label

                    if (showFullDate) {
                        day = formatWithPattern(context, R.string.time_format_monthnyear, specifiedTimeCal);
                    } else {
                        // "This week" means fewer elapsed seconds than the start-of-week offset,
                        // and "last week" allows seven more days. Older timestamps get a month
                        // name, with the year added outside the current year, plus a week-of-month
                        // label.
                        if (timeElapsed < startOfWeekOffset) {
                            day = context.getResources().getString(R.string.time_thisweek).toString();
                        } else if (timeElapsed < startOfWeekOffset + (3600 * 24 * 7)) {
                            day = context.getResources().getString(R.string.time_lastweek).toString();
                        } else {
                            if (currentTimeYear == monthYear) {
                                month = formatWithPattern(context, R.string.time_format_month_full, specifiedTimeCal);
                            } else {
                                month = formatWithPattern(context, R.string.time_format_monthnyear, specifiedTimeCal);
                            }
                            // The resource array is indexed by the "W" week-of-month value minus
                            // one, with week 0 sharing the first entry, so it must hold an entry for
                            // every other value "W" can produce.
                            int weekNumber = Integer.valueOf(new SimpleDateFormat("W").format(specifiedTimeCal.getTime()));
                            String[] weekLabels = context.getResources().getStringArray(R.array.time_format_weekinmonth_array);
                            day = weekLabels[Math.max(weekNumber - 1, 0)];
                        }
                    }

                    // Month comes first, then the week label; the month is empty for the this-week
                    // and last-week results.
                    timeLabels = new String[] { month, day };
                }
                else if (timeIndex == 2)
                {
                    // Default labels

                    String year = "";
                    String month = "";

                    // Get current time in seconds

                    Long currentTime = System.currentTimeMillis();
                    Long currentInSeconds = currentTime / 1000;

                    secondsSince(currentInSeconds, timeValue);

                    // Get calendars

                    Calendar currentTimeCal = Calendar.getInstance();
                    Calendar specifiedTimeCal = Calendar.getInstance();

                    currentTimeCal.setTimeInMillis(currentTime);
                    specifiedTimeCal.setTimeInMillis(timeValue * 1000);

                    // Get the current and specified years and months

                    int currentTimeYear = currentTimeCal.get(Calendar.YEAR);
                    int monthYear = specifiedTimeCal.get(Calendar.YEAR);
                    // Calendar months are zero-based but are only compared for equality, so no
                    // adjustment is needed. The choice below uses these calendar fields, not
                    // elapsed seconds. The same year and month give the this-month text, and the
                    // same year with another month gives the full month name. Another year puts
                    // the year in the first element and the full month in the second.
                    int currentTimeMonth = currentTimeCal.get(Calendar.MONTH);
                    int specifiedMonth = specifiedTimeCal.get(Calendar.MONTH);

                    // Format month timer label

                    if (showFullDate) {
                        // A full date puts month and year together in the second element and
                        // leaves the first empty.
                        month = formatWithPattern(context, R.string.time_format_monthnyear, specifiedTimeCal);
                    } else if (currentTimeYear == monthYear) {
                        if (currentTimeMonth == specifiedMonth) {
                            month = context.getResources().getString(R.string.time_thismonth).toString();
                        } else {
                            month = formatWithPattern(context, R.string.time_format_month_full, specifiedTimeCal);
                        }
                    } else {
                        year = formatWithPattern(context, R.string.time_format_year, specifiedTimeCal);
                        month = formatWithPattern(context, R.string.time_format_month_full, specifiedTimeCal);
                    }

                    // The first element is empty unless the timestamp falls in another year.
                    timeLabels = new String[] { year, month };
                }
                else
                {
                    // Default values

                    String year = "";

                    // Get current time in seconds

                    Long currentTime = System.currentTimeMillis();
                    Long currentInSeconds = currentTime / 1000;

                    // Determine number of seconds since the specified time

                    int timeElapsed =  secondsSince(currentInSeconds, timeValue);

                    // Get calendars

                    Calendar currentTimeCal = Calendar.getInstance();
                    Calendar specifiedTimeCal = Calendar.getInstance();

                    currentTimeCal.setTimeInMillis(currentTime);
                    specifiedTimeCal.setTimeInMillis(timeValue * 1000);

                    // Get the current and specified years

                    int currentTimeYear = currentTimeCal.get(Calendar.YEAR);
                    int monthYear = specifiedTimeCal.get(Calendar.YEAR);

                    // Format year timer label

                    if (showFullDate) {
                        // A full-date request here gives only the year pattern, the same text as
                        // the other-year case below.
                        year = formatWithPattern(context, R.string.time_format_year, specifiedTimeCal);
                    } else {
                        // Any timestamp in the current calendar year shows the this-year text. The
                        // first element is always empty at this granularity.
                        if (currentTimeYear == monthYear) {
                            year = context.getResources().getString(R.string.time_thisyear).toString();
                        } else {
                            year = formatWithPattern(context, R.string.time_format_year, specifiedTimeCal);
                        }
                    }

                    timeLabels = new String[] { "", year };
                }

                // Only short-form results are stored, so a later short-form request for the same
                // key cannot pick up a full date.
                if (timeLabels != null && !showFullDate) {
                    labelCache.put(key, timeLabels);
                }
            }
        }
        return timeLabels;
    }

    /**
     * Labels for the finest granularity: relative phrases within 12 hours, then a day qualifier
     * plus the hour. The try block catches resource or pattern failures and returns whatever
     * labels were set before the failure.
     */
    private static String[] getRecentLabels(Context context, long timeValue, boolean showFullDate) {

        // Default labels

        String firstLabel = "";
        String secondLabel = "";

        // Get current time in seconds

        Long currentTime = System.currentTimeMillis();
        Long currentInSeconds = currentTime / 1000;

        // Determine number of seconds since the specified time

        int timeElapsed =  secondsSince(currentInSeconds, timeValue);

        try {
            // Get calendars

            Calendar currentTimeCal = Calendar.getInstance();
            Calendar specifiedTimeCal = Calendar.getInstance();

            currentTimeCal.setTimeInMillis(currentTime);
            specifiedTimeCal.setTimeInMillis(timeValue * 1000);

            // Get the current and specified years and days of year

            int currentTimeYear = currentTimeCal.get(Calendar.YEAR);
            int monthYear = specifiedTimeCal.get(Calendar.YEAR);
            int currentTimeDayOfYear = currentTimeCal.get(Calendar.DAY_OF_YEAR);
            int monthDayOfYear = specifiedTimeCal.get(Calendar.DAY_OF_YEAR);

            if (showFullDate) {
                secondLabel = formatWithPattern(context, R.string.time_format_monthndaynyear, specifiedTimeCal);
            } else {
                // Under one hour reads "just now", and under 12 hours reads whole hours ago.
                // Beyond that, the first label names the day and the second holds the hour,
                // lowercased.
                if (timeElapsed < 3600) {
                    secondLabel = context.getResources().getString(R.string.time_justnow).toString();
                } else if (timeElapsed < 3600 * 12) {
                    int hoursAgo = 0;
                    if (currentInSeconds > timeValue) {
                        // Integer division already truncates, so 9000 seconds gives 2 hours ago.
                        hoursAgo = (int) Math.floor((currentInSeconds - timeValue) / 3600);
                    }
                    secondLabel = hoursAgo + context.getResources().getString(R.string.time_hoursago).toString();
                } else {
                    // The same calendar day, with both year and day-of-year equal, is checked
                    // before the seven-day test. So a timestamp 13 hours back that is still today
                    // reads today plus the hour.
                    if (currentTimeYear == monthYear && currentTimeDayOfYear == monthDayOfYear) {
                        firstLabel = context.getResources().getString(R.string.time_today);
                        secondLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_hour))
                                .format(specifiedTimeCal.getTime()).toLowerCase();
                    } else if (timeElapsed < (3600 * 24 * 7)) {
                        firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_weekday))
                                .format(specifiedTimeCal.getTime());
                        secondLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_hour))
                                .format(specifiedTimeCal.getTime()).toLowerCase();
                    } else {
                        // Older than seven days shows month and day in the current year and month,
                        // day and year otherwise, always followed by the hour.
                        if (currentTimeYear == monthYear) {
                            firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_monthnday))
                                    .format(specifiedTimeCal.getTime());
                            secondLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_hour))
                                    .format(specifiedTimeCal.getTime()).toLowerCase();
                        } else {
                            firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_monthndaynyear))
                                    .format(specifiedTimeCal.getTime());
                            secondLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_hour))
                                    .format(specifiedTimeCal.getTime()).toLowerCase();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        return new String[] { firstLabel, secondLabel };
    }

    /**
     * Labels a timestamp by the part of day of its local hour, combined with a day qualifier. The
     * qualifier comes from elapsed seconds measured against today's midnight offset. Any failure
     * inside the try block leaves the labels set so far.
     */
    private static String[] getDayPartLabels(Context context, long timeValue, boolean showFullDate) {

        // Default labels

        String firstLabel = "";
        String secondLabel = "";

        // Get current time in seconds

        Long currentTime = System.currentTimeMillis();
        Long currentInSeconds = currentTime / 1000;

        // Determine number of seconds since the specified time

        int timeElapsed =  secondsSince(currentInSeconds, timeValue);

        try {
            // Get calendars

            Calendar currentTimeCal = Calendar.getInstance();
            Calendar specifiedTimeCal = Calendar.getInstance();

            currentTimeCal.setTimeInMillis(currentTime);
            specifiedTimeCal.setTimeInMillis(timeValue * 1000);

            // Get the current and specified years, and the specified hour

            int currentTimeYear = currentTimeCal.get(Calendar.YEAR);
            int monthYear = specifiedTimeCal.get(Calendar.YEAR);
            int hourDay = specifiedTimeCal.get(Calendar.HOUR_OF_DAY);

            // Get today at midnight as an offset

            currentTimeCal.set(Calendar.HOUR_OF_DAY, 0);
            currentTimeCal.set(Calendar.MINUTE, 0);
            currentTimeCal.set(Calendar.SECOND, 0);
            Long todayAtMidnight = currentTimeCal.getTimeInMillis();
            // Today means fewer elapsed seconds than this offset, and yesterday means fewer than
            // this offset plus one day.
            int midnightOffset = (int) ((currentTime - todayAtMidnight) / 1000);

            // Last night: Midnight - 3:59am
            // Morning: 4am - 11:59am
            // Afternoon: 12pm - 5:59pm
            // Night: 6pm - 11:59pm

            if (showFullDate) {
                secondLabel = formatWithPattern(context, R.string.time_format_monthndaynyear, specifiedTimeCal);
            } else {

                // If 'today'

                if (timeElapsed < midnightOffset) {
                    // Today leaves the first label empty and names only the part of day.
                    if (hourDay >= 0 && hourDay < 4) {
                        secondLabel = context.getResources().getString(R.string.time_lastnight).toString();
                    } else if (4 <= hourDay && hourDay < 12) {
                        secondLabel = context.getResources().getString(R.string.time_thismorning).toString();
                    } else if (12 <= hourDay && hourDay < 18) {
                        secondLabel = context.getResources().getString(R.string.time_thisafternoon).toString();
                    } else {
                        secondLabel = context.getResources().getString(R.string.time_tonight).toString();
                    }
                } else if (timeElapsed < midnightOffset + (3600 * 24)) {

                    // If 'yesterday'

                    if (hourDay >= 0 && hourDay < 4) {
                        // The early hours of yesterday get the late-night text with no yesterday
                        // qualifier, unlike the other three parts of that day.
                        secondLabel = context.getResources().getString(R.string.time_latenight).toString();
                    } else if (4 <= hourDay && hourDay < 12) {
                        firstLabel = context.getResources().getString(R.string.time_yesterday).toString();
                        secondLabel = context.getResources().getString(R.string.time_morning).toString();
                    } else if (12 <= hourDay && hourDay < 18) {
                        firstLabel = context.getResources().getString(R.string.time_yesterday).toString();
                        secondLabel = context.getResources().getString(R.string.time_afternoon).toString();
                    } else {
                        firstLabel = context.getResources().getString(R.string.time_yesterday).toString();
                        secondLabel = context.getResources().getString(R.string.time_night).toString();
                    }
                } else if (timeElapsed < (3600 * 24 * 7)) {

                    // If within the week, print out the day

                    if (hourDay >= 0 && hourDay < 4) {

                        // The earliest hours are credited to the previous day: the weekday is
                        // taken one day earlier, so 02:30 on a Tuesday shows Monday with the
                        // late-night text. hourDay was read before this shift. A DAY_OF_YEAR of 0
                        // is resolved by the lenient calendar to the last day of the prior year.
                        specifiedTimeCal.set(Calendar.DAY_OF_YEAR, specifiedTimeCal.get(Calendar.DAY_OF_YEAR) - 1);
                        firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_weekday))
                                .format(specifiedTimeCal.getTime());
                        secondLabel = context.getResources().getString(R.string.time_latenight).toString();
                    } else if (4 <= hourDay && hourDay < 12) {

                        firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_weekday))
                                .format(specifiedTimeCal.getTime());
                        secondLabel = context.getResources().getString(R.string.time_morning).toString();
                    } else if (12 <= hourDay && hourDay < 18) {

                        firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_weekday))
                                .format(specifiedTimeCal.getTime());
                        secondLabel = context.getResources().getString(R.string.time_afternoon).toString();
                    } else {

                        firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_weekday))
                                .format(specifiedTimeCal.getTime());
                        secondLabel = context.getResources().getString(R.string.time_night).toString();
                    }
                } else {
                    // Beyond seven days the same four parts apply, with month and day for the
                    // current year and the full date otherwise. The early-hours shift is repeated,
                    // so the date shown is the previous day.
                    if (currentTimeYear == monthYear) {

                        if (hourDay >= 0 && hourDay < 4) {

                            specifiedTimeCal.set(Calendar.DAY_OF_YEAR, specifiedTimeCal.get(Calendar.DAY_OF_YEAR) - 1);
                            firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_monthnday))
                                    .format(specifiedTimeCal.getTime());
                            secondLabel = context.getResources().getString(R.string.time_latenight).toString();
                        } else if (4 <= hourDay && hourDay < 12) {

                            firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_monthnday))
                                    .format(specifiedTimeCal.getTime());
                            secondLabel = context.getResources().getString(R.string.time_morning).toString();
                        } else if (12 <= hourDay && hourDay < 18) {

                            firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_monthnday))
                                    .format(specifiedTimeCal.getTime());
                            secondLabel = context.getResources().getString(R.string.time_afternoon).toString();
                        } else {

                            firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_monthnday))
                                    .format(specifiedTimeCal.getTime());
                            secondLabel = context.getResources().getString(R.string.time_night).toString();
                        }
                    } else {
                        if (hourDay >= 0 && hourDay < 4) {

                            specifiedTimeCal.set(Calendar.DAY_OF_YEAR, specifiedTimeCal.get(Calendar.DAY_OF_YEAR) - 1);
                            firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_monthndaynyear))
                                    .format(specifiedTimeCal.getTime());
                            secondLabel = context.getResources().getString(R.string.time_latenight).toString();
                        } else if (4 <= hourDay && hourDay < 12) {

                            firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_monthndaynyear))
                                    .format(specifiedTimeCal.getTime());
                            secondLabel = context.getResources().getString(R.string.time_morning).toString();
                        } else if (12 <= hourDay && hourDay < 18) {

                            firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_monthndaynyear))
                                    .format(specifiedTimeCal.getTime());
                            secondLabel = context.getResources().getString(R.string.time_afternoon).toString();
                        } else {

                            firstLabel = new SimpleDateFormat(context.getResources().getString(R.string.time_format_monthndaynyear))
                                    .format(specifiedTimeCal.getTime());
                            secondLabel = context.getResources().getString(R.string.time_night).toString();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        return new String[] { firstLabel, secondLabel };
    }

    /**
     * Looks up the pattern resource and formats the calendar's time. Any failure, such as an
     * invalid pattern, gives an empty string instead of an exception.
     */
    private static String formatWithPattern(Context context, int patternId, Calendar calendar) {
        String formattedDate = "";
        try {
            String pattern = context.getResources().getString(patternId);
            formattedDate = new SimpleDateFormat(pattern).format(calendar.getTime());
        } catch (Exception e) {
            e.getMessage();
        }
        return formattedDate;
    }

    /**
     * Returns start minus stop in seconds, or 0 when stop is not earlier, so future timestamps
     * count as zero elapsed. Callers pass the current time first.
     */
    private static int secondsSince (long startTimeInSeconds, long stopTimeInSeconds) {
        int result = 0;
        if (startTimeInSeconds > stopTimeInSeconds) {
            result = Math.round(startTimeInSeconds - stopTimeInSeconds);
        }
        return result;
    }
}
