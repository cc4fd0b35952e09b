/*
 * Share button handler: it saves the target app when the icon carries a tag, shares the current
 * photo through ShareHelper, then logs the share to Flurry and to the app tracker.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.FlurryUtils;

final class AlbumPhotoShareClickListener implements View.OnClickListener {
  final AlbumPhotoActivity activity;
  final IconAndText iconText;

  AlbumPhotoShareClickListener(AlbumPhotoActivity activity, IconAndText iconText) {
    this.activity = activity;
    this.iconText = iconText;
  }

  @Override
  public final void onClick(View view) {
    // Stays empty when the icon has no tag; the analytics label then reads "App: ".
    String activityName = "";
    if(this.iconText.getTag() != null) {
      // The tag must be a MemoryTag, or this cast throws.
      activityName = ((MemoryTag)this.iconText.getTag()).activityName;
      this.activity.saveShareTarget(activityName);
    }

    ShareHelper.shareImageToTarget(this.activity, this.activity.currentPhoto.photoUrl, this.iconText);
    FlurryUtils.logEvent("AlbumPhoto Share");
    // Category Photo, action Share, label naming the target app, value 0.
    AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Photo", "Share", "App: " + activityName, 0L);
  }
}
