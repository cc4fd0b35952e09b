/*
 * Groups photos into buckets keyed by Photo.computeHash: reindex rebuilds every bucket from a
 * collection, and removeItem takes one photo out of the bucket matching the argument's hash.
 */
package com.jalnenex.tidyalbum.data;

import com.jalnenex.tidyalbum.data.model.Photo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ItemBucketIndex {
    Map<String, List<Photo>> itemsByKey = new HashMap<>();

    ItemBucketIndex() {

    }

    /**
     * Takes the first bucket entry whose dateTaken == the argument's. For bucket [p1 dated 10, p2
     * dated 20], a photo dated 20 returns p2 and leaves [p1]. Returns null when no bucket exists,
     * and drops a bucket once it is emptied.
     */
    public final Photo removeItem(Photo photo) {
        String key = photo.computeHash();
        Photo result = null;
        List<Photo> items = itemsByKey.get(key);
        if (items != null && !items.isEmpty()) {
            int index = 0;
            for (Photo item : items) {
                if (photo.dateTaken == item.dateTaken) {
                    break;
                }
                index++;
            }
            // No matching item: fall back to the first one in the bucket
            if (index >= items.size()) {
                index = 0;
            }
            result = items.get(index);
            items.remove(index);
            if (items.isEmpty()) {
                itemsByKey.remove(key);
            }
        }
        return result;
    }

    /**
     * Clearing first keeps photos from an earlier reindex out of the new buckets.
     */
    public final void reindex(Collection<Photo> fileInfos) {
        itemsByKey.clear();
        for (Photo item : fileInfos) {
            List<Photo> items = itemsByKey.get(item.computeHash());
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(item);
            itemsByKey.put(item.computeHash(), items);
        }

    }
}
