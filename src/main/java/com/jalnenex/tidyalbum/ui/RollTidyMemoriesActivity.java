/*
 * Shows photo memories grouped by type, one pager page per type, with a slideshow of that type's
 * photos in imageContainer behind the pages. setupContent wires the setup menu and share layer,
 * then loads the type-to-photos map from PhotoDataRepository. If the map is empty it leaves for
 * the tidy screen; otherwise it sets up the pager and calls prepareSlides, which adds transparent
 * ImageViews and calls loadPhotos to decode bitmaps, build per-photo texts and start the slide
 * timer. memoryTypes, memoriesByType, bitmaps and memoryTexts are shared state indexed by pager
 * position and photo index, and resetPhotos must run before prepareSlides is called again. Delete,
 * share and info actions act on the photo at currentPhotoIndex on the current page.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.PageEventListener;
import com.jalnenex.common.ui.views.ViewPagerIndicator;
import com.jalnenex.common.ui.views.ViewVisibility;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.BlurUtils;
import com.jalnenex.tidyalbum.util.DateUtils;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.PlaceNames;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.jalnenex.tidyalbum.util.TimeLabels;
import com.jalnenex.tidyalbum.util.ViewUtil;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RollTidyMemoriesActivity extends Activity {

    ViewGroup imageContainer;
    RelativeLayout infoLayout;
    RollSetupMenu setupMenu;
    RelativeLayout mainMenuButtons;
    PhotoShareBottomLayer shareLayer;
    ViewPager viewPager;
    private MemoriesPagerAdapter pagerAdapter;
    /**
     * Both start at -1, meaning no slide has been shown yet; prepareSlides puts them back to -1
     * each time a page's slides are rebuilt.
     */
    int currentPhotoIndex = -1, lastPhotoIndex = -1;
    /**
     * Page views keyed by pager position; updatePageTexts does nothing for a position with no
     * entry, and onDestroy clears the whole array.
     */
    SparseArray<View> pageViews = new SparseArray<>();

    //Pager Indicator
    ViewPagerIndicator pagerIndicator;

    //Timer Settings
    private final long slideInterval = 5 * 1000;
    /**
     * 1000 ms, used both as the fade-in length in restartSlides and as the minimum elapsed time
     * passed to waitAtLeast in refreshAfterDelete.
     */
    private final long transitionDuration = 1 * 1000;
    private MemoriesAnimator slideTimer;
    boolean isRunning = true;

    //Views and Menu
    ViewGroup bottomLayer, infoLayer;
    private int thumbSizePx;
    RelativeLayout blurBackground;
    private Context mContext;
    LayoutInflater inflater;
    ImageButton albumMenuButton, setupMenuButton;
    ViewGroup menuLeftBlank;
    int thumbnailPx;
    /**
     * Converted to pixels in setupContent by multiplying by display density, e.g. 200 dp at
     * density 2.0 gives 400 px.
     */
    private static int thumbnailDp = 200;
    ImageView newIcon;

    /**
     * Photos keyed by memory type; memoryTypes holds the keys in map iteration order, and that
     * order is the pager's page order.
     */
    Map<String, List<Photo>> memoriesByType;
    String[] memoryTypes;
    /**
     * Index-aligned with the current page's photo list: bitmaps.get(i) and memoryTexts.get(i)
     * belong to photo i, and each text entry is a [title, description] pair.
     */
    List<Bitmap> bitmaps;
    List<String[]> memoryTexts;

    ViewGroup activityLayout;

    /**
     * Must run after the view fields are bound, because it dereferences setupMenu, shareLayer,
     * viewPager and pagerIndicator straight away.
     */
    final void setupContent() {
        //BounceScrollView
        setupMenu.setBounceScrollViewListener(bounceListener);
        setupMenu.setMenuHost(new MemoriesVisibilityController(this));
        setupMenu.setPanelController(new MemoriesWidthController(this));
        setupMenu.setCloseCallback(new MemoriesCloseListener(this));

        //Bottom Layout
        shareLayer.hideMoveEditRotate();
        shareLayer.setBottomLayerCallback(new MemoriesVisibilityToggler(this));

        mContext = this;
        // Decode target for slide bitmaps: 60% of screen height, e.g. 1920 px tall gives 1152.
        thumbSizePx = (int) (Globals.screenHeight * 0.6);
        loadMemories();

        // With no memories the timer is never created, so isRunning is cleared to keep onDestroy
        // from cancelling a null slideTimer or calling resetPhotos.
        if (memoriesByType.isEmpty()) {
            isRunning = false;
            onNoMemories();
        } else {
            pagerAdapter = new MemoriesPagerAdapter(this, (byte) 0);
            pagerIndicator.setAdapter(pagerAdapter);
            viewPager.setAdapter(pagerAdapter);
            // Keeps one page on each side of the current one alive in the pager.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setPageMargin(DimenUtils.dpToPx(25));
            viewPager.setOnPageChangeListener(new MemoriesPageChangeListener(this));
            thumbnailPx = (int) (mContext.getResources().getDisplayMetrics().density * thumbnailDp);
            AppPreferences.saveMainPage(mContext, "y");

            slideTimer = new MemoriesAnimator(this);
            prepareSlides();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //GA
        AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Memories");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending selection in the setup menu is animated out instead of running the empty-data
        // check; the empty check only runs when nothing is selected.
        if ((setupMenu != null && setupMenu.isSelected)) {
            if (setupMenu != null && setupMenu.isSelected)
                setupMenu.animateSelectionOut();
        } else {
            redirectIfEmpty();
        }

        // The send history can change while the activity is in the background, so a visible share
        // layer gets its icons rebuilt on return.
        if (shareLayer.getVisibility() == View.VISIBLE) {
            refreshShareIcons();
        }

        String isMenuSkinChanged = AppPreferences.getMenuTheme(mContext);
        String isMenuHaveVisible = AppPreferences.getMenuGoodies(mContext);
        boolean isMenuThemeRead = StringUtils.isEqual(isMenuSkinChanged, "y");
        boolean isMenuGoodiesRead = StringUtils.isEqual(isMenuHaveVisible, "y");
        // The new badge is hidden only when both preferences equal "y"; any other stored value for
        // either one shows it.
        if (isMenuThemeRead && isMenuGoodiesRead) {
            newIcon.setVisibility(View.GONE);
        } else {
            newIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the data is empty or needs a sync, leaves this screen for the untidy screen.
     */
    void redirectIfEmpty() {
        // A pending sync counts as no data and sends the user to the untidy screen.
        boolean hasNoData = PhotoDataRepository.getInstance().isSyncNeeded() ||
                !PhotoDataRepository.getInstance().hasAnyItems();
        if (hasNoData) {
            openRollUntidy();
        }
    }

    /**
     * Finishes this activity before starting the untidy screen, so back does not return here; the
     * two screens are swapped with a fade.
     */
    void openRollUntidy() {
        finish();
        RollUntidyActivity_.createSetupMenu(mContext).start();
        overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //release any resources
        pageViews.clear();
        ViewUtil.unbindDrawables(getWindow().getDecorView());
        // isRunning is false only when setupContent found no memories, in which case slideTimer
        // and the slide views were never created.
        if (isRunning) {
            if (slideTimer != null && slideTimer.isRunning()) {
                slideTimer.cancel();
            }
            resetPhotos();
        }
        TidyAlbumApplication.flushMemory();
    }

    /**
     * Must be called again after any data change so memoryTypes positions match the pager;
     * refreshAfterDelete relies on this.
     */
    private void loadMemories() {
        memoriesByType = PhotoDataRepository.getInstance().getItemsByKey();
        memoryTypes = memoriesByType.keySet().toArray(new String[0]);

        String message = "MEMORIES DATA LOADED. TYPES:" + memoryTypes.length;
        for (String type : memoryTypes) {
            String typeMessage = "TYPE: " + type + " PHOTOCOUNT:" + memoriesByType.get(type).size();
        }
    }

    /**
     * Returns a two-element [title, description] array. A negative photoIndex is clamped to 0, so
     * before the first slide (index -1) the first photo's texts are used. Location types get place
     * info from the photo's latitude and longitude; every other type gets time labels from
     * dateTaken.
     */
    private String[] buildTexts(int pageIndex, int photoIndex) {
        if (photoIndex < 0)
            photoIndex = 0;
        String type = memoryTypes[pageIndex];
        Photo photo = memoriesByType.get(type).get(photoIndex);

        return isLocationType(type)
                ? PlaceNames.getPlaceInfo(mContext, type, photo.latitude, photo.longitude)
                : TimeLabels.getMemoryLabels(mContext, type, photo.dateTaken);
    }

    void updatePageTexts(int pageIndex, int photoIndex) {
        View pageView = pageViews.get(pageIndex);
        if (pageView != null) {
            String[] texts = buildTexts(pageIndex, photoIndex);
            setTexts(pageView, texts);
        }
    }

    /**
     * Expects at least two entries: texts[0] goes to the title and texts[1] to the description.
     */
    void setTexts(View pageView, String[] texts) {
        TextView titleText = (TextView) pageView.findViewById(R.id.tidyMemoriesTitle);
        TextView descText = (TextView) pageView.findViewById(R.id.tidyMemoriesDesc);
        titleText.setText(texts[0]);
        descText.setText(texts[1]);
    }

    /**
     * Only these three type keys are treated as place-based; all other keys use date labels.
     */
    private static boolean isLocationType(String type) {
        return type.equals("ff")
                || type.equals("hh") || type.equals("ra");
    }

    final void openRollTidy() {
        finish();
        RollTidyActivity_.createLauncher(mContext).start();
        overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
    }

    /**
     * Reads the photo at currentPhotoIndex within the page the pager is showing now.
     */
    private Photo currentPhoto() {
        int photoIndex = currentPhotoIndex;
        return memoriesByType.get(currentType()).get(photoIndex);
    }

    final List<Photo> getPhotos(int position) {
        return memoriesByType.get(memoryTypes[position]);
    }

    private String currentType() {
        int position = viewPager.getCurrentItem();
        return memoryTypes[position];
    }

    /**
     * Rebuilds the slide views for the current page. If the type list shrank under the pager, the
     * page is clamped to the last one, e.g. on page 2 after dropping from 3 types to 2 the pager
     * moves to page 1. It ends by calling loadPhotos, which fills bitmaps and texts and starts the
     * timer.
     */
    final void prepareSlides() {
        int currentPage = viewPager.getCurrentItem();
        //reset photo indicator
        currentPhotoIndex = -1;
        lastPhotoIndex = -1;
        if (currentPage >= memoriesByType.size()) {
            currentPage = memoriesByType.size() - 1;
            viewPager.setCurrentItem(currentPage);
        }

        //Prepare for Slide transitions
        int photoCount = getPhotos(currentPage).size();
        // A page with one photo still gets two ImageViews: 1 photo gives 2 views, while 4 photos
        // give 4.
        int slideCount = photoCount;
        if (slideCount == 1)
            slideCount = 2; // a single photo still gets two slide views

        for (int i = 0; i < slideCount; i++) {
            ImageView oneSlide = new ImageView(mContext);
            //show at center and crop
            oneSlide.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each slide view is added fully transparent and stretched to fill the container.
            ViewHelper.setAlpha(oneSlide, 0.0F);
            imageContainer.addView(oneSlide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        String mainLog = "SHOW PAGE";
        mainLog += " ###### position:" + currentPage;
        mainLog += "  memoriesType:" + memoryTypes[currentPage];
        mainLog += "  photoCount:" + photoCount;
        loadPhotos(currentPage);
    }

    /**
     * Cancels the timer, hides and empties the container, and recycles each bitmap that is
     * non-null and not already recycled before clearing both lists. Without this step, a later
     * prepareSlides would stack new ImageViews on top of the old ones.
     */
    final void resetPhotos() {
        slideTimer.cancel();
        ViewHelper.setAlpha(imageContainer, 0.0F);
        imageContainer.removeAllViews();

        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null && !bitmap.isRecycled())
                    bitmap.recycle();
            }
            bitmaps.clear();
        }

        if (memoryTexts != null)
            memoryTexts.clear();
    }

    /**
     * Decodes every photo of the page, then builds its texts, so both lists end index-aligned with
     * the photo list. An empty photo list leaves bitmaps and memoryTexts as they were and starts
     * no timer.
     */
    void loadPhotos(int position) {
        List<Photo> photos = getPhotos(position);
        int photoCount = photos.size();
        if (photoCount == 0) {
            String message = "PHOTOS IS EMPTY. position:" + position;
        } else {
            bitmaps = new ArrayList<>();
            memoryTexts = new ArrayList<>();

            //prepare images
            for (Photo photo : photos) {
                Bitmap bitmap = BitmapUtils.decodeScaledWithRetry(photo.url, thumbSizePx);
                bitmaps.add(bitmap);
            }

            for (int i = 0; i < photoCount; i++) {
                String[] texts = buildTexts(position, i);
                memoryTexts.add(texts);
            }
            startSlideTimer(position);
        }
    }

    /**
     * The position argument is not used here; the timer always starts on the current slide set.
     */
    void startSlideTimer(int position) {
        slideTimer.start();
    }

    ///////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////
    //UI Click Events

    final void onInfoClick() {
        showInfoLayer();
    }

    /**
     * Splits the two-digit string into a category and a title code: "21" gives category 2 and
     * title 1.
     */
    final void openHelp() {
        String versionString = "21";
        String versionMain = versionString.substring(0, 1);
        String versionSub = versionString.substring(1, 2);

        Menu_HelpViewActivity_.intentBuilder(mContext)
                .withCategoryCode(Integer.parseInt(versionMain))
                .withTitleCode(Integer.parseInt(versionSub))
                .start();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    final void onDeletePhoto() {
        // Fades the slides out over 500 ms while the data is refreshed.
        ViewPropertyAnimator.animate(imageContainer).alpha(0.0F).setDuration(500L).start();
        refreshAfterDelete();
    }


    /**
     * Hands the photo currently shown to the repository's insertItem, then reloads the map so page
     * positions match the new key set. If no types remain it leaves for the tidy screen; otherwise
     * it calls waitAtLeast with the start time and transitionDuration before rebuilding the
     * slides.
     */
    void refreshAfterDelete() {
        long startTime = System.currentTimeMillis();
        Photo currentPhoto = currentPhoto();
        PhotoDataRepository.getInstance().insertItem(currentPhoto);
        //re-assign key indexing.
        loadMemories();
        if (memoriesByType.isEmpty()) {
            onNoMemories();
        } else {
            DateUtils.waitAtLeast(startTime, transitionDuration);
            restartSlides();
        }
    }

    void onNoMemories() {
        openRollTidy();
    }

    /**
     * Order matters here. The old views and bitmaps are cleared first, the adapter is told about
     * the new type list, and the info layer is hidden. The container then fades back in over 1000
     * ms while prepareSlides clamps the page and loads the slides again.
     */
    void restartSlides() {
        resetPhotos();
        //inform pager indicator.
        pagerAdapter.notifyDataSetChanged();
        if (ViewVisibility.isVisible(infoLayout))
            hideInfoLayer();
        ViewPropertyAnimator.animate(imageContainer).alpha(1.0F).setDuration(transitionDuration).start();
        prepareSlides();
    }

    /**
     * The view is set INVISIBLE before a 200 ms slide-up; fill-after is off, and the listener
     * receives the animation's callbacks.
     */
    final void slideInView(View view) {
        view.setVisibility(View.INVISIBLE);
        Animation slideUpIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
        slideUpIn.setFillAfter(false);
        slideUpIn.setDuration(200);
        slideUpIn.setAnimationListener(new MemoriesFadeInListener(this, view));
        view.startAnimation(slideUpIn);
    }

    final void slideOutView(View view) {
        // Runs a 200 ms slide-down with fill-after off; the listener is given the view for when
        // the animation ends.
        Animation slideDownOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
        slideDownOut.setFillAfter(false);
        slideDownOut.setDuration(200);
        slideDownOut.setAnimationListener(new MemoriesFadeOutViewListener(this, view));
        view.startAnimation(slideDownOut);
    }

    final void onShareClick() {
        showShareLayer();
    }

    /**
     * With no send history there are no targets to offer, so the platform share runs directly;
     * otherwise the layer is filled with the previous targets and shown.
     */
    void showShareLayer() {
        List<String> prevTargets = PhotoDataRepository.getInstance().getSendHistory();
        if (prevTargets.isEmpty()) {
            sharePhotoDefault();
        } else {
            setShareIcons(prevTargets);
            shareLayer.show();
        }
    }

    /**
     * Old icons are cleared first so repeated calls do not pile up duplicates. Each icon gets a
     * listener bound to itself, and the layer is only updated when at least one target could be
     * loaded.
     */
    void setShareIcons(List<String> prevTargets) {
        shareLayer.clearSendHistoryIcons();
        List<IconAndText> iconAndTexts = ShareHelper.loadShareTargets(mContext, prevTargets);

        if (!iconAndTexts.isEmpty()) {
            for (IconAndText iconAndText : iconAndTexts) {
                iconAndText.setOnClickListener(new MemoriesIconClickListener(this, iconAndText));
            }
            shareLayer.setSendHistoryIcons(iconAndTexts);
        }
    }

    void addSendHistory(String targetName) {
        PhotoDataRepository.getInstance().addSendHistory(targetName);
    }

    void refreshShareIcons() {
        List<String> targetNames = PhotoDataRepository.getInstance().getSendHistory();
        setShareIcons(targetNames);
    }

    public void sharePhotoDefault() {
        sharePhoto(null);
    }

    /**
     * A null iconAndText means the generic platform share, and any other value shares to that
     * specific target. placeName stays null for non-location types; for location types it is
     * element [1] of the place info, the same slot buildTexts uses as the description.
     */
    void sharePhoto(IconAndText iconAndText) {
        String currentType = currentType();
        Photo currentPhoto = currentPhoto();
        String placeName = null;
        if (isLocationType(currentType)) {
            placeName = PlaceNames.getPlaceInfo(mContext, currentType, currentPhoto.latitude, currentPhoto.longitude)[1];
        }
        if (iconAndText == null) {
            ShareHelper.shareImageWithPlatformText(this, currentPhoto.url, currentType, placeName);
        } else {
            ShareHelper.shareImageToTargetWithText(this, currentPhoto.url, currentType, placeName, iconAndText);
        }
    }

    /**
     * Uses a blurred snapshot of the whole activity layout as the menu background. Alpha is set to
     * 1 and setupClose's rotation is reset to 0 before the 200 ms fade-in starts.
     */
    protected void showMenuBlur() {
        Context mContext = this.mContext;
        Bitmap blurBitmap = BlurUtils.blurView(activityLayout);
        ViewHelper.setAlpha(blurBackground, 1.0f);
        ViewHelper.setRotation((ImageView) findViewById(R.id.setupClose), 0.0f);
        blurBackground.setBackgroundDrawable(new BitmapDrawable(getResources(), blurBitmap));
        FadeHelper.fadeIn(mContext, blurBackground, 200);
    }

    protected void hideMenuBlur() {
        FadeHelper.fadeOut(mContext, blurBackground, 200, new MemoriesFadeOutListener(this));
    }

    final void closeWithSlide() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    final void openSetupMenu() {
        updateSettingSummary();
        setupMenu.show();
        //GA
        AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Menu_Left");
    }


    final void closeInfoLayer() {
        hideInfoLayer();
    }

    protected void showInfoLayer() {
        infoLayout.setVisibility(View.VISIBLE);
        slideInView(infoLayer);
    }

    /**
     * The slide-out starts, and then the container is set GONE immediately rather than after the
     * animation ends.
     */
    protected void hideInfoLayer() {
        slideOutView(infoLayer);
        infoLayout.setVisibility(View.GONE);
    }

    void updateSettingSummary() {
        Map<String, String> settings = PhotoDataRepository.getInstance().getAlarmSettingsMap();
        setupMenu.setSettingSummary(settings);
    }


    //////////////////////////////////////////////////////////////////
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //when setup menu opened.
            if (setupMenu.shown && !setupMenu.isSelected) {
                setupMenu.hide();
            } else if (!ViewUtils.hideFirstVisible(shareLayer)) {
                if (ViewVisibility.isVisible(infoLayout))
                    hideInfoLayer();
                else
                    openRollTidy();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    //Blocks Menu open.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (setupMenu.shown) {
            if (!setupMenu.isSelected) {
                setupMenu.hide();
            }
        } else {
            openSetupMenu();
        }
        return false;
    }

	/**
	 * Created when the activity is constructed, so it already exists when setupContent registers
	 * it with the setup menu.
	 */
	PageEventListener bounceListener = new MemoriesScrollListener(this);
	
}
