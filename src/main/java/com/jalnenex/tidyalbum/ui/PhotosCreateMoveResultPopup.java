/*
 * Popup overlay that fades in while its inner popupBox bounces, closes with a fade-out, and hides
 * at once through hide. Its views and close click are bound by PhotosCreateMoveResultPopup_ after
 * inflation; the text source given to setCreatePopupTextCallback is only stored here.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;

public class PhotosCreateMoveResultPopup extends RelativeLayout implements ViewVisibilityToggle {

    ViewGroup popupBox;
    TextView createPopupText;
    TextSource createTextCallback;

	public PhotosCreateMoveResultPopup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhotosCreateMoveResultPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void close() {
        FadeHelper.fadeOutAndHide(getContext(), this, 200);
    }


    void setCreatePopupTextCallback(TextSource createPopupTextCallback) {
		this.createTextCallback = createPopupTextCallback;
	}

	@Override
	public final void show() {
		// The container is made VISIBLE before the 200 ms fade and the 150 ms bounce on popupBox,
		// so both animations run on a shown view.
		setVisibility(View.VISIBLE);
        FadeHelper.fadeIn( getContext(), this, 200);
		popupBox.setVisibility(View.VISIBLE);
		Animation openAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_bounce);
		openAnimation.setFillAfter(false);
		openAnimation.setDuration(150);
		openAnimation.setAnimationListener(new ResultPopupShowListener(this));

		popupBox.startAnimation(openAnimation);
	}

	@Override
	public final void hide() {
		// Drops straight to GONE with no animation, unlike the fade in close.
		setVisibility(View.GONE);
	}
}
