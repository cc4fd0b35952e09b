/*
 * Main album grid screen. On each resume it first decides whether to leave: to the untidy roll, or
 * to the splash screen when the database needs an upgrade. Otherwise it applies theme resources
 * and reloads the album list into a draggable grid, and it may then play an auto-album tutorial or
 * open the setup menu on its theme page. Flags such as showProgress, themeChanged,
 * isAutoAlbumCreated and toTheme come from intent extras bound by AlbumsActivity_ and are consumed
 * in onResume. When run as AlbumsActivity_, loadAlbums, runAutoAlbumTutorial, openStartScreen and
 * setFilter run on a background executor, and the view-touching methods are posted to the main
 * thread, so the sleeps here block a worker rather than the UI.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnenex.common.ui.ActivityHelper;
import com.jalnenex.common.ui.views.AlbumAdapter;
import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.common.ui.views.DraggableGridView;
import com.jalnenex.common.ui.views.PageEventListener;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.GuideOverlay;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumCache;
import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase2;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.BlurUtils;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.FlurryUtils;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.List;

public class AlbumsActivity extends Activity{

	/**
	 * Album list filled by loadAlbums; openAlbum treats any index at or past its size as the
	 * recommend slot.
	 */
	List<Album> albums;

	ViewGroup rootLayout;

	/**
	 * True once the ALBUMS_MOVE guide is recorded as shown; while true, neither showMoveGuide nor
	 * refreshGrid sets up the move guide.
	 */
	boolean isMoving;

	private long lastBackPressTime;

	/**
	 * Pixel distance set in setupViews as 200 dp, e.g. 400 at density 2.0.
	 */
	int rearrangeThreshold;

	DraggableGridView albumGrid;

	BounceScrollView scroller;

	AlbumsSetupMenu setupMenu;

	LinearLayout albumsLayout;

	RelativeLayout buttonsLayout;

	ImageView menuNewIcon;

	ImageView titleImage;

	RelativeLayout blurLayout;

	UpdateProgressLayout progressLayout;

	RelativeLayout notiLayout;

	TextView notiText;

	Button notiButton;

	/**
	 * Set from intent extras (showProgress also by onActivityResult); onResume clears toRollUntidy
	 * and showProgress when it acts on them, refreshGrid clears themeChanged, and pause, stop and
	 * the tutorial clear isAutoAlbumCreated.
	 */
	boolean showProgress;
	boolean toRollUntidy;
	boolean themeChanged;
	boolean isAutoAlbumCreated;

	int autoAlbumCreatedCount;

	Context mContext;

	/**
	 * Gates openStartScreen, showMenu and the menu key; refreshGrid sets it back to true.
	 */
	boolean canNavigate = true;
	boolean toTheme = false;

	/**
	 * Set when onResume shows the progress layout, so the next loadAlbums waits one second before
	 * building the grid, then cleared.
	 */
	private boolean needsDelay = false;
	private boolean setupDone = false;
	/**
	 * True when the theme menu preference isn't "y"; it suppresses the move guide, and together
	 * with toTheme makes onResume open the setup menu on its theme page.
	 */
	boolean setupIncomplete = false;

	PageEventListener bounceListener = new AlbumsScrollListener(this);

	// Shows the move guide over the album grid, positioned on the grid's child area
	void showMoveGuide() {
		// Skip when the guide was already shown, an overlay is attached, the setup menu is open,
		// the auto-album tutorial is pending or setup is incomplete.
		if (!isMoving && rootLayout.findViewById(R.id.overlayView) == null
				&& !setupMenu.isShowing && !isAutoAlbumCreated
				&& !setupIncomplete) {
			OverlayGuideView guideView = new OverlayGuideView(mContext);
			if (guideView.isReady()) {
				int[] location = new int[2];
				albumGrid.getLocationInWindow(location);
				Rect rect = albumGrid.getChildPosition();
				// Subtracts the grid's window y offset from the rect's vertical bounds, e.g. a top
				// of 450 with the grid at y 300 becomes 150.
				rect.top -= location[1];
				rect.bottom -= location[1];
				guideView.a(new AlbumsMoveTask(this,
						guideView), rect);
				rootLayout.addView(guideView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				guideView.show();
			}
		}
	}

	final void setupViews() {

		// mContext is assigned here, during view binding from onCreate, so it is set before
		// onResume and the helpers that use it.
		mContext = this;

		ActivityHelper.init(mContext);

		// In debug builds StrictMode logs a violation whenever more than one instance of a listed
		// activity class is alive at once.
		if (Globals.DEBUG) {
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectAll().setClassInstanceLimit(AlbumsActivity_.class, 1)
					.setClassInstanceLimit(AlbumActivity_.class, 1)
					.setClassInstanceLimit(AlbumPhotoActivity_.class, 1)
					.setClassInstanceLimit(AlbumActivity_.class, 1)
					.setClassInstanceLimit(AlbumCreateActivity_.class, 1)
					.setClassInstanceLimit(AlbumCreateMoveActivity_.class, 1)

					.setClassInstanceLimit(AlbumPhotoActivity_.class, 1)
					.setClassInstanceLimit(AlbumsActivity_.class, 1)
					.setClassInstanceLimit(AlbumSortActivity_.class, 1)

					.setClassInstanceLimit(Menu_ArchivedPhotoActivity_.class, 1)
					.setClassInstanceLimit(Menu_ArchivedPhotosActivity_.class, 1)
					.setClassInstanceLimit(Menu_GoodiesActivity_.class, 1)
					.setClassInstanceLimit(Menu_HelpActivity_.class, 1)
					.setClassInstanceLimit(Menu_HelpViewActivity_.class, 1)
					.setClassInstanceLimit(Menu_NewAlbumActivity_.class, 1)
					.setClassInstanceLimit(Menu_RemindersActivity_.class, 1)
					.setClassInstanceLimit(Menu_SearchActivity_.class, 1)
					.setClassInstanceLimit(Menu_SettingsActivity_.class, 1)
					.setClassInstanceLimit(Menu_SettingsDistanceActivity_.class,
							1)
					.setClassInstanceLimit(
							Menu_SettingsUsageDataActivity_.class, 1)
					.setClassInstanceLimit(
							Menu_SettingsUsagePhotoActivity_.class, 1)
					.setClassInstanceLimit(Menu_ThemeActivity_.class, 1)

					.setClassInstanceLimit(PhotoInfoActivity_.class, 1)

					.setClassInstanceLimit(RollTidyActivity_.class, 1)
					.setClassInstanceLimit(RollTidyMemoriesActivity_.class, 1)
					.setClassInstanceLimit(RollUntidyActivity_.class, 1)
					.setClassInstanceLimit(RollUntidyPhotoActivity_.class, 1)

					.setClassInstanceLimit(SelectAlbumActivity_.class, 1)
					.setClassInstanceLimit(SelectAlbumToMoveActivity_.class, 1)
					.setClassInstanceLimit(SelectKeyPhotoActivity_.class, 1)

					.setClassInstanceLimit(SplashActivity_.class, 1)
					.setClassInstanceLimit(TutorialActivity_.class, 1)

					.penaltyLog().build());
		}

		albumGrid.setParentScrollView(scroller);
		albumGrid.setOnItemClickListener(new AlbumsItemClickListener(this));
		albumGrid.setOnRearrangeListener(new AlbumsReorderListener(this));

		setupMenu.setBounceScrollViewListener(bounceListener);
		setupMenu.setHost(new AlbumsToolbarListener(this));

		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		rearrangeThreshold = (int) (metrics.density * 200f);

		AppPreferences.saveMainPage(mContext, "y");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts the Flurry session that onStop ends, then reports the Main_Albums screen view.
		FlurryUtils.startSession(this);

		// Set screen name.
		AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance()
				.getTracker(TrackerType.APP_TRACKER), "Main_Albums");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replacing the intent lets AlbumsActivity_ re-read the extras, so flags such as
		// toRollUntidy take effect in the onResume that follows.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Early return: launching the untidy roll skips every other resume step, including the
		// album reload.
		if (toRollUntidy) {
			toRollUntidy = false;
			RollUntidyActivity_.createSetupMenu(mContext).start();
			return;
		}

		if (showProgress) {
			showProgress = false;

			setupMenu.resetMenu();
			// When a theme change is also pending, the second show call replaces the loading text
			// with the apply text; needsDelay makes loadAlbums hold for one second.
			progressLayout.show(R.string.loading_data);

			if (themeChanged) {
				progressLayout.show(R.string.global_loading_apply);
			}

			needsDelay = true;
		} else if (setupMenu != null
				&& setupMenu.isSelected) {
			// Otherwise a selection panel left open in the menu is closed on return.
			setupMenu.hideSelectedPanel();
		}

		// A pending database upgrade hands control to the splash screen and finishes this activity
		// before any album access.
		if (AlbumDatabase2.needsUpgrade(mContext)) {
			SplashActivity_.createIntentBuilder(AlbumsActivity.this).start();
			finish();
			return;
		}

		AlbumRepository photoRepository = PhotoDataRepository.getInstance();

		if (photoRepository.isSyncNeeded()) {
			photoRepository.syncMedia();
		}

		// After a theme change the grid's shadow and background bitmaps are rebuilt before the new
		// style is applied.
		if (themeChanged) {
			albumGrid.createShadowBitmap();
			albumGrid.setBackGroundBitMap(true);
			albumGrid.invalidate();
		}

		// The style map must hold Integer resource ids under as_title and as_bg; a missing key
		// yields null, and unboxing it throws.
		HashMap<String, Object> styleMap = (HashMap) ThemeManager.getInstance()
				.getAlbumStyles();

		titleImage.setImageResource((Integer) styleMap.get("as_title"));
		rootLayout.setBackgroundResource((Integer) styleMap.get("as_bg"));

		// As AlbumsActivity_, this call returns at once and the loading runs on the executor, so
		// the steps below proceed before the grid is rebuilt.
		loadAlbums();

		if (StringUtils.isEqual(AppPreferences.getAutoAlbumCreate(mContext), "y")) {
			setupDone = true;
		}

		boolean ta = false;
		boolean mg = false;

		String theme = AppPreferences.getMenuTheme(mContext);
		String goodies = AppPreferences.getMenuGoodies(mContext);

		// The menu new icon is hidden only when both the theme and the goodies preferences are
		// "y"; a theme value other than "y" also marks setup incomplete.
		if (StringUtils.isEqual(theme, "y") == true) {
			ta = true;
		} else {
			setupIncomplete = true;
		}

		if (StringUtils.isEqual(goodies, "y") == true) {
			mg = true;
		}

		if (ta && mg) {
			menuNewIcon.setVisibility(View.GONE);

		} else {
			menuNewIcon.setVisibility(View.VISIBLE);
		}

		// The tutorial plays only for an intent that set isAutoAlbumCreated, and only while the
		// auto-album preference is not yet "y".
		if (isAutoAlbumCreated && !setupDone) {
			runAutoAlbumTutorial();
		}

		if (toTheme && setupIncomplete) {

			setupMenu.show();
			setupMenu.selectTheme();
			// Clearing setupIncomplete after opening the theme panel lets the move guide appear on
			// later refreshes.
			setupIncomplete = false;

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing isAutoAlbumCreated here and in onStop keeps a later resume from replaying the
		// tutorial unless a new intent sets the flag again.
		isAutoAlbumCreated = false;

		TidyAlbumApplication.flushMemory();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isAutoAlbumCreated = false;
		FlurryUtils.endSession(this);
	}

	protected void showBlur() {
		TidyAlbumApplication.flushMemory();
		// Blurs a capture of the root layout and uses it as blurLayout's backdrop; alpha and
		// close-button rotation are reset to opaque and unrotated before the 200 ms fade-in.
		Bitmap bluredBg = BlurUtils.blurView(rootLayout);

		ViewHelper.setAlpha(blurLayout, 1.0f);
		ImageView closeButton = (ImageView) findViewById(R.id.setupClose);
		ViewHelper.setRotation(closeButton, 0f);
		Drawable background = new BitmapDrawable(getResources(), bluredBg);

		blurLayout.setBackgroundDrawable(background);
		FadeHelper.fadeIn(mContext, blurLayout, 200L);

	}

	protected void hideBlur() {
		TidyAlbumApplication.flushMemory();
		// Fades blurLayout out over 200 ms; AlbumsFadeOutListener receives the activity for the
		// end of the fade.
		FadeHelper.fadeOut(mContext, blurLayout,
				200L,
				new AlbumsFadeOutListener(this));

	}

	void loadAlbums() {
		TidyAlbumApplication.flushMemory();
		// On AlbumsActivity_ this body runs on a worker thread, so its sleeps don't block the UI,
		// and refreshGrid and setAlbums are posted back to the main thread.
		albums = Album.listAll();

		isMoving = AppPreferences.getShownGuides(mContext,
				new GuideOverlay[] { GuideOverlay.ALBUMS_MOVE }).contains(
				GuideOverlay.ALBUMS_MOVE);

		// Short delay when coming from the progress layout
		if (needsDelay) {
			SystemClock.sleep(1000);
			needsDelay = false;
		}

		AlbumCache cache = TidyAlbumApplication.getAlbumManager();
		// A cache that is already loaded while the grid still has no adapter is marked unloaded
		// before ensureLoaded is asked.
		if (albumGrid.getAdapter() == null && cache.isLoaded()) {
			cache.markUnloaded();
		}

		// The new adapter animates only after a theme change or when the cache reports dirty.
		refreshGrid(themeChanged || cache.consumeDirty());

		// When ensureLoaded returns true, the method waits 1.5 s and then adds the cache's album
		// to the grid as a recommend view.
		if (cache.ensureLoaded(mContext)) {
			SystemClock.sleep(1500);
			setAlbums(cache.getAlbum(), true);
		}
	}

	/**
	 * Builds a fresh adapter over the current list on every call, then hides the progress layout
	 * and re-enables navigation.
	 */
	void refreshGrid(boolean animate) {
		albumGrid.refreshDrawableState();
		AlbumAdapter adapter = new AlbumAdapter(this, albums);
		
		
		albumGrid.setAdapter(adapter, animate);

		progressLayout.hide();

		canNavigate = true;
		// With at least three albums and no guide shown, overlay attached, menu open or setup
		// incomplete, a layout listener is added so the guide waits for the grid's layout.
		if (!isMoving && albums.size() >= 3
				&& rootLayout.findViewById(R.id.overlayView) == null
				&& !setupMenu.isShowing && !setupIncomplete) {
			albumGrid.getViewTreeObserver().addOnGlobalLayoutListener(
					new AlbumsLayoutListener(this));
		}

		// Clearing themeChanged here means only the first refresh after a theme change animates
		// for that reason.
		themeChanged = false;

	}

	void setAlbums(Album album, boolean animate) {
		albumGrid.addRecommendView(album, animate);
	}

	void setFilter(GuideOverlay filter) {
		AppPreferences.markGuideShown(mContext, filter);
	}

	public void animateGridFrame(View v, int position) {
		LinearLayout gridframeLayout = (LinearLayout) v
				.findViewById(R.id.gridframelayout);
		FadeHelper.playThumbBounceSqueeze(gridframeLayout, 0L, null);
	}

	public void openAlbum(int index) {
		// An index past the last album opens the recommend screen (with four albums, index 4
		// does); any other index starts the album screen with request code 20, whose result
		// onActivityResult handles.
		if (index > albums.size() - 1) {
			new AlbumRecommendLauncher(mContext)
					.setAlbumId(AlbumCache.emptyTag).launch();
		} else {
			Album clickedAlbum = albums.get(index);
			AlbumActivity_.createIntentBuilder(mContext).withAlbumId(clickedAlbum.id)
					.start(20);
		}

		overridePendingTransition(R.anim.album_slide_in_right,
				R.anim.album_slide_in_fade_out);
	}

	final void onHomeSelected() {
		openStartScreen();
	}

	void openStartScreen() {
		// Does nothing while canNavigate is false; the roll screen chosen depends on whether the
		// repository has any items.
		if (canNavigate) {
			boolean hasItems = PhotoDataRepository.getInstance()
					.hasAnyItems();
			openRollScreen(hasItems);
		}
	}

	void openRollScreen(boolean hasItems) {
		if (hasItems) {
			RollTidyActivity_.createLauncher(mContext)
					.start();

		} else {
			RollUntidyActivity_.createSetupMenu(mContext).start();
		}

		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}

	final void showMenu() {
		if (canNavigate) {

			setupMenu.show();
			// Set screen name.
			AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance()
					.getTracker(TrackerType.APP_TRACKER), "Menu_Right");

		}
	}

	/**
	 * Timed sequence: the count notice shows for 5 s and the preference is saved so the tutorial
	 * doesn't repeat; then hide, a 100 ms pause, the confirm notice with its button, and a hide
	 * after 8 s if it is still visible, about 13.1 s in all.
	 */
	void runAutoAlbumTutorial() {
		showAutoAlbumNotice();

		SystemClock.sleep(5000);

		isAutoAlbumCreated = false;

		AppPreferences.saveAutoAlbumCreate(mContext, "y");

		hideNotice();

		SystemClock.sleep(100);
		showConfirmNotice();

		SystemClock.sleep(8000);
		hideNoticeIfVisible();

	}

	void showAutoAlbumNotice() {

		// autoAlbumCreatedCount both picks the plural form and fills in the number.
		String toastMsg = mContext.getResources().getQuantityString(
				R.plurals.tutorial_autoalbum_result_message,
				autoAlbumCreatedCount, autoAlbumCreatedCount);

		notiText.setText(toastMsg);

		// The text is centered with the button hidden; showConfirmNotice instead centers it
		// vertically with a 20 dp left margin and shows the button.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		notiText.setLayoutParams(params);
		notiButton.setVisibility(View.GONE);

		animateNotice(notiLayout, true);
	}

	void hideNotice() {
		animateNotice(notiLayout, false);
	}

	void showConfirmNotice() {

		String toastMsg = mContext.getResources().getString(
				R.string.tutorial_autoalbum_result_confirm);

		notiText.setText(toastMsg);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(DimenUtils.dpToPx(20), 0, 0, 0);
		notiText.setLayoutParams(params);
		notiButton.setVisibility(View.VISIBLE);

		animateNotice(notiLayout, true);

	}

	void hideNoticeIfVisible() {
		// Avoids playing a slide-out on a notice that is already hidden.
		if (notiLayout.getVisibility() == View.VISIBLE) {
			dismissNotice();
		}
	}

	public final void dismissNotice() {
		animateNotice(notiLayout, false);
	}

	private void animateNotice(View layout, boolean show) {
		// Both directions run for 1000 ms whatever the resource's own duration; fillAfter is off,
		// and VisibilityAnimationListener gets the show flag and the view.
		int animatorResource = show ? R.anim.noti_slide_in_up
				: R.anim.noti_slide_out_down;
		Animation anim = AnimationUtils
				.loadAnimation(mContext, animatorResource);
		anim.setFillAfter(false);
		anim.setDuration(1000);
		anim.setAnimationListener(new VisibilityAnimationListener(this, show,
				layout));
		layout.startAnimation(anim);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			final OverlayGuideView overlayView = (OverlayGuideView) rootLayout
					.findViewById(R.id.overlayGuideView);

			// Back closes the setup menu if it is showing without a selected panel, otherwise
			// hides the first visible overlay guide; the two-press exit runs only when neither
			// applies.
			if (setupMenu.isShowing
					&& setupMenu.isSelected == false) {

				setupMenu.hide();
			} else if (!ViewUtils.hideFirstVisible(overlayView)) {
				// A first press, or one more than 2000 ms after the last, shows the toast and
				// restarts the window; e.g. presses at 10000 and 11500 ms finish, while 10000 and
				// 12500 ms show the toast again.
				if (lastBackPressTime == 0
						|| (lastBackPressTime > 0 && System
								.currentTimeMillis() - lastBackPressTime > 2000)) {
					lastBackPressTime = System.currentTimeMillis();
					Toast.makeText(mContext, R.string.albums_backpressed,
							Toast.LENGTH_SHORT).show();

					return false;
				} else {
					finish();
				}
			}

		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu key toggles the setup menu (leaving it open while a panel is selected) only
		// when navigation is allowed and no overlay is attached; returning false keeps the system
		// options menu from appearing.
		if (canNavigate
				&& rootLayout.findViewById(R.id.overlayView) == null) {

			if (setupMenu.isShowing) {
				if (!setupMenu.isSelected) {
					setupMenu.hide();
				}
			} else {
				showMenu();
			}
		}
		return false;
	}

}
