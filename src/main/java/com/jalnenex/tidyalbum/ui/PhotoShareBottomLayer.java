/*
 * Bottom bar for sharing photos. Its function row can be trimmed by the hide methods and refilled
 * with send-history icons. show fades the layer in from invisible, while hide and cancel slide
 * only shareLayer down. functionLayout and shareLayer are bound after inflation by
 * PhotoShareBottomLayer_, which also routes show and setFunctionsVisible through the main thread.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.views.ViewVisibility;
import com.jalnenex.tidyalbum.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoShareBottomLayer extends RelativeLayout implements
		ViewVisibilityToggle {

	LinearLayout functionLayout;
	ViewGroup shareLayer;
    ViewVisibilityToggle bottomLayerCallback;

	public PhotoShareBottomLayer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhotoShareBottomLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void hideEditButton() {
		View eventButton = findViewById(R.id.eButton);
		ViewVisibility.setVisible(eventButton, false);
	}

	final void hideShareAndEdit() {
		// button visibility panels
		View eventButton = findViewById(R.id.sButton);
		ViewVisibility.setVisible(eventButton, false);

		eventButton = findViewById(R.id.eButton);
		ViewVisibility.setVisible(eventButton, false);
	}

	final void hideMoveEditRotate() {
		// bottom panel buttons visibility control
		View eventButton = findViewById(R.id.mButton);
		ViewVisibility.setVisible(eventButton, false);

		eventButton = findViewById(R.id.eButton);
		ViewVisibility.setVisible(eventButton, false);

		eventButton = findViewById(R.id.rButton);
		ViewVisibility.setVisible(eventButton, false);
	}

	void setBottomLayerCallback(ViewVisibilityToggle bottomLayerCallback) {
		this.bottomLayerCallback = bottomLayerCallback;
	}

	/**
	 * Toggles the whole function row at once, the send icon included.
	 */
	void setFunctionsVisible(boolean visible) {
		ViewVisibility.setVisible(functionLayout, visible);
	}

	public final void cancel() {
		hide();
	}

	@Override
	public void show() {
		setVisibility(View.INVISIBLE);
		setBackgroundResource(R.drawable.album_map_scroll_shadow);
		FadeHelper.fadeIn( getContext(), this, 200, new LayerShowAnimationListener(this));
	}

	@Override
	public final void hide() {
		// Starts only while the layer is VISIBLE. Fill-after is off, so the slide's final
		// transform is dropped from shareLayer when the animation ends.
		if (getVisibility() == View.VISIBLE) {
			Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
			hideAnimation.setFillAfter(false);
			hideAnimation.setDuration(300);
			hideAnimation.setAnimationListener(new LayerAnimationListener(this));

			shareLayer.startAnimation(hideAnimation);
		}
	}

	/**
	 * Keeps only the layout_photo_send child: for example, children [send, A, B] leave [send].
	 * Targets are gathered first because removing inside the index loop would shift later children
	 * and skip some of them.
	 */
	final void clearSendHistoryIcons() {
		int count = functionLayout.getChildCount();

		ArrayList<View> targets = new ArrayList<View>();
		for (int i = 0; i < count; i++) {
			View view = functionLayout.getChildAt(i);
			if (view != null && view.getId() != R.id.layout_photo_send) {
				targets.add(view);
			}
		}

		for (View target : targets) {
			functionLayout.removeView(target);
		}
	}

	/**
	 * Appends in list order after the existing children, so calling this twice without
	 * clearSendHistoryIcons stacks the icons. An icon that already has a parent makes addView
	 * throw IllegalStateException.
	 */
	void setSendHistoryIcons(List<IconAndText> sendHistoryIcons) {
		for (IconAndText iconAndText : sendHistoryIcons) {
			functionLayout.addView(iconAndText);
		}
	}

}
