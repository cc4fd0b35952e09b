package com.jalnenex.tidyalbum.ui;

import android.util.SparseIntArray;
import android.widget.BaseAdapter;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.AlbumItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for Album Grid View
 *
 */

public abstract class BaseAlbumAdapter extends BaseAdapter {

    protected List<AlbumItem> photos;
    /**
     * Selection is kept by AlbumItem.id, so items sharing an id are selected together.
     */
    private HashSet<Long> selectedIds;

    private SparseIntArray columnIndexByViewId;

    /**
     * Keeps the caller's list itself and starts with an empty selection.
     */
    protected final void setPhotos(List<AlbumItem> photos) {
        this.photos = photos;
        selectedIds = new HashSet<>();

        // for this adapter, these ids should match with every view id used to this adapter.
        columnIndexByViewId = new SparseIntArray();
        // An id missing from this map reads as 0, that is, column 0.
        columnIndexByViewId.put(R.id.photoImage1, 0);
        columnIndexByViewId.put(R.id.photoImage2, 1);
        columnIndexByViewId.put(R.id.photoImage3, 2);
        columnIndexByViewId.put(R.id.photoImage4, 3);
    }

    /**
     * Each row handles the Image objects which is assigned to each row.
     *
     * This adapter uses 4 images for one column(row), but it could be more or less
     * depending on display size of device.
     * So, this method returns count by dividing total photos by number of images per row.
     *
     * Count value is also represent as a number of row.
     *
     * Do NOT confuse with column and row.
     */

    @Override
    public int getCount() {

        int count = 0;
        int j = getColumn();

        // Rows are rounded up; for example, 10 photos at 4 per row give 3 rows.
        count = (int) this.photos.size() / j;

        if (this.photos.size() % j != 0) {
            count += 1;
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Number of photos to be displayed in this view.
     */
    protected final int getPhotoCount() {

        return photos != null ? photos.size() : 0;
    }

    /**
     * Slots past the end of the last row return the last photo; for example, with 10 photos, row
     * 2, column 3 is index 11, which becomes 9. On an empty list the index becomes -1 and get
     * throws.
     */
    protected final AlbumItem photoAt(int position, int resourceId) {
        int viewIndex = getColumn() * position + columnIndexByViewId.get(resourceId);

        /* clamp index to fit in */
        if (viewIndex >= photos.size()) {
            viewIndex = photos.size() - 1;
        }

        return photos.get(viewIndex);
    }


    protected final boolean isSelected(long id) {
        return this.selectedIds.contains(id);
    }

    protected final void select(long id) {
        this.selectedIds.add(id);
    }

    protected final void deselect(long id) {
        this.selectedIds.remove(id);
    }

    protected final void setAllSelected(boolean selected)
    {
        if (selected) {
            Iterator<AlbumItem> iterator = this.photos.iterator();

            while (iterator.hasNext()) {
                AlbumItem mediaPhoto = iterator.next();
                this.selectedIds.add(mediaPhoto.id);
            }
        } else {
            this.selectedIds.clear();
        }
    }

    protected final void selectRange(long startId, long endId)
    {
        List<Long> ids = getIdsBetween(startId, endId);
        Iterator<Long> iterator = ids.iterator();

        while (iterator.hasNext()) {
            long idSelected = iterator.next().longValue();
            this.selectedIds.add(idSelected);
        }
    }

    protected final void deselectRange(long startId, long endId) {

        List<Long> ids = getIdsBetween(startId, endId);
        Iterator<Long> iterator = ids.iterator();

        while (iterator.hasNext()) {
            long idSelected = iterator.next().longValue();
            this.selectedIds.remove(idSelected);
        }
    }

    /**
     * Returns the ids of the inclusive range of list entries between the two ids, given in either
     * order. If an id is not in the list, its index stays -1 and photos.get(-1) throws.
     */
    private List<Long> getIdsBetween(long startId, long endId)
    {
        int startIndex = -1;
        int endIndex = -1;
        int i = 0;

        while (i < this.photos.size()) {

            AlbumItem mediaPhoto = this.photos.get(i);

            if (startId == mediaPhoto.id) {
                startIndex = i;
            }

            if (endId == mediaPhoto.id) {
                endIndex = i;
            }

            if ((startIndex != -1) && (endIndex != -1)) {
                break;
            }

            i += 1;
        }

        String msg = "getIdListBetweenPhotoIds.startId:" + startId + ",startIndex:" + startIndex + ",endId:" + endId + ",endIndex:" + endIndex;

        int startSlotIndex = Math.min(startIndex, endIndex);
        int endSlotIndex = Math.max(startIndex, endIndex);
        List<Long> images = new ArrayList<>();

        while (startSlotIndex <= endSlotIndex) {
            images.add(Long.valueOf(this.photos.get(startSlotIndex).id));
            startSlotIndex += 1;
        }

        return images;
    }

    /**
     * Returns the live set, so changes made by the caller change the selection.
     */
    protected final HashSet<Long> getSelectedIds(){
        return this.selectedIds;
    }

    protected final int getSelectedCount() {
        return this.selectedIds.size();
    }

    protected abstract void setClickListener(ScrollTouchListener listener);
    protected abstract int getColumn();
    /**
     * No-op defaults for adapters that do not load by visible range.
     */
    protected void setVisibleRange(int s, int l){}
    public void setScrollState(int state) {}
    protected void loadVisibleThumbnails(){}

}
