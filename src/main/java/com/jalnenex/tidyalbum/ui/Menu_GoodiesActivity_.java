/*
 * Extends the goodies screen to bind its close button and read the fromAlbums flag from the
 * intent. The sync check moves to a background executor, and the album-opening methods are posted
 * to the main looper. onCreate reads the extras, runs the base onCreate and sets the layout, which
 * fires onViewChanged and then initData. The static call* helpers reach private super* bridges,
 * which run the base bodies without dispatching again through these overrides.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Menu_GoodiesActivity_
    extends Menu_GoodiesActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private Handler mainHandler;

    {
        // Main-looper handler, so openAlbums and openAlbumsWithSd start their intents on the UI
        // thread even when the background sync check calls them.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    static void callOpenAlbums(Menu_GoodiesActivity_ activity) {
        activity.superOpenAlbums();
    }

    static void callOpenAlbumsWithSd(Menu_GoodiesActivity_ activity) {
        activity.superOpenAlbumsWithSd();
    }

    static void callLoadAlbumsIfSignedIn(Menu_GoodiesActivity_ activity) {
        activity.superLoadAlbumsIfSignedIn();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Routes the registration below to lifecycleHelper and restores the earlier notifier after
        // super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate so fromAlbums is set before onStart runs the sync check.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout triggers onViewChanged, so initData runs inside this call.
        setContentView(R.layout.menu_goodies_activity);
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    public static GoodiesLauncher intentFor(Context context) {
        return new GoodiesLauncher(context);
    }

    @Override
    public final void onViewChanged(HasViews view) {
        // Only the close layer gets a listener here; if the layout lacks it, no handler is
        // attached.
        View view_ = view.findViewById(R.id.goodiesCloseBtnLayer);
        if (view_!= null) {
            view_.setOnClickListener(new GoodiesTopClickListener(this));
        }
        // Stores the seen flag in preferences each time the content view changes.
        initData();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras, fromAlbums keeps its value, false on first creation, so the plain
        // openAlbums path is taken.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("fromAlbums")) {
            fromAlbums = (extras_.getBoolean("fromAlbums"));
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading lets a new intent switch which album path the next sync check takes.
        readIntentExtras();
    }

    @Override
    public final void openAlbums() {
        // Both open paths are posted because the base loadAlbumsIfSignedIn picks between them from
        // its background check.
        mainHandler.post(new GoodiesRefreshRunnable(this));
    }

    @Override
    public final void openAlbumsWithSd() {
        mainHandler.post(new GoodiesUpdateRunnable(this));
    }

    @Override
    public final void loadAlbumsIfSignedIn() {
        // onStart calls this on every start; the sync check runs off the UI thread.
        BackgroundExecutor.execute(new GoodiesLoadTask(this, "", ""));
    }

    /**
     * Bridges run the base bodies directly, skipping the posting and queuing overrides.
     */
    private void superOpenAlbums() {
        super.openAlbums();
    }

    private void superOpenAlbumsWithSd() {
        super.openAlbumsWithSd();
    }

    private void superLoadAlbumsIfSignedIn() {
        super.loadAlbumsIfSignedIn();
    }

}
