package com.jalnenex.common.ui.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Zoom and pan for a PhotoView: pinch (ScaleListener), double tap (ZoomAnimation), drag and fling
 * move a matrix set on top of the base fit of the drawable. Taps go to the view-tap listener; the
 * scale-change listener hears onOutsidePhotoTap when the image starts to move and onPhotoTap (view,
 * view width, view height, display rect) when it rests zoomed in.
 */
public class PhotoViewAttacher implements View.OnTouchListener, GestureDetector.OnDoubleTapListener {

    static final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 4f;
    // A pinch's lifting fingers do not throw the image within this many ms of its end.
    private static final long FLING_BLOCK_AFTER_SCALE = 300;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final OverScroller scroller;
    private final FlingStep flingStep = new FlingStep();
    private final int touchSlop;
    private final int minFlingVelocity;

    private final Matrix baseMatrix = new Matrix();
    final Matrix scaleMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ImageView.ScaleType baseScaleType = ImageView.ScaleType.FIT_CENTER;

    View.OnLongClickListener longClickListener;
    ViewTapListener viewTapListener;
    PhotoTapListener scaleChangeListener;

    boolean scalingInitialized;
    boolean isScaling;
    long lastScaleEndTime;
    VelocityTracker gestureHistory;

    private boolean dragging;
    private boolean hasTouchPoint;
    private float lastX;
    private float lastY;

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        ViewConfiguration configuration = ViewConfiguration.get(imageView.getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        scroller = new OverScroller(imageView.getContext());
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleListener(this));
        // Double tap zooms by steps (onDoubleTap), not by the detector's double-tap-and-drag.
        scaleDetector.setQuickScaleEnabled(false);
        gestureDetector = new GestureDetector(imageView.getContext(), new LongPressListener(this));
        gestureDetector.setOnDoubleTapListener(this);
        imageView.setOnTouchListener(this);
    }

    ImageView getImageView() {
        return imageView;
    }

    ImageView.ScaleType getScaleType() {
        return baseScaleType;
    }

    /** The base fit of the drawable; FIT_CENTER and CENTER_CROP are told apart, others fit. */
    void setScaleType(ImageView.ScaleType scaleType) {
        baseScaleType = scaleType;
        update();
    }

    /** The drawable or the view size changed: fit the drawable again, keeping the zoom. */
    void update() {
        scalingInitialized = false;
        initScaling();
    }

    /** Fits the drawable into the view; done once both the size and the drawable are there. */
    void initScaling() {
        Drawable drawable = imageView.getDrawable();
        float width = imageView.getWidth();
        float height = imageView.getHeight();
        if (drawable == null || width == 0 || height == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        baseMatrix.reset();
        if (baseScaleType == ImageView.ScaleType.CENTER_CROP) {
            float scale = Math.max(width / drawableWidth, height / drawableHeight);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((width - drawableWidth * scale) / 2, (height - drawableHeight * scale) / 2);
        } else {
            baseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        scalingInitialized = true;
        applyMatrix();
    }

    /** The zoom on top of the base fit; 1 is the fitted image. */
    float getScale() {
        float[] values = new float[9];
        scaleMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Sets the zoom around the view's centre at once, e.g. 1 to show the whole image again. */
    void setScale(float scale) {
        cancelFling();
        scaleMatrix.setScale(scale, scale, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
        applyMatrix();
        // The zoomed overlay may have hidden this page (alpha 0).
        imageView.setAlpha(1f);
    }

    /** Pinch step: scales by factor around the focus; growing stops at MAX_SCALE. */
    void applyScale(float factor, float focusX, float focusY) {
        if (getScale() < MAX_SCALE || factor < 1f) {
            scaleMatrix.postScale(factor, factor, focusX, focusY);
            applyMatrix();
        }
    }

    void startScaling() {
        matrixChanging();
    }

    /** A pinch left below the fit springs back; otherwise the image rests where it is. */
    void finishScaling() {
        float scale = getScale();
        if (scale < MIN_SCALE) {
            RectF rect = getDisplayRect();
            imageView.post(new ZoomAnimation(this, scale, MIN_SCALE, rect.centerX(), rect.centerY()));
        } else {
            matrixSettled();
        }
    }

    void onZoomFinished() {
        matrixSettled();
    }

    /** Keeps the image inside the view (centred where smaller) and shows it. */
    void applyMatrix() {
        RectF rect = getDisplayRect();
        float width = imageView.getWidth();
        float height = imageView.getHeight();
        scaleMatrix.postTranslate(boundsShift(rect.left, rect.right, width), boundsShift(rect.top, rect.bottom, height));
        imageView.setImageMatrix(getDrawMatrix());
    }

    private static float boundsShift(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(scaleMatrix);
        return drawMatrix;
    }

    /** Where the drawable is shown, in view pixels; empty without a drawable. */
    RectF getDisplayRect() {
        RectF rect = new RectF();
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getDrawMatrix().mapRect(rect);
        }
        return rect;
    }

    /** The image starts to move: show the page again and let the listener drop its overlay. */
    private void matrixChanging() {
        imageView.setAlpha(1f);
        if (scaleChangeListener != null) {
            scaleChangeListener.onOutsidePhotoTap();
        }
    }

    /**
     * The image rests: a zoomed-in view is reported with its height, its width (the order BitmapUtils.cropRegionRotated
     * takes them in) and its display rect.
     */
    private void matrixSettled() {
        if (scaleChangeListener != null && getScale() > MIN_SCALE) {
            scaleChangeListener.onPhotoTap(imageView, imageView.getHeight(), imageView.getWidth(), getDisplayRect());
        }
    }

    void cancelFling() {
        scroller.forceFinished(true);
        imageView.removeCallbacks(flingStep);
    }

    void stopDrag() {
        dragging = false;
    }

    /** The next move only sets the point a drag is measured from. */
    void resetTouchPoint() {
        hasTouchPoint = false;
    }

    /** The pager must not take the fingers while they pinch. */
    void updateParentIntercept() {
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(isScaling);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        if (gestureHistory == null) {
            gestureHistory = VelocityTracker.obtain();
        }
        gestureHistory.addMovement(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFling();
                stopDrag();
                resetTouchPoint();
                drag(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScaling) {
                    drag(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The first pointer may change; measure the drag from the new one.
                resetTouchPoint();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    endDrag();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                if (gestureHistory != null) {
                    gestureHistory.recycle();
                    gestureHistory = null;
                }
                break;
        }
        return true;
    }

    private void drag(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (!hasTouchPoint) {
            lastX = x;
            lastY = y;
            hasTouchPoint = true;
            return;
        }
        float dx = x - lastX;
        float dy = y - lastY;
        if (!dragging) {
            if (Math.hypot(dx, dy) < touchSlop) {
                return;
            }
            dragging = true;
            matrixChanging();
        }
        lastX = x;
        lastY = y;
        scaleMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    private void endDrag() {
        gestureHistory.computeCurrentVelocity(1000);
        int velocityX = Math.round(gestureHistory.getXVelocity());
        int velocityY = Math.round(gestureHistory.getYVelocity());
        if (System.currentTimeMillis() - lastScaleEndTime > FLING_BLOCK_AFTER_SCALE
                && Math.max(Math.abs(velocityX), Math.abs(velocityY)) >= minFlingVelocity) {
            fling(velocityX, velocityY);
        } else {
            matrixSettled();
        }
    }

    private void fling(int velocityX, int velocityY) {
        RectF rect = getDisplayRect();
        int startX = Math.round(-rect.left);
        int startY = Math.round(-rect.top);
        // An image smaller than the view on a side stays where it is on that side.
        int maxX = Math.max(startX, Math.round(rect.width() - imageView.getWidth()));
        int maxY = Math.max(startY, Math.round(rect.height() - imageView.getHeight()));
        flingStep.lastX = startX;
        flingStep.lastY = startY;
        scroller.fling(startX, startY, -velocityX, -velocityY, Math.min(startX, 0), maxX, Math.min(startY, 0), maxY);
        imageView.postOnAnimation(flingStep);
    }

    /** One frame of a fling: moves the matrix by the scroller's step and reposts itself. */
    private final class FlingStep implements Runnable {
        int lastX;
        int lastY;

        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                scaleMatrix.postTranslate(lastX - x, lastY - y);
                applyMatrix();
                lastX = x;
                lastY = y;
                imageView.postOnAnimation(this);
            } else {
                matrixSettled();
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (viewTapListener != null) {
            viewTapListener.onSingleTap();
        }
        return true;
    }

    /** Zooms in to MID_SCALE around the tap, or back to the fit when already zoomed. */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (!scalingInitialized) {
            initScaling();
        }
        cancelFling();
        matrixChanging();
        float scale = getScale();
        float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
        imageView.post(new ZoomAnimation(this, scale, target, event.getX(), event.getY()));
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }
}
