/*
 * onCreate installs its own OnViewChangedNotifier around super.onCreate. Each setContentView then
 * triggers onViewChanged, which fills the base class's view fields, attaches click listeners and
 * calls initScreen. The overrides below replace each base method with a small object built from
 * this and the arguments, posted to mainHandler or queued on BackgroundExecutor, and the
 * super-prefixed accessors expose the base code. So calls such as saveAndShare return before their
 * work is done. Base methods that call other overridden methods re-dispatch them to the matching
 * thread.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

/**
 * Subclass that binds the layout's views and click listeners, and reroutes many base-class
 * methods. View-touching ones are posted to the main looper; the rest go
 * through BackgroundExecutor.execute.
 */
public final class RollTidyActivity_
    extends RollTidyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The notifier that every setContentView overload fires, delivering onViewChanged to this
     * activity.
     */
    private final OnViewChangedNotifier lifecycleHelper_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work reaches the UI thread whichever thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Keeps the previous notifier, installs this one and registers this activity, then
        // restores the previous one after super.onCreate, so the registration applies only to
        // lifecycleHelper_.
        OnViewChangedNotifier lifeCycleHolder_0 = OnViewChangedNotifier.replaceNotifier(lifecycleHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater)getSystemService("layout_inflater");
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lifeCycleHolder_0);
        // Inflating here fires onViewChanged and so initScreen; base code that needs the views
        // therefore can't run before this call.
        setContentView(R.layout.rolltidy_activity);
    }

    @Override
    public final void setContentView(int layoutResID)
    {
        // Each setContentView overload calls lifecycleHelper_.notifyViewChanged(this) after the views
        // exist.
        super.setContentView(layoutResID);
        lifecycleHelper_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        lifecycleHelper_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        lifecycleHelper_.notifyViewChanged(this);
    }

    // HasViews wants the View-returning lookup; the SDK's own findViewById is generic.
    @Override
    public final View findViewById(int id)
    {
        return super.findViewById(id);
    }

    public static ActivityLauncher createLauncher(Context context)
    {
        return new ActivityLauncher(context);
    }

    @Override
    public final void onViewChanged(HasViews finder)
    {
        // The casts assume the layout's view types; a layout with a different type for any of
        // these ids throws ClassCastException here.
        setupMenuButton = (ImageButton)finder.findViewById(R.id.setupMenuButton);
        shareButton = (Button)finder.findViewById(R.id.tidyShareButton);
        activityLayout = (RelativeLayout)finder.findViewById(R.id.activityLayout);
        memoriesButton = (RelativeLayout)finder.findViewById(R.id.tidyMemoriesButton);
        memoriesButtonText = (TextView)finder.findViewById(R.id.tidyMemoriesButtonText);
        photoCountText = (TextView)finder.findViewById(R.id.tidyPhotoCountText);
        shareLayer = (PhotoShareBottomLayer)finder.findViewById(R.id.layout_popup_share);
        bgLayout = (RelativeLayout)finder.findViewById(R.id.rollTidyBgLayout);
        blurBackground = (RelativeLayout)finder.findViewById(R.id.blurBackground);
        albumMenuButton = (ImageButton)finder.findViewById(R.id.albumMenuButton);
        menuLeftBlank = (ViewGroup)finder.findViewById(R.id.menuLeftBlank);
        setupMenu = (RollSetupMenu)finder.findViewById(R.id.layout_leftsetup);
        newIcon = (ImageView)finder.findViewById(R.id.rollMenuNewIcon);
        mainMenuButtons = (RelativeLayout)finder.findViewById(R.id.mainMenuButtons);
        // Listeners are attached only to views that exist; layout_photo_send gets a listener but
        // no field.
        View setupButtonView = finder.findViewById(R.id.setupMenuButton);
        if(setupButtonView != null)
        {
            setupButtonView.setOnClickListener(new TidyActivitySetupClickListener(this));
        }
        View memoriesButtonView = finder.findViewById(R.id.tidyMemoriesButton);
        if(memoriesButtonView != null)
        {
            memoriesButtonView.setOnClickListener(new TidyActivityActionClickListener(this));
        }
        View albumButtonView = finder.findViewById(R.id.albumMenuButton);
        if(albumButtonView != null)
        {
            albumButtonView.setOnClickListener(new TidyActivityBackClickListener(this));
        }
        View photoSendView = finder.findViewById(R.id.layout_photo_send);
        if(photoSendView != null)
        {
            photoSendView.setOnClickListener(new TidyActivityConfirmClickListener(this));
        }
        View shareButtonView = finder.findViewById(R.id.tidyShareButton);
        if(shareButtonView != null)
        {
            shareButtonView.setOnClickListener(new TidyActivityShareClickListener(this));
        }
        // Runs last because it uses setupMenu, shareLayer, photoCountText and bgLayout; it runs
        // again on every later setContentView call.
        initScreen();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10 is handled: result 2 refreshes the setup summary, and Activity.RESULT_OK
        // (-1) with extras whose isNewChanged is true updates the menu badges. Every other request
        // or result is ignored.
        switch (requestCode)
        {
            case 10:
                if(resultCode == 2)
                {
                    updateSettingSummary();
                    break;
                }
                if(resultCode == -1 && data != null)
                {
                    Bundle extras = data.getExtras();
                    if(extras != null && extras.getBoolean("isNewChanged"))
                    {
                        setupMenu.updateBadges();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void showBlurBackground()
    {
        // Posted even when already on the main thread, so the blur runs after the current message
        // finishes.
        mainHandler.post(new TidyActivityAction1900(this));
    }

    @Override
    public final void populateShareIcons(List<String> sendHistory)
    {
        // Callers such as showShareLayer and refreshSendHistory run on the background executor
        // here, so the icon views are rebuilt back on the UI thread.
        mainHandler.post(new TidyActivityListAction2300(this, sendHistory));
    }

    @Override
    public final void openRollUntidy()
    {
        // Reached from cleanupAndLeave on a background thread; finish and the new screen start run
        // on the UI thread.
        mainHandler.post(new RollTidyStartTask(this));
    }

    @Override
    public final void onNoAlbums()
    {
        // Reached from showShareLayer off the UI thread; the share button is hidden on the main
        // thread before the background save is queued.
        mainHandler.post(new RollTidyStopTask(this));
    }

    @Override
    public final void shareTempImage()
    {
        // Reached from the background saveAndShare, so the share hand-off and the button restore
        // happen on the UI thread.
        mainHandler.post(new TidyActivityAction2800(this));
    }

    @Override
    public final void hideBlurBackground()
    {
        mainHandler.post(new TidyActivityAction2900(this));
    }

    @Override
    public final void shareTempImageTo(IconAndText target)
    {
        // Same path as shareTempImage, with the chosen history icon as the target.
        mainHandler.post(new TidyActivityIconAction2100(this, target));
    }

    @Override
    public final void updateMemoriesButton(boolean flag)
    {
        // refreshPhotoState calls this from the background executor once the repository read and
        // wait are done.
        mainHandler.post(new TidyActivityFlagAction2400(this, flag));
    }

    @Override
    public final void saveAndShare(IconAndText target)
    {
        // The view capture, JPEG compression and file write all run off the UI thread; the two
        // string arguments are passed through unchanged to the task.
        BackgroundExecutor.execute(new TidyActivityAction2600Task(this, "", "", target));
    }

    @Override
    public final void showShareLayer()
    {
        BackgroundExecutor.execute(new TidyActivityAction3000Task(this, "", ""));
    }

    @Override
    public final void refreshPhotoState()
    {
        // Keeps the repository read and the wait from DateUtils.waitAtLeast off the UI thread.
        BackgroundExecutor.execute(new TidyActivityAction3100Task(this, "", ""));
    }

    @Override
    public final void addSendHistory(String activityName)
    {
        BackgroundExecutor.execute(new TidyActivityNameAction2200Task(this, "", "", activityName));
    }

    @Override
    public final void updateSettingSummary()
    {
        BackgroundExecutor.execute(new TidyActivityAction3200Task(this, "", ""));
    }

    @Override
    public final void cleanupAndLeave()
    {
        // Keeps the file deletion and the 500 ms sleep off the UI thread; onResume returns at
        // once.
        BackgroundExecutor.execute(new TidyActivityAction3300Task(this, "", ""));
    }

    @Override
    public final void refreshSendHistory()
    {
        BackgroundExecutor.execute(new TidyActivityAction3400Task(this, "", ""));
    }

    @Override
    public final void recycleBitmap(Bitmap bitmap)
    {
        // Recycling is queued, so it happens after the caller has moved on; in initScreen it is
        // queued only after the blur has read the bitmap.
        BackgroundExecutor.execute(new TidyActivityBitmapTask(this, "", "", bitmap));
    }

    // The base implementations, run by the posted runnables and background tasks above
    void superShowBlurBackground() { super.showBlurBackground(); }
    void superRecycleBitmap(Bitmap bitmap) { super.recycleBitmap(bitmap); }
    void superShareTempImageTo(IconAndText target) { super.shareTempImageTo(target); }
    void superAddSendHistory(String activityName) { super.addSendHistory(activityName); }
    void superPopulateShareIcons(List<String> sendHistory) { super.populateShareIcons(sendHistory); }
    void superUpdateMemoriesButton(boolean flag) { super.updateMemoriesButton(flag); }
    void superOpenRollUntidy() { super.openRollUntidy(); }
    /**
     * The base saveAndShare calls recycleBitmap and shareTempImage or shareTempImageTo, which
     * resolve to the overrides above and are queued or posted again.
     */
    void superSaveAndShare(IconAndText target) { super.saveAndShare(target); }
    void superOnNoAlbums() { super.onNoAlbums(); }
    void superShareTempImage() { super.shareTempImage(); }
    void superHideBlurBackground() { super.hideBlurBackground(); }
    void superShowShareLayer() { super.showShareLayer(); }
    void superRefreshPhotoState() { super.refreshPhotoState(); }
    void superUpdateSettingSummary() { super.updateSettingSummary(); }
    void superCleanupAndLeave() { super.cleanupAndLeave(); }
    void superRefreshSendHistory() { super.refreshSendHistory(); }
}
