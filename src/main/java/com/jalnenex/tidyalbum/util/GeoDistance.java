/*
 * Computes great-circle distances between coordinates, and finds how far a coordinate moves when
 * its grid position from LatLonConverter is shifted. The two adjacent methods convert a point to a
 * space-separated grid string, lower its third or fourth field, convert it back and subtract. They
 * therefore rely on the converter's round trip keeping that field layout.
 */
package com.jalnenex.tidyalbum.util;

import java.math.BigDecimal;

public final class GeoDistance {

    /**
     * Mean Earth radius in meters, so the haversine result comes out in meters.
     */
    private static double R = 6.371E06;

    // haversine distance in meters, rounded to one decimal place
    public static double distanceMeters(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {
        double dLat = Math.toRadians((toLatitude - fromLatitude));
        double dLon = Math.toRadians((toLongitude - fromLongitude));
        double lat1 = Math.toRadians(fromLatitude);
        double lat2 = Math.toRadians(toLatitude);

        double sqrt1 = (Math.sin(dLat / 2) * Math.sin(dLat / 2)) + Math.sin(dLon / 2) * (Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2));
        double sqrt2 = 1 - sqrt1;
        double c = 2 * Math.atan2(Math.sqrt(sqrt1), Math.sqrt(sqrt2));
        // Example: from (0, 0) to (0, 1), dLon is about 0.0174533 rad, c is the same, and R times
        // c rounds to about 111194.9 m.
        double distance = (R * c);

        return roundTo(distance, 1);
    }

    // moves the grid easting back by offset (at least 1) and returns the longitude difference
    public static double adjacentLongitude(double latitude, double longitude, int offset) {
        LatLonConverter converter = new LatLonConverter();
        // The string needs at least four space-separated fields whose third and fourth are
        // numeric, otherwise indexing or parsing throws.
        String usng = converter.latLonToUsng(latitude, longitude);
        String[] values = usng.split(" ");


        double easting = Double.parseDouble(values[2]);
        double northing = Double.parseDouble(values[3]);


        // An offset of zero or less is replaced by 1, so the shift is never zero or reversed.
        if(offset <= 0) {
            easting -= 1;
        }
        else {
            easting -= offset;
        }


        String newUSng = values[0] + " " + values[1] + " " + easting + " " + northing;

        double[] latlon = converter.usngToLatLon(newUSng);
        double l1 = roundTo(latlon[1], 6);
        // Both values are rounded to six places, so a difference below 0.0000005 degrees comes out
        // as 0.
        double l2 = roundTo(longitude - l1, 6);

        return l2;
    }

    // moves the grid northing back by offset (at least 1) and returns the latitude difference
    public static double adjacentLatitude(double latitude, double longitude, int offset) {
        LatLonConverter converter = new LatLonConverter();
        String usng = converter.latLonToUsng(latitude, longitude);
        String[] values = usng.split(" ");


        double easting = Double.parseDouble(values[2]);
        double northing = Double.parseDouble(values[3]);


        if(offset <= 0) {
            northing -= 1;
        }
        else {
            northing -= offset;
        }

        String newUSng = values[0] + " " + values[1] + " " + easting + " " + northing;

        double[] latlon = converter.usngToLatLon(newUSng);
        double l0 = roundTo(latlon[0], 6);
        double l1 = roundTo(latitude - l0, 6);

        return l1;
    }

    private static double roundTo(double value, int places) {
        BigDecimal decimal = new BigDecimal(value);
        // new BigDecimal(double) keeps the exact binary value, so 2.345 rounds to 2.34 at two
        // places; NaN or infinite input throws NumberFormatException.
        decimal = decimal.setScale(places, BigDecimal.ROUND_HALF_UP);
        return Double.parseDouble(decimal.toString());
    }
}
