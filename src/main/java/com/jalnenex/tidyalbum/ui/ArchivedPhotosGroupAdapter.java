/*
 * Binds each archived-photo group from activity.archiveManager to one list row with a title, up to
 * eight thumbnails, a more tile and an unarchive button. The title shows the group's count and
 * label. Rows are inflated once and reused through an ArchivedGroupViewHolder kept in the view
 * tag. A thumbnail click opens a single photo, and the more tile opens the whole group. The
 * unarchive button records the group in selectedPosition before the activity shows its popup. Cell
 * and decode sizes are fixed once, from the screen width, in the constructor.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnenex.common.ui.views.SquareImageView;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.FileUris;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

final class ArchivedPhotosGroupAdapter extends BaseAdapter {
    final Menu_ArchivedPhotosActivity activity;
    /**
     * Width and height in pixels applied to every thumbnail and to the more tile.
     */
    int photoSize;
    final int whiteColor;
    private final ImageSize imageSize;
    /**
     * Set by ArchivedGroupUnarchiveListener; -1 until a group's unarchive button has been clicked.
     */
    int selectedPosition = -1;

    public ArchivedPhotosGroupAdapter(Menu_ArchivedPhotosActivity activity2) {
        this.activity = activity2;
        // Horizontal space kept outside the four cells, subtracted from the screen width before
        // dividing.
        int ceil = DimenUtils.dpToPx(40) + DimenUtils.dpToPx(8);
        // Example: if dpToPx gives 120 and 24 and W=1081, (1081-144)/4 = 234 and 4*234+144 = 1080,
        // so photoSize = 234 and the 1 leftover pixel stays unused.
        int cellSize = (Globals.screenWidth - ceil) / 4;
        // Four thumbnails per row; the rounding remainder is left as unused space
        this.photoSize = cellSize;
        // Images are loaded at half the cell size. For example, 234 * 0.5 gives 117.
        int halfSize = (int) (this.photoSize * 0.5);
        // Passed to every displayImage call so the loader decodes images at this reduced size
        // rather than at full cell size.
        this.imageSize = new ImageSize(halfSize, halfSize);
        this.whiteColor = activity2.mContext.getResources().getColor(R.color.White);
    }

    @Override
    public final int getCount() {
        // One list row per archive entry, so the row position doubles as the group index for every
        // archiveManager lookup in getView.
        return this.activity.archiveManager.size();
    }

    @Override
    public final long getItemId(int i) {
        // Uses the position as the id, so ids are not stable when groups are added or removed.
        return (long) i;
    }

    @Override
    public final Object getItem(int i) {
        return this.activity.archiveManager.getEntry(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ArchivedGroupViewHolder archivedGroupViewHolder;
        // A fresh row is inflated only when no recycled view is offered; otherwise the cached
        // holder is read back from the tag.
        if (view == null) {
            view = this.activity.inflater.inflate(R.layout.menu_archivedphotos_list_item, viewGroup, false);
            archivedGroupViewHolder = new ArchivedGroupViewHolder();
            archivedGroupViewHolder.groupTitleView = (TextView) view.findViewById(R.id.archivedGroupTitle);
            archivedGroupViewHolder.unarchiveButton = (Button) view.findViewById(R.id.unarchiveButton);
            archivedGroupViewHolder.photosGridView = (ViewGroup) view.findViewById(R.id.photosGrid2);
            archivedGroupViewHolder.photoImage1 = (SquareImageView) view.findViewById(R.id.photoImageArchive1);
            archivedGroupViewHolder.photoImage1 = (SquareImageView) view.findViewById(R.id.photoImageArchive1);
            archivedGroupViewHolder.photoImage1 = (SquareImageView) view.findViewById(R.id.photoImageArchive1);
            archivedGroupViewHolder.photoImage2 = (SquareImageView) view.findViewById(R.id.photoImageArchive2);
            archivedGroupViewHolder.photoImage3 = (SquareImageView) view.findViewById(R.id.photoImageArchive3);
            archivedGroupViewHolder.photoImage4 = (SquareImageView) view.findViewById(R.id.photoImageArchive4);
            archivedGroupViewHolder.photoImage5 = (SquareImageView) view.findViewById(R.id.photoImageArchive5);
            archivedGroupViewHolder.photoImage6 = (SquareImageView) view.findViewById(R.id.photoImageArchive6);
            archivedGroupViewHolder.photoImage7 = (SquareImageView) view.findViewById(R.id.photoImageArchive7);
            archivedGroupViewHolder.photoImage8 = (SquareImageView) view.findViewById(R.id.photoImageArchive8);
            archivedGroupViewHolder.photoImages = new SquareImageView[]{archivedGroupViewHolder.photoImage1, archivedGroupViewHolder.photoImage2, archivedGroupViewHolder.photoImage3, archivedGroupViewHolder.photoImage4, archivedGroupViewHolder.photoImage5, archivedGroupViewHolder.photoImage6, archivedGroupViewHolder.photoImage7, archivedGroupViewHolder.photoImage8};
            // Resizes each cell once at inflation; recycled rows keep these sizes, which is why
            // photoSize must stay the same after construction.
            for (int i2 = 0; i2 < archivedGroupViewHolder.photoImages.length; i2++) {
                ViewGroup.LayoutParams layoutParams = archivedGroupViewHolder.photoImages[i2].getLayoutParams();
                layoutParams.width = this.photoSize;
                layoutParams.height = this.photoSize;
            }
            archivedGroupViewHolder.moreView = (TextView) view.findViewById(R.id.more);
            ViewGroup.LayoutParams layoutParams2 = archivedGroupViewHolder.moreView.getLayoutParams();
            layoutParams2.width = this.photoSize;
            layoutParams2.height = this.photoSize;
            // The tag is what lets the else branch below skip every findViewById on reuse.
            view.setTag(archivedGroupViewHolder);
        } else {
            archivedGroupViewHolder = (ArchivedGroupViewHolder) view.getTag();
        }
        // The list must hold at least min(photoCount, 8) entries, because the loop below calls get
        // for every index below both limits.
        List<Photo> photos = this.activity.archiveManager.getGroupPhotos(i);
        int photoCount = this.activity.archiveManager.getEntryValue(i);
        TextView textView = archivedGroupViewHolder.groupTitleView;
        String formatNumber = StringUtils.formatNumber(photoCount);
        String groupLabel = this.activity.archiveManager.getEntryLabel(this.activity.mContext, i);
        // The count and the label are each colored white inside the formatted title string.
        textView.setText(StringUtils.colorizeParts(this.activity.mContext.getResources().getString(R.string.menu_archived_group_title, new Object[]{formatNumber, groupLabel}), new String[]{formatNumber, groupLabel}, new int[]{this.whiteColor, this.whiteColor}));
        // Clears images left over from a recycled row, so a slow load cannot leave another group's
        // thumbnail in place.
        archivedGroupViewHolder.photoImage1.setImageDrawable(null);
        archivedGroupViewHolder.photoImage2.setImageDrawable(null);
        archivedGroupViewHolder.photoImage3.setImageDrawable(null);
        archivedGroupViewHolder.photoImage4.setImageDrawable(null);
        archivedGroupViewHolder.photoImage5.setImageDrawable(null);
        archivedGroupViewHolder.photoImage6.setImageDrawable(null);
        archivedGroupViewHolder.photoImage7.setImageDrawable(null);
        archivedGroupViewHolder.photoImage8.setImageDrawable(null);
        view.invalidate();
        // More than eight photos: the eighth cell is hidden and the more tile takes its place. For
        // photoCount 13, seven thumbnails show and the tile reads 13 - 8 + 1 = 6, so 7 + 6 = 13
        // photos are accounted for.
        if (photoCount > 8) {
            archivedGroupViewHolder.photoImage8.setVisibility(8);
            archivedGroupViewHolder.moreView.setText(this.activity.mContext.getResources().getString(R.string.menu_archived_group_more, new Object[]{StringUtils.formatNumber((photoCount - 8) + 1)}));
            archivedGroupViewHolder.moreView.setVisibility(0);
            archivedGroupViewHolder.moreView.setOnClickListener(new ArchivedGroupOpenListener(this, i));
            archivedGroupViewHolder.photosGridView.setVisibility(0);
        } else if (photoCount > 4) {
            archivedGroupViewHolder.moreView.setVisibility(8);
            archivedGroupViewHolder.photoImage8.setVisibility(0);
            archivedGroupViewHolder.photosGridView.setVisibility(0);
        } else {
            // Four or fewer photos: photosGridView, the eighth cell and the more tile are all
            // hidden.
            archivedGroupViewHolder.moreView.setVisibility(8);
            archivedGroupViewHolder.photoImage8.setVisibility(8);
            archivedGroupViewHolder.photosGridView.setVisibility(8);
        }
        // Slots with a photo get a click listener and an image load. The remaining slots are made
        // unclickable and blank, which undoes whatever a recycled row had set in them.
        for (int i3 = 0; i3 < 8; i3++) {
            ImageView imageView = archivedGroupViewHolder.photoImages[i3];
            if (i3 < photoCount) {
                Photo photo = photos.get(i3);
                imageView.setOnClickListener(new ArchivedPhotoOpenListener(this, i, i3));
                // A null photo or a null url leaves the slot cleared but still clickable.
                if (!(photo == null || photo.url == null)) {
                    this.activity.imageLoader.displayImage(FileUris.toFileUri(photo.url), new ImageViewAware(imageView), this.activity.displayOptions, this.imageSize, null, null);
                }
            } else {
                imageView.setClickable(false);
                imageView.setOnClickListener(null);
                imageView.setImageDrawable(null);
                imageView.invalidate();
                // A transparent drawable is set after clearing so the empty slot keeps a defined
                // image.
                imageView.setImageResource(R.drawable.transparent);
            }
        }
        // Rebound on every call so the listener carries this row's position and count even when
        // the row view is recycled.
        archivedGroupViewHolder.unarchiveButton.setOnClickListener(new ArchivedGroupUnarchiveListener(this, i, photoCount));
        return view;
    }
}
