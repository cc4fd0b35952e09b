/*
 * Click handler that forwards any click on its view to cancel on the given PhotoMoveBottomLayer_.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class BottomMoveCancelClickListener implements View.OnClickListener {

    private final PhotoMoveBottomLayer_ layer;

    BottomMoveCancelClickListener(PhotoMoveBottomLayer_ layer) {
        this.layer = layer;
    }

    @Override
    public void onClick(View view) {
        layer.cancel();
    }
}
