package com.jalnenex.common.ui.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * ImageView that zooms and pans through its PhotoViewAttacher. The scale type set on it is the
 * base fit of the image; the view itself always draws with a matrix.
 */
public class PhotoView extends android.widget.ImageView {

    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        super(context);
        super.setScaleType(ScaleType.MATRIX);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnViewTapListener(ViewTapListener listener) {
        attacher.viewTapListener = listener;
    }

    /** The listener hears onOutsidePhotoTap when the image starts to move and onPhotoTap when it rests zoomed in. */
    public void setOnScaleChangeListener(PhotoTapListener listener) {
        attacher.scaleChangeListener = listener;
    }

    public void setScale(float scale) {
        attacher.setScale(scale);
    }

    @Override
    public ScaleType getScaleType() {
        return attacher.getScaleType();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        attacher.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        attacher.update();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        attacher.update();
    }
}
