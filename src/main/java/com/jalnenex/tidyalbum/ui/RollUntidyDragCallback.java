package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.R;

final class RollUntidyDragCallback implements SwipeCallback {
    final RollUntidyActivity activity;

    RollUntidyDragCallback(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwipeEnd() {
        // Ending a swipe hides the icons and resets the title buttons with offset 0.
        activity.cardContainer.hideIcons();

        RollUntidyActivity.updateTitleButtons(activity, 0);
    }

    @Override
    public final void onSwipeProgress(int pos, float progress) {
        // A pos past the last group cancels the swipe instead of acting on it.
        if (pos >= activity.photoRepository.size()) {
            activity.swipeListener.settleSwipe();
            return;
        }

        // The baseline is set only while icons are hidden; it centres iconSize in the row: top
        // 100, height 200, icon 40 gives 180.
        if (!activity.cardContainer.visible) {
            View v = activity.cardListView.getChildAtPosition(pos);
            if (v == null) return;
            final int baseline = v.getTop() + (activity.cardAdapter.getRowHeight(pos) - RollUntidyCardContainer.iconSize) / 2;
            activity.cardContainer.setIconTop(baseline);
        }
        activity.cardContainer.onSwipeProgress(progress);
        RollUntidyActivity.updateTitleButtons(activity, progress);
    }

    @Override
    public final void onArchive(int pos) {
        if (pos >= activity.photoRepository.size()) {
            activity.swipeListener.settleSwipe();
            return;
        }

        // A group with nothing selected cancels the swipe and shows the quick tip rather than
        // archiving.
        if (!activity.photoRepository.hasGroupSelection(pos)) {
            activity.swipeListener.settleSwipe();
            activity.showQuickTip();
            return;
        }

        RollUntidyActivity.updateTitleButtons(activity, 0);


        // The move progress dialog is shown before archiving starts.
        activity.progressLayout.show(R.string.global_loading_move);

        activity.moveToArchive(pos);
    }

    @Override
    public final void onMoveToAlbum(int pos) {
        if (pos >= activity.photoRepository.size()) {
            activity.swipeListener.settleSwipe();
            return;
        }

        if (!activity.photoRepository.hasGroupSelection(pos)) {
            activity.swipeListener.settleSwipe();
            activity.showQuickTip();
            return;
        }

        RollUntidyActivity.updateTitleButtons(activity, 0);

        activity.openAlbumOrCreate(pos);
    }
}
