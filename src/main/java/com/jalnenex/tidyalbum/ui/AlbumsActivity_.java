/*
 * Subclass that binds AlbumsActivity's views and intent extras, and reroutes its methods onto
 * threads. Methods that touch views are posted to a main-looper Handler, while loadAlbums,
 * runAutoAlbumTutorial, openStartScreen and setFilter are handed to BackgroundExecutor; each
 * posted runnable or task receives this instance. onCreate reads the extras before super.onCreate,
 * and setContentView triggers onViewChanged, which assigns the view fields, attaches click
 * listeners and then calls setupViews. onActivityResult turns results for request codes 20 and 10
 * into a progress flag, a reload or menu updates.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.common.ui.views.DraggableGridView;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.GuideOverlay;
import com.jalnenex.tidyalbum.data.model.Album;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlbumsActivity_
    extends AlbumsActivity
    implements HasViews, OnViewChangedListener
{

    // Activity.findViewById is generic; this plain form is the one HasViews asks for.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Holds this activity as a view-change listener; the setContentView overrides notify it, so
     * onViewChanged runs once the layout exists.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Posts run after the current main-thread message, so a posted UI method returns before it
     * takes effect.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is installed only for the span of super.onCreate, so the
        // registration lands in it; the notifier that was active before is then restored.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the layout is bound and before onResume reads the flags.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout notifies viewHelper, which runs onViewChanged and then setupViews.
        setContentView(R.layout.albums_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant rebinds the view fields after the content changes.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static AlbumsActivityIntentBuilder createIntentBuilder(Context context) {
        return new AlbumsActivityIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Each cast must match the view type in the layout; a missing id leaves the field null,
        // and setupViews and onResume dereference these fields without checks.
        blurLayout = ((RelativeLayout) finder.findViewById(R.id.blurLayout));
        notiButton = ((Button) finder.findViewById(R.id.notiButton));
        notiLayout = ((RelativeLayout) finder.findViewById(R.id.layout_noti));
        notiText = ((TextView) finder.findViewById(R.id.notiText));
        scroller = ((BounceScrollView) finder.findViewById(R.id.scroller));
        albumsLayout = ((LinearLayout) finder.findViewById(R.id.layout_albums));
        setupMenu = ((AlbumsSetupMenu) finder.findViewById(R.id.layout_rightsetup));
        albumGrid = ((DraggableGridView) finder.findViewById(R.id.albumContainer));
        buttonsLayout = ((RelativeLayout) finder.findViewById(R.id.layout_buttons));
        rootLayout = ((ViewGroup) finder.findViewById(R.id.activityLayout));
        titleImage = ((ImageView) finder.findViewById(R.id.albumTitleImage));
        progressLayout = ((UpdateProgressLayout) finder.findViewById(R.id.progress_layout));
        menuNewIcon = ((ImageView) finder.findViewById(R.id.albumsMenuNewIcon));
        // Click listeners are attached only to views present in the layout.
        View view = finder.findViewById(R.id.menuSlideButton);
        if (view != null) {
            view.setOnClickListener(new AlbumsActivityClickListener(this));
        }
        View view1 = finder.findViewById(R.id.notiButton);
        if (view1 != null) {
            view1.setOnClickListener(new AlbumsActivityFirstClickListener(this));
        }
        View view2 = finder.findViewById(R.id.filterLayerButton);
        if (view2 != null) {
            view2.setOnClickListener(new AlbumsActivitySecondClickListener(this));
        }
        // setupViews runs last because it uses albumGrid, setupMenu and scroller assigned above.
        setupViews();
    }

    /**
     * Only keys present in the bundle overwrite a field, so a new intent without a key keeps the
     * earlier value; a null bundle changes nothing.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("toRollUntidy")) {
                toRollUntidy = extras_.getBoolean("toRollUntidy");
            }
            if (extras_.containsKey("isThemeChange")) {
                themeChanged = extras_.getBoolean("isThemeChange");
            }
            if (extras_.containsKey("isAutoAlbumCreated")) {
                isAutoAlbumCreated = extras_.getBoolean("isAutoAlbumCreated");
            }
            if (extras_.containsKey("autoAlbumCreatedCount")) {
                autoAlbumCreatedCount = extras_.getInt("autoAlbumCreatedCount");
            }
            if (extras_.containsKey("toTheme")) {
                toTheme = extras_.getBoolean("toTheme");
            }
            if (extras_.containsKey("showProgress")) {
                showProgress = extras_.getBoolean("showProgress");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras whenever the intent is replaced, such as from onNewIntent.
        readIntentExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Request 20 comes from openAlbum: result 9 only sets showProgress for the next onResume,
        // result 2 reloads the albums at once, and any other result does nothing.
        case 20:
            if (resultCode == 9) {
                showProgress = true;
                break;
            }
            if (resultCode == 2) {
                loadAlbums();
            }
            break;

        case 10:
            // Request 10: on RESULT_OK the menu's selected panel closes, and the badges refresh
            // only when the result extras carry isNewChanged as true.
            if (resultCode == RESULT_OK) {
                setupMenu.hideSelectedPanel();
                if (data != null) {
                    Bundle extras_ = data.getExtras();
                    if (extras_ != null && extras_.getBoolean("isNewChanged")) {
                        setupMenu.updateNewBadges();
                    }
                }
            }
            break;

        default:
            break;
        }
    }

    @Override
    public final void openRollScreen(boolean hasItems) {
        // Posting means the roll screen is launched on the main thread even when the caller is a
        // worker.
        mainHandler.post(new AlbumsActivityToggleRunnable(this, hasItems));
    }

    @Override
    public final void setAlbums(Album newAlbum, boolean animate) {
        // loadAlbums calls this after its sleep on the executor; posting moves the grid change
        // back to the main thread.
        mainHandler.post(new AlbumsActivityAlbumRunnable(this, newAlbum, animate));
    }

    @Override
    public final void showAutoAlbumNotice() {
        mainHandler.post(new AlbumsActivityInitRunnable(this));
    }

    @Override
    public final void hideNoticeIfVisible() {
        mainHandler.post(new AlbumsActivityUiRunnable(this));
    }

    @Override
    public final void openAlbum(int index) {
        mainHandler.post(new AlbumsActivityIndexRunnable(this, index));
    }

    @Override
    public final void animateGridFrame(View v, int position) {
        mainHandler.post(new AlbumsActivityViewIndexRunnable(this, v, position));
    }

    @Override
    public final void showConfirmNotice() {
        mainHandler.post(new AlbumsActivityRefreshRunnable(this));
    }

    @Override
    public final void refreshGrid(boolean animate) {
        // Posted because it replaces the grid adapter and loadAlbums calls it from a worker.
        mainHandler.post(new AlbumsActivityFlagRunnable(this, animate));
    }

    @Override
    public final void showBlur() {
        mainHandler.post(new AlbumsActivityUpdateRunnable(this));
    }

    @Override
    public final void hideBlur() {
        mainHandler.post(new AlbumsActivityReloadRunnable(this));
    }

    @Override
    public final void hideNotice() {
        mainHandler.post(new AlbumsActivityScanRunnable(this));
    }

    @Override
    public final void setFilter(GuideOverlay filter) {
        // The guide-shown preference write runs on the executor rather than the main thread.
        BackgroundExecutor.execute(new AlbumsActivityLoadAlbumTask(this,"", "",filter));
    }

    @Override
    public final void runAutoAlbumTutorial() {
        // The tutorial's sleeps add up to over 13 s, so it runs on the executor while its notice
        // steps go through the posted overrides.
        BackgroundExecutor.execute(new AlbumsActivityBackgroundTask(this, "", ""));
    }


    @Override
    public final void loadAlbums() {
        // Album loading, including its 1 s and 1.5 s sleeps, runs off the main thread.
        BackgroundExecutor.execute(new AlbumsActivityLoadTask(this, "", ""));
    }

    @Override
    public final void openStartScreen() {
        // The item check runs on the executor; the roll screen it picks is started through the
        // posted openRollScreen.
        BackgroundExecutor.execute(new AlbumsActivityPrepareTask(this, "", ""));
    }

    // Entry points for the posted runnables and background tasks to run the base implementations.

    void superShowAutoAlbumNotice() {
        super.showAutoAlbumNotice();
    }

    void superOpenAlbum(int index) {
        super.openAlbum(index);
    }

    void superAnimateGridFrame(View v, int position) {
        super.animateGridFrame(v, position);
    }

    void superSetAlbums(Album newAlbum, boolean animate) {
        super.setAlbums(newAlbum, animate);
    }

    void superSetFilter(GuideOverlay filter) {
        super.setFilter(filter);
    }

    void superOpenRollScreen(boolean hasItems) {
        super.openRollScreen(hasItems);
    }

    void superHideNoticeIfVisible() {
        super.hideNoticeIfVisible();
    }

    void superRefreshGrid(boolean animate) {
        super.refreshGrid(animate);
    }

    void superShowConfirmNotice() {
        super.showConfirmNotice();
    }

    void superShowBlur() {
        super.showBlur();
    }

    void superHideBlur() {
        super.hideBlur();
    }

    void superHideNotice() {
        super.hideNotice();
    }

    void superRunAutoAlbumTutorial() {
        super.runAutoAlbumTutorial();
    }

    void superLoadAlbums() {
        super.loadAlbums();
    }

    void superOpenStartScreen() {
        super.openStartScreen();
    }
}
