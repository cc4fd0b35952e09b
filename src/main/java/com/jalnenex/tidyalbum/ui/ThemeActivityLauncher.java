/*
 * Builder that creates an Intent for Menu_ThemeActivity_ in its constructor. setFromAlbums adds a
 * boolean extra and returns the builder for chaining, and launch starts the activity from the
 * first host it finds.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ThemeActivityLauncher {

	private android.support.v4.app.Fragment supportFragment;
	private Context context;

	private android.app.Fragment fragment;
	private final Intent intent;

	public ThemeActivityLauncher(Context context) {
		this.context = context;
		intent = new Intent(context, Menu_ThemeActivity_.class);
	}

	/**
	 * Hosts are tried in this order: support fragment, framework fragment, then the context if it
	 * is an Activity, each with request code 10 so the caller gets a result. Any other context
	 * gets a plain start with no result.
	 */
	public final void launch() {
		if (supportFragment != null)
			supportFragment.startActivityForResult(intent, 10);
		else if (fragment != null)
			fragment.startActivityForResult(intent, 10);
		else if (context instanceof Activity)
			((Activity) context).startActivityForResult(intent, 10);
		else
			context.startActivity(intent);
	}

	/**
	 * Call before launch: the extra goes into the same Intent object that launch sends.
	 */
	public final ThemeActivityLauncher setFromAlbums(boolean fromAlbums) {
		intent.putExtra("fromAlbums", fromAlbums);
		return this;
	}

}
