/*
 * Bottom sheet offering photo delete actions, which fades in on show and slides its popupLayer
 * down on hide. Two setup methods adapt it for phone or archive deletion by hiding buttons and
 * relabelling one, and cancel simply calls hide. popupLayer is not assigned in this class; the
 * subclass binds it, and hide needs it set.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.views.ViewVisibility;
import com.jalnenex.tidyalbum.R;

public class PhotoDeleteBottomLayer extends RelativeLayout implements ViewVisibilityToggle
{
    ViewVisibilityToggle bottomLayerCallback;
    ViewGroup popupLayer;
    
    public PhotoDeleteBottomLayer(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    public PhotoDeleteBottomLayer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public final void cancel()
    {
        hide();
    }

    /**
     * Configures the layer for deleting photos from the phone.
     */
    final void setupPhoneDeleteOptions()
    {
        // Phone mode hides only eButton; archive mode below also hides sButton.
        ViewVisibility.setVisible(findViewById(R.id.eButton), false);
        ((Button) findViewById(R.id.deletePhotoFromPhone))
                .setText(getContext().getResources().getString(
                        R.string.album_delete_phones));
    }

    /**
     * Configures the layer for deleting photos from the archive.
     */
    final void setupArchiveDeleteOptions()
    {
        ViewVisibility.setVisible(findViewById(R.id.sButton), false);
        ViewVisibility.setVisible(findViewById(R.id.eButton), false);
        ((Button) findViewById(R.id.deletePhotoUntidyArchive))
                .setText(getContext().getResources().getString(
                        R.string.album_delete_archive));
    }

    void setBottomLayerCallback(ViewVisibilityToggle callback)
    {
        bottomLayerCallback = callback;
    }
    
    @Override
    public final void show()
    {
        // The layer is made INVISIBLE before the 200 ms fade so it is laid out but not shown until
        // the fade brings it in. The shadow background is applied again on every show.
        setVisibility(View.INVISIBLE);
        setBackgroundResource(R.drawable.album_map_scroll_shadow);
        FadeHelper.fadeIn(getContext(), this, 200, new BottomLayerShowListener(this));
    }

    @Override
    public final void hide()
    {
        // Hide is skipped unless the layer is VISIBLE, so a repeated hide, or a hide before show,
        // does nothing. The 300 ms slide runs on popupLayer, and its listener is given this layer.
        if (getVisibility() == VISIBLE)
        {
            Animation animation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.slide_out_down);
            animation.setFillAfter(false);
            animation.setDuration(300);
            animation.setAnimationListener(new BottomLayerAnimListener(this));
            popupLayer.startAnimation(animation);
        }
    }
}
