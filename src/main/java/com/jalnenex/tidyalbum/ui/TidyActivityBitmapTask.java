/*
 * Background executor task that holds one bitmap until execute passes it to the activity. The two
 * strings and a 0 go straight to the base Task constructor.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

final class TidyActivityBitmapTask extends org.androidannotations.api.BackgroundExecutor.Task {

	final RollTidyActivity_ activity;
	final Bitmap bitmap;

	TidyActivityBitmapTask(RollTidyActivity_ activity, String str0, String str1, Bitmap bitmap) {
		super(str0, 0, str1);
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public final void execute() {
		try {
			// Calls superRecycleBitmap with the bitmap. Any Throwable goes to the
			// default uncaught handler.
			activity.superRecycleBitmap(bitmap);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
