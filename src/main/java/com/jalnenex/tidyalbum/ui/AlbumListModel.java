/*
 * Holds the grouped photo data for an album list. reload takes the repository singleton and stores
 * its section keys and photo rows, which the index-based getters, labels and delete and move
 * actions then read. After clear, or before the first reload, database and both lists are null.
 * Only size and hasNoGroups handle that state; every other method expects reload to have run.
 * Moves pass a null album id to insertItemsInAlbum.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;

import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.PhotoGroups;
import com.jalnenex.tidyalbum.data.model.SortKey;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.jalnenex.tidyalbum.util.TimeLabels;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AlbumListModel {
    private AlbumRepository database;
    private List<SortKey> entries;
    private List<List<Photo>> groups;

    public final void clear()
    {
        database = null;
        entries = null;
        groups = null;
    }

    /**
     * Drops the old state first, then stores the lists as the repository returns them, without
     * copying them here.
     */
    final void reload()
    {
        clear();
        database = PhotoDataRepository.getInstance();
        PhotoGroups sortSettings = database.getSortSettings();
        entries = sortSettings.sections;
        groups = sortSettings.photoRows;
    }

    /**
     * True before any reload, after clear, or when the repository returned no rows.
     */
    final boolean hasNoGroups() {
        return groups == null || groups.isEmpty();
    }

    public final SortKey getEntry(int position)
    {
        return (SortKey)entries.get(position);
    }

    public final List<Photo> getGroupPhotos(int groupIndex)
    {
        return (List)groups.get(groupIndex);
    }

    /**
     * Returns the key's index field. A position out of range, or a cleared model, makes the list
     * access throw.
     */
    public final int getEntryValue(int position)
    {
        return getEntry(position).index;
    }

    /**
     * Builds the label from TimeLabels using the key's endIndex and minStamp. When the first part
     * is empty only the second is returned; otherwise both are joined with one space, as in "first
     * second".
     */
    final String getEntryLabel(Context context, int position)
    {
        SortKey entry = getEntry(position);
        int kind = entry.kind;
        String[] labels = TimeLabels.getTimeLabels(context, entry.endIndex, entry.minStamp, false);
        if (StringUtils.isEmpty(labels[0])) {
            return labels[1];
        }
        return labels[0] + " " + labels[1];
    }

    public final int size()
    {
        if (entries == null) {
            return 0;
        }
        return entries.size();
    }

    /**
     * Empty groups are skipped, so the repository is never called with an empty list.
     */
    public final void deleteGroup(int groupIndex)
    {
        List<Photo> photos = getGroupPhotos(groupIndex);
        if (!photos.isEmpty()) {
            database.deleteItems(photos);
        }
    }

    public final void deleteSelected(int groupIndex, Set<Integer> positions)
    {
        List<Photo> photos = selectPhotos(groupIndex, positions);
        if (!photos.isEmpty()) {
            database.deleteItems(photos);
        }
    }

    /**
     * The album id passed is null; what that means is decided inside insertItemsInAlbum.
     */
    public final void moveGroup(int groupIndex)
    {
        List<Photo> photos = getGroupPhotos(groupIndex);
        if (!photos.isEmpty()) {
            database.insertItemsInAlbum(photos, (Long) null);
        }
    }

    public final void moveSelected(int groupIndex, Set<Integer> positions)
    {
        List<Photo> photos = selectPhotos(groupIndex, positions);
        if (!photos.isEmpty()) {
            database.insertItemsInAlbum(photos, (Long) null);
        }
    }

    /**
     * Moves a single photo, ignoring positions at or past the group size and null slots. A
     * negative position still reaches photos.get and throws.
     */
    public final void moveItem(int groupIndex, int position)
    {
        List photos = getGroupPhotos(groupIndex);
        if ((position < photos.size()) && (photos.get(position) != null))
        {
            ArrayList selected = new ArrayList();
            selected.add((Photo)photos.get(position));
            database.insertItemsInAlbum(selected, (Long) null);
        }
    }

    /**
     * Collects photos in the set's iteration order and skips any index at or beyond the group
     * size. For example, positions {0, 5} on a three-photo group yield only the first photo.
     */
    private List<Photo> selectPhotos(int groupIndex, Set<Integer> positions)
    {
        List photos = getGroupPhotos(groupIndex);
        List subset = new ArrayList();
        for (Integer position : positions) {
            if (position < photos.size()) {
                subset.add(photos.get(position));
            }
        }
        return subset;
    }
}
