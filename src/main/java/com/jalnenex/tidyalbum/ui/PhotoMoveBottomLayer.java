/*
 * Bottom bar of move-related photo actions. setForAlbum or setForAlbumPhoto trims its icons, and
 * show picks which buttons are visible based on the source tag. show fades the whole layer in,
 * while hide and cancel slide only the inner moveLayer down. moveIconContainer and moveLayer are
 * bound by PhotoMoveBottomLayer_ after inflation, so the setup methods and hide need a finished
 * inflate first.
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
import com.jalnenex.tidyalbum.util.StringUtils;

public class PhotoMoveBottomLayer extends RelativeLayout implements ViewVisibilityToggle {

	ViewGroup moveIconContainer;
	LinearLayout moveLayer;
	/**
	 * Source tag set by the two setup methods and matched in show against fixed strings. Any other
	 * value leaves the buttons' visibility as it was.
	 */
	String sourceType;
    ViewVisibilityToggle bottomLayerCallback;
    private static final int ANIMATION_SHOW_DURATION = 200;
    private static final int ANIMATION_HIDE_DURATION = 300;

    public final void cancel() {
        hide();
    }

	public PhotoMoveBottomLayer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhotoMoveBottomLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	void setBottomLayerCallback( ViewVisibilityToggle bottomLayerCallback ) {
		this.bottomLayerCallback = bottomLayerCallback;
	}

	void setForAlbum( String sourceType ) {
		this.sourceType = sourceType;
		// 키사진 지정 버튼 감추기
		View eventButton = findViewById(R.id.eButton);
		ViewVisibility.setVisible(eventButton, false);
		// Removal only searches moveIconContainer's subtree, whereas eButton above is looked up
		// across the whole layer.
		removeViews(new int[] {R.id.layout_function_keyphoto, R.id.layout_function_setas});
	}

	void setForAlbumPhoto( String sourceType ) {
		this.sourceType = sourceType;
		removeViews( new int[] {R.id.layout_function_favorite, R.id.layout_function_create} );
	}

	/**
	 * Ids not found under moveIconContainer are skipped. Each found view is set GONE and then
	 * detached, so later findViewById calls for that id return null.
	 */
	private void removeViews( int... viewIds ) {
		View view;
		for( int viewId : viewIds ) {
			view = moveIconContainer.findViewById( viewId );
			if(view != null){
				view.setVisibility(View.GONE);
		        moveIconContainer.removeView(view);	
			}
		}
	}

	@Override
	public final void show() {
		IconAndText addFavoriteButton = (IconAndText) findViewById(R.id.layout_function_favorite);
		IconAndText createAlbumButton = (IconAndText) findViewById(R.id.layout_function_create);
		IconAndText moveButton = (IconAndText) findViewById(R.id.layout_function_moveto);
		IconAndText keyPhotoButton = (IconAndText) findViewById(R.id.layout_function_keyphoto);

		// "lda" and "ldt" hide all four buttons, "ldf" shows only the key-photo button, and "lu"
		// shows all four.
		if(StringUtils.isEqual(sourceType, "lda")) {
			ViewVisibility.setVisible(moveButton, false);
			ViewVisibility.setVisible(keyPhotoButton, false);
			ViewVisibility.setVisible(addFavoriteButton, false);
			ViewVisibility.setVisible(createAlbumButton, false);
		} else if(StringUtils.isEqual(sourceType, "ldf")) {
			ViewVisibility.setVisible(moveButton, false);
			ViewVisibility.setVisible(addFavoriteButton, false);
			ViewVisibility.setVisible(createAlbumButton, false);
			ViewVisibility.setVisible(keyPhotoButton, true);
		} else if(StringUtils.isEqual(sourceType, "ldt")) {
			ViewVisibility.setVisible(moveButton, false);
			ViewVisibility.setVisible(addFavoriteButton, false);
			ViewVisibility.setVisible(createAlbumButton, false);
			ViewVisibility.setVisible(keyPhotoButton, false);
		} else if(StringUtils.isEqual(sourceType, "lu")) {
			ViewVisibility.setVisible(moveButton, true);
			ViewVisibility.setVisible(keyPhotoButton, true);
			ViewVisibility.setVisible(addFavoriteButton, true);
			ViewVisibility.setVisible(createAlbumButton, true);
		}

		// Starts INVISIBLE so the fade-in begins from hidden; the shadow background is set again
		// on every show.
		setVisibility(View.INVISIBLE);
		setBackgroundResource(R.drawable.album_map_scroll_shadow);
		FadeHelper.fadeIn(
                getContext(),
                PhotoMoveBottomLayer.this,
                ANIMATION_SHOW_DURATION, new BottomMoveShowListener(this));
	}


	@Override
	public final void hide() {
		// Runs only while the layer is VISIBLE. Fill-after is off, so the slide's final transform
		// is not kept on moveLayer.
		if (getVisibility() == View.VISIBLE) {
			Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
			hideAnimation.setFillAfter(false);
			hideAnimation.setDuration(ANIMATION_HIDE_DURATION);
			hideAnimation.setAnimationListener(new BottomMoveAnimListener(this));

			// The animation runs on moveLayer, not on the layer itself.
			moveLayer.startAnimation(hideAnimation);
		}
	}

}
