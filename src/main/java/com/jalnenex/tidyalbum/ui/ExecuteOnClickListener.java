package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Click handler that runs the given Executable each time its view is clicked.
 */
final class ExecuteOnClickListener implements View.OnClickListener {

    private final OverlayGuideView popupLayer;
    private final Executable action;

    ExecuteOnClickListener(OverlayGuideView popupLayer, Executable action) {
        this.popupLayer = popupLayer;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; whatever the action needs comes from its own fields.
        action.execute();
    }
}
