package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenex.tidyalbum.R;

public final class Menu_GoodiesActivity_
    extends Menu_GoodiesActivity
    implements a.a.a.a.a_2, a.a.a.a.b
{

    private final a.a.a.a.c lifecycleHelper = new a.a.a.a.c();
    private Handler mainHandler;

    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lets runnables reach the private super* methods. Calling the public method would post again.
     */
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
        a.a.a.a.c previous = a.a.a.a.c.a(lifecycleHelper);
        a.a.a.a.c.a(this);
        // Read before super.onCreate so fromAlbums is set before onStart runs the migration check.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        a.a.a.a.c.a(previous);
        setContentView(R.layout.menu_goodies_activity);
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        lifecycleHelper.b(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        lifecycleHelper.b(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.b(this);
    }

    public static GoodiesLauncher intentFor(Context context) {
        return new GoodiesLauncher(context);
    }

    @Override
    public final void a(a.a.a.a.a_2 view) {
        View view_ = view.findViewById(R.id.goodiesCloseBtnLayer);
        if (view_!= null) {
            view_.setOnClickListener(new GoodiesCloseClickListener(this));
        }
        // Runs after the close listener is attached, marking the page as seen once its views are
        // bound.
        initData();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("fromAlbums")) {
            // When the extra is missing, fromAlbums stays false and the flagged albums builder is
            // used.
            fromAlbums = (extras_.getBoolean("fromAlbums"));
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public final void openAlbums() {
        // Posted so the check task can trigger navigation from off the UI thread.
        mainHandler.post(new GoodiesOpenAlbumsRunnable(this));
    }

    @Override
    public final void openAlbumsWithSd() {
        mainHandler.post(new GoodiesOpenAlbumsWithSdRunnable(this));
    }

    @Override
    public final void loadAlbumsIfSignedIn() {
        a.a.a.a_2.a(new GoodiesLoadAlbumsTask(this, "", ""));
    }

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
