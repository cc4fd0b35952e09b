package com.jalnenex.tidyalbum.ui;

import android.os.SystemClock;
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

        // Blocks the running thread for 300 ms after the buttons are hidden and before the
        // callback is told.
        SystemClock.sleep(300);
        header.filterCallback.onHideFinished();
    }
}
