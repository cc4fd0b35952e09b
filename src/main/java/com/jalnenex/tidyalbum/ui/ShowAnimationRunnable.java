/*
 * Finishes showing the header's filter buttons: it clears any pending animation, makes the buttons
 * visible and marks the menu as not hidden.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
* Open filter when animation complete.
*/
final class ShowAnimationRunnable implements Runnable {

    ShowAnimationRunnable(RollUntidyCardListHeaderView host) {
        this.host = host;
    }

    final RollUntidyCardListHeaderView host;

    @Override
    public void run() {
        host.filterButtons.clearAnimation();
        host.filterButtons.setVisibility(View.VISIBLE);
        host.menuHidden = false;
    }
}
