package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
* Hide filter when animation completed.
*/
final class HideAnimationRunnable implements Runnable {

    HideAnimationRunnable(RollUntidyCardListHeaderView rollUntidyCardListHeaderView) {
        header = rollUntidyCardListHeaderView;
    }

    final RollUntidyCardListHeaderView header;

    @Override
    public void run() {
        header.filterButtons.clearAnimation();
        header.filterButtons.setVisibility(View.GONE);
        header.menuHidden = false;

        // Waits 300 ms after the buttons are hidden, without blocking the running thread,
        // before the callback is told.
        header.filterButtons.postDelayed(new Runnable() {
            @Override
            public void run() {
                header.filterCallback.onHideFinished();
            }
        }, 300);
    }
}
