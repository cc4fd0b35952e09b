/*
 * Relative layout that shows a string resource beside a frame animation while visible and stops
 * the animation when hidden. Its two child-view fields must be assigned from outside before show
 * or hide is called.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class UpdateProgressLayout
    extends RelativeLayout
{

    ImageView progressImage;
    TextView progressText;

    public UpdateProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UpdateProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void show(int text) {
        setVisibility(View.VISIBLE);
        progressText.setText(text);
        // The cast throws ClassCastException unless progressImage's background is an
        // AnimationDrawable.
        AnimationDrawable progress = ((AnimationDrawable) progressImage.getBackground());
        // Repeated show calls leave an already running animation as it is.
        if (!progress.isRunning()) {
            progress.start();
        }
    }

    final void hide() {
        AnimationDrawable progress = ((AnimationDrawable) progressImage.getBackground());
        if (progress.isRunning()) {
            progress.stop();
        }
        // Stopped before hiding, so a hidden layout keeps no animation running.
        setVisibility(View.GONE);
    }

}
