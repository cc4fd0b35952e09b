/*
 * Adds view binding, intent-extra reading and thread dispatch on top of SelectAlbumActivity.
 * onCreate reads the swipePosition extra before the parent's onCreate, then sets the layout; that
 * triggers onViewChanged, which binds the grid, attaches the close and create listeners and fills
 * the grid with every album from Album.listAll. The sync check that the parent runs on each start
 * is queued on BackgroundExecutor. When that check calls openRollUntidy, this override posts the
 * navigation to the main thread.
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

public final class SelectAlbumActivity_
    extends SelectAlbumActivity
    implements HasViews, OnViewChangedListener{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current so it can be restored once the parent's onCreate has
        // returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The swipePosition field is set before the parent's onCreate runs.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so albumGrid is null during the parent's
        // onCreate.
        setContentView(R.layout.selectalbum_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the grid is rebound and refilled whenever the
        // content changes.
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

    public static SelectAlbumIntentBuilder intentBuilder(Context context) {
        return new SelectAlbumIntentBuilder(context);
    }

    // HasViews asks for a plain findViewById; this one hands back the platform's.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The grid must be bound before the adapter is attached below; a layout without this id
        // makes setAdapter throw NullPointerException.
        albumGrid = ((GridView) hasViews.findViewById(R.id.selectAlbumGrid));
        {
            View view = hasViews.findViewById(R.id.selectAlbumCloseBtnLayer);
            if (view!= null) {
                view.setOnClickListener(new FinishSlideRightClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.albumCreateButton);
            if (view!= null) {
                view.setOnClickListener(new ReturnSwipePositionClickListener(this));
            }
        }
        // The album list is loaded on the calling thread, normally the main thread, each time the
        // content view is set.
        albums = Album.listAll();
        // mContext was assigned by the parent's onCreate, which has already run before this is
        // first reached.
        AlbumThumbAdapter adapter = new AlbumThumbAdapter(mContext, albums, albumListener);
        albumGrid.setAdapter(adapter);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("swipePosition")) {
            // The extra must be an Integer; any other serializable type makes this cast throw
            // ClassCastException.
            swipePosition = ((Integer) extras_.getSerializable("swipePosition"));
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public final void openRollUntidy() {
        // Starting the next activity is posted to the main looper, whatever thread called this.
        uiHandler.post(new OpenRollUntidyRunnable());
    }

    @Override
    public final void checkNeedRoll() {
        // The parent's check runs on an executor thread. When it calls openRollUntidy, the call
        // resolves to this override, so the repository is queried off the main thread while the
        // activity start happens on it.
        BackgroundExecutor.execute(new CheckNeedRollTask("", ""));
    }

    /**
     * Runs {@link #checkNeedRoll()} on a background thread.
     */
    private class CheckNeedRollTask
        extends BackgroundExecutor.Task
    {


        public CheckNeedRollTask(String tag, String id) {
            super(tag, 0, id);
        }

        @Override
        public void execute() {
            try {
                // Runs the parent's check; calling this override would only queue another task.
                SelectAlbumActivity_.super.checkNeedRoll();
            } catch (Throwable e) {
                // A failure during the check goes to the process-wide default handler, as an
                // uncaught exception on that thread would.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    /**
     * Runs {@link #openRollUntidy()} on the main thread.
     */
    private class OpenRollUntidyRunnable implements Runnable {

        @Override
        public void run() {
            // Calls the parent's openRollUntidy; this class's override would post again.
            SelectAlbumActivity_.super.openRollUntidy();
        }

    }

}
