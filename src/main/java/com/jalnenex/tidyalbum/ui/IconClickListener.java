package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class IconClickListener implements View.OnClickListener {

	final RollTidyActivity activity;
	final IconAndText text;

	IconClickListener(RollTidyActivity activity, IconAndText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void onClick(View arg0) {

		if (text.getTag() != null) {
			// A non-null tag must be a MemoryTag, or the cast throws.
			MemoryTag st = (MemoryTag) text.getTag();
			activity.addSendHistory(st.activityName);
		}

		activity.shareButton.setVisibility(View.INVISIBLE);

		// Runs whether or not the target was recorded in the share history.
		activity.saveAndShare(text);
	}
}
