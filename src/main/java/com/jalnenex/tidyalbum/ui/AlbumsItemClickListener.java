/*
 * Handles taps on the albums grid. The first tap clears canNavigate, so further taps do nothing
 * until it is true again.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.jalnenex.tidyalbum.R;

final class AlbumsItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumsActivity activity;

    AlbumsItemClickListener(AlbumsActivity albumactivity) {
        this.activity = albumactivity;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if(activity.canNavigate){
            activity.canNavigate = false;
            // Position -1 plays thumb_bounce_squeeze and leaves navigation to
            // AlbumsItemBounceListener when it ends; any other position animates the grid frame
            // and opens that album at once.
            if(i == -1){
                Animation scaleAnim = AnimationUtils.loadAnimation(activity.mContext, R.anim.thumb_bounce_squeeze);
                // Fill-after off lets the item return to its normal size after the squeeze.
                scaleAnim.setFillAfter(false);
                AlbumsItemBounceListener scaleListener = new AlbumsItemBounceListener(this);
                scaleAnim.setAnimationListener(scaleListener);
                view.startAnimation(scaleAnim);
            } else {
                activity.animateGridFrame(view, i);
                activity.openAlbum(i);
            }
        }
    }
}
