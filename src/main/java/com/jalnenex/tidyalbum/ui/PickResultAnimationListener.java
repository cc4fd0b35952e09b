/*
 * Runs once a photo's bounce animation ends. When selectable is false, it returns the tapped photo
 * as the activity result and closes the screen; otherwise it toggles that photo's selection.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;
import com.jalnenex.tidyalbum.data.model.AlbumItem;

final class PickResultAnimationListener extends AnimationEndAdapter
{
    final ImageSelectionHandler listener;
    final int position;
    final AlbumItem item;
    final View view;

    PickResultAnimationListener(ImageSelectionHandler handler, int itemPosition, AlbumItem albumItem, View itemView)
    {
        super();
        listener = handler;
        position = itemPosition;
        item = albumItem;
        view = itemView;
    }

    public final void onAnimationEnd(Animation animation)
    {
        if (!listener.activity.selectable) {
            // The photo is read by position from activity.photos, not from the stored item. The
            // caller receives result code 11 with the extras msid and url.
            AlbumItem pickedItem = (AlbumItem)listener.activity.photos.get(position);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("msid", pickedItem.thumbPath);
            resultIntent.putExtra("url", pickedItem.photoUrl);
            listener.activity.setResult(11, resultIntent);
            listener.activity.finish();
        } else {
            // The view is cast to AlbumImageView, so the tapped cell must be of that type.
            ImageSelectionHandler.access$1900(listener, item.id, (AlbumImageView)view);
        }
    }
}
