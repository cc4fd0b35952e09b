/*
 * Activity subclass that binds the tutorial layout's views and defers the superclass's steps.
 * onCreate makes lifecycleHelper the current notifier and registers itself with it. It then reads
 * the withDataSync extra into isNewUser, sets inflater, runs the superclass onCreate and restores
 * the old notifier. Last it sets the layout, which notifies lifecycleHelper and so calls
 * onViewChanged. onViewChanged assigns the view fields, attaches six click listeners and calls
 * setupPager. Every overridden step method returns before its superclass body runs.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalnenex.common.ui.photoview.ViewPagerFixed;
import com.jalnenex.common.ui.textview.FontTextView;
import com.jalnenex.common.ui.views.ViewPagerIndicator;
import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wraps each TutorialActivity step. UI steps are posted to the main thread. Background steps are
 * handed to BackgroundExecutor.execute. Both kinds reach the superclass version through the static
 * accessors below.
 */
public final class TutorialActivity_
    extends TutorialActivity
    implements HasViews, OnViewChangedListener
{

    // Activity.findViewById is generic; this plain form is the one HasViews asks for.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Receives this activity's registration in onCreate. Each setContentView override notifies it
     * afterwards, and that is what triggers onViewChanged.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls a
     * step. They run only after the current message finishes, even when the caller is already on
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Accessors that let the posted runnables and background tasks run the superclass implementations.
    static void runAction1900(TutorialActivity_ activity) {
        // These accessors sit inside the class, so they may call the private super* wrappers,
        // which the separate runnable and task classes cannot reach.
        activity.superAnimateSubtitle();
    }

    static void runAction2000(TutorialActivity_ activity, int index) {
        activity.superOpenMainScreen(index);
    }

    static void runAction2100(TutorialActivity_ activity, View view) {
        activity.superStartPulseAnimation(view);
    }

    static void runAction2200(TutorialActivity_ activity, View view, long delay) {
        activity.superFadeIn(view, delay);
    }

    static void runAction2300(TutorialActivity_ activity) {
        activity.superHideLogo();
    }

    static void runAction2400(TutorialActivity_ activity, View view) {
        activity.superShowDescLayer(view);
    }

    static void runAction2500(TutorialActivity_ activity) {
        activity.superShowHelpLayout();
    }

    static void runAction2600(TutorialActivity_ activity, View view) {
        activity.superWaitDescLayer(view);
    }

    static void runAction2700(TutorialActivity_ activity) {
        activity.superShowHelpText();
    }

    static void runAction2800(TutorialActivity_ activity) {
        activity.superAnimateAlbumPreview();
    }

    static void runAction2900(TutorialActivity_ activity) {
        activity.superHideLogoAfterDelay();
    }

    static void runAction3000(TutorialActivity_ activity) {
        activity.superScheduleHelpAnimations();
    }

    static void runAction3100(TutorialActivity_ activity) {
        activity.superMarkTourShown();
    }

    static void runAction3200(TutorialActivity_ activity) {
        activity.superCreateAlbums();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes lifecycleHelper the current notifier, so the registration on the next line adds
        // this activity to it. The returned notifier is kept so it can be put back once
        // super.onCreate returns.
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so isNewUser already reflects the withDataSync extra when
        // the superclass onCreate executes.
        loadIntentExtras();
        // Also set before super.onCreate, so inflater is ready while it runs.
        inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so registrations made later through the
        // static notifier do not land in lifecycleHelper.
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // Called after super.onCreate, so views are bound only once the superclass onCreate has
        // finished. The override below notifies lifecycleHelper directly, so restoring the old
        // notifier does not stop onViewChanged from running.
        setContentView(R.layout.tutorial_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies after the content is set, so onViewChanged finds
        // the new views. Each later call rebinds all fields, attaches fresh listener objects and
        // calls setupPager again.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    public static TutorialActivityBuilder builder(Context context) {
        // Creates a builder tied to the given context for starting this activity.
        return new TutorialActivityBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // A missing id leaves its field null, since findViewById returns null and casting null
        // succeeds. An id that resolves to a view of another class throws ClassCastException here
        // instead.
        skipLayout = ((RelativeLayout) finder.findViewById(R.id.errorLetsGoButton));
        decorImage1 = ((ImageView) finder.findViewById(R.id.rightScreenAlbums));
        progressContainer = ((ViewGroup) finder.findViewById(R.id.progressLayout));
        cardImage2 = ((ImageView) finder.findViewById(R.id.downArrow));
        logoImage = ((ImageView) finder.findViewById(R.id.leftScreenPhotos));
        fallbackLayout = ((RelativeLayout) finder.findViewById(R.id.errorOutLayout));
        circleImage2 = ((ImageView) finder.findViewById(R.id.ball2));
        pagerIndicatorLayout = ((RelativeLayout) finder.findViewById(R.id.photoAlbumLayout));
        actionButton1 = ((Button) finder.findViewById(R.id.autoAlbumOk));
        skipText = ((FontTextView) finder.findViewById(R.id.errorLetsGoButtonText));
        pagerIndicator = ((ViewPagerIndicator) finder.findViewById(R.id.pagerIndicator));
        cardImage1 = ((ImageView) finder.findViewById(R.id.cameraImage));
        decorImage2 = ((ImageView) finder.findViewById(R.id.photosArrow));
        tutorialPager = ((ViewPagerFixed) finder.findViewById(R.id.tutorialViewPager));
        welcomeLayout = ((RelativeLayout) finder.findViewById(R.id.tutorialCloseButtonLayout));
        progressBar = ((ProgressBar) finder.findViewById(R.id.progressBar));
        progressText = ((TextView) finder.findViewById(R.id.progressText));
        helpText = ((TextView) finder.findViewById(R.id.skipText));
        pulseLayout2 = ((RelativeLayout) finder.findViewById(R.id.ballLayout2));
        captionText = ((TextView) finder.findViewById(R.id.phoneTextPhotos));
        photoImage1 = ((ImageView) finder.findViewById(R.id.phoneFrameShadow));
        titleText = ((TextView) finder.findViewById(R.id.autoAlbumDesc1));
        finalLayout = ((RelativeLayout) finder.findViewById(R.id.autoAlbumAnimLayout));
        pulseLayout1 = ((RelativeLayout) finder.findViewById(R.id.ballLayout1));
        circleImage3 = ((ImageView) finder.findViewById(R.id.ball3));
        actionButton2 = ((Button) finder.findViewById(R.id.autoAlbumCancel));
        startLayout = ((RelativeLayout) finder.findViewById(R.id.pagerIndicatorLayout));
        circleImage1 = ((ImageView) finder.findViewById(R.id.ball1));
        descText = ((TextView) finder.findViewById(R.id.autoAlbumDesc2));
        splashLayout = ((RelativeLayout) finder.findViewById(R.id.introVideoShadow));
        errorLayout = ((RelativeLayout) finder.findViewById(R.id.introBG));
        introVideo = ((VideoView) finder.findViewById(R.id.introVideo));
        headerLayout = ((RelativeLayout) finder.findViewById(R.id.ballLayout));
        subtitleText = ((TextView) finder.findViewById(R.id.autoAlbumTitle));
        previewLayout = ((RelativeLayout) finder.findViewById(R.id.autoAlbumLayout));
        introLayout = ((RelativeLayout) finder.findViewById(R.id.tutorialLayout));
        progressView = ((UpdateProgressLayout) finder.findViewById(R.id.progress_layout));
        pulseLayout3 = ((RelativeLayout) finder.findViewById(R.id.ballLayout3));
        deviceHintLayout = ((RelativeLayout) finder.findViewById(R.id.skipButton));
        decorImage3 = ((ImageView) finder.findViewById(R.id.phoneFrame));
        helpLayout = ((RelativeLayout) finder.findViewById(R.id.startLayout));
        // The same views looked up above are fetched again here to attach listeners. Each listener
        // is attached only when its view exists, so a layout lacking one of these ids skips that
        // listener rather than throwing.
        View view = finder.findViewById(R.id.autoAlbumCancel);
        if (view!= null) {
            view.setOnClickListener(new TutorialAbracadabraCancelClickListener(this));
        }
        View view1 = finder.findViewById(R.id.introButton);
        if (view1 != null) {
            view1.setOnClickListener(new TutorialActionClickListener(this));
        }
        View view2 = finder.findViewById(R.id.autoAlbumOk);
        if (view2 != null) {
            view2.setOnClickListener(new TutorialAbracadabraStartClickListener(this));
        }
        View view3 = finder.findViewById(R.id.skipButton);
        if (view3 != null) {
            view3.setOnClickListener(new TutorialSkipClickListener(this));
        }
        View view4 = finder.findViewById(R.id.skipText);
        if (view4!= null) {
            view4.setOnClickListener(new TutorialSkipAltClickListener(this));
        }
        View view5 = finder.findViewById(R.id.tutorialCloseButton);
        if (view5 != null) {
            view5.setOnClickListener(new TutorialFinishClickListener(this));
        }
        // Runs only after every field above is assigned, so setupPager sees the views of the
        // current layout.
        setupPager();
    }

    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            // isNewUser is overwritten only when the key is present. With no extras or no key it
            // keeps its previous value, which matters when setIntent delivers a second intent.
            if (extras.containsKey("withDataSync")) {
                isNewUser = extras.getBoolean("withDataSync");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads the extras so isNewUser follows the newest intent. super.setIntent must come
        // first so that getIntent returns that intent.
        loadIntentExtras();
    }

    @Override
    public final void fadeIn(View view, long delay) {
        // Returns at once, and the superclass fadeIn runs later on the main thread with view and
        // delay unchanged. The post itself adds no wait of its own.
        mainHandler.post(new TutorialDelayedViewRunnable(this, view, delay));
    }

    @Override
    public final void openMainScreen(int index) {
        mainHandler.post(new TutorialIndexRunnable(this, index));
    }

    @Override
    public final void startPulseAnimation(View view) {
        mainHandler.post(new TutorialViewRunnable2(this, view));
    }

    @Override
    public final void animateSubtitle() {
        // Like the other posting steps, this queues its runnable behind earlier posts, so steps
        // called in a row run on mainHandler in that same order.
        mainHandler.post(new TutorialStepRunnable(this));
    }

    @Override
    public final void hideLogo() {
        mainHandler.post(new TutorialStepRunnable2(this));
    }

    @Override
    public final void showHelpLayout() {
        mainHandler.post(new TutorialStepRunnable3(this));
    }

    @Override
    public final void showHelpText() {
        mainHandler.post(new TutorialStepRunnable4(this));
    }

    @Override
    public final void showDescLayer(View view) {
        mainHandler.post(new TutorialViewRunnable(this, view));
    }

    @Override
    public final void waitDescLayer(View view) {
        // Not run inline: the task goes to BackgroundExecutor.execute with empty strings for both its
        // name arguments, and it later calls the superclass method.
        BackgroundExecutor.execute(new TutorialExecuteViewTask(this, "", "", view));
    }

    @Override
    public final void animateAlbumPreview() {
        // The superclass animateAlbumPreview runs on a BackgroundExecutor thread rather than the
        // caller's, and this method returns before it starts. The same holds for the four steps
        // below.
        BackgroundExecutor.execute(new TutorialExecuteTask(this, "", ""));
    }

    @Override
    public final void hideLogoAfterDelay() {
        BackgroundExecutor.execute(new TutorialExecuteTask2(this, "", ""));
    }

    @Override
    public final void scheduleHelpAnimations() {
        BackgroundExecutor.execute(new TutorialExecuteTask3(this, "", ""));
    }

    @Override
    public final void markTourShown() {
        BackgroundExecutor.execute(new TutorialExecuteTask4(this, "", ""));
    }

    @Override
    public final void createAlbums() {
        BackgroundExecutor.execute(new TutorialExecuteTask5(this, "", ""));
    }

    /**
     * The private super* wrappers are the only route to the superclass bodies, since the public
     * overrides reroute every call. Calling the override here instead would post or schedule the
     * step again rather than run it.
     */
    private void superAnimateSubtitle() {
        super.animateSubtitle();
    }

    private void superOpenMainScreen(int index) {
        super.openMainScreen(index);
    }

    private void superStartPulseAnimation(View view) {
        super.startPulseAnimation(view);
    }

    private void superFadeIn(View view, long delay) {
        super.fadeIn(view, delay);
    }

    private void superHideLogo() {
        super.hideLogo();
    }

    private void superShowDescLayer(View view) {
        super.showDescLayer(view);
    }

    private void superShowHelpLayout() {
        super.showHelpLayout();
    }

    private void superWaitDescLayer(View view) {
        super.waitDescLayer(view);
    }

    private void superShowHelpText() {
        super.showHelpText();
    }

    private void superAnimateAlbumPreview() {
        super.animateAlbumPreview();
    }

    private void superHideLogoAfterDelay() {
        super.hideLogoAfterDelay();
    }

    private void superScheduleHelpAnimations() {
        super.scheduleHelpAnimations();
    }

    private void superMarkTourShown() {
        super.markTourShown();
    }

    private void superCreateAlbums() {
        super.createAlbums();
    }

}
