/*
 * Extends the archived-photo screen to bind its views and click listeners from the layout, read
 * the group and photo positions from the intent, and move work between threads. UI-facing methods
 * such as openAlbums, onArchiveDone, showBitmap and showSendIcons are posted to the main looper.
 * doUnarchive, doDelete, loadPhoto and the send-history methods go to BackgroundExecutor. Because
 * the base code calls these methods virtually, a background step such as doUnarchive ends by
 * posting onArchiveDone back to the main thread.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Menu_ArchivedPhotoActivity_ extends Menu_ArchivedPhotoActivity implements HasViews, OnViewChangedListener {
    /**
     * The list screen's openArchivedPhoto uses this to start the activity with group and photo
     * positions.
     */
    public static ArchivedPhotoLauncher intentBuilder(Context context) {
        return new ArchivedPhotoLauncher(context);
    }

    private Handler uiHandler;

    {
        // Bound to the main looper at construction, so everything posted through it runs on the UI
        // thread, whichever thread posts it.
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Collects this activity as a listener while onCreate runs, and notifies it once a content
     * view is set.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    static void callSuperOpenAlbums(Menu_ArchivedPhotoActivity_ activity) {
        activity.superOpenAlbums();
    }

    static void callSuperOnArchiveDone(Menu_ArchivedPhotoActivity_ activity, boolean isEmpty) {
        activity.superOnArchiveDone(isEmpty);
    }

    static void callSuperShareCurrentPhoto(Menu_ArchivedPhotoActivity_ activity) {
        activity.superShareCurrentPhoto();
    }

    static void callSuperShowBitmap(Menu_ArchivedPhotoActivity_ activity, String url, Bitmap bitmap) {
        activity.superShowBitmap(url, bitmap);
    }

    static void callSuperShowSendIcons(Menu_ArchivedPhotoActivity_ activity, List<String> sendHistory) {
        activity.superShowSendIcons(sendHistory);
    }

    static void callSuperDoUnarchive(Menu_ArchivedPhotoActivity_ activity) {
        activity.superDoUnarchive();
    }

    static void callSuperDoDelete(Menu_ArchivedPhotoActivity_ activity) {
        activity.superDoDelete();
    }

    /**
     * Despite its name, this leads to the base openAlbumsIfSyncNeeded.
     */
    static void callSuperOpenAlbumsIfEmpty(Menu_ArchivedPhotoActivity_ activity) {
        activity.superOpenAlbumsIfEmpty();
    }

    static void callSuperSaveSendHistory(Menu_ArchivedPhotoActivity_ activity, String packageName) {
        activity.superSaveSendHistory(packageName);
    }

    static void callSuperCheckSendHistory(Menu_ArchivedPhotoActivity_ activity) {
        activity.superCheckSendHistory();
    }

    static void callSuperLoadPhoto(Menu_ArchivedPhotoActivity_ activity, int position, boolean scrollToTop) {
        activity.superLoadPhoto(position, scrollToTop);
    }

    static void callSuperRefreshSendIcons(Menu_ArchivedPhotoActivity_ activity) {
        activity.superRefreshSendIcons();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the listener registration below lands on
        // annotationHelper.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Positions and archiveManager must be set before setContentView, because binding the
        // views ends in initViews, which reads both.
        readIntentExtras();
        this.archiveManager = SingletonAlbumListModel.getInstance(this);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier before inflating; setContentView notifies
        // annotationHelper directly, so binding still reaches this activity.
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.menu_archivedphoto_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Each setContentView overload reruns onViewChanged, so the views are rebound and
        // initViews runs again for every new content view.
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // These lookups have no null checks; only the click targets below are guarded, so a layout
        // lacking one of these ids leaves that field null.
        this.editTopLayer = ((ViewGroup) hasViews.findViewById(R.id.editTopLayer));
        this.editBottomLayer = ((ViewGroup) hasViews.findViewById(R.id.editBottomLayer));
        this.scaledImage = ((ImageView) hasViews.findViewById(R.id.scaledImage));
        this.deletePopup = ((Popup) hasViews.findViewById(R.id.layout_popup_photodelete));
        this.photoPager = ((ViewPager) hasViews.findViewById(R.id.photoViewPager));
        this.progressLayout = ((UpdateProgressLayout) hasViews.findViewById(R.id.progress_layout));
        this.shareLayer = ((PhotoShareBottomLayer) hasViews.findViewById(R.id.layout_popup_share));
        View view = hasViews.findViewById(R.id.infoButton);
        // Each button is wired only if the layout contains it.
        if (view != null) {
            view.setOnClickListener(new ArchivedClickListener(this));
        }
        View localView1 = hasViews.findViewById(R.id.upButton);
        if (localView1 != null) {
            localView1.setOnClickListener(new ArchivedPhotoBackClickListener(this));
        }
        View localView2 = hasViews.findViewById(R.id.layout_photo_send);
        if (localView2 != null) {
            localView2.setOnClickListener(new ArchivedPhotoSelectClickListener(this));
        }
        View localView3 = hasViews.findViewById(R.id.shareButton);
        if (localView3 != null) {
            localView3.setOnClickListener(new ArchivedPhotoShareClickListener(this));
        }
        View localView4 = hasViews.findViewById(R.id.photoDeleteOkButton);
        if (localView4 != null) {
            localView4.setOnClickListener(new ArchivedPhotoMoveClickListener(this));
        }
        View localView5 = hasViews.findViewById(R.id.unarchiveButton);
        if (localView5 != null) {
            localView5.setOnClickListener(new ArchivedPhotoEditClickListener(this));
        }
        View localView6 = hasViews.findViewById(R.id.deleteButton);
        if (localView6 != null) {
            localView6.setOnClickListener(new ArchivedPhotoDoneClickListener(this));
        }
        // Called last, after every field it touches has been bound.
        initViews();
    }

    private void readIntentExtras() {
        // A missing key keeps the field's current value, which is 0 in a fresh activity.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("groupPosition")) {
                this.groupPosition = extras.getInt("groupPosition");
            }
            if (extras.containsKey("photoPosition")) {
                this.photoPosition = extras.getInt("photoPosition");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Re-reading the extras here means a replacement intent updates groupPosition and
        // photoPosition.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public final void openAlbums() {
        // Posted so the intent launch happens on the main thread even when the background sync
        // check triggers it.
        this.uiHandler.post(new ArchivedPhotoUpdateRunnable(this));
    }

    @Override
    public final void onArchiveDone(boolean isEmpty) {
        this.uiHandler.post(new ArchivedPhotoSelectRunnable(this, isEmpty));
    }

    @Override
    public final void shareCurrentPhoto() {
        this.uiHandler.post(new ArchivedRefreshRunnable(this));
    }

    @Override
    public final void showBitmap(String url, Bitmap bitmap) {
        this.uiHandler.post(new ArchivedImageRunnable(this, url, bitmap));
    }

    @Override
    public final void showSendIcons(List<String> sendHistory) {
        this.uiHandler.post(new ArchivedListRunnable(this, sendHistory));
    }

    @Override
    public final void doUnarchive() {
        // Runs the model move and its 500 ms pause off the main thread; the base method's final
        // onArchiveDone call comes back to this class and is posted to the UI.
        BackgroundExecutor.execute(new ArchivedTaskOne(this, "", ""));
    }

    @Override
    public final void doDelete() {
        BackgroundExecutor.execute(new ArchivedTaskTwo(this, "", ""));
    }

    @Override
    public final void openAlbumsIfSyncNeeded() {
        // The repository check runs in the background; if a sync is needed, the base method calls
        // openAlbums, which this class posts to the main thread.
        BackgroundExecutor.execute(new ArchivedTaskThree(this, "", ""));
    }

    @Override
    public final void saveSendHistory(String packageName) {
        BackgroundExecutor.execute(new ArchivedPhotoNameTask(this, "", "", packageName));
    }

    @Override
    public final void checkSendHistory() {
        // The history read happens in the background; the base method then reaches
        // shareCurrentPhoto or showSendIcons, and both are posted to the main thread.
        BackgroundExecutor.execute(new ArchivedPhotoDeleteTask(this, "", ""));
    }

    @Override
    public final void loadPhoto(int position, boolean scrollToTop) {
        // Large image decoding runs in the background; a decoded bitmap comes back through
        // showBitmap, which is posted.
        BackgroundExecutor.execute(new ArchivedPhotoRefreshTask(this, "", "", position, scrollToTop));
    }

    @Override
    public final void refreshSendIcons() {
        BackgroundExecutor.execute(new ArchivedPhotoReloadTask(this, "", ""));
    }

    /**
     * Each private wrapper calls the base body directly; if queued work called the public method
     * instead, it would only queue itself again.
     */
    private void superOpenAlbums() {
        super.openAlbums();
    }

    private void superOnArchiveDone(boolean isEmpty) {
        super.onArchiveDone(isEmpty);
    }

    private void superShareCurrentPhoto() {
        super.shareCurrentPhoto();
    }

    private void superShowBitmap(String url, Bitmap bitmap) {
        super.showBitmap(url, bitmap);
    }

    private void superShowSendIcons(List<String> sendHistory) {
        super.showSendIcons(sendHistory);
    }

    private void superDoUnarchive() {
        super.doUnarchive();
    }

    private void superDoDelete() {
        super.doDelete();
    }

    private void superOpenAlbumsIfEmpty() {
        super.openAlbumsIfSyncNeeded();
    }

    private void superSaveSendHistory(String packageName) {
        super.saveSendHistory(packageName);
    }

    private void superCheckSendHistory() {
        super.checkSendHistory();
    }

    private void superLoadPhoto(int position, boolean scrollToTop) {
        super.loadPhoto(position, scrollToTop);
    }

    private void superRefreshSendIcons() {
        super.refreshSendIcons();
    }
}
