/*
 * Plays the bounce-squeeze animation on the tapped cell and defers selection to
 * AlbumItemAnimationListener, which reads this listener's adapter, position and item when the
 * animation ends.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.AlbumItem;

final class AlbumItemClickListener implements View.OnClickListener {
	final AlbumGridAdapter adapter;
	final int position;
	final AlbumItem photo;

	AlbumItemClickListener(AlbumGridAdapter adapter, int position, AlbumItem photo) {
		this.adapter = adapter;
		this.position = position;
		this.photo = photo;
	}

	@Override
	public final void onClick(View view) {
		Animation anim = AnimationUtils.loadAnimation(this.adapter.context,
				R.anim.item_bounce_squeeze);
		// With fillAfter false, the view goes back to its normal state once the animation is over.
		anim.setFillAfter(false);
		anim.setAnimationListener(new AlbumItemAnimationListener(this));
		view.startAnimation(anim);
		return;
	}
}
