package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.GuideOverlay;

final class RollUntidyRemoveCardTaskB implements Executable {
    final RollUntidyActivity activity;
    final OverlayGuideView view;
    final GuideOverlay item;

    RollUntidyRemoveCardTaskB(RollUntidyActivity activity, OverlayGuideView view, GuideOverlay item) {
        this.activity = activity;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void execute() {
        RollUntidyActivity.access$3300(activity);
        view.hide();
        activity.rootLayout.removeView(view);
        activity.closedGuides.add(item);
        activity.onGuideClosed(item);
    }
}
