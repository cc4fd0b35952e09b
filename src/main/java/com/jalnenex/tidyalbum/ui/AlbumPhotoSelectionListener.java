/*
 * Turns taps and drag-range selections on album thumbnails into changes in AlbumActivity. Its
 * photoAdapter holds the selected ids, and its albumEditing, selectMode and canInteract flags
 * decide how a tap is handled. A tap while browsing plays a 50 ms bounce and leaves opening the
 * photo to AlbumPhotoOpenAnimationListener. A tap in select mode hands the same bounce to
 * AlbumItemAnimationListener4. Every selection change ends with updateSelectionUi.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.model.AlbumItem;

final class AlbumPhotoSelectionListener implements SelectionCallback {
    final AlbumActivity activity;

    AlbumPhotoSelectionListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    /**
     * Reads the current state from the adapter and applies the opposite, so one tap flips one
     * photo.
     */
    static void toggleSelection(AlbumPhotoSelectionListener listener, long id, AlbumImageView albumImageView) {
        if (listener.activity.photoAdapter.isSelected(id)) {
            listener.setPhotoSelected(id, albumImageView, false);
        } else {
            listener.setPhotoSelected(id, albumImageView, true);
        }
    }

    @Override
    public final void onPhotoClick(View view, int i, AlbumItem item) {
        if (activity.albumEditing) {
            activity.canInteract = true;
        } else if (!activity.selectMode) {
            if (activity.canInteract) {
                // Cleared before the bounce starts so further taps are ignored until canInteract
                // is set again, for example by a tap during album editing.
                activity.canInteract = false;
                FadeHelper.playThumbBounceSqueeze(view, 50L, new AlbumPhotoOpenAnimationListener(this, i));
            }
        } else {
            FadeHelper.playThumbBounceSqueeze(view, 50L, new AlbumItemAnimationListener4(this, item, view));
        }
    }

    private void setPhotoSelected(long id, AlbumImageView albumImageView, boolean selected) {
        if (selected) {
            activity.photoAdapter.select(id);
            albumImageView.setSelectedAndInvalidate(true);
        } else {
            activity.photoAdapter.deselect(id);
            albumImageView.setSelectedAndInvalidate(false);
        }
        activity.updateSelectionUi();
    }

    @Override
    public final boolean isSelected(long j) {
        return this.activity.photoAdapter.isSelected(j);
    }

    @Override
    public final long getPhotoId(int i, int i2) {
        AlbumItem item = this.activity.photoAdapter.photoAt(i, i2);
        // Yields 0 when no item is at that position, so callers must read 0 as no photo.
        return item == null ? 0 : item.id;
    }

    @Override
    public final void setRangeSelected(long j, long j2, boolean z) {
        if (z) {
            this.activity.photoAdapter.selectRange(j, j2);
        } else {
            this.activity.photoAdapter.deselectRange(j, j2);
        }
        this.activity.photoAdapter.notifyDataSetChanged();
        this.activity.updateSelectionUi();
    }
}
