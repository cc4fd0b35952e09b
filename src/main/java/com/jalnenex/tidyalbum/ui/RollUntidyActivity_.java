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

/**
 * Activity subclass that binds views and intent extras, runs UI methods on the main thread through
 * a Handler and runs data work through BackgroundExecutor. Every override is final.
 */
public final class RollUntidyActivity_
  extends RollUntidyActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Bound to the main looper, so the UI methods below can be called from any thread. Their bodies
   * always run later on the UI thread, never inside the call.
   */
  private Handler handler;
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
  
  public RollUntidyActivity_()
  {
    this.handler = new Handler(Looper.getMainLooper());
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Makes annotationHelper the current notifier while this activity registers itself and while
    // super.onCreate runs. The previous notifier is restored before setContentView, which then
    // notifies only this helper.
    OnViewChangedNotifier activityHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras, inflater and repository are set before super.onCreate, so they are already available
    // while it runs.
    loadIntentExtras();
    this.inflater = ((LayoutInflater)getSystemService("layout_inflater"));
    this.repository = RepositoryFactory.getInstance(this);
    super.onCreate(savedInstanceState);
    // View fields are still null up to this point. They are filled by onViewChanged, which runs
    // from the setContentView override on the next line.
    OnViewChangedNotifier.replaceNotifier(activityHelper);
    setContentView(R.layout.rolluntidy_activity);
  }
  
  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // All three setContentView variants notify, so any content change rebinds every view field and
    // reattaches every listener.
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
  
  public static RollUntidyActivityLauncher createSetupMenu(Context context)
  {
    return new RollUntidyActivityLauncher(context);
  }
  
  /**
   * A missing id leaves its field null. An id whose view has another type throws
   * ClassCastException at the cast. Click listeners are attached only when the view exists.
   */
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    this.menuLeftBlank = ((ViewGroup)hasViews.findViewById(R.id.menuLeftBlank));
    this.newIcon = ((ImageView)hasViews.findViewById(R.id.rollMenuNewIcon));
    this.loadingImage = ((ImageView)hasViews.findViewById(R.id.loadingImage));
    this.filterTimeSubmenuText4 = ((TextView)hasViews.findViewById(R.id.filterTimeSubmenuText4));
    this.filterTimePopoverTopBG = ((ImageView)hasViews.findViewById(R.id.filterTimePopoverTopBG));
    this.setupMenu = ((RollSetupMenu)hasViews.findViewById(R.id.layout_leftsetup));
    this.filterTimeSubmenuText1 = ((TextView)hasViews.findViewById(R.id.filterTimeSubmenuText1));
    this.blurBackground = ((RelativeLayout)hasViews.findViewById(R.id.blurBackground));
    this.progressLayout = ((UpdateProgressLayout)hasViews.findViewById(R.id.progress_layout));
    this.setupMenuButton = ((ImageButton)hasViews.findViewById(R.id.setupMenuButton));
    this.filterTimePopoverMiddleBG = ((LinearLayout)hasViews.findViewById(R.id.filterTimePopoverMiddleBG));
    this.filterTimePopoverBottomBG = ((ImageView)hasViews.findViewById(R.id.filterTimePopoverBottomBG));
    this.activityLayout = ((RelativeLayout)hasViews.findViewById(R.id.activityLayout));
    this.filterLocationPopoverTopBG = ((ImageView)hasViews.findViewById(R.id.filterLocationPopoverTopBG));
    this.filterLocationSubmenuText2 = ((TextView)hasViews.findViewById(R.id.filterLocationSubmenuText2));
    this.mainMenuButtons = ((RelativeLayout)hasViews.findViewById(R.id.mainMenuButtons));
    this.filterSubMenu = ((FrameLayout)hasViews.findViewById(R.id.filterSubMenu));
    this.filterLocationSubmenu = ((LinearLayout)hasViews.findViewById(R.id.filterLocationSubmenu));
    this.filterTimeSubmenuText3 = ((TextView)hasViews.findViewById(R.id.filterTimeSubmenuText3));
    this.filterLocationSubmenuText3 = ((TextView)hasViews.findViewById(R.id.filterLocationSubmenuText3));
    this.rollCardContainer = ((RollUntidyCardContainer)hasViews.findViewById(R.id.rollCardContainer));
    this.rollUntidyNoSelectionMessage = ((Popup)hasViews.findViewById(R.id.rollUntidyNoSelectionMessage));
    this.filterTimeSubmenu = ((LinearLayout)hasViews.findViewById(R.id.filterTimeSubmenu));
    this.loadingLayout = ((RelativeLayout)hasViews.findViewById(R.id.loadingLayout));
    this.filterLocationSubmenuText4 = ((TextView)hasViews.findViewById(R.id.filterLocationSubmenuText4));
    this.filterTimeSubmenuText0 = ((TextView)hasViews.findViewById(R.id.filterTimeSubmenuText0));
    this.filterLocationSubmenuText1 = ((TextView)hasViews.findViewById(R.id.filterLocationSubmenuText1));
    this.albumMenuButton = ((ImageButton)hasViews.findViewById(R.id.albumMenuButton));
    this.filterLocationSubmenuText0 = ((TextView)hasViews.findViewById(R.id.filterLocationSubmenuText0));
    this.rollUntidyNotConnected = ((Popup)hasViews.findViewById(R.id.rollUntidyNotConnected));
    this.filterLocationPopoverMiddleBG = ((LinearLayout)hasViews.findViewById(R.id.filterLocationPopoverMiddleBG));
    this.filterTimeSubmenuText2 = ((TextView)hasViews.findViewById(R.id.filterTimeSubmenuText2));
    this.filterTimeSubmenuText5 = ((TextView)hasViews.findViewById(R.id.filterTimeSubmenuText5));
    this.filterLocationPopoverBottomBG = ((ImageView)hasViews.findViewById(R.id.filterLocationPopoverBottomBG));
    this.rollCardListView = ((RollUntidyCardListView)hasViews.findViewById(R.id.rollCardListView));
    this.scrollToTopButton = ((ImageView)hasViews.findViewById(R.id.scrollToTopButton));
    View dontShowAgainView = hasViews.findViewById(R.id.notConnectedDontShowAgain);
    if (dontShowAgainView != null) {
      dontShowAgainView.setOnClickListener(new RollUntidyButtonClickListenerA(this));
    }
    // This is the same id as the scrollToTopButton field above, looked up again for its listener.
    View scrollToTopView = hasViews.findViewById(R.id.scrollToTopButton);
    if (scrollToTopView != null) {
      scrollToTopView.setOnClickListener(new RollUntidyTapClickListener(this));
    }
    View filterTime0View = hasViews.findViewById(R.id.filterTimeSubmenu0);
    if (filterTime0View != null) {
      filterTime0View.setOnClickListener(new RollUntidyFilterTime0ClickListener(this));
    }
    View filterTime1View = hasViews.findViewById(R.id.filterTimeSubmenu1);
    if (filterTime1View != null) {
      filterTime1View.setOnClickListener(new RollUntidyClickListenerB(this));
    }
    View filterTime2View = hasViews.findViewById(R.id.filterTimeSubmenu2);
    if (filterTime2View != null) {
      filterTime2View.setOnClickListener(new RollUntidyClickListenerC(this));
    }
    View filterTime3View = hasViews.findViewById(R.id.filterTimeSubmenu3);
    if (filterTime3View != null) {
      filterTime3View.setOnClickListener(new RollUntidyClickListenerD(this));
    }
    View filterTime4View = hasViews.findViewById(R.id.filterTimeSubmenu4);
    if (filterTime4View != null) {
      filterTime4View.setOnClickListener(new RollUntidyClickListenerE(this));
    }
    View filterTime5View = hasViews.findViewById(R.id.filterTimeSubmenu5);
    if (filterTime5View != null) {
      filterTime5View.setOnClickListener(new RollUntidyClickListenerF(this));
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
      albumMenuView.setOnClickListener(new RollUntidyUmClickListener(this));
    }
    View setupMenuView = hasViews.findViewById(R.id.setupMenuButton);
    if (setupMenuView != null) {
      setupMenuView.setOnClickListener(new RollUntidyUnClickListener(this));
    }
    // Called last, so it sees all fields bound and all listeners set.
    onApplyFixes();
  }
  
  /**
   * With no extras, or without the key, showAndUpdateSetupMenu keeps its current value. It is not
   * reset to false.
   */
  private void loadIntentExtras()
  {
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("showAndUpdateSetupMenu"))) {
      this.showAndUpdateSetupMenu = extras.getBoolean("showAndUpdateSetupMenu");
    }
  }
  
  /**
   * A new intent re-reads the extras, but only a present key overrides the previous value.
   */
  @Override
  public final void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    loadIntentExtras();
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request codes 0, 1, 2 and 10 are dispatched. Others reach only super. onSetupResult
    // gets no Intent.
    switch (requestCode)
    {
      case 0: 
        onAlbumResult(resultCode, data);
        break;
      case 1: 
        onPhotoResult(resultCode, data);
        break;
      case 2: 
        onSetupResult(resultCode);
        break;
      // This is the last case, so the missing break has no effect. A case added below it would be
      // reached by falling through.
      case 10: 
        onEditResult(resultCode, data);
      
    }
  }
  
  @Override
  public final void showLoading()
  {
    this.handler.post(new RollUntidyRunnableA2(this));
  }
  
  @Override
  public final void openSetupMenu()
  {
    // Delayed by 100 ms, like closeSetupMenu, showBlurBackground, updateProgress and
    // hideBlurBackground. A plain post() made within that window can run before it, so calls may
    // not run in the order they were made.
    this.handler.postDelayed(new RollUntidyRunnableB2(this), 100L);
  }
  
  @Override
  public final void closeSetupMenu()
  {
    this.handler.postDelayed(new RollUntidyRunnableC2(this), 100L);
  }
  
  @Override
  public final void hideLoading()
  {
    this.handler.post(new RollUntidyRunnableD2(this));
  }
  
  @Override
  public final void updateCardPosition(int position, boolean animate, int offset)
  {
    this.handler.post(new RollUntidyPositionRunnable(this, position, animate, offset));
  }
  
  @Override
  public final void showNoSelectionMessage()
  {
    this.handler.post(new RollUntidyRunnableE2(this));
  }
  
  @Override
  public final void hideNoSelectionMessage()
  {
    this.handler.post(new RollUntidyRunnableF2(this));
  }
  
  @Override
  public final void showNotConnectedMessage()
  {
    this.handler.post(new RollUntidyRunnableG(this));
  }
  
  @Override
  public final void showBlurBackground()
  {
    this.handler.postDelayed(new RollUntidyActivityTask(this), 100L);
  }
  
  @Override
  public final void removeCardAt(int index)
  {
    this.handler.post(new RollUntidyActivityIndexTask(this, index));
  }
  
  @Override
  public final void refreshCardList()
  {
    this.handler.post(new RollUntidyRunnableA(this));
  }
  
  @Override
  public final void updateFilterTexts(int filter, String title, String subtitle)
  {
    this.handler.post(new RollUntidyArgsRunnable(this, filter, title, subtitle));
  }
  
  @Override
  public final void scrollCardListToTop()
  {
    this.handler.post(new RollUntidyRunnableB(this));
  }
  
  @Override
  public final void showFilterSubMenu()
  {
    this.handler.post(new RollUntidyRunnableC(this));
  }
  
  @Override
  public final void updateProgress(float progress)
  {
    this.handler.postDelayed(new RollUntidyFloatRunnable(this, progress), 100L);
  }
  
  @Override
  public final void hideFilterSubMenu()
  {
    this.handler.post(new RollUntidyRunnableD(this));
  }
  
  @Override
  public final void hideBlurBackground()
  {
    this.handler.postDelayed(new RollUntidyRunnableE(this), 100L);
  }
  
  @Override
  public final void updateMenuNewIcon()
  {
    this.handler.post(new RollUntidyRunnableF(this));
  }
  
  @Override
  public final void loadCards()
  {
    // The load tasks pass "LOAD" as the third argument, while the archive, move, save and count
    // tasks pass an empty string. New load variants should use the same value as these.
    BackgroundExecutor.execute(new RollUntidyTaskA(this, "", "LOAD"));
  }
  
  @Override
  public final void loadFilteredCards(int filter, long time, boolean reset)
  {
    BackgroundExecutor.execute(new RollUntidyTimedTask(this, "", "LOAD", filter, time, reset));
  }
  
  @Override
  public final void reloadCards()
  {
    BackgroundExecutor.execute(new RollUntidyTaskB(this, "", "LOAD"));
  }
  
  @Override
  public final void archiveCard(int index)
  {
    BackgroundExecutor.execute(new RollUntidyIndexTaskA(this, "", "", index));
  }
  
  @Override
  public final void archiveAllCards()
  {
    BackgroundExecutor.execute(new RollUntidyTaskC(this, "", ""));
  }
  
  @Override
  public final void moveCardToAlbum(int index)
  {
    BackgroundExecutor.execute(new RollUntidyIndexTaskB(this, "", "", index));
  }
  
  @Override
  public final void moveAllCardsToAlbum()
  {
    BackgroundExecutor.execute(new RollUntidyTaskD(this, "", ""));
  }
  
  @Override
  public final void saveGuideOverlay(GuideOverlay guideOverlay)
  {
    BackgroundExecutor.execute(new RollUntidyItemTask(this, "", "", guideOverlay));
  }
  
  @Override
  public final void loadLocationFilter(int index)
  {
    BackgroundExecutor.execute(new RollUntidyIndexTaskC(this, "", "LOAD", index));
  }
  
  @Override
  public final void updateUntidyCount()
  {
    BackgroundExecutor.execute(new RollUntidyTaskE(this, "", ""));
  }
}
