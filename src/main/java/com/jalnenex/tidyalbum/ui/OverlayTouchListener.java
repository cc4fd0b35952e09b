/*
 * Touch handler for the overlay's rectangular hole: a press inside it dismisses the hole and runs
 * the close callback. The return value decides whether the overlay keeps the touch.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

final class OverlayTouchListener implements View.OnTouchListener {

    private final OverlayView overlay;

    OverlayTouchListener(OverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float absX = event.getRawX();
                float absY = event.getRawY();

                // Only ACTION_DOWN is tested, and with raw coordinates, so the hole is checked in
                // screen coordinates, not view coordinates.
                if (overlay.isInsideRectHole(absX, absY)) {
                    // Hole dismiss
                    overlay.dismissHole();
                    // The return below reads holeDismissed after this call, so this same press is
                    // judged on the state the dismissal leaves.
                    overlay.closeCallback.execute();
                }
                break;
        }
        // Consume touch events until the hole is dismissed
        return !overlay.holeDismissed;
    }
}
