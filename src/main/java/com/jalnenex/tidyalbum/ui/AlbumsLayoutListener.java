package com.jalnenex.tidyalbum.ui;

import android.view.ViewTreeObserver;

final class AlbumsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AlbumsActivity activity;


    AlbumsLayoutListener(AlbumsActivity albumactivity) {
        this.activity = albumactivity;
    }

    public final void onGlobalLayout() {
        AlbumsActivity.access$2000(activity);
        // Removed on the first callback, so access$2000 runs once per registration.
        activity.albumGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
