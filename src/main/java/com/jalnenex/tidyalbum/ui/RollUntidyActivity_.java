/*
 * Binds the base RollUntidyActivity to its layout and moves its work onto the right threads.
 * onCreate reads intent extras and sets the inflater and repository, then runs the base onCreate
 * while this instance's notifier is current. It then sets the content view, which calls
 * onViewChanged: that method stores the views, attaches click listeners and finally calls
 * bindViews. UI methods are posted to a main-looper Handler, and data methods run as
 * BackgroundExecutor tasks. Those runnables and tasks then call the matching superXxx method to
 * reach the base code. onActivityResult sends each request code to its own result handler.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.GuideOverlay;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RollUntidyActivity_
  extends RollUntidyActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Built on the main looper in the constructor, so work posted from any thread runs on the UI
   * thread, in the order it was posted.
   */
  private Handler handler;
  /**
   * Holds the listeners registered while it is the current notifier; each setContentView override
   * calls notifyViewChanged on it so they can bind views.
   */
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
  
  public RollUntidyActivity_()
  {
    this.handler = new Handler(Looper.getMainLooper());
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier makes annotationHelper current and returns the previous notifier, so the
    // registration below and any made during super.onCreate go to this activity's helper.
    OnViewChangedNotifier activityHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Runs before super.onCreate so the base onCreate already sees showAndUpdateSetupMenu,
    // inflater and photoRepository set.
    loadIntentExtras();
    // "layout_inflater" is the system service name behind Context.LAYOUT_INFLATER_SERVICE.
    this.inflater = ((LayoutInflater)getSystemService("layout_inflater"));
    this.photoRepository = RepositoryFactory.getInstance(this);
    super.onCreate(savedInstanceState);
    // Restores the previous notifier before setContentView, which then notifies annotationHelper
    // and so runs onViewChanged.
    OnViewChangedNotifier.replaceNotifier(activityHelper);
    setContentView(R.layout.rolluntidy_activity);
  }
  
  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each content view change re-runs onViewChanged, so all fields are looked up again, listeners
    // are re-attached and bindViews runs again.
    this.annotationHelper.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.annotationHelper.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.annotationHelper.notifyViewChanged(this);
  }
  
  // HasViews wants the View-returning lookup; the SDK's own findViewById is generic.
  @Override
  public final View findViewById(int id)
  {
    return super.findViewById(id);
  }
  
  /**
   * Each call returns a new launcher bound to the given context.
   */
  public static RollUntidyActivityLauncher createSetupMenu(Context context)
  {
    return new RollUntidyActivityLauncher(context);
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    // Fields are assigned without a null check, so an id missing from the layout leaves that field
    // null. A view of another type throws ClassCastException at its cast.
    this.menuLeftBlank = ((ViewGroup)hasViews.findViewById(R.id.menuLeftBlank));
    this.newIcon = ((ImageView)hasViews.findViewById(R.id.rollMenuNewIcon));
    this.loadingView = ((ImageView)hasViews.findViewById(R.id.loadingImage));
    this.timeMonthLabel = ((TextView)hasViews.findViewById(R.id.filterTimeSubmenuText4));
    this.popTopLeft = ((ImageView)hasViews.findViewById(R.id.filterTimePopoverTopBG));
    this.setupMenu = ((RollSetupMenu)hasViews.findViewById(R.id.layout_leftsetup));
    this.time6HoursLabel = ((TextView)hasViews.findViewById(R.id.filterTimeSubmenuText1));
    this.blurBackground = ((RelativeLayout)hasViews.findViewById(R.id.blurBackground));
    this.progressLayout = ((UpdateProgressLayout)hasViews.findViewById(R.id.progress_layout));
    this.setupMenuButton = ((ImageButton)hasViews.findViewById(R.id.setupMenuButton));
    this.popMiddleLeft = ((LinearLayout)hasViews.findViewById(R.id.filterTimePopoverMiddleBG));
    this.popBottomLeft = ((ImageView)hasViews.findViewById(R.id.filterTimePopoverBottomBG));
    this.rootLayout = ((RelativeLayout)hasViews.findViewById(R.id.activityLayout));
    this.popTopRight = ((ImageView)hasViews.findViewById(R.id.filterLocationPopoverTopBG));
    this.distance10kmLabel = ((TextView)hasViews.findViewById(R.id.filterLocationSubmenuText2));
    this.mainMenuButtons = ((RelativeLayout)hasViews.findViewById(R.id.mainMenuButtons));
    this.filterPopover = ((FrameLayout)hasViews.findViewById(R.id.filterSubMenu));
    this.locationSubMenu = ((LinearLayout)hasViews.findViewById(R.id.filterLocationSubmenu));
    this.timeWeekLabel = ((TextView)hasViews.findViewById(R.id.filterTimeSubmenuText3));
    this.distance100kmLabel = ((TextView)hasViews.findViewById(R.id.filterLocationSubmenuText3));
    this.cardContainer = ((RollUntidyCardContainer)hasViews.findViewById(R.id.rollCardContainer));
    this.quickTipPopup = ((Popup)hasViews.findViewById(R.id.rollUntidyNoSelectionMessage));
    this.timeSubMenu = ((LinearLayout)hasViews.findViewById(R.id.filterTimeSubmenu));
    this.loadingOverlay = ((RelativeLayout)hasViews.findViewById(R.id.loadingLayout));
    this.distance1000kmLabel = ((TextView)hasViews.findViewById(R.id.filterLocationSubmenuText4));
    this.timeHourLabel = ((TextView)hasViews.findViewById(R.id.filterTimeSubmenuText0));
    this.distance1kmLabel = ((TextView)hasViews.findViewById(R.id.filterLocationSubmenuText1));
    this.albumMenuButton = ((ImageButton)hasViews.findViewById(R.id.albumMenuButton));
    this.distance500mLabel = ((TextView)hasViews.findViewById(R.id.filterLocationSubmenuText0));
    this.notConnectPopup = ((Popup)hasViews.findViewById(R.id.rollUntidyNotConnected));
    this.popMiddleRight = ((LinearLayout)hasViews.findViewById(R.id.filterLocationPopoverMiddleBG));
    this.timeDayLabel = ((TextView)hasViews.findViewById(R.id.filterTimeSubmenuText2));
    this.timeYearLabel = ((TextView)hasViews.findViewById(R.id.filterTimeSubmenuText5));
    this.popBottomRight = ((ImageView)hasViews.findViewById(R.id.filterLocationPopoverBottomBG));
    this.cardListView = ((RollUntidyCardListView)hasViews.findViewById(R.id.rollCardListView));
    this.swipeHint = ((ImageView)hasViews.findViewById(R.id.scrollToTopButton));
    // Listeners are attached only when the view exists, so a layout without one of these ids skips
    // that listener instead of failing.
    View dontShowAgainView = hasViews.findViewById(R.id.notConnectedDontShowAgain);
    if (dontShowAgainView != null) {
      dontShowAgainView.setOnClickListener(new RollUntidyButtonClickListenerA(this));
    }
    // This is the same id as the swipeHint field above, looked up again for its listener.
    View scrollToTopView = hasViews.findViewById(R.id.scrollToTopButton);
    if (scrollToTopView != null) {
      scrollToTopView.setOnClickListener(new RollUntidyTapClickListener(this));
    }
    // Each of the six time submenu items (0 to 5) gets its own listener class, and so do the five
    // location items below (0 to 4).
    View filterTime0View = hasViews.findViewById(R.id.filterTimeSubmenu0);
    if (filterTime0View != null) {
      filterTime0View.setOnClickListener(new RollUntidyFirstClickListener(this));
    }
    View filterTime1View = hasViews.findViewById(R.id.filterTimeSubmenu1);
    if (filterTime1View != null) {
      filterTime1View.setOnClickListener(new RollUntidySecondClickListener(this));
    }
    View filterTime2View = hasViews.findViewById(R.id.filterTimeSubmenu2);
    if (filterTime2View != null) {
      filterTime2View.setOnClickListener(new RollUntidyThirdClickListener(this));
    }
    View filterTime3View = hasViews.findViewById(R.id.filterTimeSubmenu3);
    if (filterTime3View != null) {
      filterTime3View.setOnClickListener(new RollUntidyFourthClickListener(this));
    }
    View filterTime4View = hasViews.findViewById(R.id.filterTimeSubmenu4);
    if (filterTime4View != null) {
      filterTime4View.setOnClickListener(new RollUntidyFifthClickListener(this));
    }
    View filterTime5View = hasViews.findViewById(R.id.filterTimeSubmenu5);
    if (filterTime5View != null) {
      filterTime5View.setOnClickListener(new RollUntidySixthClickListener(this));
    }
    View filterLocation0View = hasViews.findViewById(R.id.filterLocationSubmenu0);
    if (filterLocation0View != null) {
      filterLocation0View.setOnClickListener(new RollUntidyOtherClickListener(this));
    }
    View filterLocation1View = hasViews.findViewById(R.id.filterLocationSubmenu1);
    if (filterLocation1View != null) {
      filterLocation1View.setOnClickListener(new RollUntidyViewClickListenerA(this));
    }
    View filterLocation2View = hasViews.findViewById(R.id.filterLocationSubmenu2);
    if (filterLocation2View != null) {
      filterLocation2View.setOnClickListener(new RollUntidyViewClickListenerB(this));
    }
    View filterLocation3View = hasViews.findViewById(R.id.filterLocationSubmenu3);
    if (filterLocation3View != null) {
      filterLocation3View.setOnClickListener(new RollUntidyViewClickListenerC(this));
    }
    View filterLocation4View = hasViews.findViewById(R.id.filterLocationSubmenu4);
    if (filterLocation4View != null) {
      filterLocation4View.setOnClickListener(new RollUntidyViewClickListenerD(this));
    }
    View albumMenuView = hasViews.findViewById(R.id.albumMenuButton);
    if (albumMenuView != null) {
      albumMenuView.setOnClickListener(new RollUntidyMenuClickListener(this));
    }
    View setupMenuView = hasViews.findViewById(R.id.setupMenuButton);
    if (setupMenuView != null) {
      setupMenuView.setOnClickListener(new RollUntidySettingsClickListener(this));
    }
    // Runs last, so the base code can rely on every field above and every listener being set.
    bindViews();
  }
  
  /**
   * Overwrites showAndUpdateSetupMenu only when the key is present; otherwise the field keeps its
   * earlier or default value.
   */
  private void loadIntentExtras()
  {
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("showAndUpdateSetupMenu"))) {
      this.showAndUpdateSetupMenu = extras.getBoolean("showAndUpdateSetupMenu");
    }
  }
  
  @Override
  public final void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reads extras after the new intent is stored. A new intent without the key leaves the flag
    // as it was.
    loadIntentExtras();
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // The base handler always runs first, then the request code is dispatched.
    super.onActivityResult(requestCode, resultCode, data);
    // Only request codes 0, 1, 2 and 10 are dispatched. Others reach only super. onRefreshEvent
    // gets no Intent. Request 0 is SelectAlbumActivity (its result 11 asks for a new album) and
    // request 1 is AlbumCreateActivity.
    switch (requestCode)
    {
      case 0: 
        onAlbumCreateResult(resultCode, data);
        break;
      case 1: 
        onSelectAlbumResult(resultCode, data);
        break;
      case 2: 
        onRefreshEvent(resultCode);
        break;
      case 10: 
        // The last case, so no break is needed.
        onSetupMenuResult(resultCode, data);
      
    }
  }
  
  @Override
  public final void showLoading()
  {
    // post() always defers, even on the main thread: the base method runs after the current
    // message finishes.
    this.handler.post(new RollUntidyRunnableA2(this));
  }
  
  @Override
  public final void openSetupMenu()
  {
    // Delayed by 100 ms, like maybeShowArchiveGuide, showBlurBackground, maybeShowPhotoGuide and
    // hideBlurBackground. A plain post() made within that window can run before it, so calls may
    // not run in the order they were made.
    this.handler.postDelayed(new RollUntidyRunnableB2(this), 100L);
  }
  
  @Override
  public final void maybeShowArchiveGuide()
  {
    this.handler.postDelayed(new RollUntidyRunnableC2(this), 100L);
  }
  
  @Override
  public final void showContent()
  {
    this.handler.post(new RollUntidyRunnableD2(this));
  }
  
  @Override
  public final void onItemRemoved(int index, boolean archived, int movedCount)
  {
    // The arguments are captured in the runnable when this is called, so later changes to the
    // caller's values do not affect it.
    this.handler.post(new RollUntidyPositionRunnable(this, index, archived, movedCount));
  }
  
  @Override
  public final void showQuickTip()
  {
    this.handler.post(new RollUntidyRunnableE2(this));
  }
  
  @Override
  public final void goToTidy()
  {
    this.handler.post(new RollUntidyRunnableF2(this));
  }
  
  @Override
  public final void maybeShowNotConnect()
  {
    this.handler.post(new RollUntidyRunnableG(this));
  }
  
  @Override
  public final void showBlurBackground()
  {
    this.handler.postDelayed(new RollUntidyActivityTask(this), 100L);
  }
  
  @Override
  public final void openSelectAlbum(int position)
  {
    // position is captured now and passed to the base method when the runnable runs on the main
    // thread.
    this.handler.post(new RollUntidyActivityIndexTask(this, position));
  }
  
  @Override
  public final void reloadAll()
  {
    this.handler.post(new RollUntidyAction3600Runnable(this));
  }
  
  @Override
  public final void openAlbumCreate(int position, String title, String tagStr)
  {
    // All three arguments are captured in the runnable, so title and tagStr reach the base method
    // unchanged.
    this.handler.post(new RollUntidyArgsRunnable(this, position, title, tagStr));
  }
  
  @Override
  public final void updateFilterLabels()
  {
    this.handler.post(new RollUntidyAction3700Runnable(this));
  }
  
  @Override
  public final void maybeShowFilterGuide()
  {
    this.handler.post(new RollUntidyAction3800Runnable(this));
  }
  
  @Override
  public final void maybeShowPhotoGuide(float itemX)
  {
    // itemX is captured at call time and used after the 100 ms delay.
    this.handler.postDelayed(new RollUntidyFloatRunnable(this, itemX), 100L);
  }
  
  @Override
  public final void maybeShowCardExpandGuide()
  {
    this.handler.post(new RollUntidyAction3900Runnable(this));
  }
  
  @Override
  public final void hideBlurBackground()
  {
    this.handler.postDelayed(new RollUntidyAction4000Runnable(this), 100L);
  }
  
  @Override
  public final void maybeShowSwipeGuide()
  {
    this.handler.post(new RollUntidyAction4100Runnable(this));
  }
  
  @Override
  public final void loadData()
  {
    // The load tasks pass "LOAD" as the third argument, so refreshContent, loadData and
    // moveToAlbum run one after another. The other tasks pass an empty string.
    BackgroundExecutor.execute(new RollUntidyAction4200Task(this, "", "LOAD"));
  }
  
  @Override
  public final void moveToAlbum(int index, long nextAlbumNo, boolean shouldNotify)
  {
    // Carries index, nextAlbumNo and shouldNotify into the task. The task then calls
    // superMoveToAlbum with them on the background thread.
    BackgroundExecutor.execute(new RollUntidyTimedTask(this, "", "LOAD", index, nextAlbumNo, shouldNotify));
  }
  
  @Override
  public final void refreshContent()
  {
    BackgroundExecutor.execute(new RollUntidyAction4300Task(this, "", "LOAD"));
  }
  
  @Override
  public final void moveToArchive(int index)
  {
    // Unlike the load tasks, this one passes an empty third argument, as do every task from here
    // to saveFilterState.
    BackgroundExecutor.execute(new RollUntidyAction2700Task(this, "", "", index));
  }
  
  @Override
  public final void updateSetupSummary()
  {
    BackgroundExecutor.execute(new RollUntidyAction4400Task(this, "", ""));
  }
  
  @Override
  public final void openAlbumOrCreate(int position)
  {
    BackgroundExecutor.execute(new RollUntidyAction2900Task(this, "", "", position));
  }
  
  @Override
  public final void dismissNotConnectPref()
  {
    BackgroundExecutor.execute(new RollUntidyAction4500Task(this, "", ""));
  }
  
  @Override
  public final void markGuideShown(GuideOverlay guideOverlay)
  {
    // The guideOverlay reference itself is handed to the task, so the base method sees that same
    // object later.
    BackgroundExecutor.execute(new RollUntidyItemTask(this, "", "", guideOverlay));
  }
  
  @Override
  public final void createAlbum(int position)
  {
    BackgroundExecutor.execute(new RollUntidyAction3100Task(this, "", "", position));
  }
  
  @Override
  public final void saveFilterState()
  {
    BackgroundExecutor.execute(new RollUntidyAction4600Task(this, "", ""));
  }
  
  // The base implementations, run by the posted runnables and background tasks above
  void superShowLoading() { super.showLoading(); }
  /**
   * These are package-private so the separate runnable and task classes can reach the base code.
   * Calling the overridden method from a runnable would post or queue the work again and never
   * reach the base.
   */
  void superOpenSetupMenu() { super.openSetupMenu(); }
  void superMaybeShowArchiveGuide() { super.maybeShowArchiveGuide(); }
  void superShowContent() { super.showContent(); }
  void superOnItemRemoved(int index, boolean archived, int movedCount) { super.onItemRemoved(index, archived, movedCount); }
  void superShowQuickTip() { super.showQuickTip(); }
  void superGoToTidy() { super.goToTidy(); }
  void superMaybeShowNotConnect() { super.maybeShowNotConnect(); }
  void superShowBlurBackground() { super.showBlurBackground(); }
  void superOpenSelectAlbum(int position) { super.openSelectAlbum(position); }
  void superReloadAll() { super.reloadAll(); }
  void superOpenAlbumCreate(int position, String title, String tagStr) { super.openAlbumCreate(position, title, tagStr); }
  void superUpdateFilterLabels() { super.updateFilterLabels(); }
  void superMaybeShowFilterGuide() { super.maybeShowFilterGuide(); }
  void superMaybeShowPhotoGuide(float itemX) { super.maybeShowPhotoGuide(itemX); }
  void superMaybeShowCardExpandGuide() { super.maybeShowCardExpandGuide(); }
  void superHideBlurBackground() { super.hideBlurBackground(); }
  void superMaybeShowSwipeGuide() { super.maybeShowSwipeGuide(); }
  /**
   * Reached from the "LOAD" task created in loadData, like superMoveToAlbum and
   * superRefreshContent.
   */
  void superLoadData() { super.loadData(); }
  void superMoveToAlbum(int index, long nextAlbumNo, boolean shouldNotify) { super.moveToAlbum(index, nextAlbumNo, shouldNotify); }
  void superRefreshContent() { super.refreshContent(); }
  void superMoveToArchive(int index) { super.moveToArchive(index); }
  void superUpdateSetupSummary() { super.updateSetupSummary(); }
  void superOpenAlbumOrCreate(int position) { super.openAlbumOrCreate(position); }
  void superDismissNotConnectPref() { super.dismissNotConnectPref(); }
  void superMarkGuideShown(GuideOverlay guideOverlay) { super.markGuideShown(guideOverlay); }
  void superCreateAlbum(int position) { super.createAlbum(position); }
  void superSaveFilterState() { super.saveFilterState(); }
}
