/*
 * Position listener that ignores every change and only keeps the album-picking activity it was
 * built with.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.common.ui.views.PositionListener;

final class NoOpRangeListener implements PositionListener {
    final Intent_ProcessPickAlbumsActivity activity;

    @Override
    public final void onPositionChanged(int offset, int confirmPosition) {
    }

    NoOpRangeListener(Intent_ProcessPickAlbumsActivity activity) {
        this.activity = activity;
    }
}
