/*
 * Wraps AlbumRecommendActivity so that the views and extras it uses are filled in before it runs.
 * onCreate reads the album id, takes the shared model and sets the layout, and setting the layout
 * triggers onViewChanged, which binds fields and listeners and then calls updateLayout. Seven
 * action methods are overridden only to dispatch: two post to the main looper and five queue
 * background tasks. The superclass bodies stay reachable through the private super* methods.
 */
package com.jalnenex.tidyalbum.ui;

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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.jalnenex.tidyalbum.R;

/**
 * This final subclass of AlbumRecommendActivity binds the layout's views and click handlers and
 * reads the "albumId" extra. Screen changes run on the main thread through mainHandler; database
 * and recommendation work runs on BackgroundExecutor.
 */
public final class AlbumRecommendActivity_
    extends AlbumRecommendActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; every setContentView overload fires it, and that is what
     * calls onViewChanged.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posts run on the UI thread whichever thread calls
     * openAlbumsAndFinish or refreshGrid, and they run in a later message, not inside the caller.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Static entry points that let the posted runnables and background tasks reach the superclass implementations.
    static void callSuperOpenAlbumsAndFinish(AlbumRecommendActivity_ activity) {
        activity.superOpenAlbumsAndFinish();
    }

    static void callSuperRefreshGrid(AlbumRecommendActivity_ activity) {
        activity.superRefreshGrid();
    }

    static void callSuperFinishIfRequested(AlbumRecommendActivity_ activity) {
        activity.superFinishIfRequested();
    }

    static void callSuperReloadRecommendations(AlbumRecommendActivity_ activity) {
        activity.superReloadRecommendations();
    }

    static void callSuperCreateAlbumAndFinish(AlbumRecommendActivity_ activity) {
        activity.superCreateAlbumAndFinish();
    }

    static void callSuperSelectAlbumAndFinish(AlbumRecommendActivity_ activity) {
        activity.superSelectAlbumAndFinish();
    }

    static void callSuperConfirmAndFinish(AlbumRecommendActivity_ activity) {
        activity.superConfirmAndFinish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes lifecycleHelper the current notifier and keeps the one it replaced; listeners
        // registered while it is current, this activity first, are told when the layout is set.
        OnViewChangedNotifier activityHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The album id and the model are set before the views are bound, because updateLayout,
        // reached through onViewChanged, loads the album with them.
        readIntentExtras();
        albumModel = SharedAlbumModel.getInstance(this);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier before the layout is set; setContentView fires
        // lifecycleHelper directly, so the listeners registered above still hear about the views.
        OnViewChangedNotifier.replaceNotifier(activityHelper);
        // The layout is set after super.onCreate, so whatever the superclass does in onCreate
        // happens before any view field is bound.
        setContentView(R.layout.albumrecommend_activity);
    }

    // HasViews wants the View-returning lookup; the SDK's own findViewById is generic.
    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Content is set first and the notice sent after, so onViewChanged finds the new views;
        // setting content again rebinds every field and runs updateLayout again.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Each lookup is cast to its field's type: a missing id leaves the field null, and a view
        // of another type throws ClassCastException.
        rootLayout = (ViewGroup)viewFinder.findViewById(R.id.activityLayout);
        topLayer = (RelativeLayout)viewFinder.findViewById(R.id.layout_keyphoto_bg);
        coverImage = (ImageView)viewFinder.findViewById(R.id.albumKeyPhotoBG);
        rightIcon = (ImageView)viewFinder.findViewById(R.id.keyPhotoBlurBG);
        leftIcon = (ImageView)viewFinder.findViewById(R.id.keyPhotoBlurBGBottom);
        gridLayer = (RelativeLayout)viewFinder.findViewById(R.id.layout_overblur);
        albumGrid = (SelectableListView)viewFinder.findViewById(R.id.albumGrid);
        middleLayer = (RelativeLayout)viewFinder.findViewById(R.id.layout_keyphoto);
        headerLayer = (RelativeLayout)viewFinder.findViewById(R.id.layout_albuminfo);
        titleView = (TextView)viewFinder.findViewById(R.id.albumTitle);
        descriptionView = (TextView)viewFinder.findViewById(R.id.albumInfoText);
        actionLayout = (LinearLayout)viewFinder.findViewById(R.id.layout_recommend_actions);
        gapTopLayer = (RelativeLayout)viewFinder.findViewById(R.id.layout_buttons_dummy);
        footerLayer = (RelativeLayout)viewFinder.findViewById(R.id.layout_buttons);
        createButton = (Button)viewFinder.findViewById(R.id.recommendCreateButton);
        bottomLayer = (RelativeLayout)viewFinder.findViewById(R.id.layout_buttons_settingdone);
        createPopup = (Popup)viewFinder.findViewById(R.id.layout_popup_album_create);
        deletePopup = (Popup)viewFinder.findViewById(R.id.layout_popup_album_delete);
        // Click targets are optional: if the layout lacks one of these ids, no listener is
        // attached for it and no error is raised.
        View albumCreateButton = viewFinder.findViewById(R.id.albumCreateButton);
        if (albumCreateButton != null) {
            albumCreateButton.setOnClickListener(new AlbumRecommendClickListenerOne(this));
        }
        View recommendNeverButton = viewFinder.findViewById(R.id.recommendNeverButton);
        if (recommendNeverButton != null) {
            recommendNeverButton.setOnClickListener(new AlbumRecommendClickListenerTwo(this));
        }
        // Same view as createButton above; it is looked up again only to attach its listener.
        View recommendCreateButton = viewFinder.findViewById(R.id.recommendCreateButton);
        if (recommendCreateButton != null) {
            recommendCreateButton.setOnClickListener(new AlbumRecommendClickListenerThree(this));
        }
        View deleteOkButton = viewFinder.findViewById(R.id.deleteOkButton);
        if (deleteOkButton != null) {
            deleteOkButton.setOnClickListener(new AlbumRecommendClickListenerFour(this));
        }
        View albumDeleteButton = viewFinder.findViewById(R.id.albumDeleteButton);
        if (albumDeleteButton != null) {
            albumDeleteButton.setOnClickListener(new AlbumRecommendClickListenerFive(this));
        }
        View closeAlbumButtonLayer = viewFinder.findViewById(R.id.closeAlbumButtonLayer);
        if (closeAlbumButtonLayer != null) {
            closeAlbumButtonLayer.setOnClickListener(new AlbumRecommendClickListenerSix(this));
        }
        View createOkButton = viewFinder.findViewById(R.id.createOkButton);
        if (createOkButton != null) {
            createOkButton.setOnClickListener(new RefreshClickListener(this));
        }
        // updateLayout runs last, so every field and listener is in place before it uses them.
        updateLayout();
    }

    /**
     * albumId keeps its old value when there are no extras or no "albumId" key; a value stored as
     * anything but a Long throws ClassCastException on the cast.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("albumId")) {
                albumId = (Long)extras_.getSerializable("albumId");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Re-reads albumId for the new intent but neither rebinds views nor calls updateLayout, so
        // the new id matters only to code that reads albumId afterwards.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public final void openAlbumsAndFinish() {
        // Because of the post, the superclass body runs after the current main-thread message,
        // even when this method is called on the main thread.
        mainHandler.post(new AlbumRecommendRunnableOne(this));
    }

    @Override
    public final void refreshGrid() {
        mainHandler.post(new AlbumRecommendRunnableTwo(this));
    }

    @Override
    public final void finishIfRequested() {
        // All five tasks share the serial "LOAD", so BackgroundExecutor runs them one at a time in
        // the order they were queued, not in parallel.
        BackgroundExecutor.execute(new AlbumRecommendTaskOne(this, "", "LOAD"));
    }

    @Override
    public final void reloadRecommendations() {
        BackgroundExecutor.execute(new AlbumRecommendTaskTwo(this, "", "LOAD"));
    }

    @Override
    public final void createAlbumAndFinish() {
        // Queued behind any earlier LOAD task; e.g. a reloadRecommendations that is still running
        // finishes before this one starts.
        BackgroundExecutor.execute(new AlbumRecommendTaskThree(this, "", "LOAD"));
    }

    @Override
    public final void selectAlbumAndFinish() {
        BackgroundExecutor.execute(new AlbumRecommendTaskFour(this, "", "LOAD"));
    }

    @Override
    public final void confirmAndFinish() {
        BackgroundExecutor.execute(new AlbumRecommendTaskFive(this, "", "LOAD"));
    }

    /**
     * These private wrappers are the only way to run the superclass bodies, because the public
     * names are overridden to dispatch; calling the override from a task would queue the work
     * again instead of doing it.
     */
    private void superOpenAlbumsAndFinish() {
        super.openAlbumsAndFinish();
    }

    private void superRefreshGrid() {
        super.refreshGrid();
    }

    private void superFinishIfRequested() {
        super.finishIfRequested();
    }

    private void superReloadRecommendations() {
        super.reloadRecommendations();
    }

    private void superCreateAlbumAndFinish() {
        super.createAlbumAndFinish();
    }

    private void superSelectAlbumAndFinish() {
        super.selectAlbumAndFinish();
    }

    private void superConfirmAndFinish() {
        super.confirmAndFinish();
    }
}
