/*
 * Builds a display label for a group of photos described by a SortKey, taken from the key text,
 * from a reverse-geocoded place name or from the group's time span. getLocationLabel picks the
 * source from startKey.startIndex and falls back to the date label when the place lookup yields
 * nothing usable. Place names come from the Android Geocoder through getReverseGeoName. Dates come
 * from getDateLabel, which joins year, month and day pieces made by formatDate from patterns in
 * string resources. Key timestamps are in seconds, and every Calendar uses the default time zone.
 */
package com.jalnenex.tidyalbum.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.text.TextUtils;
import android.location.Geocoder;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.SortKey;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public final class PhotoLabels {

    private static ExpiringCache<String, String[]> cache = new ExpiringCache<>();

    /**
     * startIndex 0 returns the key text, 1 and 2 look up a place name (1 also weighs the distance
     * from the current position), and any other value gives the date label. Any exception is
     * swallowed and the label keeps its last value, "" if nothing was set.
     */
    public static String getLocationLabel(Context context, SortKey startKey, double currentLat, double currentLon) {
        String marker = "<@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@>" + startKey.startIndex;

        String name = "";

        try {
            if(startKey.startIndex == 0) {
                name = startKey.key;
            }
            else if(2 == startKey.startIndex) {
                name = getReverseGeoName(context, startKey, false, currentLat, currentLon);

                // isEqual ignores case, and isEmpty also treats null as empty, so a null name from
                // the distance shortcut also leads to the date label.
                if(StringUtils.isEqual(name, context.getResources().getString(R.string.location_noplacename)) || StringUtils.isEmpty(name)) {
                    name = getDateLabel(context, startKey);
                }
            }
            else if(1 == startKey.startIndex) {
                name = getReverseGeoName(context, startKey, true, currentLat, currentLon);

                if(StringUtils.isEqual(name, context.getResources().getString(R.string.location_noplacename)) || StringUtils.isEmpty(name)) {
                    name = getDateLabel(context, startKey);
                }
            }
            else {
                name = getDateLabel(context, startKey);
            }

        } catch(Exception ex) {
            ex.getMessage();

        }

        return name;
    }

    /**
     * The key's minValue and maxValue are passed to the Geocoder as latitude and longitude, and
     * only the first match is used.
     */
    private static String getReverseGeoName(Context context, SortKey key, boolean nearby, double currentLat, double currentLon) {
        Geocoder geocoder = new Geocoder(context);

        String currLatMarker = "<@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ currentLat>" + currentLat;
        String currLonMarker = "<@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ currentLon>" + currentLon;

        String address1 = null;
        String address2 = null;
        try {

            List<Address> nearbyAddresses = geocoder.getFromLocation(key.minValue, key.maxValue, 1);
            Address address = null;
            if (nearbyAddresses != null && nearbyAddresses.size() > 0) {
                address = nearbyAddresses.get(0);
            }

            if(address != null) {

                // A value of -1 in either current coordinate means there is no current position,
                // so the distance shortcut is skipped.
                if(nearby && !(currentLat == -1 || currentLon == -1)) {
                    // far from the current position: name by country or locality
                    double distance = GeoDistance.distanceMeters(currentLat, currentLon, key.minValue, key.maxValue);
                    // Example: a point 1,200 km away gives the country, one 700 km away gives the
                    // locality, and anything nearer falls through to the address parts. These
                    // getters can return null, which is passed straight back to the caller.
                    if(distance >= 1E06) {
                        // country based
                        return address.getCountryName();
                    } else if(distance >= 500000.0) {
                        // city based
                        return address.getLocality();
                    }
                }

                String[] allAddrs = {address.getThoroughfare(), address.getSubLocality(), address.getLocality(), address.getSubAdminArea(), address.getAdminArea(), address.getCountryName()};

                // The returned name is the first non-null part from locality onward (locality,
                // sub-admin area, admin area, country); thoroughfare and sub-locality are never
                // used. Example: a null locality with a sub-admin area set returns the sub-admin
                // area.
                for(int i=0; i < allAddrs.length; i++) {
                    if(i < 2) {
                        // start from the locality
                        continue;
                    }
                    // keep the first name found
                    if(allAddrs[i] != null && address2 == null) {
                        address2 = allAddrs[i];
                    }

                    // the next different name ends the search
                    if(allAddrs[i] != null && address2 != null && !address2.equals(allAddrs[i])) {
                        address1 = allAddrs[i];
                        break;
                    }
                }

            } else {
                // no address found
                address2 = context.getResources().getString(R.string.location_noplacename);
            }
        } catch (IOException e) {
            // A Geocoder I/O failure yields the no-place string, which getLocationLabel then
            // replaces with a date label.
            address2 = context.getResources().getString(R.string.location_noplacename);
            e.getMessage();
        }

        if(address1 == null) {
            address1 = "";
        }
        if(address2 == null) {
            address2 = "";
        }

        String address1Marker = "<@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ address1>" + address1;
        String address2Marker = "<@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ address2>" + address2;

        String finalName = address2;

        return finalName;
    }

    private static String getDateLabel(Context context, SortKey startKey) {
        String msg = "";
        // The branches below run in order, and each one after the first fills msg only while it is
        // still empty, so the first match wins.
        long nowInSeconds = Long.valueOf(System.currentTimeMillis());

        long start = startKey.minStamp;
        long end = startKey.maxStamp;

        Calendar nowCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        nowCal.setTimeInMillis(nowInSeconds);
        startCal.setTimeInMillis(start * 1000);
        endCal.setTimeInMillis(end * 1000);

        int nowYear = nowCal.get(Calendar.YEAR);
        int startYear = startCal.get(Calendar.YEAR);
        int endYear = endCal.get(Calendar.YEAR);

        int nowMonth = nowCal.get(Calendar.MONTH);
        int startMonth = startCal.get(Calendar.MONTH);
        int endMonth = endCal.get(Calendar.MONTH);

        // Year, month and DAY_OF_YEAR together decide whether start and end fall on the same day.
        // MONTH is zero-based, but it is only compared here and never displayed.
        int nowDay = nowCal.get(Calendar.DAY_OF_YEAR);
        int startDay = startCal.get(Calendar.DAY_OF_YEAR);
        int endDay = endCal.get(Calendar.DAY_OF_YEAR);

        String cur = "CUR::>" + nowYear + "-" + nowMonth + "-" + nowDay;
        String sdate = "START::>" + startYear + "-" + startMonth + "-" + startDay;
        String edate = "END::>" + endYear + "-" + endMonth + "-" + endDay;


        // start and end on the same day: year and month/day of the start
        if(startYear == endYear && startMonth == endMonth && startDay == endDay) {

            if(TextUtils.isEmpty(msg)) {

                long currentTime = System.currentTimeMillis();

                long diff = 0;
                long nowOffset = Long.valueOf(currentTime/1000);
                if(nowOffset > start) {
                    long gap = (long) (nowOffset - start);
                    diff = Math.round(gap);
                }

                Calendar todayCal = Calendar.getInstance();
                Calendar thenCal = Calendar.getInstance();
                long todayInSeconds = currentTime;
                todayCal.setTimeInMillis(todayInSeconds);
                thenCal.setTimeInMillis(start * 1000);

                int yearDiff = todayCal.get(Calendar.YEAR) - thenCal.get(Calendar.YEAR);

                todayCal.set(Calendar.HOUR_OF_DAY, 0);
                todayCal.set(Calendar.MINUTE, 0);
                todayCal.set(Calendar.SECOND, 0);
                long midNightInSeconds = todayCal.getTimeInMillis();

                String[] formats = new String[2];
                // The label is the start's year pattern and its month-and-day pattern joined by a
                // space; the same-day check guarantees the end would give the same text.
                formats[0] = formatDate(context, R.string.time_format_year, thenCal);
                formats[1] = formatDate(context, R.string.time_format_monthnday, thenCal);
                String text = formats[0] + " " + formats[1];

                msg = text;
            }
        }

        // current year, single month
        if(nowYear == startYear && nowYear == endYear && startMonth == endMonth && TextUtils.isEmpty(msg)) {
            // Covers ranges within one month of the current year: year, month, then the start day
            // and end day joined by a hyphen.
            msg = getYearLabel(context, start) + " " + getMonthLabel(context, start) + " " + getDayLabel(context, start) + "-" + getDayLabel(context, end);
        }

        if(startYear == endYear) {
            if(startMonth == endMonth) {

                if(TextUtils.isEmpty(msg)) {

                    String year = getYearLabel(context, start);
                    String month = getMonthLabel(context, start);
                    String day1 = getDayLabel(context, start);
                    String day2 = getDayLabel(context, end);

                    // Same month in another year: the time_format_yearmonthdaytoday resource
                    // receives the year and the "month day1-day2" text as its two format
                    // arguments.
                    msg = context.getResources().getString(R.string.time_format_yearmonthdaytoday, year, month + " " + day1 + "-" + day2);
                }
            }
            else if(TextUtils.isEmpty(msg)) {
                // connect months
                String year = getYearLabel(context, start);
                String month1 = getMonthLabel(context, start);
                String month2 = getMonthLabel(context, end);

                // Same year but different months: the year, then the start and end month names
                // joined by a hyphen.
                msg = year + " " + month1 + "-" + month2;
            }
        }
        else if(TextUtils.isEmpty(msg)) {
            msg = getYearLabel(context, start) + " " + getMonthLabel(context, start) + " " + getDayLabel(context, start) + "-" + getDayLabel(context, end);
        }

        // msg stays empty only if every branch skipped or produced an empty string; the fallback
        // then joins the start and end month-year labels with a hyphen.
        return TextUtils.isEmpty(msg) ? getMonthYearLabel(context, start) + "-" + getMonthYearLabel(context, end) : msg;
    }



    // year
    private static String getYearLabel(Context context, long startInSeconds) {

        Calendar startCal = Calendar.getInstance();

        // The input is in seconds and is converted to milliseconds for Calendar, so passing
        // milliseconds here would give a wrong date.
        startCal.setTimeInMillis(startInSeconds * 1000);
        return formatDate(context, R.string.time_format_year, startCal);
    }

    // month
    private static String getMonthLabel(Context context, long startInSeconds) {

        Calendar startCal = Calendar.getInstance();

        startCal.setTimeInMillis(startInSeconds * 1000);
        return formatDate(context, R.string.time_format_month_full, startCal);
    }

    // day
    private static String getDayLabel(Context context, long startInSeconds) {

        Calendar startCal = Calendar.getInstance();

        startCal.setTimeInMillis(startInSeconds * 1000);
        return formatDate(context, R.string.time_format_day_full, startCal);
    }

    // month & year
    private static String getMonthYearLabel(Context context, long startInSeconds) {

        Calendar startCal = Calendar.getInstance();

        startCal.setTimeInMillis(startInSeconds * 1000);
        return formatDate(context, R.string.time_format_monthnyear, startCal);
    }

    /**
     * The pattern is read from the string resource formatId and applied with SimpleDateFormat in
     * the default locale. An invalid pattern or a missing resource makes the method return ""
     * instead of throwing.
     */
    private static String formatDate(Context context, int formatId, Calendar calendar) {
        String text = "";
        try {
            String dayOfWeek = context.getResources().getString(formatId);
            SimpleDateFormat formatter = new SimpleDateFormat(dayOfWeek);
            text = formatter.format(calendar.getTime());
        } catch(Exception ex) {
            // ignore
            ex.getMessage();
        }
        return text;
    }
}
