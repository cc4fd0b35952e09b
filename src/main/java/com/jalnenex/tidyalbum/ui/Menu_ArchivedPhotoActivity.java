/*
 * Shows the photos of one archived group in a swipeable pager and lets the user unarchive, delete,
 * share or inspect the current photo. initViews reads the group from archiveManager into
 * photoList, and setupPager builds the adapter, jumps to photoPosition and loads that page.
 * Unarchive and delete both change the model, re-read photoList through refreshAfterChange, then
 * either finish or rebuild the pager in onArchiveDone. photoList and photoPosition are the state
 * every action indexes into, so they must stay in range after each change. Several methods are
 * overridden in Menu_ArchivedPhotoActivity_ to run on a background thread or to be posted to the
 * main thread.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.ViewUtil;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Menu_ArchivedPhotoActivity extends MenuBaseActivity {
    /**
     * Static, so every instance shares it and other code can read it without an instance; it is
     * refreshed in onCreate, onResume and onConfigurationChanged.
     */
    public static int orientation = Configuration.ORIENTATION_PORTRAIT;

    ViewGroup editTopLayer;

    ViewGroup editBottomLayer;

    ImageView scaledImage;

    Popup deletePopup;

    ViewPager photoPager;

    UpdateProgressLayout progressLayout;

    PhotoShareBottomLayer shareLayer;

    /**
     * Set by startScaleAnimation each time a scale animation starts.
     */
    float touchX, touchY;
    RectF scaledRect;

    /**
     * Index of the group inside archiveManager; it comes from the intent extras before initViews
     * reads photoList.
     */
    int groupPosition;

    /**
     * Index into photoList of the photo on screen; every action reads it, and refreshAfterChange
     * clamps it after a removal.
     */
    int photoPosition;

    AlbumListModel archiveManager;

    /**
     * True while the edit layers are out of view; showEditLayers and toggleEditLayers choose their
     * animations from it.
     */
    boolean editLayersHidden;

    DisplayImageOptions displayOptions;

    ImageLoader imageLoader;

    List<Photo> photoList;

    private ArchivedPhotoPagerAdapter photoAdapter;

    Context mContext;

    /**
     * Set once a photo is moved or deleted; finish and openArchivedPhotos pass it on so the list
     * screen knows it must reload.
     */
    private boolean archiveChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured at creation so the static value is correct before any configuration change is
        // reported.
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Leaves for the albums screen when the repository reports that a sync is pending.
        openAlbumsIfSyncNeeded();

        // Go Analytics
        AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                                        "Photo:Archive");
    }

    void openAlbumsIfSyncNeeded() {
        if (PhotoDataRepository.getInstance().isSyncNeeded()) {
            openAlbums();
        }
    }

    void openAlbums() {
        // The clear-top and single-top flags ask Android to reuse an existing albums screen and
        // drop the activities above it, rather than start a new one.
        AlbumsActivity_.createIntentBuilder(this)
                       .withClearTop()
                       .withSingleTop()
                       .start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientation = getResources().getConfiguration().orientation;
        // Send history may have changed while the screen was away, so the icons are rebuilt, but
        // only when the share layer is already showing.
        if (shareLayer.getVisibility() == View.VISIBLE) {
            refreshSendIcons();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape are copied; any other value, such as undefined, keeps the
        // last known orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    /**
     * Runs once the views are bound; archiveManager and groupPosition must already be set, because
     * photoList is read here and setupPager indexes it with photoPosition.
     */
    final void initViews() {
        mContext = this;

        shareLayer.hideShareAndEdit();
        shareLayer.setBottomLayerCallback(new ArchivedPhotoBarListener(this));

        displayOptions = PhotoLoader.createDisplayOptions();
        imageLoader = ImageLoader.getInstance();
        photoList = archiveManager.getGroupPhotos(groupPosition);

        String message = "groupPosition:" + groupPosition + " photoPosition:" + photoPosition + " photoList.size:" + photoList.size();

        // One offscreen page on each side keeps at most three pages attached to the pager.
        photoPager.setOffscreenPageLimit(1);
        photoPager.setPageMargin(DimenUtils.dpToPx(25));
        photoPager.setOnPageChangeListener(new ArchivedPagerChangeListener(this));

        setupPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases cached images and the drawables of the whole view tree so the large bitmaps do
        // not outlive the activity.
        PhotoLoader.clearCache();
        ViewUtil.unbindDrawables(getWindow().getDecorView());
        TidyAlbumApplication.flushMemory();
    }

    @Override
    public void finish() {
        // Result code 2 tells the caller that the archive changed; the list screen's
        // onReloadResult reloads only on that value.
        setResult(archiveChanged?2:RESULT_OK);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.finish();
    }

    //>> handling view pager
    private void setupPager() {
        // A fresh adapter is built on each call so the pager reflects photoList after an unarchive
        // or delete.
        photoAdapter = new ArchivedPhotoPagerAdapter(this);
        photoPager.setAdapter(photoAdapter);
        // Jumps without animation, then resets the edit layers to hidden and sets the flag to
        // match before loading the photo at photoPosition.
        photoPager.setCurrentItem(photoPosition, false);
        FadeHelper.resetTranslation(editTopLayer, true);
        FadeHelper.resetTranslationDelayed(editBottomLayer, true);
        editLayersHidden = true;

        loadPhoto(photoPosition, true);
    }

    void showEditLayers() {
        if (editLayersHidden) {
            FadeHelper.slideOutUp(editTopLayer);
            FadeHelper.slideOutDown(editBottomLayer);
            editLayersHidden = false;
        }
    }

    void clearScaledImage() {
        if (scaledImage != null) {
            scaledImage.setImageDrawable(null);
        }
    }

    /**
     * The flag must change together with the animations, or the next toggle would replay the same
     * one.
     */
    void toggleEditLayers() {
        if (editLayersHidden) {
            FadeHelper.slideOutUp(editTopLayer);
            FadeHelper.slideOutDown(editBottomLayer);
            editLayersHidden = false;
        } else {
            FadeHelper.resetTranslation(editTopLayer, false);
            FadeHelper.resetTranslationDelayed(editBottomLayer, false);
            editLayersHidden = true;
        }
    }

    void loadPhoto(int position, boolean scrollToTop) {
        // Throws if position is outside photoList; showBitmap runs only when PhotoLoader returns a
        // bitmap.
        Photo photo = photoList.get(position);
        Bitmap bitmap = PhotoLoader.loadLargeImage(photoPager, position, photo.url, scrollToTop, 0.8F);
        if (bitmap != null) {
            showBitmap(photo.url, bitmap);
        }
    }
    void showBitmap(String url, Bitmap bitmap) {
        PhotoLoader.displayLargeImage(photoPager, url, bitmap);
    }
    //<< handling view pager

    //>> button action handling
    final void openArchivedPhotos() {
        // Passes archiveChanged through withReload so the list screen can tell whether it must
        // refresh.
        Menu_ArchivedPhotosActivity_
            .intentBuilder(mContext)
            .withReload(archiveChanged)
            .withClearTop()
            .start();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    final void openPhotoInfo() {
        // The info screen takes the photo id as a string.
        String photoId = String.valueOf(photoList.get(photoPosition).id);

        PhotoInfoActivity_
            .createPhotoInfoHelper(mContext)
            .setFromAlbums(false)
            .setPhotoId(photoId)
            .start();

        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    void onArchiveDone(boolean isEmpty) {
        progressLayout.hide();
        // isEmpty means the group's only photo was removed, so there is nothing left to page
        // through.
        if (isEmpty) {
            finish();
        } else {
            // re-setup view pager
            TidyAlbumApplication.flushMemory();
            setupPager();
        }
    }

    private void refreshAfterChange(boolean isEmpty) {
        archiveChanged = true;
        // The model is reloaded first so getGroupPhotos sees the change; when the group has
        // emptied, the list is not re-read because the activity is about to finish.
        archiveManager.reload();
        if (!isEmpty) {
            photoList = archiveManager.getGroupPhotos(groupPosition);

            // Clamp after removing the last item: with 5 photos and photoPosition 4, the reloaded
            // list has 4 entries and photoPosition becomes 3. Removing a middle item keeps the
            // index, which then points at the following photo.
            if (photoPosition >= photoList.size()) {
                photoPosition = photoList.size() - 1;
            }
        }
    }

    final void unarchivePhoto() {
        progressLayout.show(R.string.global_loading_unarchived);
        doUnarchive();
    }
    void doUnarchive() {
        // Computed before the move, while photoList still holds the photo: a size of 1 means the
        // group ends up empty.
        boolean isEmpty = photoList.size() == 1;

        archiveManager.moveItem(groupPosition, photoPosition);
        refreshAfterChange(isEmpty);

        // A fixed 500 ms pause on the calling thread before completion is reported; in the
        // subclass this method runs on a background thread.
        SystemClock.sleep(500);
        onArchiveDone(isEmpty);
    }
    final void showDeletePopup() {
        deletePopup.show();
    }
    public final void deletePhoto() {
        deletePopup.setVisibility(View.GONE);
        progressLayout.show(R.string.global_loading_delete);
        doDelete();
    }
    public void doDelete() {
        boolean isEmpty = photoList.size() == 1;

        Photo toRemove = photoList.get(photoPosition);
        // deleteItems takes a list, so the single photo is wrapped in a mutable ArrayList.
        ArrayList<Photo> toDeletePhotos = new ArrayList<Photo>(Arrays.asList(toRemove));

        PhotoDataRepository.getInstance().deleteItems(toDeletePhotos);
        refreshAfterChange(isEmpty);

        onArchiveDone(isEmpty);

        // send analytics event - delete photo
        AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                                   "Photo", "Delete", "Where: Archived", 0l);
    }

    public final void sendPhoto() {
        checkSendHistory();
    }

    void checkSendHistory() {
        List<String> sendHistory = PhotoDataRepository.getInstance().getSendHistory();
        // With no history, the photo goes straight to the system share; otherwise the recent
        // targets are offered first in shareLayer.
        if (sendHistory.isEmpty()) {
            shareCurrentPhoto();
        } else {
            showSendIcons(sendHistory);
            shareLayer.show();
        }
    }
    void showSendIcons(List<String> sendHistory) {
        shareLayer.clearSendHistoryIcons();

        // The icons are cleared before loading, so when no history entry resolves to a share
        // target the layer is left with none.
        List<IconAndText> sendIcons = ShareHelper.loadShareTargets(mContext, sendHistory);
        if (!sendIcons.isEmpty()) {
            for (IconAndText sendIcon : sendIcons) {
                // Each icon gets its own listener, bound to that icon.
                sendIcon.setOnClickListener(new ArchivedShareClickListener(this, sendIcon));
            }
            shareLayer.setSendHistoryIcons(sendIcons);
        }
    }
    void saveSendHistory(String packageName) {
        PhotoDataRepository.getInstance().addSendHistory(packageName);
    }
    void refreshSendIcons() {
        showSendIcons(PhotoDataRepository.getInstance().getSendHistory());
    }
    public void shareCurrentPhoto() {
        ShareHelper.shareImage(this, photoList.get(photoPosition).url);
    }
    //<< button action handling

    //>> back key handling
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes whichever of the delete popup or the share layer is showing; only
            // when neither is visible does it leave the screen.
            if (!ViewUtils.hideFirstVisible(deletePopup, shareLayer)) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
    //<< back key handling

    //>> scale animation
    public void onScaleBegin(View target) {
        scaledImage.setVisibility(View.INVISIBLE);
    }
    public final void startScaleAnimation(View target, float touchX, float touchY, RectF scaledImageRect) {
        int displayPosition = photoPosition;
        Photo photo = photoList.get(photoPosition);
        if (photo != null) {
            this.touchX = touchX;
            this.touchY = touchY;
            this.scaledRect = scaledImageRect;
            // The position is captured and stored as scaledImage's tag before the load task
            // starts.
            scaledImage.setTag(Integer.valueOf(displayPosition));
            new ArchivedImageLoadTask(this, (ImageView)target).execute(photo.url);
        }
    }
    //<< scale animation


}
