/*
 * Ties the help screen to its layout at runtime. onCreate installs its own view-change notifier,
 * reads extras, runs the base onCreate, restores the previous notifier and then sets the layout.
 * Setting the layout fires onViewChanged, which binds the fields and attaches the click, touch and
 * scroll listeners. The overrides of the album and tutorial methods replace the base bodies, and
 * the static callSuper methods are the only route back to them.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * Subclass that binds views and click listeners, reads intent extras, and routes the album and
 * tutorial calls through a main-thread handler or BackgroundExecutor.
 */
public final class Menu_HelpActivity_
        extends Menu_HelpActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the view-change listeners for this activity. Each setContentView override fires it.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted album launches run on the UI thread whichever thread
     * posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Package-level static entry points that reach the private super calls below, because the
     * overrides in this class no longer run the base bodies.
     */
    static void callSuperOpenAlbumsDefault(Menu_HelpActivity_ activity_) {
        activity_.superOpenAlbumsDefault();
    }

    static void callSuperOpenAlbumsAfterSave(Menu_HelpActivity_ activity_) {
        activity_.superOpenAlbumsAfterSave();
    }

    static void callSuperResumeAlbums(Menu_HelpActivity_ activity_) {
        activity_.superResumeAlbums();
    }

    static void callSuperMarkTutorialSeen(Menu_HelpActivity_ activity_) {
        activity_.superMarkTutorialSeen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's own notifier is installed so the registration below attaches to it
        // rather than to whichever notifier was current.
        OnViewChangedNotifier previousActivityHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so fromAlbums is already set when the base setup
        // runs.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousActivityHelper);
        // The layout is set after the previous notifier is restored. The override below then calls
        // notifyViewChanged, and that call is what runs onViewChanged.
        setContentView(R.layout.menu_help_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so fields and listeners are bound again whenever
        // the content is replaced.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    public static HelpLauncher intentBuilder(Context context) {
        return new HelpLauncher(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        shadowLine = (RelativeLayout) hasViews.findViewById(R.id.shadowLine);
        topMenu = (RelativeLayout) hasViews.findViewById(R.id.helpTopMenu);
        scroller = (BounceScrollView) hasViews.findViewById(R.id.helpScroller);
        topMenuBg = (RelativeLayout) hasViews.findViewById(R.id.helpTopMenuBG);
        {
            View view = hasViews.findViewById(R.id.tutorialText);
            // A click listener is attached only when its view exists in the layout. Missing ids
            // are skipped.
            if (view!= null) {
                view.setOnClickListener(new HelpFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.opinionButton);
            if (view!= null) {
                view.setOnClickListener(new HelpSecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.helpCloseBtnLayer);
            if (view!= null) {
                view.setOnClickListener(new HelpThirdClickListener(this));
            }
        }
        // There is no null check here, so the layout must contain helpScroller or this line throws
        // NullPointerException.
        scroller.setOnTouchListener(new HelpScrollTouchListener(this));
        scroller.setBounceScrollViewListener(new HelpVisibilityListener(this));
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves fromAlbums unchanged, which is false by default.
        if (extras_!= null) {
            if (extras_.containsKey("fromAlbums")) {
                fromAlbums = extras_.getBoolean("fromAlbums");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reading the extras again lets a replacement intent update fromAlbums.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void openAlbumsDefault() {
        // Posting to the main handler keeps the launch on the UI thread even when this is called
        // from a background thread.
        mainHandler.post(new HelpRefreshRunnable(this));
    }

    @Override
    public void openAlbumsAfterSave() {
        mainHandler.post(new HelpUpdateRunnable(this));
    }

    @Override
    public void resumeAlbums() {
        // Hands the work to BackgroundExecutor instead of running the base sync check inline.
        BackgroundExecutor.execute(new HelpLoadTask(this, "", ""));
    }

    @Override
    public void markTutorialSeen() {
        // The flag reset also goes through BackgroundExecutor rather than running inline.
        BackgroundExecutor.execute(new HelpReloadTask(this, "", ""));
    }

    /**
     * These private super calls are reached only through the static callSuper methods above.
     */
    private void superOpenAlbumsDefault() {
        super.openAlbumsDefault();
    }

    private void superOpenAlbumsAfterSave() {
        super.openAlbumsAfterSave();
    }

    private void superResumeAlbums() {
        super.resumeAlbums();
    }

    private void superMarkTutorialSeen() {
        super.markTutorialSeen();
    }

}
