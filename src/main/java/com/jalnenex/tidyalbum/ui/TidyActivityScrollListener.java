package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

import com.jalnenex.common.ui.views.PageEventListener;
import com.jalnenex.tidyalbum.R;
import com.nineoldandroids.view.ViewHelper;

/**
 * While the pager scrolls, fades the foreground and turns the close icon.
 */
final class TidyActivityScrollListener implements PageEventListener {

	final RollTidyActivity activity;
	
	TidyActivityScrollListener(RollTidyActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final boolean shouldIntercept(int arg0) {
		return true;
	}

	@Override
	public final void onPageScrolled(int px, int py) {
    	// Both ends are excluded. A thumbnailPx of 0 never passes, which avoids dividing by zero.
    	if (px < activity.thumbnailPx && px > 0) {
    		float alpha = (float)px / activity.thumbnailPx;
    		// With range 400 and px 100, alpha is 0.25 and the foreground is 0.875. It never drops
    		// below 0.5.
    		ViewHelper.setAlpha(activity.blurBackground, 1 - alpha / 2f);
    		ImageView setupIcon = (ImageView) activity.findViewById(R.id.setupClose);
    		// In the same example this passes (int)(1 - 90) = -89.
    		ViewHelper.setRotation(setupIcon, (int)(1 - alpha * 360));
    	}
    }
}
