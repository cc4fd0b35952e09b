/*
 * Activity that shows the camera roll's untidy photos as a list of swipeable cards. Each card is
 * one group, loaded from photoRepository with the current date or location filter. From a card the
 * user can archive the group or move its selected photos to an album. Once no media sync is
 * pending and PhotoDataRepository reports items, the activity finishes and launches the tidy
 * screen instead. The isIdle flag is shared by nearly every method: loading, moving and guide
 * overlays clear it, and filter taps, back navigation and the setup menu are ignored while it is
 * false. needsLoad and needsSync decide in refreshContent, run on each resume, whether to sync,
 * reload or reuse the list. The filter is saved to the repository on pause and read back in
 * bindViews.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.ActivityHelper;
import com.jalnenex.common.ui.views.PageEventListener;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.GuideOverlay;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.BlurUtils;
import com.jalnenex.tidyalbum.util.DateUtils;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.FlurryUtils;
import com.jalnenex.tidyalbum.util.NetworkUtils;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.jalnenex.tidyalbum.util.ViewUtil;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RollUntidyActivity extends Activity {
    /**
     * Source of the card groups. loadMemories reloads it with the current filter, and the adapter,
     * archive and album moves all index into it by card position.
     */
    PhotoRepository photoRepository;
    RollUntidyCardAdapter cardAdapter;
    CardSwipeListener swipeListener;

    RollUntidyCardListView cardListView;
    ImageView swipeHint;
    ImageView loadingView;
    RelativeLayout mainMenuButtons;

    ImageButton albumMenuButton;
    ImageButton setupMenuButton;

    RollUntidyCardListHeaderView cardListHeader;
    RollUntidyCardContainer cardContainer;
    RollSetupMenu setupMenu;
    TextView timeHourLabel;
    TextView time6HoursLabel;
    TextView timeDayLabel;
    TextView timeWeekLabel;
    TextView timeMonthLabel;
    TextView timeYearLabel;
    TextView timeLabels[];
    TextView distance500mLabel;
    TextView distance1kmLabel;
    TextView distance10kmLabel;
    TextView distance100kmLabel;
    TextView distance1000kmLabel;
    TextView distanceLabels[];
    FrameLayout filterPopover;
    LinearLayout locationSubMenu;
    LinearLayout timeSubMenu;
    UpdateProgressLayout progressLayout;
    RelativeLayout loadingOverlay;
    ImageView popTopLeft;
    LinearLayout popMiddleLeft;
    ImageView popBottomLeft;
    ImageView popTopRight;
    LinearLayout popMiddleRight;
    ImageView popBottomRight;

    ViewGroup menuLeftBlank;
    RelativeLayout blurBackground;
    RelativeLayout rootLayout;
    ImageView newIcon;


    Popup quickTipPopup;
    Popup notConnectPopup;
    RelativeLayout listFooter;

    static final int FILTER_ALL = 0;
    static final int FILTER_DATE = 1;
    static final int FILTER_LOCATION = 2;
    static final int FILTER_FOLDER = 3;

    /**
     * One of the FILTER_* constants. It starts as FILTER_DATE and bindViews overwrites it with the
     * saved "status.filtertype" value when one exists.
     */
    int filterType = FILTER_DATE;
    /**
     * Index of the chosen option within the current filter type. Dates use 0..5 (hour to year) and
     * distances use 0..4 (500m to 1000km). The default 4 with FILTER_DATE means the month option.
     * FILTER_ALL and FILTER_FOLDER are applied with 0.
     */
    int filterProgress = 4;
    private int translucentBlackColor;
    private int filterOnColor;
    /**
     * Last value read from getCurrentBucketHash. updateFilterLabels compares against it so the
     * distance labels are rewritten only when it changes, and getFilterLabel picks the metric
     * labels only when it equals "m".
     */
    private String currentBucketHash;
    /**
     * Set after toggleFilterMenu first computes the sub menu margins, so the bitmap and view
     * measuring runs only on the first open.
     */
    boolean popoverPositioned = false;
    /**
     * Guides already recorded as shown. It is read from preferences in each loadData, and every
     * maybeShow* method consults it before opening an overlay.
     */
    Set<GuideOverlay> shownGuides;

    /**
     * thumbnailDp scaled by screen density, set in bindViews; for example 200dp at density 2.0
     * gives 400px.
     */
    int thumbnailPx;
    private static int thumbnailDp = 200;

    /**
     * When true, the next refreshContent does a full reload. It is set at bind time, by
     * onNewIntent while showAndUpdateSetupMenu is set, and by result code 2 in onRefreshEvent and
     * onSetupMenuResult.
     */
    private boolean needsLoad;
    /**
     * Read from isSyncNeeded in refreshContent and consumed once in loadData, which clears it
     * before calling syncMedia.
     */
    private boolean needsSync;
    boolean stateFlag;

    Context mContext;
    /**
     * Gate for user actions. It is false during loading, moving and while a guide overlay is
     * attached, and markIdle, markGuideShown and the finally blocks restore it.
     */
    boolean isIdle = true;
    /**
     * When true, onNewIntent requests a reload and updateSetupMenu refreshes the summary, animates
     * the selection out, then clears this flag.
     */
    boolean showAndUpdateSetupMenu;

    /**
     * String resources in the same order as the date filterProgress indices 0..5.
     */
    final int[] timeFilterNames = new int[]{
        R.string.filter_time_hour, R.string.filter_time_6hours, R.string.filter_time_day,
        R.string.filter_time_week, R.string.filter_time_month, R.string.filter_time_year
    };

    /**
     * Five distance labels in the order of the location filterProgress indices 0..4.
     * imperialLabels below must keep the same length and order, because getFilterLabel indexes
     * either array with the same index.
     */
    private final int[] metricLabels = new int[]{
        R.string.filter_location_500m, R.string.filter_location_1km,
        R.string.filter_location_10km, R.string.filter_location_100km,
        R.string.filter_location_1000km
    };
    private final int[] imperialLabels = new int[]{
        R.string.filter_location_500yd, R.string.filter_location_05mi, R.string.filter_location_5mi,
        R.string.filter_location_50mi, R.string.filter_location_500mi
    };

    LayoutInflater inflater;

    ImageLoader imageLoader;

    // Switches the title button backgrounds depending on the swipe offset of a card
    static void updateTitleButtons(RollUntidyActivity activity, float offset) {
        // Within maxSwipeRange both buttons get their normal style. Past it, a negative offset
        // restyles only the setup button and a positive one only the album button; the other
        // button keeps whatever background it already had.
        if (Math.abs(offset) < RollUntidyCardContainer.maxSwipeRange) {
            activity.setupMenuButton.setBackgroundResource(R.drawable.style_title_menu_button);
            activity.albumMenuButton.setBackgroundResource(R.drawable.style_title_layer_album_button);
        } else if (offset < 0.0F) {
            activity.setupMenuButton.setBackgroundResource(R.drawable.btn_menu_swipe);
        } else {
            activity.albumMenuButton.setBackgroundResource(R.drawable.btn_rightarrow_swipe);
        }
    }

    // Opens or closes the time/location sub menu; other filter types are applied directly
    static void toggleFilterMenu(RollUntidyActivity activity, int type) {
        // Taps arriving while loading or while a guide is open are dropped entirely.
        if (activity.isIdle) {
            if (type == FILTER_LOCATION || type == FILTER_DATE) {
                LinearLayout shownMenu;
                LinearLayout otherMenu;
                int otherType;
                if (type == FILTER_DATE) {
                    shownMenu = activity.timeSubMenu;
                    otherMenu = activity.locationSubMenu;
                    otherType = FILTER_LOCATION;
                } else {
                    shownMenu = activity.locationSubMenu;
                    otherMenu = activity.timeSubMenu;
                    otherType = FILTER_DATE;
                }
                int headerTop = ViewUtils.getScreenY(activity.cardListHeader);
                // Positions the popover so its top sits 40dp above the bottom edge of the list
                // header, measured in screen coordinates. The header's scroll position therefore
                // moves the popover with it.
                activity.filterPopover.setTranslationY(headerTop + activity.cardListHeader.getMeasuredHeight() - DimenUtils.dpToPx(40));
                // The margins depend on measured widths, so they are computed once, on the first
                // open after layout.
                if (!activity.popoverPositioned) {
                    int popoverBgWidth = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.filter_popover_bg_mid))
                            .getBitmap().getWidth();
                    int filterWidth = ((LinearLayout) activity.cardListHeader.findViewById(R.id.filter)).getMeasuredWidth();
                    int sideOffset = DimenUtils.dpToPx(15);
                    FrameLayout.LayoutParams timeParams = (FrameLayout.LayoutParams) activity.timeSubMenu.getLayoutParams();
                    // Centers each sub menu's background over a point at 3/8 (time) or 5/8
                    // (location) of the filter bar, shifted by 15dp. For example, filterWidth 800,
                    // sideOffset 30 and background width 100 give 800/8*3 + 30 - 50 = 280. Integer
                    // division truncates filterWidth/8 first.
                    timeParams.leftMargin = filterWidth / 8 * 3 + sideOffset - popoverBgWidth / 2;
                    activity.timeSubMenu.setLayoutParams(timeParams);
                    FrameLayout.LayoutParams locationParams = (FrameLayout.LayoutParams) activity.locationSubMenu.getLayoutParams();
                    locationParams.leftMargin = filterWidth / 8 * 5 + sideOffset - popoverBgWidth / 2;
                    activity.locationSubMenu.setLayoutParams(locationParams);
                    activity.popoverPositioned = true;
                }
                // Recolors the labels before the menu is shown, so the currently applied option
                // appears highlighted.
                activity.updateFilterColors();
                // The opposite menu is always hidden and its header button reset, so at most one
                // sub menu is open at a time.
                otherMenu.setVisibility(View.GONE);
                activity.cardListHeader.resetFilterButton(activity.filterType, otherType);
                // A second tap on the same filter closes both the sub menu and the popover.
                if (shownMenu.getVisibility() == View.VISIBLE) {
                    activity.cardListHeader.resetFilterButton(activity.filterType, type);
                    shownMenu.setVisibility(View.GONE);
                    activity.filterPopover.setVisibility(View.GONE);
                } else {
                    activity.filterPopover.setVisibility(View.VISIBLE);
                    shownMenu.setVisibility(View.VISIBLE);
                    activity.cardListHeader.highlightFilterButton(type);
                }
            } else {
                // Filter types without sub options are applied immediately with progress 0.
                activity.applyFilter(type, 0);
            }
        }
    }

    // Scrolls the card at the given position to the vertical center of the screen
    static void scrollToCard(RollUntidyActivity activity, int position) {
        int cardHeight = activity.cardAdapter.getRowHeight(position);
        // Centers the card vertically. For example, screenHeight 1920 and cardHeight 600 give
        // (1920-600)/2 = 660. A card taller than the screen yields a negative value, which is
        // clamped to 0 so the card's top is pinned.
        int top = (Globals.screenHeight - cardHeight) / 2;
        int offset = top < 0 ? 0 : top;
        // Blocks the calling thread for 100ms before scrolling.
        SystemClock.sleep(100L);
        // Header views are counted in list positions, so the adapter position is shifted by them.
        activity.cardListView.smoothScrollToPositionFromTop(activity.cardListView.getHeaderViewsCount() + position, offset, 200);
    }

    /**
     * Always returns true after restoring the idle flag.
     */
    static boolean markIdle(RollUntidyActivity activity) {
        activity.isIdle = true;
        return true;
    }

    /**
     * Wires the setup menu and list after the view fields, inflater and setupMenu are assigned; it
     * dereferences them all. It restores the saved filter, adds the list header and footer, and
     * converts the thumbnail size. needsLoad is set so the first refreshContent performs a full
     * reload.
     */
    final void bindViews() {
        mContext = this;
        ActivityHelper.init(mContext);
        needsLoad = true;

        setupMenu.setBounceScrollViewListener(bounceListener);
        setupMenu.setMenuHost(new RollUntidyOverlayController(this));
        setupMenu.setPanelController(new RollUntidyPanelController(this));

        {
            Map<String, String> tagMap = PhotoDataRepository.getInstance().getTagMap();
            String filterTypeStr = tagMap.get("status.filtertype");
            String filterProgressStr = tagMap.get("status.filterprogress");
            // Missing or empty saved values keep the field defaults. A non-numeric string makes
            // Integer.valueOf throw NumberFormatException.
            if (!StringUtils.isEmpty(filterTypeStr)) {
                filterType = Integer.valueOf(filterTypeStr);
            }
            if (!StringUtils.isEmpty(filterProgressStr)) {
                filterProgress = Integer.valueOf(filterProgressStr);
            }
        }

        // The array order must match the filterProgress indices, because updateFilterColors
        // indexes these arrays directly with filterProgress.
        timeLabels = new TextView[] {
                timeHourLabel, time6HoursLabel, timeDayLabel, timeWeekLabel, timeMonthLabel, timeYearLabel
        };
        distanceLabels = new TextView[] {
                distance500mLabel, distance1kmLabel, distance10kmLabel, distance100kmLabel, distance1000kmLabel
        };

        // Set List Header
        cardListHeader = (RollUntidyCardListHeaderView) inflater.inflate(R.layout.rolluntidy_list_header, null);
        // Filter taps in the header come back into this activity through the listener wrapper.
        cardListHeader.bindFilterCallback(new RollUntidyListener(this));
        cardListView.addHeaderView(cardListHeader);

        // Apply padding view as list footer
        listFooter = new RelativeLayout(mContext);
        // listFooter has no layout params yet, so this creates them with height 0.
        updateFooterHeight(false);
        // Passing false makes the footer non-selectable, so it only acts as padding.
        cardListView.addFooterView(listFooter, null, false);

        // Null Adapter
        cardListView.setAdapter(null);

        imageLoader = ImageLoader.getInstance();

        translucentBlackColor = getResources().getColor(R.color.translucentBlack);
        filterOnColor = getResources().getColor(R.color.rolluntidy_filtersubmenu_on);

        thumbnailPx = (int)(mContext.getResources().getDisplayMetrics().density * thumbnailDp);
        // Records "y" as the main-page preference each time the activity binds.
        AppPreferences.saveMainPage(mContext, "y");
    }


    @Override protected void onStart() {
        super.onStart();
        FlurryUtils.startSession(this);
        Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
        // Screen view is reported on every start, not just the first.
        AnalyticsTracker.sendScreenView(tracker, "Main_Roll_Untidy");
    }

    @Override protected void onNewIntent(Intent newIntent) {
        // Replaces the stored intent so later getIntent calls see the new one. onResume follows,
        // and its refreshContent picks up needsLoad.
        setIntent(newIntent);

        if (showAndUpdateSetupMenu) {
            needsLoad = true;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Reset to idle before refreshContent, which clears it again while it works.
        isIdle = true;

        // Each theme entry is cast to Integer and used as a resource id, so a missing key fails
        // with a NullPointerException on unboxing.
        HashMap<String, Object> rolltheme = (HashMap) ThemeManager.getInstance().getRollStyles();
        ((ImageView)cardListHeader.findViewById(R.id.rollTitleImage)).setImageResource((Integer)rolltheme.get("rl_title"));
        ((RelativeLayout)cardListHeader.findViewById(R.id.filterDesc)).setBackgroundResource((Integer)rolltheme.get("rl_filterbar"));
        ((ImageView)cardListHeader.findViewById(R.id.filterMenuArrow)).setImageResource((Integer)rolltheme.get("rl_filterbar_arrowdw"));
        cardListHeader.findViewById(R.id.fileterLine).setBackgroundResource((Integer)rolltheme.get("rl_filterbar_line"));
        cardListHeader.setThemeInfo(rolltheme);

        popTopLeft.setBackgroundResource((Integer)rolltheme.get("rl_filterbar_pop_top"));
        popMiddleLeft.setBackgroundResource((Integer)rolltheme.get("rl_filterbar_pop_middle"));
        popBottomLeft.setBackgroundResource((Integer)rolltheme.get("rl_filterbar_pop_bottom"));
        popTopRight.setBackgroundResource((Integer)rolltheme.get("rl_filterbar_pop_top"));
        popMiddleRight.setBackgroundResource((Integer)rolltheme.get("rl_filterbar_pop_middle"));
        popBottomRight.setBackgroundResource((Integer)rolltheme.get("rl_filterbar_pop_bottom"));

        rootLayout.setBackgroundResource((Integer)rolltheme.get("rl_bg"));

        // May finish this activity and start the tidy screen, so the theme is applied first. The
        // new-icon update below still runs afterwards.
        refreshContent();

        String menuTheme = AppPreferences.getMenuTheme(mContext);
        String menuGoodies = AppPreferences.getMenuGoodies(mContext);
        boolean isNewTheme = StringUtils.isEqual(menuTheme, "y") ? true : false;
        boolean isNewGoodies = StringUtils.isEqual(menuGoodies, "y") ? true : false;

        // The new badge is hidden only when both the theme and goodies preferences equal "y".
        if (isNewTheme && isNewGoodies) {
            newIcon.setVisibility(View.GONE);
        } else {
            newIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override protected void onPause() {
        super.onPause();
        TidyAlbumApplication.flushMemory();
        // Persists the filter so bindViews can restore it the next time the activity is created.
        saveFilterState();
    }

    void saveFilterState() {
        HashMap<String, String> saveTagMap = new HashMap<String, String>();
        saveTagMap.put("status.filtertype", String.valueOf(filterType));
        saveTagMap.put("status.filterprogress", String.valueOf(filterProgress));
        PhotoDataRepository.getInstance().applyStatusPrefs(saveTagMap);
    }

    @Override protected void onStop() {
        super.onStop();
        FlurryUtils.endSession(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Drawables are unbound from the whole view tree before flushing memory.
        ViewUtil.unbindDrawables(getWindow().getDecorView());

        TidyAlbumApplication.flushMemory();
    }

    /**
     * Leaves for the tidy screen when no sync is pending and the repository has items. The
     * finally block restores isIdle even on that early return, unless a guide is open, and any
     * exception is rethrown unchecked.
     */
    void refreshContent() {
        isIdle = false;
        try {

            needsSync = PhotoDataRepository.getInstance().isSyncNeeded();
            if (!needsSync && PhotoDataRepository.getInstance().hasAnyItems()) {
                goToTidy();
                return;
            }

            // A reload is forced when a sync is pending, already requested, or when the repository
            // holds no groups.
            if (needsSync || needsLoad) {
                needsLoad = true;
            } else {
                if (photoRepository.isEmpty()) {
                    needsLoad = true;
                }
            }

            // The setup menu is updated before any reload, and it resets when a sync is pending.
            updateSetupMenu();

            if (needsLoad) {
                needsLoad = false;
                reloadAll();
            } else if (cardAdapter != null && !cardListView.isListEmpty()) {
                isIdle = true;
            } else {
                // Otherwise the current repository contents are shown without reloading them.
                updateFilterLabels();
                showContent();
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Leaves isIdle false while a guide overlay opened by showContent is still attached.
            isIdle = rootLayout.findViewById(R.id.overlayView) == null;
        }
    }

    void reloadAll() {
        updateFilterLabels();
        // Detaches the adapter so stale cards are not visible behind the loading overlay. loadData
        // then runs synchronously on the calling thread.
        cardListView.setAdapter(null);

        showLoading();
        loadData();
    }

    void loadData() {
        isIdle = false;
        try {
            long startTime = System.currentTimeMillis();

            // The sync runs at most once per needsSync request. If it produces items, the activity
            // leaves for the tidy screen before any cards are built.
            if (needsSync) {
                needsSync = false;
                PhotoDataRepository.getInstance().syncMedia();
                if (PhotoDataRepository.getInstance().hasAnyItems()) {
                    goToTidy();
                    return;
                }
            }
            loadMemories();

            // Guide state is re-read from preferences on every load.
            shownGuides = AppPreferences.getShownGuides(mContext,
                    GuideOverlay.ROLL_FILTER, GuideOverlay.ROLL_CARD_EXPAND, GuideOverlay.ROLL_PHOTO,
                    GuideOverlay.ROLL_CARD_SWIPE, GuideOverlay.ROLL_TO_ARCHIVE);

            // Show loading at least a sec
            DateUtils.waitAtLeast(startTime, 1200);

            // The guides are opened from inside showContent, and the finally block then sets
            // isIdle according to whether an overlay remained.
            showContent();

        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            isIdle = rootLayout.findViewById(R.id.overlayView) == null;
        }
    }

    void updateSetupMenu() {
        // A pending sync resets the menu. Otherwise a flagged update refreshes the summary once,
        // and a lingering selection is animated out.
        if (needsSync) {
            setupMenu.resetMenu();
        } else if (setupMenu != null && showAndUpdateSetupMenu) {
            updateSetupSummary();
            setupMenu.animateSelectionOut();
            showAndUpdateSetupMenu = false;
        } else if (setupMenu != null && setupMenu.isSelected) {
            setupMenu.animateSelectionOut();
        }
    }

    private void loadMemories() {
        photoRepository.load(filterType, filterProgress);
    }

    void showLoading() {
        loadingOverlay.setVisibility(View.VISIBLE);
        // The loading view's background must be an AnimationDrawable. It is started only if not
        // already running, so repeated calls do not restart it.
        AnimationDrawable an = (AnimationDrawable) loadingView.getBackground();
        if (an != null && !an.isRunning()) {
            an.start();
        }
    }

    void showContent() {
        AnimationDrawable an = (AnimationDrawable) loadingView.getBackground();
        if (an != null && an.isRunning()) {
            an.stop();
        }
        loadingOverlay.setVisibility(View.GONE);

        // A fresh adapter and swipe listener are built on every call, bound to the current
        // filterType and photoRepository.
        cardAdapter = new RollUntidyCardAdapter(mContext, photoRepository, filterType, new RollUntidyPhotoCallback(this));
        swipeListener = new CardSwipeListener(cardListView);
        {
            // The swipe listener is given the card item height before it is attached as the touch
            // listener.
            swipeListener.setSwipeIndex(cardAdapter.getItemHeight());
            cardListView.setOnTouchListener(swipeListener);
        }

        cardListView.setOnScrollListener(new RollUntidyScrollListener(this));
        cardListView.setOnSwipeCallback(new RollUntidyDragCallback(this));
        // The adapter is set after the touch, scroll and swipe callbacks so the new cards are
        // interactive as soon as they appear.
        cardListView.setAdapter(cardAdapter);
        isIdle = true;

        // Guides are tried in this order. Whichever one opens clears isIdle, so later checks that
        // require isIdle do not stack a second overlay in the same pass.
        maybeShowFilterGuide();
        maybeShowCardExpandGuide();
        maybeShowSwipeGuide();
        maybeShowNotConnect();
    }

    void maybeShowNotConnect() {
        // Shown only for the location filter, with no guide overlay present, no network
        // connection, and the popup not previously dismissed.
        if (filterType == FILTER_LOCATION
                && rootLayout.findViewById(R.id.overlayView) == null
                && !NetworkUtils.isNetworkConnected(mContext)
                && !AppPreferences.isNotConnectDismissed(mContext)) {
            notConnectPopup.show();
        }
    }

    final void dismissNotConnectPopup() {
        // Hiding and persisting the dismissal together keeps maybeShowNotConnect from showing the
        // popup again.
        notConnectPopup.hide();
        dismissNotConnectPref();
    }

    void dismissNotConnectPref() {
        AppPreferences.dismissNotConnect(mContext);
    }

    final void updateFooterHeight(boolean inSetupMode) {
        // The footer is 50dp in setup mode, giving the last card room to scroll clear, and 0
        // otherwise.
        int footerHeight = inSetupMode ? DimenUtils.dpToPx(50) : 0;

        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) listFooter.getLayoutParams();
        // The first call creates the params. Later calls only touch the view when the height
        // actually differs, which avoids a needless relayout.
        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight);
        } else {
            // Don't need to update footer height if same
            if (layoutParams.height == footerHeight) { return; }
            layoutParams.height = footerHeight;
        }
        listFooter.setLayoutParams(layoutParams);
    }

    void showQuickTip() {
        quickTipPopup.show();
    }

    void updateFilterLabels() {
        // Update labels if bucket is changed
        String prevHash = this.currentBucketHash;
        this.currentBucketHash = PhotoDataRepository.getInstance().getCurrentBucketHash();

        // On the first call prevHash is null, so the labels are always written once. The time
        // labels are not rewritten here.
        if (!this.currentBucketHash.equals(prevHash)) {
            for (int i=0; i<distanceLabels.length; i++) {
                distanceLabels[i].setText(getFilterLabel(i));
            }
        }

        // The header selection is synced on every call, whether or not the labels changed.
        cardListHeader.selectFilter(filterType, filterProgress);
    }

    final void onTimeFilterClick(View target) {
        // The clicked view's tag must be a numeric string holding the option index, for example
        // "3" for the week option.
        applyFilter(FILTER_DATE, Integer.parseInt(target.getTag().toString()));
    }

    final void onDistanceFilterClick(View target) {
        applyFilter(FILTER_LOCATION, Integer.parseInt(target.getTag().toString()));
    }

    final void applyFilter(int type, int progress) {
        // Ignored while loading or while a guide is open.
        if (!isIdle) return;
        Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
        // Progress values outside the switch cases leave the headline empty. For example,
        // applyFilter(FILTER_DATE, 3) reports "Filter: Time_week".
        String headline = "";
        if(type == FILTER_ALL) {
            headline = "All Photos";
        } else if(type == FILTER_LOCATION) {
            switch(progress) {
	        	case 0: headline = "Distance_500m"; break;
	        	case 1: headline = "Distance_1km"; break;
	        	case 2: headline = "Distance_10km"; break;
	        	case 3: headline = "Distance_100km"; break;
	        	case 4: headline = "Distance_1000km"; break;
        	}
        } else if(type == FILTER_DATE) {
        	switch(progress) {
	        	case 0: headline = "Time_1 hour"; break;
	        	case 1: headline = "Time_6 hours"; break;
	        	case 2: headline = "Time_day"; break;
	        	case 3: headline = "Time_week"; break;
	        	case 4: headline = "Time_month"; break;
	        	case 5: headline = "Time_year"; break;
        	}
        } else if(type == FILTER_FOLDER) {
        	headline = "Folder";
        }
        AnalyticsTracker.sendEvent(tracker, "Filter", "Change", "Filter: "+headline, 0);

        // The new filter is stored before reloadAll, so the label update and loadData both use it.
        this.filterType = type;
        this.filterProgress = progress;
        reloadAll();
    }

    final int getFilterLabel(int index) {
        // Expects an index of 0..4. The label set follows currentBucketHash, not the device
        // locale.
        return "m".equals(currentBucketHash) ? metricLabels[index] : imperialLabels[index];
    }
    final void updateFilterColors() {
        // Every label is reset to the normal color, then at most one is highlighted for the
        // applied filter. filterProgress must be within the bounds of the matching label array.
        for (int i=0; i<timeLabels.length; i++) {
            timeLabels[i].setTextColor(translucentBlackColor);
        }
        for (int i=0; i<distanceLabels.length; i++) {
            distanceLabels[i].setTextColor(translucentBlackColor);
        }
        if (filterType == FILTER_DATE) {
            timeLabels[filterProgress].setTextColor(filterOnColor);
        } else if (filterType == FILTER_LOCATION) {
            distanceLabels[filterProgress].setTextColor(filterOnColor);
        }
    }

    void maybeShowFilterGuide() {
        final GuideOverlay guideType = GuideOverlay.ROLL_FILTER;

        // The filter guide needs idle state, no running card animation, no overlay and a closed
        // setup menu. It is the first guide in the sequence.
        if (isIdle && !cardAdapter.isAnimating() && !shownGuides.contains(guideType)
                && rootLayout.findViewById(R.id.overlayView) == null && !setupMenu.shown) {

            // The filter menu is opened before the overlay so the anchor rectangle taken below
            // refers to the visible menu.
            cardListHeader.showFilterMenu();

            OverlayGuideView overlay = new OverlayGuideView(mContext);
            // Only when the overlay reports ready is the activity marked busy and the overlay
            // attached. Otherwise nothing changes and the guide can be tried again later.
            if (overlay.isReady()) {
                isIdle = false;
                Rect anchor = cardListHeader.getFilterRect();

                Executable runnable = new RollUntidyRemoveCardTaskD(this, overlay, guideType);
                Executable onReset = new RollUntidyResetTaskE(this);
                overlay.a(runnable, onReset, anchor);
                // The overlay covers the whole root layout, which is why other checks detect it
                // with findViewById.
                rootLayout.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                overlay.show();

            }
        }
    }

    void maybeShowCardExpandGuide() {
        final GuideOverlay guideType = GuideOverlay.ROLL_CARD_EXPAND;

        // Requires the filter guide to have been shown already, no expanded card, and the filter
        // menu closed, so this guide follows the filter guide.
        if (isIdle && !cardAdapter.isAnimating() && !cardAdapter.hasExpandedCard()
                && !shownGuides.contains(guideType) && shownGuides.contains(GuideOverlay.ROLL_FILTER)
                && !cardListHeader.isFilterMenuVisible()
                && rootLayout.findViewById(R.id.overlayView) == null && !setupMenu.shown) {

            OverlayGuideView overlay = new OverlayGuideView(mContext);
            if (overlay.isReady()) {
                isIdle = false;
                // The highlighted area is the card rectangle derived from the adapter's item
                // height.
                Rect anchor = cardListView.getCardRect(cardAdapter.getItemHeight());

                Executable runnable = new RollUntidyRemoveCardTaskE(this, overlay, guideType);
                Executable onReset = new RollUntidyResetTaskA(this);
                overlay.b(runnable, onReset, anchor);
                rootLayout.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                overlay.show();
            }
        }
    }

    void maybeShowPhotoGuide(float itemX) {
        final GuideOverlay guideType = GuideOverlay.ROLL_PHOTO;

        // Unlike the card guides, this has no prerequisite guide. The caller supplies the
        // horizontal position of the tapped item.
        if (isIdle && !cardAdapter.isAnimating()
                && !shownGuides.contains(guideType)
                && rootLayout.findViewById(R.id.overlayView) == null && !setupMenu.shown) {

            OverlayGuideView overlay = new OverlayGuideView(mContext);
            if (overlay.isReady()) {
                isIdle = false;
                int itemHeight = cardAdapter.getItemHeight();

                Executable runnable = new RollUntidyRemoveCardTaskA(this, overlay, guideType);
                Executable onReset = new RollUntidyResetTaskB(this);
                overlay.a(runnable, onReset, itemHeight, itemX);
                rootLayout.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                overlay.show();
            }
        }
    }

    void maybeShowSwipeGuide() {
        final GuideOverlay guideType = GuideOverlay.ROLL_CARD_SWIPE;

        // Needs both the filter and card-expand guides already shown, making this the third guide
        // in order.
        if (isIdle && !cardAdapter.isAnimating() && !shownGuides.contains(guideType)
                && shownGuides.contains(GuideOverlay.ROLL_FILTER) && shownGuides.contains(GuideOverlay.ROLL_CARD_EXPAND)
                && !cardListHeader.isFilterMenuVisible()
                && rootLayout.findViewById(R.id.overlayView) == null && !setupMenu.shown) {

            OverlayGuideView overlay = new OverlayGuideView(mContext);
            if (overlay.isReady()) {
                isIdle = false;
                Rect anchor = cardListView.getCardRect(cardAdapter.getItemHeight());

                Executable runnable = new RollUntidyRemoveCardTaskB(this, overlay, guideType);
                Executable onReset = new RollUntidyResetTaskC(this);
                overlay.c(runnable, onReset, anchor);
                rootLayout.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                overlay.show();
            }
        }
    }

    void maybeShowArchiveGuide() {
        final GuideOverlay guideType = GuideOverlay.ROLL_TO_ARCHIVE;

        // Does not check isIdle or card animation, because it is called right after an archive,
        // while still inside the removal callback path.
        if (!shownGuides.contains(guideType)
                && rootLayout.findViewById(R.id.overlayView) == null && !setupMenu.shown) {

            OverlayGuideView overlay = new OverlayGuideView(mContext);
            if (overlay.isReady()) {
                isIdle = false;

                Executable runnable = new RollUntidyRemoveCardTaskC(this, overlay, guideType);
                Executable onReset = new RollUntidyResetTaskD(this);
                overlay.a(runnable, onReset);
                rootLayout.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                overlay.show();
            }
        }
    }

    void markGuideShown(GuideOverlay guideType) {
        // Records the guide in preferences and releases the idle gate. shownGuides itself is
        // refreshed on the next loadData.
        AppPreferences.markGuideShown(mContext, guideType);
        isIdle = true;
    }

    void openAlbumOrCreate(int position) {
        List<Album> albums = Album.listAll();
        int albumCount = 0;
        // Only albums where isUserAlbum is true are counted. With none, the user goes straight to
        // album creation instead of album selection.
        for (Album album : albums) {
            if (album.isUserAlbum()) albumCount++;
        }

        if (albumCount > 0) {
            openSelectAlbum(position);
        } else {
            createAlbum(position);
        }
    }

    void createAlbum(int position) {
        // The group's title becomes the proposed album name. The card position is carried through
        // the intent so the result handler can move that group.
        openAlbumCreate(position, photoRepository.getGroupTitle(mContext, position),
                String.valueOf(photoRepository.getGroup(position).key));
    }

    void openAlbumCreate(int position, String title, String tagStr) {
        AlbumCreateActivity_.newIntentBuilder(mContext).withSwipePosition(position).withAlbumName(title).withMsId("").start();
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
    }

    void openSelectAlbum(int position) {
        SelectAlbumActivity_.intentBuilder(mContext).withSwipePosition(position).start();
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
    }

    void goToTidy() {
        // This activity is finished before the tidy screen starts, so back navigation from there
        // does not return here.
        finish();
        RollTidyActivity_.createLauncher(mContext).start();
        overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
    }

    void moveToArchive(int index) {
        isIdle = false;
        long startTime = System.currentTimeMillis();
        // Archives the group at the index and keeps the number of moved photos for the analytics
        // event.
        int movedCount = photoRepository.archiveGroup(index);
        FlurryUtils.logEvent("Untidy to Archive");

        // The repository is reloaded with the same filter so the removed group disappears from the
        // data.
        loadMemories();
        // Keeps the busy state for at least 300ms after the start, so the progress display does
        // not flash.
        DateUtils.waitAtLeast(startTime, 300);
        isIdle = true;

        // Archives are flagged true here, which lets onItemRemoved decide whether to leave for the
        // tidy screen.
        onItemRemoved(index, true, movedCount);
        Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
        AnalyticsTracker.sendEvent(tracker, "Photo", "Archive", "Where: Untidy_Card",  0);
    }

    void moveToAlbum(int index, long nextAlbumNo, boolean shouldNotify) {
        isIdle = false;
        long startTime = System.currentTimeMillis();
        int movedCount = 0;

        List photos = photoRepository.getSelectedPhotos(index);
        // An empty selection skips the album lookup and leaves movedCount at 0, but the list is
        // still reloaded and the card removal still runs.
        if (!photos.isEmpty()) {
            Album target = Album.findById(nextAlbumNo);
            target.addPhotos(photos);
            movedCount = photos.size();
        }
        FlurryUtils.logEvent("Untidy to Album");

        loadMemories();

        DateUtils.waitAtLeast(startTime, 300);
        isIdle = true;

        onItemRemoved(index, false, movedCount);

        // The select-album path passes true and the create-album path passes false, which picks
        // the event label.
        if (shouldNotify) {
            Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
            AnalyticsTracker.sendEvent(tracker, "Photo", "ToAlbum", "Where: Untidy_Card_New", movedCount);
        } else {
            Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
            AnalyticsTracker.sendEvent(tracker, "Photo", "ToAlbum", "Where: Untidy_Card", movedCount);
        }
    }

    void onItemRemoved(int index, boolean archived, int movedCount) {
        // The swipe state and card expansion are reset for every removal, archived or not.
        progressLayout.hide();
        swipeListener.resetView();
        cardAdapter.resetExpansion(index);

        // After an archive that leaves the repository with items, the activity reports the tidy-up
        // and leaves for the tidy screen. Otherwise it offers the archive guide. Album moves do
        // neither.
        if (archived && PhotoDataRepository.getInstance().hasAnyItems()) {
            if (!Globals.DEBUG) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("photos", String.valueOf(movedCount));
                // The event is skipped in debug builds, and any exception from the analytics call
                // is swallowed so it cannot interrupt navigation.
                try {
                    FlurryAgent.logEvent("Tidy Up", params);
                } catch (Exception e) {
                    // ignored
                }
            }
            Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
            AnalyticsTracker.sendScreenView(tracker, "Main_Roll_Tidy");
            goToTidy();
        } else if (archived) {
            maybeShowArchiveGuide();
        }
    }

    final void onAlbumCreateResult(int resultCode, Intent data) {
        // On success, the blur is removed and the photos at the returned swipe position are moved
        // into the album number from the extras.
        if (resultCode == Activity.RESULT_OK) {
            hideBlurBackground();
            Bundle extras = data.getExtras();
            if (extras != null) {
                long nextAlbumNo = extras.getLong("albumNo");
                int position = extras.getInt("swipePosition");
                String newAlbumTitle = extras.getString("newAlbumTitle");

                progressLayout.show(R.string.global_loading_move);
                moveToAlbum(position, nextAlbumNo, false);
            }
        } else if (resultCode == 11) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                int position = (Integer)extras.get("swipePosition");
                createAlbum(position);
            }
        } else {
            // Any other result, such as a cancel, returns the swiped card to rest.
            hideBlurBackground();
            swipeListener.settleSwipe();
        }
    }

    final void onSelectAlbumResult(int resultCode, Intent data) {
        // The blur is removed for every result, unlike onAlbumCreateResult.
        hideBlurBackground();
        if (resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                long nextAlbumNo = extras.getLong("albumNo");
                int position = extras.getInt("swipePosition");
                progressLayout.show(R.string.global_loading_move);
                moveToAlbum(position, nextAlbumNo, true);
            }
        } else if (swipeListener != null) {
            swipeListener.settleSwipe();
        }
    }

    final void onRefreshEvent(int resultCode) {
        // Code 2 requests a full reload on the next refreshContent, and code 3 only refreshes the
        // expanded card in place.
        if (resultCode == 2) {
            needsLoad = true;
        } else if (resultCode == 3) {
            cardAdapter.refreshExpandedCard(cardListView);
        }
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both gaining and losing focus, resetting the list view's own content scroll.
        cardListView.scrollTo(0, 0);
    }

    protected void showBlurBackground() {
        // Memory is flushed before the blurred bitmap of the whole root layout is created.
        TidyAlbumApplication.flushMemory();

        Bitmap blurredBitmap = BlurUtils.blurView(rootLayout);

        // Opacity and the close icon's rotation are reset before the 200ms fade in, in case an
        // earlier hide left them changed.
        ViewHelper.setAlpha(blurBackground, 1.0f);
        ViewHelper.setRotation(((ImageView) findViewById(R.id.setupClose)), 0.0f);
        blurBackground.setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBitmap));
        FadeHelper.fadeIn(mContext, blurBackground, 200);
    }

    protected void hideBlurBackground() {
        // The fade-out listener receives this activity for the work done after the fade completes.
        FadeHelper.fadeOut(mContext, blurBackground, 200, new RollUntidyFadeOutListener(this));
    }

    final void resetScroll() {
        // Jumps the list to its first row without animation and hides the swipe hint.
        cardListView.setSelectionFromTop(0, 0);
        swipeHint.setVisibility(View.GONE);
    }

    final void onBackClick() {
        finishWithSlide();
    }

    private void finishWithSlide() {
        // Ignored while busy, so back cannot leave in the middle of a load or move.
        if (isIdle) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Built at construction with this activity, so it already exists when bindViews hands it to
     * the setup menu.
     */
    PageEventListener bounceListener = new RollUntidyPageScrollListener(this);

    void openSetupMenu() {
        boolean hasOverlay = rootLayout.findViewById(R.id.overlayView) != null;

        // Opens only when idle and no guide overlay is attached, refreshing the settings summary
        // first.
        if (isIdle && !hasOverlay) {
            updateSetupSummary();
            setupMenu.show();
            Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
            AnalyticsTracker.sendScreenView(tracker, "Menu_Left");
        }
    }

    final void onSetupMenuResult(int resultCode, Intent data) {
        // Code 2 asks for a reload on the next refreshContent and refreshes the summary right
        // away. An OK result with "isNewChanged" set only updates the badges.
        if (resultCode == 2) {
            needsLoad = true;
            updateSetupSummary();
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                if (extras.getBoolean("isNewChanged")) {
                    setupMenu.updateBadges();
                }
            }
        }
    }

    void updateSetupSummary() {
        Map<String, String> settingMap = PhotoDataRepository.getInstance().getAlarmSettingsMap();
        setupMenu.setSettingSummary(settingMap);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Looked up by id. It is null when no guide is attached, and it is passed to
        // hideFirstVisible together with the quick tip popup.
        OverlayGuideView overlay = (OverlayGuideView) rootLayout.findViewById(R.id.overlayGuideView);
        boolean superResult = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first closes an open setup menu without a selection, then any visible guide
                // or quick tip, and only then leaves the screen.
                if (setupMenu.shown && !setupMenu.isSelected) {
                    setupMenu.hide();
                } else if (ViewUtils.hideFirstVisible(overlay, quickTipPopup)) {
                    // Nothing
                } else {
                    finishWithSlide();
                }
                // The back key is always reported as handled, even when finishWithSlide does
                // nothing because the activity is busy.
                superResult = true;
                break;
            default:
                superResult = super.onKeyDown(keyCode, event);
                break;
        }

        return superResult;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // The menu key toggles the setup menu when idle. Returning false keeps the platform from
        // showing an options menu.
        if (isIdle) {
            if (setupMenu.shown) {
                if (!setupMenu.isSelected) {
                    setupMenu.hide();
                }
            } else {
                openSetupMenu();
            }
        }

        return false;
    }
}
