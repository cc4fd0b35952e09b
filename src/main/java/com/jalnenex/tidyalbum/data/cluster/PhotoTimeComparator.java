/*
 * Orders photos by dateTaken ascending, oldest first. Null photos sort after all non-null ones,
 * and two nulls compare equal.
 */
package com.jalnenex.tidyalbum.data.cluster;

import com.jalnenex.tidyalbum.data.model.Photo;

import java.util.Comparator;

public final class PhotoTimeComparator implements Comparator {

    @Override
    public final int compare(Object object1, Object object2) {
        Photo currentValue = (Photo) object1;
        Photo comparingValue = (Photo) object2;

        if (currentValue != null && comparingValue != null) {
            if (currentValue.dateTaken < comparingValue.dateTaken) {
                return -1;
            } else if (currentValue.dateTaken > comparingValue.dateTaken) {
                return 1;
            } else {
                return 0;
            }
        } else if (currentValue == comparingValue) {
            return 0;
        } else {
            // A null first argument returns 1 and a null second argument returns -1, which keeps
            // nulls at the end.
            return currentValue == null ? 1 : -1;
        }
    }

}
