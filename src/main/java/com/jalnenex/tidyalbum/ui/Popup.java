/*
 * Generic popup overlay: show fades the container in and bounces popupBox, dismiss fades it out
 * through FadeHelper, and hide drops it to GONE at once. popupBox and the cancel click are bound
 * by Popup_ after inflation.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.jalnenex.tidyalbum.R;

public class Popup extends RelativeLayout implements ViewVisibilityToggle {

	ViewGroup popupBox;

	public Popup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public Popup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void dismiss() {
        dismissWithAnimation();
    }

	@Override
	public final void show() {
		// Visibility is set before the 200 ms fade and the 150 ms bounce on popupBox, so both
		// animations run on a shown view.
		setVisibility(View.VISIBLE);
        FadeHelper.fadeIn( getContext(), this, 200);
		popupBox.setVisibility(View.VISIBLE);
		Animation openAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_bounce);
		openAnimation.setFillAfter(false);
		openAnimation.setDuration(150);
		openAnimation.setAnimationListener(new PopupShowListener(this));

		popupBox.startAnimation(openAnimation);
	}

	@Override
	public final void hide() {
        // Immediate GONE with no animation; dismiss is the animated path.
        setVisibility(View.GONE);
	}

    final void dismissWithAnimation() {
        FadeHelper.fadeOutAndHide(getContext(), this, 200);
    }

    
}
