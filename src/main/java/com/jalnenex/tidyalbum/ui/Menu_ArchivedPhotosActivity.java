/*
 * Lists archived photo groups, lets the user unarchive a selected group through a confirmation
 * popup, and opens a single archived photo in its own screen. archiveManager holds the group data.
 * loadArchived reloads that data and then chooses between the empty view and a fresh
 * ArchivedPhotosGroupAdapter; later changes refresh the same adapter and clear its selection. When
 * the photo screen reports a change, or the screen is brought back with the reload flag, reload
 * refreshes the list and closes the screen once no groups remain.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.FlurryUtils;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class Menu_ArchivedPhotosActivity extends MenuBaseActivity {
    RelativeLayout emptyView;

    Button unarchiveButton;

    ListView listView;

    TextView unarchiveTitle;

    AlbumListModel archiveManager;

    DisplayImageOptions displayOptions;

    ImageLoader imageLoader;

    UpdateProgressLayout progressLayout;

    Popup unarchivePopup;

    private ArchivedPhotosGroupAdapter archivedAdapter;

    LayoutInflater inflater;
    Context mContext;

    private boolean archiveChanged;

    /**
     * Set from the intent's reload extra and consumed by the next onResume.
     */
    boolean reloadOnResume;

    void showUnarchivePopup(int photoCount) {
        // Formats the popup title with the photo count before showing it.
        unarchiveTitle.setText(mContext.getString(R.string.menu_archived_unarchive_title, Integer.valueOf(photoCount)));
        unarchivePopup.show();
    }

    void openArchivedPhoto(int groupPosition, int photoPosition) {
        Menu_ArchivedPhotoActivity_.intentBuilder(mContext)
            .withGroupPosition(groupPosition)
            .withPhotoPosition(photoPosition)
            .launch();
    }

    final void initViews() {
        mContext = this;

        // Thumbnails are sampled by powers of two, decoded as RGB_565, and cached both in memory
        // and on disk.
        displayOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .resetViewBeforeLoading(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .build();
        imageLoader = ImageLoader.getInstance();
        loadArchived();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryUtils.startSession(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the intent lets the subclass re-read the reload flag when the screen is
        // brought back to the front.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before reloading so it applies to a single resume; the sync check is
        // skipped on that resume.
        if (reloadOnResume) {
            reloadOnResume = false;
            reload();
        } else {
            openAlbumsIfSyncNeeded();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryUtils.endSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        archiveManager.clear();
        TidyAlbumApplication.flushMemory();
    }

    @Override
    public void finish() {
        // Result code 2 reports to the caller that groups were unarchived.
        setResult(archiveChanged?2:RESULT_OK);
        super.finish();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    void openAlbumsIfSyncNeeded() {
        if (PhotoDataRepository.getInstance().isSyncNeeded()) {
            openAlbums();
        }
    }

    void openAlbums() {
        AlbumsActivity_.createIntentBuilder(this)
            .withClearTop()
            .withSingleTop()
            .start();
    }

    public final void close() { finish(); }

    void loadArchived() {
        archiveManager.reload();
        updateListVisibility();
    }

    void updateListVisibility() {
        if (archiveManager.hasNoGroups()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);

            archivedAdapter = new ArchivedPhotosGroupAdapter(this);
            listView.setAdapter(archivedAdapter);
        }
    }

    private void reload() {
        archiveChanged = true;
        // -1 clears the selection so no group stays selected after the data has changed.
        archivedAdapter.selectedPosition = -1;
        archivedAdapter.notifyDataSetChanged();

        // An emptied archive leaves nothing to show, so the screen closes.
        if (archiveManager.hasNoGroups()) {
            finish();
        }
    }

    final void onReloadResult(int resultCode) {
        // Only result code 2, which the photo screen's finish sets when it changed the archive,
        // triggers a reload.
        if (resultCode == 2) {
            reload();
        }
    }

    final void confirmUnarchive() {
        unarchivePopup.hide();

        progressLayout.show(R.string.global_loading_unarchived);
        doUnarchive();
    }
    void doUnarchive() {
        archiveChanged = true;
        // Moves the group the adapter marks as selected, then reloads the model so the list
        // reflects the move.
        archiveManager.moveGroup(archivedAdapter.selectedPosition);
        archiveManager.reload();

        // A fixed 500 ms pause on the calling thread before the completion step.
        SystemClock.sleep(500);
        onUnarchiveDone();

        // send analytics event - unarchive photo
        AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                                   "Photo", "Unarchive", "Where: Archived", 0l);
    }
    void onUnarchiveDone() {
        progressLayout.hide();
        archivedAdapter.selectedPosition = -1;
        archivedAdapter.notifyDataSetChanged();

        if (archiveManager.hasNoGroups()) {
            finish();
        }
    }

    //>> back key handling
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the unarchive popup when it is open, and only otherwise finishes.
            if (!ViewUtils.hideFirstVisible(unarchivePopup)) {
                finish();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
    //<< back key handling

}
