/*
 * Handles taps on the album grid by playing a bounce-squeeze animation on the tapped tile's image,
 * and leaves navigation to AlbumItemAnimationListener3 once the animation ends.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.jalnenex.tidyalbum.R;

final class AlbumItemClickListener3 implements AdapterView.OnItemClickListener {
    final Intent_ProcessPickAlbumsActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Negative positions are ignored, so no animation or navigation happens for them.
        if (position >= 0) {
            RelativeLayout albumImage = (RelativeLayout) view.findViewById(R.id.albumImage);
            Animation animation = AnimationUtils.loadAnimation(this.activity.mContext, R.anim.item_bounce_squeeze);
            // With fillAfter off, the image returns to its normal state after the bounce instead
            // of holding the last frame.
            animation.setFillAfter(false);
            animation.setAnimationListener(new AlbumItemAnimationListener3(this, position));
            albumImage.startAnimation(animation);
        }
    }

    AlbumItemClickListener3(Intent_ProcessPickAlbumsActivity activity) {
        this.activity = activity;
    }
}
