/*
 * Adds view binding, intent-extra reading and thread dispatch on top of SelectAlbumToMoveActivity.
 * onCreate reads the albumNo extra before the parent's onCreate, then sets the layout; that
 * triggers onViewChanged, which binds the grid, attaches the close listener and fills the grid
 * with all albums, passing albumNo to the adapter. The sync check run on each start goes to
 * BackgroundExecutor, and when it calls openMoveAlbums, this override posts the navigation to the
 * main thread.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Album;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectAlbumToMoveActivity_
    extends SelectAlbumToMoveActivity
    implements HasViews, OnViewChangedListener{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current so it can be restored once the parent's onCreate has
        // returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // albumNo is filled before the parent's onCreate runs.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so the grid is bound only after the parent's
        // onCreate.
        setContentView(R.layout.selectalbumtomove_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SelectAlbumToMoveIntentBuilder intentBuilder(Context context) {
        return new SelectAlbumToMoveIntentBuilder(context);
    }

    // HasViews asks for a plain findViewById; this one hands back the platform's.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // A layout without this id leaves albumGrid null, and setAdapter below then throws
        // NullPointerException.
        albumGrid = ((GridView) hasViews.findViewById(R.id.selectAlbumGrid));
        {
            View view = hasViews.findViewById(R.id.selectAlbumCloseLayer);
            if (view!= null) {
                view.setOnClickListener(new SelectAlbumMoveClickListener(this));
            }
        }
        albums = Album.listAll();
        // albumNo may be null here when the intent had no "albumNo" extra.
        AlbumGridAdapter2 adapter = new AlbumGridAdapter2(mContext, albums, albumNo, albumListener);
        albumGrid.setAdapter(adapter);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("albumNo")) {
            // The extra must be a Long; an Integer or other serializable value makes this cast
            // throw ClassCastException.
            albumNo = ((Long) extras_.getSerializable("albumNo"));
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras updates albumNo, but the adapter that is already built keeps the
        // value it was given.
        readIntentExtras();
    }

    @Override
    public final void openMoveAlbums() {
        // Posting keeps the activity start on the main thread even when the background check
        // triggers it.
        uiHandler.post(new SelectAlbumDelayedRunnable());
    }

    @Override
    public final void checkNeedMove() {
        // The sync check runs on the executor so onStart does not wait on the repository.
        BackgroundExecutor.execute(new SelectAlbumBackgroundTask("", ""));
    }

    /**
     * Runs {@link #openMoveAlbums()} on the main thread.
     */
    private class SelectAlbumDelayedRunnable implements Runnable {

        @Override
        public void run() {
            SelectAlbumToMoveActivity_.super.openMoveAlbums();
        }

    }

    /**
     * Runs {@link #checkNeedMove()} on a background thread.
     */
    private class SelectAlbumBackgroundTask extends BackgroundExecutor.Task {

        public SelectAlbumBackgroundTask(String tag, String id) {
            super(tag, 0, id);
        }

        @Override
        public void execute() {
            try {
                // Runs the parent's check on the executor thread; the openMoveAlbums call inside
                // it reaches this class's posting override.
                SelectAlbumToMoveActivity_.super.checkNeedMove();
            } catch (Throwable e) {
                // Failures go to the process-wide default handler, as an uncaught exception on
                // that thread would.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

}
