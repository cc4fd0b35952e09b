/*
 * Applies the activity's stored title visibility value to its title header view whenever the task
 * is executed.
 */
package com.jalnenex.tidyalbum.ui;

final class ActivityVisibilityTask implements Executable {
	final AlbumActivity activity;

	ActivityVisibilityTask(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void execute() {
		activity.titleHeaderView.setVisibility(activity.titleVisibility);
	}
}
