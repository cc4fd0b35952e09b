/*
 * Holds one loaded roll of photos split into groups, kept in three lists that share the same group
 * index: SortKey headers, photo lists and sets of selected photo ids. load fetches the photos from
 * PhotoDataRepository in one of several modes, marks every photo selected and stamps the finish
 * time. Callers compare that stamp through isValid to notice a newer load. The selection methods
 * then read and edit the per-group id sets, and archiveGroup and addPhotoToAlbum write selected or
 * single photos back to storage. The title helpers turn a group's SortKey into display text.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.res.Resources;

import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.PhotoGroups;
import com.jalnenex.tidyalbum.data.model.SortKey;
import com.jalnenex.tidyalbum.util.PlaceNames;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.jalnenex.tidyalbum.util.TimeLabels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhotoRepository {
    /**
     * One set per group, at the same index as photoLists; a photo counts as selected when its id
     * is in its group's set.
     */
    private List<Set<Long>> selectedIds;
    private AlbumRepository repository;
    /**
     * Finish time of the last complete load in milliseconds; it is 0 before any load and while a
     * load is running.
     */
    private long timestamp;
    private List<List<Photo>> photoLists;
    /**
     * Group headers; getPhotoCount reads each header's index field as that group's photo count.
     */
    private List<SortKey> groups;

    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * True only when l equals the stamp of the most recent complete load, so a stamp taken before
     * a later load returns false.
     */
    public final boolean isValid(long l) {
        return timestamp == l;
    }

    /**
     * Counts as empty when either list is null or holds no groups, as happens in mode 0 when there
     * are no photos.
     */
    public final boolean isEmpty() {
        return groups == null || photoLists == null || groups.isEmpty() || photoLists.isEmpty();
    }

    /**
     * Rebuilds all state for mode i, where j indexes a Globals table in modes 1 and 2. Every field
     * is cleared first so old and new data never mix. Only modes 0, 4, 1, 2 and 3 fill the lists;
     * any other value leaves both lists null when buildSelectionSets runs.
     */
    final void load(int i, int j) {
        long l = System.currentTimeMillis();
        repository = null;
        groups = null;
        photoLists = null;
        selectedIds = null;
        timestamp = 0L;
        repository = PhotoDataRepository.getInstance();
        // Mode 0 builds at most one group holding every photo, with a kind 0 header whose index is
        // the photo count: 250 photos give one group with index 250, and no photos give zero
        // groups.
        if (i == 0) {
            List<Photo> photos = repository.getAllItems();

            groups = new ArrayList<SortKey>();
            photoLists = new ArrayList<List<Photo>>();
            if (!photos.isEmpty()) {
                SortKey sortKey = new SortKey();
                sortKey.kind = 0;
                sortKey.index = photos.size();
                groups.add(sortKey);

                photoLists.add(photos);
            }
            String s4 = (new StringBuilder()).append("[load roll data - ALL] groups:").append(groups.size()).toString();

        } else if (i == 4) {
            // Mode 4 requests sort option 10 and takes its sections and rows; a non-empty selected
            // list becomes one extra trailing group, sized with SortKey.forIndex.
            PhotoGroups photogroups = repository.getSortOption(10);
            groups = photogroups.sections;
            photoLists = photogroups.photoRows;
            if (!photogroups.selected.isEmpty()) {
                groups.add(SortKey.forIndex(photogroups.selected.size()));
                photoLists.add(photogroups.selected);
            }
            String s3 = (new StringBuilder()).append("[load roll data - SMART] groups:").append(groups.size()).toString();

        } else if (i == 1) {
            // j must be a valid index into Globals.sampleSizes, or this lookup throws.
            int k = Globals.sampleSizes[j];
            PhotoGroups photogroups = repository.getGroupOption(k);
            groups = photogroups.sections;
            photoLists = photogroups.photoRows;
            if (!photogroups.selected.isEmpty()) {
                groups.add(SortKey.forIndex(photogroups.selected.size()));
                photoLists.add(photogroups.selected);
            }
            String s2 = (new StringBuilder()).append("[load roll data - TIME] groups:").append(groups.size()).toString();

        } else if (i == 2) {
            String s = PhotoDataRepository.getInstance().getCurrentBucketHash();
            // j indexes distanceSteps when the current bucket hash equals "i" ignoring case, and
            // distanceBreaks otherwise.
            int i1 = "i".equalsIgnoreCase(s) ? Globals.distanceSteps[j] : Globals.distanceBreaks[j];
            PhotoGroups photogroups = repository.getViewOption(i1);

            groups = photogroups.sections;
            photoLists = photogroups.photoRows;
            // The extra trailing group here gets a header built by hand with kind 2, rather than
            // one from SortKey.forIndex.
            if (!photogroups.selected.isEmpty()) {
                SortKey sortKey = new SortKey();
                sortKey.kind = 2;
                sortKey.index = photogroups.selected.size();
                groups.add(sortKey);
                photoLists.add(photogroups.selected);
            }
            String s1 = (new StringBuilder()).append("[load roll data - LOCATION] groups:").append(groups.size()).toString();

        } else if (i == 3) {
            groupByFolder(repository.getItemsByAlbum());

        }

        // Selection sets are built after the lists so each group gets exactly one set; the stamp
        // is set last so that isValid only matches a complete load.
        buildSelectionSets();
        timestamp = System.currentTimeMillis();
        String s5 = (new StringBuilder()).append("LOAD ROLL DATA. during time:").append(timestamp - l).toString();
    }

    final boolean isPhotoListEmpty() {
        return photoLists == null || photoLists.isEmpty();
    }

    // Every photo of every group starts out selected.
    private void buildSelectionSets() {
        selectedIds = new ArrayList<Set<Long>>();
        for(List<Photo> group : photoLists) {
            Set<Long> selected = new HashSet<Long>();
            selectedIds.add(selected);
            for(Photo photo : group) {
                selected.add(photo.id);
            }
        }
    }

    /**
     * Makes one group per map key, in the map's iteration order, each with a SortKey built from
     * the key and that key's list size; a null map gives zero groups.
     */
    private void groupByFolder(Map<String, List<Photo>> map) {
        groups = new ArrayList<SortKey>();
        photoLists = new ArrayList<List<Photo>>();
        if (map != null) {
            List<String> bucketIds = new ArrayList<String>(map.keySet());
            for(String bucketId : bucketIds) {
                groups.add(SortKey.forKey(bucketId, map.get(bucketId).size()));
                photoLists.add(map.get(bucketId));
            }

            String s = (new StringBuilder()).append("[load roll data - FOLDER] groups:").append(groups.size()).toString();

        }
    }

    /**
     * Returns null rather than throwing when groups is null or i is out of range, because the
     * exception from get is swallowed.
     */
    public final SortKey getGroup(int i) {
        if (groups != null) {
            SortKey sortKey = null;
            try {
                sortKey = groups.get(i);
            } catch (Exception ignored) {
            }


            return sortKey;
        }
        return null;
    }

    /**
     * Returns null only when nothing is loaded; an index out of range still throws.
     */
    public final Photo getPhoto(int i, int i2) {
        return photoLists == null ? null : photoLists.get(i).get(i2);
    }

    /**
     * Returns null for an empty group; photoLists must already be loaded.
     */
    public final Photo getFirstPhoto(int i) {
        List<Photo> photos = photoLists.get(i);
        return photos.isEmpty() ? null : photos.get(0);
    }

    public final List<Photo> getPhotoList(int i) {
        return photoLists.get(i);
    }

    /**
     * The count comes from the header, not from the list; wherever load builds a header itself, it
     * passes the list size.
     */
    public final int getPhotoCount(int i) {
        return groups.get(i).index;
    }

    /**
     * Prefers the second title part, falls back to the first, and returns "" when both are empty:
     * {"", "Beach"} gives "Beach".
     */
    final String getGroupTitle(Context context, int i) {
        String[] titles = getGroupTitles(context, i, true);
        return StringUtils.isEmpty(titles[0]) && StringUtils.isEmpty(titles[1]) ? "" : (!StringUtils.isEmpty(titles[1]) ? titles[1] : titles[0]);
    }

    final String[] getGroupTitleParts(Context context, int i) {
        return getGroupTitles(context, i, false);
    }

    /**
     * Chooses the text by header kind. Kind 0 gives blanks when count is true and the
     * filter_all_cardtitle string otherwise. Kinds 1 and 4 go to TimeLabels, kind 2 goes to
     * PlaceNames with its value range, and kind 3 shows the key. A missing header or any other
     * kind gives an array of two nulls.
     */
    private String[] getGroupTitles(Context context, int i, boolean count) {
        SortKey sortKey = getGroup(i);
        String[] titles;
        if (sortKey == null) {
            titles = new String[2];
        } else if (sortKey.kind == 0) {
            if (count) {
                titles = new String[]{"", ""};
            } else {
                Resources resources = context.getResources();
                titles = new String[]{"", resources.getString(R.string.filter_all_cardtitle)};
            }
        } else if (sortKey.kind == 4) {
            int kind = sortKey.kind;
            titles  = TimeLabels.getTimeLabels(context, sortKey.endIndex, sortKey.minStamp, count);
        } else if (sortKey.kind == 1) {
            int kind = sortKey.kind;
            titles  = TimeLabels.getTimeLabels(context, sortKey.endIndex, sortKey.minStamp, count);
        } else if (sortKey.kind == 2) {
            int kind = sortKey.kind;
            titles  = PlaceNames.getPlaceNameByLevel(context, sortKey.endIndex, sortKey.minValue, sortKey.maxValue, count);
        } else if (sortKey.kind == 3) {
            titles = new String[]{"", sortKey.key};
        } else {
            titles = new String[2];
        }
        return titles;
    }

    /**
     * Walks the group in list order and keeps photos whose id is in that group's set, so the
     * result follows display order.
     */
    final List<Photo> getSelectedPhotos(int groupIdx) {
        List<Photo> photos = photoLists.get(groupIdx);
        List<Photo> selectedPhotos = new ArrayList<Photo>();
        for(Photo photo : photos) {
            if (selectedIds.get(groupIdx).contains(photo.id)) {
                selectedPhotos.add(photo);
            }
        }
        return selectedPhotos;
    }

    /**
     * A group counts as full only when at least one photo is selected and the set size equals the
     * header count, so an empty group is never full.
     */
    final boolean isGroupFullySelected(int pos) {
        boolean hasSelectionPoss = hasGroupSelection(pos);
        return hasSelectionPoss && (selectedIds.get(pos).size() == getPhotoCount(pos));
    }

    final boolean hasGroupSelection(int pos) {
        return !selectedIds.get(pos).isEmpty();
    }

    final int getGroupSelectedCount(int pos) {
        return selectedIds.get(pos).size();
    }

    /**
     * Adds or removes the id of every photo in the group; adding an id that is already present
     * changes nothing, because the selection is a set.
     */
    final void setGroupSelected(int pos, boolean val) {
        for(Photo photo : photoLists.get(pos)) {
            if (val) {
                selectedIds.get(pos).add(photo.id);
            } else {
                selectedIds.get(pos).remove(photo.id);
            }
        }
    }

    /**
     * Selection is keyed by photo id, so two entries with the same id in one group share one
     * selected state.
     */
    final void setPhotoSelected(int groupIdx, int photoIdx, boolean val) {
        Long photoId = getPhotoId(groupIdx, photoIdx);
        if (val) {
            selectedIds.get(groupIdx).add(photoId);
        } else {
            selectedIds.get(groupIdx).remove(photoId);
        }
    }

    final boolean isPhotoSelected(int groupIdx, int photoIdx) {
        Long photoId = getPhotoId(groupIdx, photoIdx);
        return selectedIds.get(groupIdx).contains(photoId);
    }

    private Long getPhotoId(int groupIdx, int photoIdx) {
        return photoLists.get(groupIdx).get(photoIdx).id;
    }

    public final int size() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * Sends the group's selected photos to updateItemsInAlbum with a null album and returns how
     * many were sent; with nothing selected it returns 0 and never touches the repository.
     */
    final int archiveGroup(int groupIdx) {
        List<Photo> list = getSelectedPhotos(groupIdx);
        if (list.isEmpty()) {
            return 0;
        }
        String s = (new StringBuilder()).append("movePhotoToArchive. count:").append(list.size()).toString();
        repository.updateItemsInAlbum(list, null);
        return list.size();
    }

    /**
     * Adds the single photo at the given position to the album looked up by albumId. Returns true
     * only when the group's header count is 1, meaning that photo was the whole group. A null
     * entry skips the album update and returns false.
     */
    final boolean addPhotoToAlbum(int groupIdx, int photoIdx, long albumId) {
        boolean flag = false;
        Photo photo = photoLists.get(groupIdx).get(photoIdx);
        if (photo != null) {
            List<Photo> list = new ArrayList<Photo>(Arrays.asList(new Photo[]{
                    photo
            }));
            if (getPhotoCount(groupIdx) == list.size()) {
                flag = true;
            }
            Album.findById(albumId).addPhotos(list);
        }
        return flag;
    }
}
