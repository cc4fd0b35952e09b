/*
 * Forwards any click to cancel() on the PhotoShareBottomLayer_ it was built with, ignoring which
 * view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class LayerCancelClickListener implements View.OnClickListener {

    final PhotoShareBottomLayer_ layer;

    LayerCancelClickListener(PhotoShareBottomLayer_ layer) {
        this.layer = layer;
    }

    @Override
    public final void onClick(View v) {
        layer.cancel();
    }
}
