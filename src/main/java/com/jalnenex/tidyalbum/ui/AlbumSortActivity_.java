package com.jalnenex.tidyalbum.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.jalnenex.tidyalbum.R;

/**
 * This final subclass of AlbumSortActivity binds the sort rows and the done button and reads the
 * "albumNo" extra. The sync check runs on BackgroundExecutor, the hand-off to the albums
 * screen on the main thread.
 */
public final class AlbumSortActivity_
    extends AlbumSortActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Static entry points that let the posted runnable and background task reach the superclass implementations.
    static void callSuperOpenAlbumsAndFinish(AlbumSortActivity_ activity) {
        activity.superOpenAlbumsAndFinish();
    }

    static void callSuperFinishIfRequested(AlbumSortActivity_ activity) {
        activity.superFinishIfRequested();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier activityHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // albumNo is set before the views are bound, because loadSortType reads the album with it.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(activityHelper);
        setContentView(R.layout.albumsort_activity);
    }

    // HasViews wants the View-returning lookup; the SDK's own findViewById is generic.
    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        sortTypeLayout = (ViewGroup)viewFinder.findViewById(R.id.sortTypeLayout);
        View sortDoneButton = viewFinder.findViewById(R.id.sortDoneButton);
        if (sortDoneButton != null) {
            sortDoneButton.setOnClickListener(new AlbumSortClickListener(this));
        }
        // Runs last, so the rows are bound before the stored sort type is marked.
        loadSortType();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("albumNo")) {
                albumNo = (Long)extras_.getSerializable("albumNo");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public final void openAlbumsAndFinish() {
        mainHandler.post(new AlbumSortRunnable(this));
    }

    @Override
    public final void finishIfRequested() {
        BackgroundExecutor.execute(new AlbumSortTask(this, "", "LOAD"));
    }

    private void superOpenAlbumsAndFinish() {
        super.openAlbumsAndFinish();
    }

    private void superFinishIfRequested() {
        super.finishIfRequested();
    }
}
