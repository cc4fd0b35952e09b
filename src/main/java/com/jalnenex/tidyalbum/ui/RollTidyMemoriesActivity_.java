/*
 * Extends RollTidyMemoriesActivity to bind its views and clicks and to move many of its methods
 * onto specific threads. Methods that touch the UI are posted to a main-looper Handler, while
 * data-loading methods run on AndroidAnnotations' BackgroundExecutor. The static callSuper…
 * methods reach the parent implementations through private super… methods so other classes in the
 * package can run the real work. onCreate installs a dedicated OnViewChangedNotifier, so
 * setContentView triggers onViewChanged, which binds the fields and ends with setupContent.
 * Because each overridden method returns before its work runs, callers such as prepareSlides
 * calling loadPhotos continue without waiting.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.views.ViewPagerIndicator;
import com.jalnenex.tidyalbum.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RollTidyMemoriesActivity_
        extends RollTidyMemoriesActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier that each setContentView override fires, leading to onViewChanged on this activity.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so work posted from a background task runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The static callSuper… bridges each forward to the matching private super… method, which
     * calls the parent's own implementation instead of the posted or background override.
     */
    static void callSuperRestartSlides(RollTidyMemoriesActivity_ activity) {
        activity.superRestartSlides();
    }

    static void callSuperStartSlideTimer(RollTidyMemoriesActivity_ activity, int position) {
        activity.superStartSlideTimer(position);
    }

    static void callSuperUpdatePageTexts(RollTidyMemoriesActivity_ activity, int pageIndex, int photoIndex) {
        activity.superUpdatePageTexts(pageIndex, photoIndex);
    }

    static void callSuperSetTexts(RollTidyMemoriesActivity_ activity, View pageView, String[] texts) {
        activity.superSetTexts(pageView, texts);
    }

    static void callSuperSharePhoto(RollTidyMemoriesActivity_ activity, IconAndText iconAndText) {
        activity.superSharePhoto(iconAndText);
    }

    /**
     * Forwards to superAddSendHistory, which runs the parent addSendHistory.
     */
    static void callSuperDeleteAlbum(RollTidyMemoriesActivity_ activity, String targetName) {
        activity.superAddSendHistory(targetName);
    }

    /**
     * Takes a raw List, passed unchanged to the parent setShareIcons.
     */
    static void callSuperSetShareIcons(RollTidyMemoriesActivity_ activity, List prevTargets) {
        activity.superSetShareIcons(prevTargets);
    }

    static void callSuperShowMenuBlur(RollTidyMemoriesActivity_ activity) {
        activity.superShowMenuBlur();
    }

    static void callSuperLoadPhotos(RollTidyMemoriesActivity_ activity, int position) {
        activity.superLoadPhotos(position);
    }

    static void callSuperOpenRollUntidy(RollTidyMemoriesActivity_ activity) {
        activity.superOpenRollUntidy();
    }

    static void callSuperSharePhotoDefault(RollTidyMemoriesActivity_ activity) {
        activity.superSharePhotoDefault();
    }

    static void callSuperHideMenuBlur(RollTidyMemoriesActivity_ activity) {
        activity.superHideMenuBlur();
    }

    static void callSuperShowInfoLayer(RollTidyMemoriesActivity_ activity) {
        activity.superShowInfoLayer();
    }

    static void callSuperOnNoMemories(RollTidyMemoriesActivity_ activity) {
        activity.superOnNoMemories();
    }

    static void callSuperHideInfoLayer(RollTidyMemoriesActivity_ activity) {
        activity.superHideInfoLayer();
    }

    static void callSuperUpdateSettingSummary(RollTidyMemoriesActivity_ activity) {
        activity.superUpdateSettingSummary();
    }

    static void callSuperRefreshAfterDelete(RollTidyMemoriesActivity_ activity) {
        activity.superRefreshAfterDelete();
    }

    static void callSuperRefreshShareIcons(RollTidyMemoriesActivity_ activity) {
        activity.superRefreshShareIcons();
    }

    static void callSuperShowShareLayer(RollTidyMemoriesActivity_ activity) {
        activity.superShowShareLayer();
    }

    static void callSuperRedirectIfEmpty(RollTidyMemoriesActivity_ activity) {
        activity.superRedirectIfEmpty();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // lifecycleHelper stands in as the current notifier while super.onCreate runs, with this
        // activity registered as its listener, and the previous notifier is restored afterwards.
        // The inflater is assigned before super.onCreate so it is set ahead of anything that runs
        // during it.
        OnViewChangedNotifier previousMediator = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousMediator);
        // Inflating the layout here fires lifecycleHelper, which calls onViewChanged and, through
        // it, setupContent.
        setContentView(R.layout.rolltidymemories_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Each setContentView variant notifies after the content is set, so the view fields are
        // rebound whichever variant is used.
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


    // HasViews wants the View-returning lookup; the SDK's own findViewById is generic.
    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Builder for starting this screen from another context.
     */
    public static RollTidyLauncher createLauncher(Context context) {
        return new RollTidyLauncher(context);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        setupMenuButton = (ImageButton) viewFinder.findViewById(R.id.setupMenuButton);
        infoLayout = (RelativeLayout) viewFinder.findViewById(R.id.tidyMemoriesInfoLayout);
        viewPager = (ViewPager) viewFinder.findViewById(R.id.tidyMemoriesPager);
        setupMenu = (RollSetupMenu) viewFinder.findViewById(R.id.layout_leftsetup);
        bottomLayer = (ViewGroup) viewFinder.findViewById(R.id.bottomLayer);
        imageContainer = (ViewGroup) viewFinder.findViewById(R.id.tidyMemoriesImages);
        activityLayout = (ViewGroup) viewFinder.findViewById(R.id.activityLayout);
        infoLayer = (ViewGroup) viewFinder.findViewById(R.id.tidyMemoriesInfoLayer);
        blurBackground = (RelativeLayout) viewFinder.findViewById(R.id.blurBackground);
        pagerIndicator = (ViewPagerIndicator) viewFinder.findViewById(R.id.pagerIndicator);
        menuLeftBlank = (ViewGroup) viewFinder.findViewById(R.id.menuLeftBlank);
        albumMenuButton = (ImageButton) viewFinder.findViewById(R.id.albumMenuButton);
        mainMenuButtons = (RelativeLayout) viewFinder.findViewById(R.id.mainMenuButtons);
        newIcon = (ImageView) viewFinder.findViewById(R.id.rollMenuNewIcon);
        shareLayer = (PhotoShareBottomLayer) viewFinder.findViewById(R.id.layout_popup_share);

        View view_setupMenuButton = viewFinder.findViewById(R.id.setupMenuButton);
        if (view_setupMenuButton != null) {
            view_setupMenuButton.setOnClickListener(new MemoriesRefreshClickListener(this));
        }
        View view_tidyMemoriesHelp = viewFinder.findViewById(R.id.tidyMemoriesHelp);
        if (view_tidyMemoriesHelp != null) {
            view_tidyMemoriesHelp.setOnClickListener(new MemoriesActionClickListener(this));
        }
        View view_tidyMemoriesPhotoDelete = viewFinder.findViewById(R.id.tidyMemoriesPhotoDelete);
        if (view_tidyMemoriesPhotoDelete != null) {
            view_tidyMemoriesPhotoDelete.setOnClickListener(new RollTidyPreviousClickListener(this));
        }
        View view_tidyButton = viewFinder.findViewById(R.id.tidyButton);
        if (view_tidyButton != null) {
            view_tidyButton.setOnClickListener(new RollTidyHomeClickListener(this));
        }
        View view_albumMenuButton = viewFinder.findViewById(R.id.albumMenuButton);
        if (view_albumMenuButton != null) {
            view_albumMenuButton.setOnClickListener(new RollTidyBackClickListener(this));
        }
        View view_tidyMemoriesShareButton = viewFinder.findViewById(R.id.tidyMemoriesShareButton);
        if (view_tidyMemoriesShareButton != null) {
            view_tidyMemoriesShareButton.setOnClickListener(new RollTidyShareClickListener(this));
        }
        View view_tidyMemoriesInfoButton = viewFinder.findViewById(R.id.tidyMemoriesInfoButton);
        if (view_tidyMemoriesInfoButton != null) {
            view_tidyMemoriesInfoButton.setOnClickListener(new RollTidyMenuClickListener(this));
        }
        View view_layout_photo_send = viewFinder.findViewById(R.id.layout_photo_send);
        if (view_layout_photo_send != null) {
            view_layout_photo_send.setOnClickListener(new RollTidyNextClickListener(this));
        }
        View view_tidyMemoriesInfoLayout = viewFinder.findViewById(R.id.tidyMemoriesInfoLayout);
        if (view_tidyMemoriesInfoLayout != null) {
            view_tidyMemoriesInfoLayout.setOnClickListener(new RollTidyDoneClickListener(this));
        }
        setupContent();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is handled. Result 2 refreshes the setting summary, and RESULT_OK
        // with a true isNewChanged extra refreshes the menu badges. Missing data or extras are
        // ignored.
        switch (requestCode) {
            case 10:
                if (resultCode == 2) {
                    updateSettingSummary();
                } else if (resultCode == RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        return;
                    }

                    if (extras.getBoolean("isNewChanged")) {
                        setupMenu.updateBadges();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posted rather than run directly, so a call from background work such as refreshAfterDelete
     * reaches the pager and views on the UI thread.
     */
    @Override
    public final void restartSlides() {
        mainHandler.post(new MemoriesPrepareTask(this));
    }

    @Override
    public final void showMenuBlur() {
        mainHandler.post(new MemoriesRefreshTask(this));
    }

    @Override
    public final void openRollUntidy() {
        mainHandler.post(new MemoriesReloadTask(this));
    }

    @Override
    public final void sharePhoto(IconAndText iconAndText) {
        mainHandler.post(new MemoriesIconTask(this, iconAndText));
    }

    /**
     * The timer is started on the UI thread, which matters because loadPhotos, which calls this,
     * runs in the background.
     */
    @Override
    public final void startSlideTimer(int position) {
        mainHandler.post(new MemoriesPositionTask(this, position));
    }

    @Override
    public final void setShareIcons(List<String> prevTargets) {
        mainHandler.post(new MemoriesListTask(this, prevTargets));
    }

    @Override
    public final void sharePhotoDefault() {
        mainHandler.post(new MemoriesFinishTask(this));
    }

    @Override
    public final void hideMenuBlur() {
        mainHandler.post(new MemoriesResumeTask(this));
    }

    @Override
    public final void showInfoLayer() {
        mainHandler.post(new MemoriesPauseTask(this));
    }

    /**
     * Text updates are posted so updatePageTexts, which runs in the background, sets TextViews on
     * the UI thread.
     */
    @Override
    public final void setTexts(View pageView, String[] texts) {
        mainHandler.post(new MemoriesTitleTask(this, pageView, texts));
    }

    @Override
    public final void onNoMemories() {
        mainHandler.post(new MemoriesStartTask(this));
    }

    @Override
    public final void hideInfoLayer() {
        mainHandler.post(new MemoriesStopTask(this));
    }

    /**
     * Bitmap decoding for every photo of the page runs off the main thread; its final
     * startSlideTimer call is posted back to the UI thread.
     */
    @Override
    public final void loadPhotos(int position) {
        BackgroundExecutor.execute(new MemoriesLoadTask(this, "", "", position));
    }

    @Override
    public final void updateSettingSummary() {
        BackgroundExecutor.execute(new MemoriesSaveTask(this, "", ""));
    }

    /**
     * Runs in the background because it reloads repository data and blocks in waitAtLeast; the
     * restartSlides or onNoMemories that follow are posted to the UI thread.
     */
    @Override
    public final void refreshAfterDelete() {
        BackgroundExecutor.execute(new MemoriesDeleteTask(this, "", ""));
    }

    @Override
    public final void refreshShareIcons() {
        BackgroundExecutor.execute(new MemoriesCleanupTask(this, "", ""));
    }

    @Override
    public final void updatePageTexts(int pageIndex, int photoIndex) {
        BackgroundExecutor.execute(new MemoriesRangeTask(this, "", "", pageIndex, photoIndex));
    }

    @Override
    public final void addSendHistory(String targetName) {
        BackgroundExecutor.execute(new RollTidyNamedTask(this, "", "", targetName));
    }

    /**
     * Reads the send history in the background; the share-icon setup and default share it triggers
     * are each posted to the UI thread.
     */
    @Override
    public final void showShareLayer() {
        BackgroundExecutor.execute(new RollTidyLoadTask(this, "", ""));
    }

    /**
     * The repository checks run in the background; a redirect is posted to the UI thread through
     * openRollUntidy.
     */
    @Override
    public final void redirectIfEmpty() {
        BackgroundExecutor.execute(new RollTidySyncTask(this, "", ""));
    }

    /**
     * Each private super… method calls the parent implementation directly and is reached only
     * through the static bridges above.
     */
    private void superRestartSlides() {
        super.restartSlides();
    }

    private void superStartSlideTimer(int position) {
        super.startSlideTimer(position);
    }

    private void superUpdatePageTexts(int pageIndex, int photoIndex) {
        super.updatePageTexts(pageIndex, photoIndex);
    }

    private void superSetTexts(View pageView, String[] texts) {
        super.setTexts(pageView, texts);
    }

    private void superSharePhoto(IconAndText iconAndText) {
        super.sharePhoto(iconAndText);
    }

    private void superAddSendHistory(String targetName) {
        super.addSendHistory(targetName);
    }

    private void superSetShareIcons(List prevTargets) {
        super.setShareIcons(prevTargets);
    }

    private void superShowMenuBlur() {
        super.showMenuBlur();
    }

    private void superLoadPhotos(int position) {
        super.loadPhotos(position);
    }

    private void superOpenRollUntidy() {
        super.openRollUntidy();
    }

    private void superSharePhotoDefault() {
        super.sharePhotoDefault();
    }

    private void superHideMenuBlur() {
        super.hideMenuBlur();
    }

    private void superShowInfoLayer() {
        super.showInfoLayer();
    }

    private void superOnNoMemories() {
        super.onNoMemories();
    }

    private void superHideInfoLayer() {
        super.hideInfoLayer();
    }

    private void superUpdateSettingSummary() {
        super.updateSettingSummary();
    }

    private void superRefreshAfterDelete() {
        super.refreshAfterDelete();
    }

    private void superRefreshShareIcons() {
        super.refreshShareIcons();
    }

    private void superShowShareLayer() {
        super.showShareLayer();
    }

    private void superRedirectIfEmpty() {
        super.redirectIfEmpty();
    }
}
