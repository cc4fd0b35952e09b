package com.jalnenex.tidyalbum.ui;

final class LayerHideRunnable implements Runnable {

    final PhotoShareBottomLayer_ layer;

    LayerHideRunnable(PhotoShareBottomLayer_ layer) {
        this.layer = layer;
    }

    /**
     * Holds the layer so the show can be posted and run later.
     */
    @Override
    public final void run() {
        PhotoShareBottomLayer_.callSuperShow(layer);
    }
}
