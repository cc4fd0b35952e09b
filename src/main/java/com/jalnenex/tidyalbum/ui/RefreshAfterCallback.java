package com.jalnenex.tidyalbum.ui;

/**
 * Runs the wrapped action, then starts the popup image's animation.
 */
final class RefreshAfterCallback implements Executable {

    private final OverlayGuideView popupLayer;
    private final Executable action;

    RefreshAfterCallback(OverlayGuideView popupLayer, Executable action) {
        this.popupLayer = popupLayer;
        this.action = action;
    }

    @Override
    public void execute() {
        action.execute();
        OverlayGuideView.access$2500(popupLayer);
    }
}
