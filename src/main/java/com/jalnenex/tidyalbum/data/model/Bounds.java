/*
 * Latitude/longitude box around a point, grown by expandTo so each added point's own margin fits
 * inside; contains tests the current box inclusively.
 */
package com.jalnenex.tidyalbum.data.model;

import com.jalnenex.tidyalbum.util.GeoDistance;

public final class Bounds {
    public double minX;
    public double maxX;
    public double minY;
    public double maxY;
    public int endIndex;

    private double offsetX;
    private double offsetY;

    private double newMaxX;
    private double newMinX;
    private double newMaxY;
    private double newMinY;

    /**
     * Margins come from GeoDistance for distanceKm at the starting point and stay fixed for every
     * later expandTo; endIndex just stores distanceKm.
     */
    public Bounds(double latitude, double longitude, int distanceKm) {
        endIndex = distanceKm;
        offsetX = GeoDistance.adjacentLatitude(latitude, longitude, distanceKm);
        offsetY = GeoDistance.adjacentLongitude(latitude, longitude, distanceKm);
        minX = latitude - offsetX;
        maxX = latitude + offsetX;
        minY = longitude - offsetY;
        maxY = longitude + offsetY;
    }

    public final boolean contains(double lat, double lon) {
        return lat >= minX && lat <= maxX && lon >= minY && lon <= maxY;
    }

    /**
     * Only widens: with minX 9.5, maxX 10.5 and a margin of 0.5, expandTo(11, ...) raises maxX to
     * 11.5 and leaves minX.
     */
    public final void expandTo(double lat, double lon) {
        newMaxX = lat + offsetX;
        newMinX = lat - offsetX;
        newMaxY = lon + offsetY;
        newMinY = lon - offsetY;
        if(newMinX < minX) {
            minX = newMinX;
        }
        if(newMaxX > maxX) {
            maxX = newMaxX;
        }
        if(newMinY < minY) {
            minY = newMinY;
        }
        if(newMaxY > maxY) {
            maxY = newMaxY;
        }
    }
}
