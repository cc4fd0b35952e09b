/*
 * Builds an intent for the help view screen, with chainable setters for the categoryCode,
 * titleCode and fromAlbums extras. start launches it from the stored context with startActivity,
 * so no result comes back.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public final class HelpViewLauncher {
	private final Intent intent;
	private Context context;
	public HelpViewLauncher(Context cxt) {
		context = cxt;
		intent = new Intent(cxt, Menu_HelpViewActivity_.class);
	}
	public final void start() {
		context.startActivity(intent);
	}
	public final HelpViewLauncher withCategoryCode(Integer value) {
		intent.putExtra("categoryCode", value);
		return this;
	}
	public final HelpViewLauncher withTitleCode(Integer value) {
		intent.putExtra("titleCode", value);
		return this;
	}
	public final HelpViewLauncher withFromAlbums(boolean value) {
		intent.putExtra("fromAlbums", value);
		return this;
	}
}
