package com.jalnenex.tidyalbum.ui;

/**
 * Maps ViewVisibilityToggle show and hide onto the activity's handleShow and handleHide.
 */
final class TidyActivityPanelCallback implements ViewVisibilityToggle {

	final RollTidyActivity activity;

	TidyActivityPanelCallback(RollTidyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void show() {
		activity.handleShow();
	}

	@Override
	public final void hide() {
		activity.handleHide();
	}

}
