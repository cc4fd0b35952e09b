/*
 * Fixes an index at construction. When run, it passes the activity and that stored int to
 * runAction2000, so changes made after construction are not seen.
 */
package com.jalnenex.tidyalbum.ui;

final class TutorialIndexRunnable implements Runnable {
    final TutorialActivity_ activity;
    final int currentIndex;

    TutorialIndexRunnable(TutorialActivity_ tutorialActivity_, int index) {
        this.activity = tutorialActivity_;
        this.currentIndex = index;
    }

    @Override
    public final void run() {
        TutorialActivity_.runAction2000(activity, currentIndex);
    }
}
