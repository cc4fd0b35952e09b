package com.jalnenex.tidyalbum.ui;

/**
 * Maps ViewVisibilityToggle show and hide onto the activity's showBlurBackground and hideBlurBackground.
 */
final class TidyActivityPanelCallback implements ViewVisibilityToggle {

	final RollTidyActivity activity;

	TidyActivityPanelCallback(RollTidyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void show() {
		activity.showBlurBackground();
	}

	@Override
	public final void hide() {
		activity.hideBlurBackground();
	}

}
