package com.jalnenex.tidyalbum.ui;

/**
 * Forwards onClose to the activity's hideBlurBackground() with no extra state.
 */
final class TidyActivityCloseCallback implements CloseCallback {

	final RollTidyActivity activity;

	TidyActivityCloseCallback(RollTidyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClose() {
		activity.hideBlurBackground();
	}

}
