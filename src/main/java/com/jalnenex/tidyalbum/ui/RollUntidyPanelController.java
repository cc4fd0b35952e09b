/*
 * Implements PanelController by resizing and showing, or hiding, the activity's menuLeftBlank
 * view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;

final class RollUntidyPanelController implements PanelController {
    final RollUntidyActivity activity;

    RollUntidyPanelController(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void show(int width) {
        activity.menuLeftBlank.setVisibility(View.VISIBLE);
        // The width is applied through the layout params. For example, show(120) leaves the view
        // visible and 120 wide, and hide keeps that width.
        ViewGroup.LayoutParams params = activity.menuLeftBlank.getLayoutParams();
        params.width = width;
        activity.menuLeftBlank.setLayoutParams(params);
    }

    @Override
    public final void hide() {
        activity.menuLeftBlank.setVisibility(View.GONE);
    }
}
