/*
 * Selection callback for the pick-album grid. It routes taps, single toggles and range changes to
 * the activity's adapter and then refreshes the selection label. A tap plays a bounce animation
 * and leaves the real action to PickResultAnimationListener, which either returns the photo or
 * toggles it through the static helper.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.model.AlbumItem;

final class ImageSelectionHandler implements SelectionCallback
{
    final Intent_ProcessPickAlbumActivity activity;

    ImageSelectionHandler(Intent_ProcessPickAlbumActivity pickAlbumActivity)
    {
        activity = pickAlbumActivity;
    }

    // Toggles the selection state of the photo with the given id.
    static void access$1900(ImageSelectionHandler handler, long id, AlbumImageView imageView)
    {
        if (handler.activity.adapter.isSelected(id)) {
            handler.setSelected(id, imageView, false);
        } else {
            handler.setSelected(id, imageView, true);
        }
    }

    public final void onPhotoClick(View view, int position, AlbumItem item)
    {
        // While extraFlag is set, taps start neither the animation nor a pick.
        if (activity.extraFlag) {
            return;
        }
        FadeHelper.playBounceSqueeze(view, new PickResultAnimationListener(this, position, item, view));
    }

    /**
     * Updates the adapter and redraws only this one view, without notifying the whole adapter.
     */
    private void setSelected(long id, AlbumImageView imageView, boolean isSelected)
    {
        if (isSelected)
        {
            activity.adapter.select(id);
            imageView.setSelectedAndInvalidate(true);
        }
        else
        {
            activity.adapter.deselect(id);
            imageView.setSelectedAndInvalidate(false);
        }
        activity.updateSelectionLabel();
    }

    public final boolean isSelected(long id)
    {
        return activity.adapter.isSelected(id);
    }

    public final long getPhotoId(int groupIndex, int positionInGroup)
    {
        // Returns 0 when no photo sits at that spot.
        AlbumItem item = activity.adapter.photoAt(groupIndex, positionInGroup);
        return item == null ? 0L : item.id;
    }

    public final void setRangeSelected(long fromId, long toId, boolean selected)
    {
        if (selected) {
            activity.adapter.selectRange(fromId, toId);
        } else {
            activity.adapter.deselectRange(fromId, toId);
        }
        // The whole adapter is notified so every cell in the range redraws, visible or not.
        activity.adapter.notifyDataSetChanged();
        activity.updateSelectionLabel();
    }
}
