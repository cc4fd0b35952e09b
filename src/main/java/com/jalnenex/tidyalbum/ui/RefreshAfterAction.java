package com.jalnenex.tidyalbum.ui;

// Runs the wrapped action, then hides the guide
final class RefreshAfterAction implements Executable {

    private final OverlayGuideView popupLayer;
    private final Executable action;

    RefreshAfterAction(OverlayGuideView popupLayer, Executable action) {
        this.popupLayer = popupLayer;
        this.action = action;
    }

    @Override
    public void execute() {
        // If the wrapped action throws, hide is skipped.
        action.execute();
        popupLayer.hide();
    }
}
