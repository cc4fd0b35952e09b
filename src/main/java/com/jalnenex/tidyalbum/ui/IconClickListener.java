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
			activity.launchTarget(st.activityName);
		}

		activity.targetPanel.setVisibility(View.INVISIBLE);

		// Runs whether or not a target was launched.
		activity.onIconClicked(text);
	}
}
