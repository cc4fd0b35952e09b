/*
 * Builds an intent for the help screen, lets callers add the fromAlbums extra by chaining, and
 * starts it. launch uses startActivityForResult with request code 10 from a support fragment, a
 * framework fragment or an Activity context, in that order, and otherwise a plain startActivity
 * with no result.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class HelpLauncher {
	private final Intent intent;
	private Context context;
	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;
	public HelpLauncher(Context cxt) {
		context = cxt;
		intent = new Intent(cxt, Menu_HelpActivity_.class);
	}
	public final void launch() {
		if (supportFragment != null) {
			supportFragment.startActivityForResult(intent, 10);
		} else if (fragment != null) {
			fragment.startActivityForResult(intent, 10);
		} else if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 10);
		} else {
			context.startActivity(intent);
		}
	}
	public final HelpLauncher withFromAlbums(boolean value) {
		intent.putExtra("fromAlbums", value);
		return this;
	}
}
