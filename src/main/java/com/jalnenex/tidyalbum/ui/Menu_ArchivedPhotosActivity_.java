/*
 * Extends the archived-list screen to bind views and listeners from its layout, read the reload
 * flag from the intent, and split work across threads. loadArchived, doUnarchive and
 * openAlbumsIfSyncNeeded run on BackgroundExecutor, while updateListVisibility, onUnarchiveDone
 * and openAlbums are posted to the main looper. As a result, a background model reload ends by
 * posting the view update. onActivityResult routes request code 2 to onReloadResult.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Menu_ArchivedPhotosActivity_ extends Menu_ArchivedPhotosActivity implements HasViews, OnViewChangedListener {
    /**
     * The photo screen's openArchivedPhotos uses this launcher to return here.
     */
    public static ArchivedPhotosLauncher intentBuilder(Context context) {
        return new ArchivedPhotosLauncher(context);
    }

    private Handler uiHandler;

    {
        // Main-looper handler, so posted steps run on the UI thread.
        uiHandler = new Handler(Looper.getMainLooper());
    }

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    static void callSuperOnUnarchiveDone(Menu_ArchivedPhotosActivity_ activity) {
        activity.superOnUnarchiveDone();
    }

    static void callSuperUpdateListVisibility(Menu_ArchivedPhotosActivity_ activity) {
        activity.superUpdateListVisibility();
    }

    static void callSuperOpenAlbums(Menu_ArchivedPhotosActivity_ activity) {
        activity.superOpenAlbums();
    }

    static void callSuperLoadArchived(Menu_ArchivedPhotosActivity_ activity) {
        activity.superLoadArchived();
    }

    static void callSuperDoUnarchive(Menu_ArchivedPhotosActivity_ activity) {
        activity.superDoUnarchive();
    }

    /**
     * Despite its name, this leads to the base openAlbumsIfSyncNeeded.
     */
    static void callSuperOpenAlbumsIfEmpty(Menu_ArchivedPhotosActivity_ activity) {
        activity.superOpenAlbumsIfEmpty();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The reload flag, inflater and archiveManager are set before setContentView, because view
        // binding ends in initViews, which reloads the archive.
        readIntentExtras();
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = ((LayoutInflater) getSystemService("layout_inflater"));
        this.archiveManager = SingletonAlbumListModel.getInstance(this);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier; content-view notifications still go straight to
        // annotationHelper.
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.menu_archivedphotos_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Every content-view change rebinds the views and reruns initViews.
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
        this.emptyView = ((RelativeLayout) hasViews.findViewById(R.id.noArchivedPhotos));
        this.unarchiveButton = ((Button) hasViews.findViewById(R.id.unarchiveButton));
        this.listView = ((ListView) hasViews.findViewById(R.id.archivedListView));
        this.unarchiveTitle = ((TextView) hasViews.findViewById(R.id.unarchivePopupTitle));
        this.progressLayout = ((UpdateProgressLayout) hasViews.findViewById(R.id.progress_layout));
        this.unarchivePopup = ((Popup) hasViews.findViewById(R.id.unarchivePopup));
        // Only these two click targets are wired here, and each only if the layout contains it.
        View localView1 = hasViews.findViewById(R.id.archivedCloseBtnLayer);
        if (localView1 != null) {
            localView1.setOnClickListener(new ArchivedPhotosCloseListener(this));
        }
        View localView2 = hasViews.findViewById(R.id.unarchiveOkButton);
        if (localView2 != null) {
            localView2.setOnClickListener(new ArchivedPhotosSelectAllListener(this));
        }
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // A missing extra keeps the current flag.
        if ((extras != null) && (extras.containsKey("reload"))) {
            this.reloadOnResume = extras.getBoolean("reload");
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // The base onNewIntent calls this, so a relaunch through clear-top can request a reload on
        // the next resume.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled; results of any other request are ignored.
        switch (requestCode) {
            case 2:
                onReloadResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onUnarchiveDone() {
        // Posted so the progress and list updates run on the UI thread, even though doUnarchive
        // calls this from the background.
        this.uiHandler.post(new ArchivedPhotosUpdateRunnable(this));
    }

    @Override
    public final void updateListVisibility() {
        this.uiHandler.post(new ArchivedPhotosRefreshRunnable(this));
    }

    @Override
    public final void openAlbums() {
        this.uiHandler.post(new ArchivedPhotosReloadRunnable(this));
    }

    @Override
    public final void loadArchived() {
        // The model reload runs in the background; its updateListVisibility call is posted back to
        // the UI thread.
        BackgroundExecutor.execute(new ArchivedPhotosLoadTask(this, "", ""));
    }

    @Override
    public final void doUnarchive() {
        // The group move, reload, pause and analytics event all run on the background thread.
        BackgroundExecutor.execute(new ArchivedPhotosSyncTask(this, "", ""));
    }

    @Override
    public final void openAlbumsIfSyncNeeded() {
        BackgroundExecutor.execute(new ArchivedPhotosSaveTask(this, "", ""));
    }

    /**
     * These wrappers call the base bodies directly, so queued work does not re-enter the overrides
     * that redirect it.
     */
    private void superOnUnarchiveDone() {
        super.onUnarchiveDone();
    }

    private void superUpdateListVisibility() {
        super.updateListVisibility();
    }

    private void superOpenAlbums() {
        super.openAlbums();
    }

    private void superLoadArchived() {
        super.loadArchived();
    }

    private void superDoUnarchive() {
        super.doUnarchive();
    }

    private void superOpenAlbumsIfEmpty() {
        super.openAlbumsIfSyncNeeded();
    }
}
