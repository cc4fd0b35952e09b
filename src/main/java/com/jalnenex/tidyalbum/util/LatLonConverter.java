/*
 * Projects a latitude and longitude in degrees onto the 6-degree zone holding the longitude, and
 * turns such a zone, band, easting and northing back into degrees. Both directions use the same
 * ellipsoid constants and hold no state, so one instance can serve any number of calls. The string
 * is built with Double.toString, so usngToLatLon reads its numbers back at full precision.
 */
package com.jalnenex.tidyalbum.util;

/**
 * Converts between latitude/longitude (WGS84) and grid coordinates written as
 * "zone band easting northing", e.g. "52 S 321456.7 4156789.0" (metres in the zone's transverse
 * Mercator projection). GeoDistance shifts the easting or northing and converts back.
 */
public final class LatLonConverter {

    /**
     * WGS84 semi-major axis and flattening, and the central-meridian scale factor; E2 and EP2 are
     * the first and second eccentricity squared.
     */
    private static final double A = 6378137.0;
    private static final double F = 1 / 298.257223563;
    private static final double K0 = 0.9996;
    private static final double E2 = F * (2 - F);
    private static final double EP2 = E2 / (1 - E2);
    private static final String BANDS = "CDEFGHJKLMNPQRSTUVWXX";

    public String latLonToUsng(double latitude, double longitude) {
        // For example, longitude 127 gives floor(307 / 6) + 1 = 52; longitude 180 would give 61,
        // hence the clamp.
        int zone = (int) Math.floor((longitude + 180) / 6) + 1;
        if (zone > 60) {
            zone = 60;
        }
        double lat = Math.toRadians(latitude);
        // Central meridian of the zone: zone 52 gives 51 * 6 - 180 + 3 = 129 degrees.
        double lon0 = Math.toRadians((zone - 1) * 6 - 180 + 3);
        double n = A / Math.sqrt(1 - E2 * Math.sin(lat) * Math.sin(lat));
        double t = Math.tan(lat) * Math.tan(lat);
        double c = EP2 * Math.cos(lat) * Math.cos(lat);
        double a = Math.cos(lat) * (Math.toRadians(longitude) - lon0);
        double easting = K0 * n * (a + (1 - t + c) * Math.pow(a, 3) / 6
                + (5 - 18 * t + t * t + 72 * c - 58 * EP2) * Math.pow(a, 5) / 120) + 500000.0;
        double northing = K0 * (meridianArc(lat) + n * Math.tan(lat) * (a * a / 2
                + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
                + (61 - 58 * t + t * t + 600 * c - 330 * EP2) * Math.pow(a, 6) / 720));
        // Southern points get a 10,000,000 m false northing so the northing stays positive;
        // usngToLatLon removes it again.
        if (latitude < 0) {
            northing += 10000000.0;
        }
        // Latitude 37.5 gives floor(117.5 / 8) = 14, the letter S; latitude 84 gives index 20, the
        // last letter.
        int band = (int) Math.floor((Math.max(-80, Math.min(84, latitude)) + 80) / 8);
        return zone + " " + BANDS.charAt(Math.min(band, BANDS.length() - 1)) + " " + easting + " " + northing;
    }

    public double[] usngToLatLon(String usng) {
        // Parts must be separated by single spaces; a malformed part throws NumberFormatException.
        String[] values = usng.trim().split(" ");
        int zone = Integer.parseInt(values[0]);
        // Band letters from N upward mean the northern hemisphere, so S keeps the northing and M
        // drops the false northing.
        boolean north = values[1].charAt(0) >= 'N';
        double x = Double.parseDouble(values[2]) - 500000.0;
        double y = Double.parseDouble(values[3]) - (north ? 0 : 10000000.0);
        double mu = y / K0 / (A * (1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * Math.pow(E2, 3) / 256));
        double e1 = (1 - Math.sqrt(1 - E2)) / (1 + Math.sqrt(1 - E2));
        double phi1 = mu + (3 * e1 / 2 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu)
                + (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
                + (151 * Math.pow(e1, 3) / 96) * Math.sin(6 * mu);
        double n1 = A / Math.sqrt(1 - E2 * Math.sin(phi1) * Math.sin(phi1));
        double t1 = Math.tan(phi1) * Math.tan(phi1);
        double c1 = EP2 * Math.cos(phi1) * Math.cos(phi1);
        double r1 = A * (1 - E2) / Math.pow(1 - E2 * Math.sin(phi1) * Math.sin(phi1), 1.5);
        double d = x / (n1 * K0);
        double lat = phi1 - (n1 * Math.tan(phi1) / r1) * (d * d / 2
                - (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * EP2) * Math.pow(d, 4) / 24
                + (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * EP2 - 3 * c1 * c1) * Math.pow(d, 6) / 720);
        double lon = (d - (1 + 2 * t1 + c1) * Math.pow(d, 3) / 6
                + (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * EP2 + 24 * t1 * t1) * Math.pow(d, 5) / 120) / Math.cos(phi1);
        // The longitude offset is added to the zone's central meridian.
        return new double[] { Math.toDegrees(lat), (zone - 1) * 6 - 180 + 3 + Math.toDegrees(lon) };
    }

    /**
     * Length of the meridian from the equator to lat, given in radians, in metres.
     */
    private static double meridianArc(double lat) {
        return A * ((1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * Math.pow(E2, 3) / 256) * lat
                - (3 * E2 / 8 + 3 * E2 * E2 / 32 + 45 * Math.pow(E2, 3) / 1024) * Math.sin(2 * lat)
                + (15 * E2 * E2 / 256 + 45 * Math.pow(E2, 3) / 1024) * Math.sin(4 * lat)
                - (35 * Math.pow(E2, 3) / 3072) * Math.sin(6 * lat));
    }
}
