/*
 * Builds a blurred cover background off the UI thread and applies it to one image view. The
 * background step decodes the coverUrl of the album in the activity's model, scales it to
 * gapLarge, blurs it with radius 15 and wraps it in a drawable. onPostExecute then sets that
 * drawable as the view's background, but only if both the view and the drawable still exist.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.BlurUtils;

import java.lang.ref.WeakReference;

final class CoverLoadTask extends AsyncTask<String, Void, Drawable[]> {
	final AlbumRecommendActivity activity;
	private String coverPath = "", coverKey = "";
	/**
	 * Weak, so a pending task does not keep the image view, and through it its screen, alive after
	 * it is gone.
	 */
	private final WeakReference<ImageView> imageViewRef;

	@Override
	protected final Drawable[] doInBackground(String... params) {
		coverPath = params[0];
		coverKey = params[1];
		BitmapDrawable drawable = null;
		Album album = activity.albumModel.getAlbum();
		Bitmap background = BitmapUtils.decodeSampled(
				activity.mContext, album.coverUrl);
		// A failed decode leaves drawable null, and the one-element array carries that null to
		// onPostExecute, which then leaves the view untouched.
		if (background != null) {
			background = BitmapUtils.scaleToFit(background,
					(int) activity.gapLarge);
			Context context = activity.mContext;
			background = BlurUtils.blur(background, 15);
			drawable = new BitmapDrawable(background);
		}
		return new Drawable[]{ drawable };
	}

	@Override
	protected final void onPostExecute(Drawable[] images) {
		Drawable coverImage = images[0];
		ImageView imageView = imageViewRef.get();
		if (imageView != null && coverImage != null) {
			imageView.setBackgroundDrawable(coverImage);
		}
	}

	public CoverLoadTask(AlbumRecommendActivity activity,
			ImageView... imageViews) {
		super();
		this.activity = activity;
		// Only the first image view passed in is used.
		this.imageViewRef = new WeakReference<ImageView>(imageViews[0]);
	}
}
