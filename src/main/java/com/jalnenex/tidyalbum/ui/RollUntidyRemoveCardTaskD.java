package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.GuideOverlay;

final class RollUntidyRemoveCardTaskD implements Executable {
    final RollUntidyActivity activity;
    final OverlayGuideView view;
    final GuideOverlay item;

    RollUntidyRemoveCardTaskD(RollUntidyActivity activity, OverlayGuideView view, GuideOverlay item) {
        this.activity = activity;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void execute() {
        // Runs markIdle first, then hides and detaches view before recording item in
        // shownGuides and reporting it.
        RollUntidyActivity.markIdle(activity);

        view.hide();
        activity.rootLayout.removeView(view);
        activity.shownGuides.add(item);
        activity.markGuideShown(item);
    }
}
