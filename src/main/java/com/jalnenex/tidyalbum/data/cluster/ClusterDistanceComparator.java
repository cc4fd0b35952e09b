/*
 * Orders SortKey cluster summaries by distance in meters from
 * PhotoOrganizer.refLatitude/refLongitude to the point held in minValue and maxValue, with the
 * farthest first.
 */
package com.jalnenex.tidyalbum.data.cluster;

import com.jalnenex.tidyalbum.data.model.SortKey;
import com.jalnenex.tidyalbum.util.GeoDistance;

import java.util.Comparator;

public final class ClusterDistanceComparator implements Comparator {

    @Override
    public final int compare(Object object1, Object object2) {
        SortKey currentValue = (SortKey) object1;
        SortKey comparingValue = (SortKey) object2;
        if (currentValue != null && comparingValue != null) {

            double currentRawDistance = GeoDistance.distanceMeters(PhotoOrganizer.refLatitude, PhotoOrganizer.refLongitude, currentValue.minValue, currentValue.maxValue);
            double comparingRawDistance = GeoDistance.distanceMeters(PhotoOrganizer.refLatitude, PhotoOrganizer.refLongitude, comparingValue.minValue, comparingValue.maxValue);

            // The arguments are swapped in Double.compare, which gives descending order: a 500 m
            // key against a 2000 m key returns positive, so the 2000 m key comes first.
            return Double.compare(comparingRawDistance, currentRawDistance);
        } else {
            return 1;
        }
    }

}
