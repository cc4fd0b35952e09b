/*
 * Animates the attacher's scale from startScale to endScale over 200 ms about a fixed focus point.
 * Each run interpolates a target scale and post-multiplies the matrix by its ratio to the current
 * scale. It reposts itself until the interpolation reaches 1, then calls onZoomFinished.
 */
package com.jalnenex.common.ui.photoview;

import android.os.Build;
import android.view.View;

public final class ZoomAnimation implements Runnable {


    public ZoomAnimation(PhotoViewAttacher helper, float startScale, float endScale, float focusX, float focusY) {
        super();
        this.helper = helper;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public final void run() {
        View view = this.helper.getImageView();
        // With no image view the animation stops without calling onZoomFinished.
        if(view != null) {
            // For example, 100 ms elapsed gives progress 0.5, and anything past 200 ms clamps to
            // 1.
            float progress = Math.min(1f, (((float) (System.currentTimeMillis() - this.startTime))) * 1f / (ANIM_INTERVAL));
            float interpolation = PhotoViewAttacher.interpolator.getInterpolation(progress);
            // Current scale 2 with target 3 gives factor 1.5, making the scale exactly the target.
            float scale = (this.startScale + (this.endScale - this.startScale) * interpolation) / this.helper.getScale();
            this.helper.scaleMatrix.postScale(scale, scale, this.focusX, this.focusY);
            this.helper.applyMatrix();
            if(interpolation < 1f) {
                // postOnAnimation needs API 16; older versions approximate one frame with a 16 ms
                // delay.
                if(Build.VERSION.SDK_INT >= 16) {
                    view.postOnAnimation(  this);
                }
                else {
                    view.postDelayed(  this, 16);
                }
            }
            else {
                this.helper.onZoomFinished();
            }
        }
    }

    final PhotoViewAttacher helper;
    protected final float focusX;
    protected final float focusY;
    protected final long startTime;
    protected final float startScale;
    protected final float endScale;
    private static final int ANIM_INTERVAL = 200;
}
