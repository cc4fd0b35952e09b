package com.jalnenex.tidyalbum.ui;

/**
 * Adapts ViewVisibilityToggle to the activity: show and hide map to its blur background methods.
 */
final class RollUntidyOverlayController implements ViewVisibilityToggle {
    final RollUntidyActivity activity;

    RollUntidyOverlayController(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void show() {
        activity.showBlurBackground();
    }

    @Override
    public final void hide() {
        activity.hideBlurBackground();
    }
}
