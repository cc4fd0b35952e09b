/*
 * Full-screen guide overlay made of a dimming OverlayView, which can have a rectangular or
 * circular hole, and a popup card with text, images and an arrow. After construction, one setup
 * method (a, b or c, picked by its arguments) places the hole and popup for one GuideOverlay tip.
 * It also wires the close callback to both the OK button and the overlay, and stores an Executable
 * in currentCallback. show then fades the overlay in and hands this view to
 * PopupShowAnimationListener; hide cancels a running animator and removes the view from layout.
 * The setup methods use the child views without null checks, so isReady should be true before
 * calling them.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.GuideOverlay;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public final class OverlayGuideView extends RelativeLayout implements ViewVisibilityToggle {
	private OverlayView overlayView;
	ViewGroup popupView;
	ImageView popupImage;
	/**
	 * Each of the seven setup methods replaces this value; this class itself never invokes it.
	 */
	Executable currentCallback;
	/**
	 * hide cancels it while it is running, so no animation keeps driving views after the overlay
	 * is gone.
	 */
	ValueAnimator animator;

	// Frame sequences of the long finger guide animation
	int[] longFingerFrames = {R.drawable.overlay_long_finger_1, R.drawable.overlay_long_finger_2,
			R.drawable.overlay_long_finger_3, R.drawable.overlay_long_finger_4, R.drawable.overlay_long_finger_5,
			R.drawable.overlay_long_finger_6, R.drawable.overlay_long_finger_7, R.drawable.overlay_long_finger_8,
			R.drawable.overlay_long_finger_9, R.drawable.overlay_long_finger_10, R.drawable.overlay_long_finger_11,
			R.drawable.overlay_long_finger_12, R.drawable.overlay_long_finger_13, R.drawable.overlay_long_finger_14,
			R.drawable.overlay_long_finger_15, R.drawable.overlay_long_finger_16, R.drawable.overlay_long_finger_17,
			R.drawable.overlay_long_finger_18, R.drawable.overlay_long_finger_19, R.drawable.overlay_long_finger_20,
			R.drawable.overlay_long_finger_21};
	/**
	 * Second sequence of ten drawables, numbered 51 to 60, kept apart from the 21 start frames
	 * above.
	 */
	int[] longFingerEndFrames = {R.drawable.overlay_long_finger_51, R.drawable.overlay_long_finger_52,
			R.drawable.overlay_long_finger_53, R.drawable.overlay_long_finger_54, R.drawable.overlay_long_finger_55,
			R.drawable.overlay_long_finger_56, R.drawable.overlay_long_finger_57, R.drawable.overlay_long_finger_58,
			R.drawable.overlay_long_finger_59, R.drawable.overlay_long_finger_60};

	// Starts the popup image animation if it is an idle AnimationDrawable
	static void access$2500(OverlayGuideView overlayGuideView) {
		// The instanceof test also fails for null, so a popup with no image or with a plain bitmap
		// has nothing to start.
		Drawable drawable = overlayGuideView.popupImage.getDrawable();
		if (drawable != null && drawable instanceof AnimationDrawable) {
			AnimationDrawable animation = (AnimationDrawable) drawable;
			if (animation != null && !animation.isRunning()) {
				animation.start();
			}
		}
	}

    /**
     * Inflates the popup layout with attachToRoot true, so its views become children of this view
     * and can be found here with findViewById. Any exception is swallowed and leaves the unfound
     * views null, which isReady reports.
     */
    public OverlayGuideView(Context context) {
		super(context);

		try {
			LayoutInflater.from(context).inflate(R.layout.popup_overlayguide, this, true);

			overlayView = (OverlayView) findViewById(R.id.overlayView);
			popupView = (ViewGroup) findViewById(R.id.overlayGuidePopup);

			popupImage = (ImageView) popupView.findViewById(R.id.overlayGuidePopupImage);

			// The fixed id lets a parent find this overlay again with findViewById.
			setId(R.id.overlayGuideView);
		} catch (Exception e) {
		}
	}

	/**
	 * True only when all three views were found; the setup methods, show and setCloseCallback
	 * dereference them without checks.
	 */
	final boolean isReady() {
		return overlayView != null && popupView != null && popupImage != null;
	}

	/**
	 * Multiselect quick tip without a hole: shows the top text, centres the popup on both axes,
	 * adds a drag-finger image at 35 dp left and 20 dp top, and hides the arrow because there is
	 * no hole to point at. DragPopupAnimation receives that image.
	 */
	final void b(Executable closeCallback) {
		setCloseCallback(closeCallback);

		TextView topText = (TextView) popupView.findViewById(R.id.overlayGuideTopText);
		topText.setText(R.string.overlayguide_quicktip);
		topText.setVisibility(View.VISIBLE);

		setPopupText(GuideOverlay.ALBUM_MULTISELECT);
		setPopupImage(R.drawable.overlay_drag_1);
		centerPopupImage();

		LayoutParams params = (RelativeLayout.LayoutParams) popupView.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		popupView.setLayoutParams(params);

		ImageView dragBox = (ImageView) popupView.findViewById(R.id.overlayGuidePopupImage2);
		dragBox.setImageResource(R.drawable.overlay_drag_finger_2);
		setMargins(dragBox, 35, 20, 0, 0);
		dragBox.setVisibility(View.VISIBLE);

		popupView.findViewById(R.id.popupArrow).setVisibility(View.GONE);

		currentCallback = new DragPopupAnimation(this, dragBox);
	}

	/**
	 * Album-move tip: highlights rect, places the popup just under its bottom edge, shows the
	 * first long-finger frame between two side images, and hands those side images to a
	 * LongFingerStartAction.
	 */
	final void a(Executable closeCallback, Rect rect) {
		setCloseCallback(closeCallback);
		overlayView.setRectangleHole(rect);

		setPopupText(GuideOverlay.ALBUMS_MOVE);
		// Example: with rect.bottom at 600 px and 5 dp as 15 px, the popup top is at 585, so it
		// overlaps the hole by 5 dp.
		setPopupY(rect.bottom - DimenUtils.dpToPxFloat(5));
		setPopupImage(R.drawable.overlay_long_finger_1);

		ImageView finger = (ImageView) popupView.findViewById(R.id.overlayGuidePopupLeftImage);
		ImageView dragStop = (ImageView) popupView.findViewById(R.id.overlayGuidePopupRightImage);

		finger.setImageResource(R.drawable.overlay_tap_drag_album_1);
		dragStop.setImageResource(R.drawable.overlay_tap_drag_album_2);

		// Margins are in dp, in left, top, right, bottom order; the right image takes its 40 dp
		// gap on the right, mirroring the left image.
		setMargins(popupImage, 45, 30, 0, 10);
		setMargins(finger, 40, 10, 0, 0);
		setMargins(dragStop, 0, 10, 40, 0);

		centerPopup();

		currentCallback = new LongFingerStartAction(this, finger, dragStop);
	}

	/**
	 * Filter tip: stores the caller's callback as it is and sets no popup image, so any image an
	 * earlier setup put on this view stays.
	 */
	final void a(Executable closeCallback, Executable currentCallback, Rect rect) {
		setCloseCallback(closeCallback);
		this.currentCallback = currentCallback;

		overlayView.setRectangleHole(rect);
		setPopupText(GuideOverlay.ROLL_FILTER);
		setPopupY(rect.bottom - DimenUtils.dpToPxFloat(5));

		centerPopup();
	}

	/**
	 * Card-expand tip: placed like the filter tip, plus a centred short-finger image; filterAction
	 * is wrapped in a RefreshAfterAction rather than stored directly.
	 */
	final void b(Executable closeCallback, Executable filterAction, Rect rect) {
		setCloseCallback(closeCallback);

		overlayView.setRectangleHole(rect);
		setPopupText(GuideOverlay.ROLL_CARD_EXPAND);
		setPopupY(rect.bottom - DimenUtils.dpToPxFloat(5));
		setPopupImage(R.drawable.overlayguide_shortfinger);

		centerPopupImage();
		centerPopup();

		currentCallback = new RefreshAfterAction(this, filterAction);
	}

	/**
	 * Photo tip: cuts a circular hole sized from the screen width instead of a rect. height is a
	 * quarter of the width left after removing 40 dp; x and height / 2 use int arithmetic before
	 * widening to float.
	 */
	final void a(Executable closeCallback, Executable filterAction, int firstLine, float lastItem) {
		setCloseCallback(closeCallback);

		// Example: with screenWidth 1080 and 40 dp as 120 px, height is 240, x is 540 - 120 = 420,
		// y is firstLine + lastItem + 120, and radius is 168.
		int height = (Globals.screenWidth - DimenUtils.dpToPx(4 * 10)) / 4;
		float x = Globals.screenWidth / 2 - height / 2;
		float y = firstLine + lastItem + height / 2;
		float radius = height * 0.7f;

		overlayView.setCircleHole(x, y, radius);
		setPopupText(GuideOverlay.ROLL_PHOTO);
		setPopupY(y + radius - DimenUtils.dpToPxFloat(5));
		setPopupImage(R.drawable.overlayguide_longfinger);
		// The popup is pinned 10 dp from the left instead of centred; only its arrow is centred.
		setPopupX(DimenUtils.dpToPxFloat(10));
		centerPopupImage();
		centerArrow();

		currentCallback = new RefreshAfterCallback(this, filterAction);
	}

	/**
	 * Card-swipe tip: two side images show the swipe targets. The finger image is laid to the
	 * right of the left image and pulled 10 dp back over it by a negative margin.
	 * FadeInPopupAction receives swipeAction and both side images.
	 */
	final void c(Executable closeCallback, Executable swipeAction, Rect rect) {
		setCloseCallback(closeCallback);
		overlayView.setRectangleHole(rect);

		setPopupText(GuideOverlay.ROLL_CARD_SWIPE);
		setPopupY(rect.bottom - DimenUtils.dpToPxFloat(5));

		ImageView finger = (ImageView) popupView.findViewById(R.id.overlayGuidePopupLeftImage);
		ImageView dragStop = (ImageView) popupView.findViewById(R.id.overlayGuidePopupRightImage);

		finger.setImageResource(R.drawable.overlay_swipe_archive);
		dragStop.setImageResource(R.drawable.overlay_swipe_album);

		LayoutParams imgParams = (RelativeLayout.LayoutParams) popupImage.getLayoutParams();
		imgParams.leftMargin = DimenUtils.dpToPx(-10);
		imgParams.addRule(RelativeLayout.RIGHT_OF, R.id.overlayGuidePopupLeftImage);
		popupImage.setLayoutParams(imgParams);

		setPopupImage(R.drawable.overlay_swipe_finger_1);

		centerPopup();

		currentCallback = new FadeInPopupAction(this, swipeAction, finger, dragStop);
	}

	/**
	 * Archive tip: a fixed circle centred 30 dp from the top-left with a 25 dp radius, so the
	 * popup top lands at 30 + 25 - 5 = 50 dp. The arrow is moved to 22 dp x instead of being
	 * centred.
	 */
	final void a(Executable closeCallback, Executable currentCallback) {
		setCloseCallback(closeCallback);
		this.currentCallback = currentCallback;

		float x = DimenUtils.dpToPxFloat(30);
		float y = DimenUtils.dpToPxFloat(30);
		float radius = DimenUtils.dpToPxFloat(25);

		overlayView.setCircleHole(x, y, radius);
		setPopupText(GuideOverlay.ROLL_TO_ARCHIVE);
		setPopupY(y + radius - DimenUtils.dpToPxFloat(5));
		setPopupArrowX(DimenUtils.dpToPxFloat(22));
	}

	@Override
    public final void show() {
		// Only overlayView's alpha is animated, up to 1 over 700 ms; this view's own visibility is
		// left as it is.
		ViewPropertyAnimator.animate(overlayView).alpha(1f).setDuration(700L).setListener(new PopupShowAnimationListener(this))
				.start();
	}

	@Override
    public final void hide() {
		if ((animator != null) && animator.isRunning())
			animator.cancel();

		setVisibility(View.GONE);
	}

	/**
	 * The same callback goes to the OK button and to the overlay, so either one triggers it. Each
	 * setup replaces the earlier button listener rather than adding one.
	 */
	private void setCloseCallback(Executable callback) {
		popupView.findViewById(R.id.overlayGuideOkButton).setOnClickListener(
				new ExecuteOnClickListener(this, callback));

		overlayView.setCloseCallback(callback);
	}

	@SuppressWarnings("unused")
	private void setPopupOpenCallback(Executable callback) {
		currentCallback = callback;
	}

	private void setPopupText(GuideOverlay guide) {
		TextView textView = (TextView) popupView.findViewById(R.id.overlayGuideText);
		textView.setText(guide.getResId());
	}

	/**
	 * Resource id currently shown in popupImage; it starts at -1, so the first call with a real
	 * resource id always loads.
	 */
	private int popupImageRes = -1;

	/**
	 * A call with the id already shown does nothing, not even setting VISIBLE again, so repeated
	 * setups do not reload the image.
	 */
	final void setPopupImage(int image) {
		if (popupImageRes != image) {
			popupImage.setImageResource(image);
			popupImage.setVisibility(View.VISIBLE);

			popupImageRes = image;
		}
	}

	/**
	 * addRule adds to the existing params. Nothing in this class removes a rule, so rules set by
	 * one setup stay in force for later setups on the same view.
	 */
	private void centerPopupImage() {
		LayoutParams imgParams = (RelativeLayout.LayoutParams) popupImage.getLayoutParams();
		imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		popupImage.setLayoutParams(imgParams);
	}

	/**
	 * ViewHelper sets the position through nineoldandroids, so this also works on platform
	 * versions without View.setY.
	 */
	private void setPopupY(float y) {
        ViewHelper.setY(popupView, y);
	}

	@SuppressWarnings("SameParameterValue")
	private static void setMargins(View view, int leftDp, int topDp,
			int rightDp, int bottomDp) {
		// Each value is converted from dp to px and all four margins are overwritten, so a 0
		// clears any earlier margin on that side.
		MarginLayoutParams params = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		params.leftMargin = DimenUtils.dpToPx(leftDp);
		params.topMargin = DimenUtils.dpToPx(topDp);
		params.rightMargin = DimenUtils.dpToPx(rightDp);
		params.bottomMargin = DimenUtils.dpToPx(bottomDp);
		view.setLayoutParams(params);
	}

	private void centerPopup() {
		LayoutParams params = (RelativeLayout.LayoutParams) popupView.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		popupView.setLayoutParams(params);

		centerArrow();
	}

	private void centerArrow() {
		View arrow = popupView.findViewById(R.id.popupArrow);
		LayoutParams params = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		arrow.setLayoutParams(params);
	}

	private void setPopupImageX(float x) {
		ViewHelper.setX(popupView, x);
	}

	private void setPopupX(float x) {
		ViewHelper.setX(popupView, x);
	}

	/**
	 * Moves only the arrow inside the popup and leaves the popup's own position unchanged.
	 */
	private void setPopupArrowX(float x) {
		ViewHelper.setX(popupView.findViewById(R.id.popupArrow), x);
	}

}
