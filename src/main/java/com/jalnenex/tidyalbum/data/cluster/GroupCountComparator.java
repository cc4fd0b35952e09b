package com.jalnenex.tidyalbum.data.cluster;

import com.jalnenex.tidyalbum.data.model.Label;

import java.util.Comparator;

public final class GroupCountComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Label g1 = (Label) a;
        Label g2 = (Label) b;
        // Highest count first; equal counts always compare as 1.
        return (g1.count > g2.count) ? -1 : 1; /* reverse. */
    }
}
