/*
 * Shares the archived photo now shown to the app that an icon stands for, saves that app in the
 * send history, and logs a Photo/Share analytics event naming it.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;

final class ArchivedShareClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotoActivity activity;
    final IconAndText text;

    @Override
    public final void onClick(View view) {
        // Stays empty when the icon has no tag; the share still runs, nothing is saved to history,
        // and the event label is just "App: ".
        String packageName = "";
        if (this.text.getTag() != null) {
            packageName = ((MemoryTag) this.text.getTag()).activityName;
            this.activity.saveSendHistory(packageName);
        }

        // The photo is picked by photoPosition at click time.
        ShareHelper.shareImageToTarget(activity, ((Photo) activity.photoList.get(activity.photoPosition)).url, text);
        AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Photo", "Share", "App: " + packageName, 0L);
    }

    ArchivedShareClickListener(Menu_ArchivedPhotoActivity activity, IconAndText text) {
        this.activity = activity;
        this.text = text;
    }
}
