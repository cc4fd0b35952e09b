/*
 * Maps string keys to lists of AlbumItem and creates each list on first request.
 */
package com.jalnenex.tidyalbum.data;

import com.jalnenex.tidyalbum.data.model.AlbumItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ListMultiMap {
    Map<String, List<AlbumItem>> listsByKey = new HashMap<>();

    ListMultiMap() {

    }

    /**
     * The returned list is the one stored in the map, so items added to it stay there.
     */
    public final List<AlbumItem> getOrCreateList(String key) {
        List<AlbumItem> items = listsByKey.get(key);
        if (items == null) {
            items = new ArrayList<>();
            listsByKey.put(key, items);
        }
        return items;
    }
}
