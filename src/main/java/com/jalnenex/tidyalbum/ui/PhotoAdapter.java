package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.FileUris;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Photo grid of one archived group in Menu_ArchivedPhotosGroupActivity. Each list row holds three
 * cells, and a cell's photo position comes from the activity's getPhotoPosition. The selection is
 * kept as photo positions within the group.
 */
final class PhotoAdapter extends BaseAdapter implements View.OnClickListener {
    private static final int COLUMN = 3;
    private static final int[] CELL_IDS = {R.id.photoImage1, R.id.photoImage2, R.id.photoImage3};

    final Menu_ArchivedPhotosGroupActivity activity;
    /**
     * The group's photos as last read from the activity's model; notifyDataSetChanged reads them
     * again, so a redraw after a reload shows what is left.
     */
    private List<Photo> photos;
    private final Set<Integer> selectedItems = new TreeSet<Integer>();
    private final int imageSize;
    /**
     * Pixels the division leaves over; taken off (or, when negative, added to) the last cell of a
     * row so rows fill the screen width.
     */
    private final int rightOffset;
    private final ImageSize coverSize;

    PhotoAdapter(Menu_ArchivedPhotosGroupActivity activity) {
        this.activity = activity;
        this.photos = activity.albumRepository.getGroupPhotos(activity.groupPosition);
        this.imageSize = Globals.screenWidth / COLUMN;
        this.rightOffset = COLUMN * imageSize - Globals.screenWidth;
        this.coverSize = new ImageSize(Globals.thumbSize, Globals.thumbSize);
    }

    @Override
    public final int getCount() {
        // Rows are rounded up; for example, 10 photos give 4 rows.
        return (photos.size() + COLUMN - 1) / COLUMN;
    }

    @Override
    public final Object getItem(int row) {
        return null;
    }

    @Override
    public final long getItemId(int row) {
        return row;
    }

    @Override
    public final void notifyDataSetChanged() {
        photos = activity.albumRepository.getGroupPhotos(activity.groupPosition);
        super.notifyDataSetChanged();
    }

    @Override
    public final View getView(int row, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.album_list_item_3column, parent, false);
            for (int i = 0; i < CELL_IDS.length; i++) {
                ViewGroup.LayoutParams params = convertView.findViewById(CELL_IDS[i]).getLayoutParams();
                params.width = i == COLUMN - 1 ? imageSize - rightOffset : imageSize;
                params.height = imageSize;
            }
        }
        for (int cellId : CELL_IDS) {
            AlbumImageView imageView = (AlbumImageView) convertView.findViewById(cellId);
            int position = Menu_ArchivedPhotosGroupActivity.getPhotoPosition(activity, row, cellId);
            // Cleared first so a recycled row does not show its previous photo while loading.
            imageView.setImageDrawable(null);
            if (position < photos.size()) {
                Photo photo = photos.get(position);
                imageView.setClickable(true);
                imageView.setSelected(isSelected(position));
                if (photo != null && photo.url != null) {
                    activity.imageLoader.displayImage(FileUris.toFileUri(photo.url), new ImageViewAware(imageView),
                            activity.displayOptions, coverSize, null, null);
                }
                imageView.setOnClickListener(this);
            } else {
                // Cells past the last photo stay blank, unselected and unclickable.
                imageView.setSelected(false);
                imageView.setClickable(false);
                imageView.setOnClickListener(null);
                imageView.setImageResource(R.drawable.transparent);
            }
        }
        return convertView;
    }

    /**
     * A tap on a cell plays the tap animation; when it ends, the photo opens, or in select mode its
     * selection flips.
     */
    @Override
    public final void onClick(View view) {
        int row = activity.photoGrid.positionOfGroup((ViewGroup) view.getParent());
        int position = Menu_ArchivedPhotosGroupActivity.getPhotoPosition(activity, row, view.getId());
        Menu_ArchivedPhotosGroupActivity.animatePhoto(activity, view, position);
    }

    final boolean isSelected(int position) {
        return selectedItems.contains(position);
    }

    final void selectPosition(int position) {
        selectedItems.add(position);
    }

    final void deselectPosition(int position) {
        selectedItems.remove(position);
    }

    /**
     * Both ends are included and may come in either order.
     */
    final void selectRange(int start, int end) {
        for (int i = Math.min(start, end); i <= Math.max(start, end); i++) {
            selectedItems.add(i);
        }
    }

    final void deselectRange(int start, int end) {
        for (int i = Math.min(start, end); i <= Math.max(start, end); i++) {
            selectedItems.remove(i);
        }
    }

    final int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * The live set, in ascending order.
     */
    final Set<Integer> getSelectedItems() {
        return selectedItems;
    }

    final void setAllSelected(boolean selected) {
        selectedItems.clear();
        if (selected) {
            for (int i = 0; i < photos.size(); i++) {
                selectedItems.add(i);
            }
        }
    }
}
