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
        // Ending a swipe hides the icons and resets access$2000 progress to 0.
        activity.swipeIcons.hideIcons();

        RollUntidyActivity.access$2000(activity, 0);
    }

    @Override
    public final void onSwipeProgress(int pos, float progress) {
        // A pos past the last group cancels the swipe instead of acting on it.
        if (pos >= activity.photoGroups.size()) {
            activity.swipeDetector.resetSwipe();
            return;
        }

        // The baseline is set only while icons are hidden; it centres ICON_SIZE in the row: top
        // 100, height 200, icon 40 gives 180.
        if (!activity.swipeIcons.visible) {
            View v = activity.listView.getViewAt(pos);
            if (v == null) return;
            final int baseline = v.getTop() + (activity.adapter.getItemHeight(pos) - RollUntidyCardContainer.ICON_SIZE) / 2;
            activity.swipeIcons.setIconAlpha(baseline);
        }
        activity.swipeIcons.onSwipeProgress(progress);
        RollUntidyActivity.access$2000(activity, progress);
    }

    @Override
    public final void onArchive(int pos) {
        if (pos >= activity.photoGroups.size()) {
            activity.swipeDetector.resetSwipe();
            return;
        }

        // A group no longer valid cancels the swipe and reloads groups rather than archiving.
        if (!activity.photoGroups.isValidGroup(pos)) {
            activity.swipeDetector.resetSwipe();
            activity.reloadGroups();
            return;
        }

        RollUntidyActivity.access$2000(activity, 0);


        // The move progress dialog is shown before archiving starts.
        activity.progressDialog.show(R.string.global_loading_move);

        activity.archiveGroup(pos);
    }

    @Override
    public final void onMoveToAlbum(int pos) {
        if (pos >= activity.photoGroups.size()) {
            activity.swipeDetector.resetSwipe();
            return;
        }

        if (!activity.photoGroups.isValidGroup(pos)) {
            activity.swipeDetector.resetSwipe();
            activity.reloadGroups();
            return;
        }

        RollUntidyActivity.access$2000(activity, 0);

        activity.moveGroupToAlbum(pos);
    }
}
