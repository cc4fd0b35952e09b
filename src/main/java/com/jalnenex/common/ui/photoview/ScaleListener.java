/*
 * Turns ScaleGestureDetector pinches into PhotoViewAttacher calls. A pinch start prepares scaling
 * and stops fling and drag. Each scale step applies the detector's factor around its focus point.
 * The pinch end finishes scaling and records the end time. Start and end both set isScaling before
 * refreshing the parent intercept, so the refresh sees the new flag.
 */
package com.jalnenex.common.ui.photoview;

import android.view.ScaleGestureDetector;

final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final PhotoViewAttacher attacher;

    ScaleListener(PhotoViewAttacher attacher) {
        super();
        this.attacher = attacher;
    }

    @Override // android.view.ScaleGestureDetector$OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // The detector's factor is relative to the previous scale event, so applyScale receives
        // incremental steps.
        this.attacher.applyScale(scaleFactor,scaleGestureDetector.getFocusX(),scaleGestureDetector.getFocusY());
        // Returning true makes the detector treat this event as the baseline for the next factor.
        return true;
    }

    @Override // android.view.ScaleGestureDetector$OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        this.attacher.startScaling();
        // initScaling is skipped once scalingInitialized is set.
        if(!this.attacher.scalingInitialized) {
            this.attacher.initScaling();
        }
        this.attacher.cancelFling();
        this.attacher.stopDrag();
        this.attacher.resetTouchPoint();
        if(this.attacher.gestureHistory != null) {
            this.attacher.gestureHistory.clear();
        }
        this.attacher.isScaling = true;
        this.attacher.updateParentIntercept();
        // Returning true tells the detector to keep delivering this gesture; false would drop it.
        return true;
    }

    @Override  // android.view.ScaleGestureDetector$OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        this.attacher.finishScaling();
        this.attacher.stopDrag();
        this.attacher.resetTouchPoint();
        if(this.attacher.gestureHistory != null) {
            this.attacher.gestureHistory.clear();
        }
        this.attacher.isScaling = false;
        this.attacher.updateParentIntercept();
        this.attacher.lastScaleEndTime = System.currentTimeMillis();
    }
}
