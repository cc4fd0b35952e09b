/*
 * Orders photo lists by size with the largest first; when either list is null it returns 1, which
 * places the first argument after the second.
 */
package com.jalnenex.tidyalbum.data.cluster;

import com.jalnenex.tidyalbum.data.model.Photo;

import java.util.Comparator;
import java.util.List;

public final class ListSizeComparator implements Comparator {

    @Override
    public final int compare(Object object1, Object object2) {
        List<Photo> currentValue = (List<Photo>) object1;
        List<Photo> comparingValue = (List<Photo>) object2;

        if (currentValue != null && comparingValue != null) {
            // Example: sizes 30 and 12 return -1, so the 30-photo list sorts ahead of the 12-photo
            // list.
            if (currentValue.size() > comparingValue.size()) {
                return -1;
            } else if (currentValue.size() < comparingValue.size()) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 1;
        }
    }
}
