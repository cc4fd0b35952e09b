/*
 * Click handler whose only action is calling onCreateConfirmed on the given
 * AlbumRecommendActivity_.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class RefreshClickListener implements OnClickListener {
	final AlbumRecommendActivity_ activity;

	RefreshClickListener(AlbumRecommendActivity_ activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View v) {
		activity.onCreateConfirmed();
	}
}
