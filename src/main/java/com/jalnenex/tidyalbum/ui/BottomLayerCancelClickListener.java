/*
 * Click handler that forwards any click on its view to cancel on the given
 * PhotoDeleteBottomLayer_.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class BottomLayerCancelClickListener implements View.OnClickListener {

    private final PhotoDeleteBottomLayer_ layer;

    BottomLayerCancelClickListener(PhotoDeleteBottomLayer_ layer) {
        this.layer = layer;
    }

    @Override
    public void onClick(View view) {
        layer.cancel();
    }
}
