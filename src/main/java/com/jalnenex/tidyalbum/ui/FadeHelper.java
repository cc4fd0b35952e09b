/*
 * Static helpers that start view animations: bounce and fade animations loaded from XML resources,
 * plus property animations that move a view vertically or resize its height. Each fade overload
 * chain ends in one full method, with 400 ms as the default duration and a listener that sets the
 * final visibility: VISIBLE after fadeIn, INVISIBLE after fadeOut, and GONE after fadeOutAndHide.
 * Because setFillAfter(false) returns the view to its unanimated state when the animation ends,
 * that visibility change is what keeps the faded result.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import com.jalnenex.tidyalbum.R;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;

public final class FadeHelper {
	
	public static void playBounceSqueeze(View view, AnimationListener animationListener) {
		Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.item_bounce_squeeze);
		if (animationListener != null) {
			anim.setAnimationListener(animationListener);
		}
		view.startAnimation(anim);
	}
	
	/**
	 * A non-positive animLength keeps the duration from the animation resource; for example, 0
	 * leaves the resource's value and 300 sets 300 ms.
	 */
	public static void playThumbBounceSqueeze(View view, long animLength, AnimationListener animationListener) {
		Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.thumb_bounce_squeeze);
		if (animLength > 0) {
			anim.setDuration(animLength);
		}

		if (animationListener != null) {
			anim.setAnimationListener(animationListener);
		}
		view.startAnimation(anim);
	}
	
	/**
	 * Unlike the bounce helpers, this sets the listener unconditionally, so passing null leaves no
	 * listener and the view's visibility is not changed at the end.
	 */
	public static void fadeIn(Context context, View view, long duration, AnimationListener animationListener) {
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		anim.setDuration(duration);
		anim.setFillAfter(false);
		
		anim.setAnimationListener(animationListener);
		
		view.startAnimation(anim);
	}
	
	public static void fadeIn(Context context, View view, long duration) {
		fadeIn(context, view, duration, new FadeInListener(view));
	}
	
	public static void fadeIn(Context context, View view) {
		fadeIn(context, view, 400);
	}
	
	public static void fadeOut(Context context, View view, long duration, AnimationListener animationListener) {
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
		anim.setDuration(duration);
		anim.setFillAfter(false);
		
		anim.setAnimationListener(animationListener);

		view.startAnimation(anim);
	}

	public static void fadeOut(Context context, View view, long duration) {
		fadeOut(context, view, duration, new FadeOutListener(view));
	}

	public static void fadeOut(Context context, View view) {
		fadeOut(context, view, 400);
	}
	
	public static void fadeOutAndHide(Context context, View view, long duration) {
		fadeOut(context, view, duration, new FadeGoneListener(view));
	}
	
	public static void fadeOutAndHide(Context context, View view) {
		fadeOutAndHide(context, view, 400);
	}
	
	/**
	 * Animates translationY back to 0 over 200 ms, starting after 500 ms when shortLength is true
	 * and at once otherwise.
	 */
	public static void resetTranslationDelayed(View view, boolean shortLength) {
		long delay = 0;
		if (shortLength) {
			delay = 500;
		}
		
		ViewPropertyAnimator.animate(view).translationY(0).setStartDelay(delay).setDuration(200).start();
	}
	
	/**
	 * Takes the same steps as resetTranslationDelayed: a 200 ms return of translationY to 0,
	 * delayed 500 ms when shortLength is true.
	 */
	public static void resetTranslation(View view, boolean shortLength) {
		long delay = 0;
		if (shortLength) {
			delay = 500;
		}
		
		ViewPropertyAnimator.animate(view).translationY(0).setStartDelay(delay).setDuration(200).start();
	}
	
	/**
	 * Moves the view up by its current height over 200 ms; a view not yet laid out has height 0
	 * and does not move.
	 */
	public static void slideOutUp(View view) {
		ViewPropertyAnimator.animate(view).translationY(-1.0F * view.getHeight()).setDuration(200).start();
	}
	
	/**
	 * Moves the view down by its current height over 200 ms, so a 120 px view ends 120 px lower.
	 */
	public static void slideOutDown(View view) {
		ViewPropertyAnimator.animate(view).translationY(view.getHeight()).setDuration(200).start();
	}
	
	/**
	 * Returns the animator without starting it, so the caller must call start. Each frame writes
	 * the animated int as the view's layout height in pixels, for example growing from 100 to 300
	 * over 200 ms.
	 */
	public static ValueAnimator animateHeight(View view, int startHeight, int endHeight) {
		ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight, endHeight);
		heightAnimator.setDuration(200);
		heightAnimator.addUpdateListener(new HeightAnimatorUpdateListener(view));
		
		return heightAnimator;
	}
}
