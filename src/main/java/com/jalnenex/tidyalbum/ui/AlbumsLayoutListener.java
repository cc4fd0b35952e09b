package com.jalnenex.tidyalbum.ui;

import android.view.ViewTreeObserver;

final class AlbumsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AlbumsActivity activity;


    AlbumsLayoutListener(AlbumsActivity albumactivity) {
        this.activity = albumactivity;
    }

    public final void onGlobalLayout() {
        activity.showMoveGuide();
        // Removed on the first callback, so showMoveGuide runs once per registration.
        activity.albumGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
