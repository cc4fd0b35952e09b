/*
 * Decodes the album's cover image off the main thread and builds two drawables from it: a
 * center-cropped thumbnail and a blurred copy scaled to the header height. It then sets them as
 * backgrounds of two image views on the main thread. The views are held weakly, so a pending task
 * does not keep them alive. The activity is held strongly and supplies the model, context and
 * target sizes.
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

final class AlbumImageLoadTask extends AsyncTask<String, Void, Drawable[]> {

	// Weak refs means, when GC happens they can be recycled
	private final WeakReference<ImageView> firstView;
	private final WeakReference<ImageView> secondView;

	private String firstPath = "";
	private String secondPath = "";
	
	final AlbumActivity activity;

	@Override
	protected Drawable[] doInBackground(String... arg0) {
		// execute must be given at least two strings, or this indexing throws.
		this.firstPath = arg0[0];
		this.secondPath = arg0[1];
		
		Album album = activity.albumModel.getAlbum();
		
		Bitmap bmOriginal = BitmapUtils.decodeSampled(activity.mContext, album.coverUrl);

		if (bmOriginal != null) {
			Bitmap bmCropped = BitmapUtils.centerCrop(bmOriginal, activity.thumbWidth, activity.thumbHeight);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bmCropped);

			Bitmap bmHeight = BitmapUtils.scaleToFit(bmOriginal, (int) activity.headerHeight);
			Context context = activity.mContext;
			Bitmap blurredBitmap = BlurUtils.blur(bmHeight, 15);
			BitmapDrawable blurredDrawable = new BitmapDrawable(blurredBitmap);
			
			return new Drawable[] { bitmapDrawable, blurredDrawable };
		}
		// When decoding yields null, both slots are null and onPostExecute leaves both views
		// untouched.
		return new Drawable[] { null, null };
	}

	@Override
	protected final void onPostExecute(Drawable[] resultsFromDoInBackground) {
		Drawable cover = resultsFromDoInBackground[0];
		Drawable black = resultsFromDoInBackground[1];

		ImageView ivCover = firstView.get();
		ImageView ivBlack = secondView.get();

		// Each view is updated only if it has not been collected and its drawable is non-null.
		if (ivCover != null && cover != null) {
			ivCover.setBackgroundDrawable(cover);
		}
		if (ivBlack != null && black != null) {
			ivBlack.setBackgroundDrawable(black);
		}
    }

	/**
	 * Views are taken in order: the first gets the cropped cover, the second the blurred one.
	 * Passing fewer than two views throws.
	 */
	public AlbumImageLoadTask(AlbumActivity activity, ImageView... views) {
		this.activity = activity;
		this.firstView = new WeakReference<ImageView>(views[0]);
		this.secondView = new WeakReference<ImageView>(views[1]);
	}

}
