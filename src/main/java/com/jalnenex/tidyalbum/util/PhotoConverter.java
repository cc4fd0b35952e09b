/*
 * Maps each album item to a new Photo, keeping input order. The URL is always copied; the numeric
 * id and thumbnail path are copied only when the item has an id.
 */
package com.jalnenex.tidyalbum.util;

import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;

import java.util.ArrayList;
import java.util.List;

public final class PhotoConverter {

    public static List<Photo> convertPhotos(List<AlbumItem> sourceList) {
        List<Photo> targetList = new ArrayList<>();
        for(AlbumItem source : sourceList) {
            Photo target = new Photo();
            target.url = source.photoUrl;
            targetList.add(target);
            // A null photoId marks the Photo with id -1 and thumbPath "-1". A non-numeric id makes
            // Long.parseLong throw NumberFormatException, which aborts the whole conversion.
            if (source.photoId != null) {
                target.id = Long.parseLong(source.photoId);
                target.thumbPath = source.thumbPath;
            } else {
                target.id = -1; // invalid
                target.thumbPath = "-1";
            }
        }
        return targetList;
    }
}
