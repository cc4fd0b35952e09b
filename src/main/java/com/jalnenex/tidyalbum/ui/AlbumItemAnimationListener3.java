/*
 * When an album tile's bounce animation finishes, opens the single-album picker for the tapped
 * album, passing the album id and the multi-select state of the albums screen, then plays a
 * slide-in transition.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Album;

final class AlbumItemAnimationListener3 extends AnimationEndAdapter {
    final int position;
    final AlbumItemClickListener3 itemClickListener;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The album is looked up by the stored click position only when the animation ends, not at
        // the moment of the tap.
        Album album = (Album) itemClickListener.activity.albums.get(position);
        (Intent_ProcessPickAlbumActivity_.newHelper(itemClickListener.activity.mContext).setAlbumId(album.id).setMulti(itemClickListener.activity.isMulti)).start();
        // Called right after start so the new screen enters from the right while this one fades
        // out.
        itemClickListener.activity.overridePendingTransition(R.anim.album_slide_in_right, R.anim.fade_out);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    AlbumItemAnimationListener3(AlbumItemClickListener3 itemClickListener, int position) {
        this.itemClickListener = itemClickListener;
        this.position = position;
    }
}
