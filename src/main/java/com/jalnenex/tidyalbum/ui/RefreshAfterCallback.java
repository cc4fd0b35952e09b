package com.jalnenex.tidyalbum.ui;

/**
 * Runs the wrapped action, then hides the guide. If the action throws, the guide stays.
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
        popupLayer.hide();
    }
}
