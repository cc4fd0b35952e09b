/*
 * Orders Label objects by count, highest first, and casts both arguments to Label, so any other
 * type throws ClassCastException.
 */
package com.jalnenex.tidyalbum.data.cluster;

import com.jalnenex.tidyalbum.data.model.Label;

import java.util.Comparator;

public final class GroupCountComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Label g1 = (Label) a;
        Label g2 = (Label) b;
        // Highest count first; equal counts compare as 0.
        return (g1.count > g2.count) ? -1 : ((g1.count < g2.count) ? 1 : 0); /* reverse. */
    }
}
