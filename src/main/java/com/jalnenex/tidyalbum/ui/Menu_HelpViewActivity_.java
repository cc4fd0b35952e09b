/*
 * Binds the help detail layout and its data at runtime. onCreate installs its own view-change
 * notifier, reads the three extras before the base onCreate, restores the previous notifier and
 * sets the layout, which triggers onViewChanged. That method binds the fields and attaches
 * listeners, then fills the category and title texts from HelpResources. Finally it reveals the
 * single panel whose id name is built from the two codes. The static callSuper methods are the
 * only route back to the base album methods that the overrides here replace.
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
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.util.HelpResources;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * Subclass that binds views and listeners, reads categoryCode, titleCode and fromAlbums from the
 * intent, and routes the album calls through a main-thread handler or BackgroundExecutor.
 */
public final class Menu_HelpViewActivity_
        extends Menu_HelpViewActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives view-change listeners for this activity. The setContentView overrides fire it.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted album launches run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Static bridges to the private super calls below, since the overrides no longer run the base
     * bodies.
     */
    static void callSuperOpenAlbumsAfterSave(Menu_HelpViewActivity_ activity_) {
        activity_.superOpenAlbumsAfterSave();
    }

    static void callSuperOpenAlbumsDefault(Menu_HelpViewActivity_ activity_) {
        activity_.superOpenAlbumsDefault();
    }

    static void callSuperResumeAlbums(Menu_HelpViewActivity_ activity_) {
        activity_.superResumeAlbums();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration below target this activity's notifier. The previous
        // notifier is restored once the base onCreate returns.
        OnViewChangedNotifier previousActivityHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The codes and fromAlbums must be loaded before the layout is set, because onViewChanged
        // reads both codes immediately.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousActivityHelper);
        // The setContentView override notifies, and that is what runs onViewChanged.
        setContentView(R.layout.menu_helpview_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so replacing the content rebinds everything.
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

    public static HelpViewLauncher intentBuilder(Context context) {
        return new HelpViewLauncher(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        categoryView = (TextView) hasViews.findViewById(R.id.helpCategory);
        shadowLine = (RelativeLayout) hasViews.findViewById(R.id.shadowLine);
        scroller = (BounceScrollView) hasViews.findViewById(R.id.helpViewScroller);
        titleView = (TextView) hasViews.findViewById(R.id.helpTitle);
        topMenu = (RelativeLayout) hasViews.findViewById(R.id.helpViewTopMenu);
        {
            // Each of the three opinion buttons and the close layer gets a listener only if its
            // view is present in the layout.
            View view = hasViews.findViewById(R.id.opinionButton71);
            if (view!= null) {
                view.setOnClickListener(new HelpViewFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.opinionButton72);
            if (view!= null) {
                view.setOnClickListener(new HelpViewSecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.opinionButton73);
            if (view!= null) {
                view.setOnClickListener(new HelpViewThirdClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.closeBtnLayer);
            if (view!= null) {
                view.setOnClickListener(new HelpViewFourthClickListener(this));
            }
        }
        {
            String viewRequestLog = "CODE : "+ categoryCode+ ", "+ titleCode;
            // The category code alone selects the category text. The category and title codes
            // together select the title text.
            categoryView.setText(HelpResources.getHelpTitleId(categoryCode));
            titleView.setText(HelpResources.getHelpItemId(categoryCode, titleCode));
            String catTextDbg = "HelpUtil.getCategory(categoryCode) : "+ HelpResources.getHelpTitleId(categoryCode);
            String titleTextDbg = "HelpUtil.getTitle(categoryCode, titleCode) : "+ HelpResources.getHelpItemId(categoryCode, titleCode);
            // Example: category 2 and title 3 give the name "help23". getIdentifier looks that
            // name up among id resources, and the matching view is made visible. If no id has that
            // name, getIdentifier returns 0.
            String targetPanelIdStr = "help"+ categoryCode+ titleCode;
            View targetPanel = findViewById(getResources().getIdentifier(targetPanelIdStr, "id", getPackageName()));
            targetPanel.setVisibility(View.VISIBLE);
        }
        // There is no null check, so the layout must contain helpViewScroller.
        scroller.setOnTouchListener(new HelpViewScrollTouchListener(this));
        scroller.setBounceScrollViewListener(new HelpViewVisibilityListener(this));
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("categoryCode")) {
                // Each code is read with getSerializable and cast to Integer. An absent key leaves
                // the field null.
                categoryCode = ((Integer) extras_.getSerializable("categoryCode"));
            }
            if (extras_.containsKey("titleCode")) {
                titleCode = ((Integer) extras_.getSerializable("titleCode"));
            }
            if (extras_.containsKey("fromAlbums")) {
                fromAlbums = extras_.getBoolean("fromAlbums");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent reloads all three extras.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void openAlbumsAfterSave() {
        // Both album launches are posted to the main handler, so they run on the UI thread even
        // when called from a background thread.
        mainHandler.post(new HelpViewRefreshRunnable(this));
    }

    @Override
    public void openAlbumsDefault() {
        mainHandler.post(new HelpViewUpdateRunnable(this));
    }

    @Override
    public void resumeAlbums() {
        // Hands the sync check to BackgroundExecutor instead of running the base version
        // inline.
        BackgroundExecutor.execute(new HelpViewLoadTask(this, "", ""));
    }

    private void superOpenAlbumsAfterSave() {
        super.openAlbumsAfterSave();
    }

    private void superOpenAlbumsDefault() {
        super.openAlbumsDefault();
    }

    /**
     * Reached only through the static callSuper methods above.
     */
    private void superResumeAlbums() {
        super.resumeAlbums();
    }

}
