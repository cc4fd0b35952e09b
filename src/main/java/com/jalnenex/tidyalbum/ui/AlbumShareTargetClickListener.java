/*
 * Handles a tap on one share target. When the target carries a tag, it records the target's
 * activity name in the share history. It then sends the URLs of the selected photos to that target
 * through ShareHelper, and logs the share to Flurry and to the analytics tracker.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.FlurryUtils;

import java.util.HashSet;

final class AlbumShareTargetClickListener implements View.OnClickListener {
    final AlbumActivity activity;
    final IconAndText text;

    AlbumShareTargetClickListener(AlbumActivity activity, IconAndText text) {
        this.activity = activity;
        this.text = text;
    }

    public final void onClick(View v) {
        // Stays empty when the target has no tag, so no history is saved and the analytics label
        // is just "App: ".
        String activityName = "";
        if (text.getTag() != null) {
            // The tag must be a MemoryTag, or this cast throws ClassCastException.
            MemoryTag cell = (MemoryTag) text.getTag();
            activityName = cell.activityName;
            activity.saveShareHistory(activityName);
        }
        HashSet<Long> selectedIds = activity.photoAdapter.getSelectedIds();
        ShareHelper.shareImagesToTarget(activity, activity.collectSelectedUrls(selectedIds), text);
        FlurryUtils.logEvent("Album Share");
        AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Photo", "Share", "App: " + activityName, 0L);
    }
}
