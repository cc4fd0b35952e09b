/*
 * Captures a layer and a visibility flag so that
 * PhotoShareBottomLayer_.callSuperSetFunctionsVisible can be posted as a Runnable and run later
 * with the values fixed at construction.
 */
package com.jalnenex.tidyalbum.ui;

final class LayerVisibilityRunnable implements Runnable {

    final PhotoShareBottomLayer_ layer;
    final boolean visible;

    LayerVisibilityRunnable(PhotoShareBottomLayer_ layer, boolean visible) {
        this.layer = layer;
        this.visible = visible;
    }

    @Override
    public final void run() {
        PhotoShareBottomLayer_.callSuperSetFunctionsVisible(layer, visible);
    }
}
