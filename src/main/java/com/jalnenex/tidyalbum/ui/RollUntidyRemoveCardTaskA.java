/*
 * Closes a guide overlay. It marks the activity idle, hides the guide view and removes it from
 * rootLayout, then adds the item to shownGuides before passing it to markGuideShown.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.GuideOverlay;

final class RollUntidyRemoveCardTaskA implements Executable {
    final RollUntidyActivity activity;
    final OverlayGuideView view;
    final GuideOverlay item;

    RollUntidyRemoveCardTaskA(RollUntidyActivity activity, OverlayGuideView view, GuideOverlay item) {
        this.activity = activity;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void execute() {
        RollUntidyActivity.markIdle(activity);
        view.hide();
        activity.rootLayout.removeView(view);
        activity.shownGuides.add(item);
        activity.markGuideShown(item);
    }
}
