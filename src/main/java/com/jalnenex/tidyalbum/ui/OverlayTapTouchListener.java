package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

final class OverlayTapTouchListener implements View.OnTouchListener {

    private final OverlayView overlay;

    OverlayTapTouchListener(OverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so isInsideCircleHole receives screen positions,
                // not view-local ones.
                float absX = event.getRawX();
                float absY = event.getRawY();

                if (overlay.isInsideCircleHole(absX, absY)) {
                    // Hole dismiss
                    overlay.dismissHole();
                    // Only ACTION_DOWN is checked, so moves and ups never dismiss the hole.
                    overlay.closeCallback.execute();
                }
                break;
        }
        // Consume touch events until the hole is dismissed
        return !overlay.holeDismissed;
    }
}
