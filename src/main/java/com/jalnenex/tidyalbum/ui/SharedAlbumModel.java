/*
 * Application-wide AlbumModel created on the first request. getInstance keeps the application
 * context rather than the one passed in, so the instance does not hold an activity. It detaches
 * the current view-changed notifier while constructing and restores it right after.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedAlbumModel extends AlbumModel {
	private static SharedAlbumModel instance;
	private Context appContext;

	private SharedAlbumModel(Context context) {
		this.appContext = context;
	}

	// single instance bound to the application context
	public static SharedAlbumModel getInstance(Context context) {
		if (instance == null) {
			OnViewChangedNotifier previous = OnViewChangedNotifier
					.replaceNotifier((OnViewChangedNotifier) null);
			instance = new SharedAlbumModel(context.getApplicationContext());
			OnViewChangedNotifier.replaceNotifier(previous);
		}
		return instance;
	}
}
