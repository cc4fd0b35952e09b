package com.jalnenex.tidyalbum.ui;

// Runs the wrapped action, then starts the popup image's animation
final class RefreshAfterAction implements Executable {

    private final OverlayGuideView popupLayer;
    private final Executable action;

    RefreshAfterAction(OverlayGuideView popupLayer, Executable action) {
        this.popupLayer = popupLayer;
        this.action = action;
    }

    @Override
    public void execute() {
        // If the wrapped action throws, the animation is not started.
        action.execute();
        OverlayGuideView.access$2500(popupLayer);
    }
}
