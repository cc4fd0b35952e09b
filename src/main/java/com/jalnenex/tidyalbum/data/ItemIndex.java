/*
 * Indexes a list of photos twice, by fingerprint() and by thumbPath, in maps that keep insertion
 * order.
 */
package com.jalnenex.tidyalbum.data;

import com.jalnenex.tidyalbum.data.model.Photo;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ItemIndex {
    /**
     * A later photo with an equal fingerprint replaces the earlier value but keeps the earlier
     * key's position in iteration order.
     */
    Map<String, Photo> itemsByPath = new LinkedHashMap<>();
    Map<String, Photo> itemsById = new LinkedHashMap<>();

    public ItemIndex(List<Photo> items) {
        for (Photo item : items) {
            itemsByPath.put(item.fingerprint(), item);
            itemsById.put(item.thumbPath, item);
        }
    }

    public final Photo findByPath(Photo item) {
        return itemsByPath.get(item.fingerprint());
    }

    public final boolean isEmpty() {
        return itemsByPath.isEmpty();
    }

    /**
     * This is a live view of the fingerprint map, so removeItem changes what a caller already
     * holding it sees.
     */
    public final Collection<Photo> values() {
        return itemsByPath.values();
    }

    public final void removeItem(Photo item) {
        itemsByPath.remove(item.fingerprint());
        itemsById.remove(item.thumbPath);
    }
}
