/*
 * Slide-in horizontal menu of six option rows plus a tidymark row, handling selection, launching,
 * showing, hiding and overscroll gestures. Choosing an option stores its index and row, dims the
 * other rows and slides the chosen row up by a multiple of its own height; openSelected then
 * starts the screen for that index, and animateSelectionOut or resetMenu bring the row back. show
 * and hide slide the whole view in or out and pass visibility on to menuHost, while the overscroll
 * and touch overrides turn pulls past either edge into panel updates or a dismissal. The view
 * fields, menuHost and overscrollListener are read without null checks, so they must be set before
 * use.
 */
package com.jalnenex.tidyalbum.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.animation.ResizeAnimation;
import com.jalnenex.common.ui.views.PageEventListener;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.ThemeType;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.Map;

public class RollSetupMenu extends HorizontalScrollView implements ViewVisibilityToggle {

	final Context mContext;

	RelativeLayout archivedLayout;

	RelativeLayout remindersLayout;

	RelativeLayout themeLayout;

	RelativeLayout settingsLayout;

	RelativeLayout helpLayout;
	
	RelativeLayout goodiesLayout;
	
	RelativeLayout tidymarkLayout;

	TextView archivedCount;

	TextView remindersValue;

	TextView themeValue;

	RelativeLayout menuBackground;

	ImageView themeNewIcon;
	
	ImageView goodiesNewIcon;
	
	ImageView closeIcon;

	TextView tidyText;

	/*
	 * the offsets
	 */
	final float restOffsets[] = { 0f, 0f, 0f, 0f, 0f, 0f};
	/**
	 * Offsets are fractions of the row's own height, indexed by currentIndex: row k slides up k
	 * heights, e.g. the settings row (index 3) rises three of its heights; restOffsets are all
	 * zero, so return slides end at the layout position.
	 */
	final float selectedOffsets[] = { 0f, -1f, -2f, -3f, -4f, -5f};
	/**
	 * Index of the chosen option, 0 for archived through 5 for goodies, matching the select
	 * methods and openSelected; -1 means none, and the selection animations then do nothing.
	 */
	private int currentIndex = -1;
	View selectedView = null;
	/**
	 * Width added to baseWidth by animateBackground(true), and also the farthest left overscroll
	 * overScrollBy allows.
	 */
	int extraOffset = 0;
	int baseWidth = 0;
	/**
	 * isSelected is set when a selection slide starts and blocks the idle dismissals until
	 * resetMenu clears it; shown is true from show until hide or resetMenu; pullDismiss is armed
	 * by a rightward pull and consumed on finger lift.
	 */
	boolean isSelected = false;
	boolean shown = false;
	boolean pullDismiss = false;
	
	/*
	 * over scroll detection
	 */
	private static int scrollThresholdDp = 150;
	/**
	 * Compared directly with scrollX in pixels, while scaledThreshold is scrollThresholdDp
	 * converted to pixels.
	 */
	private static int overscrollThreshold = 150;
	private int scaledThreshold;

	private Map<String, String> settingSummary;
	private ViewVisibilityToggle menuHost;
	/**
	 * Told how far the menu is pulled past its left edge, and hidden on other scroll positions and
	 * on reset.
	 */
	private PanelController overscrollListener;
	private PageEventListener bounceListener;
	private CloseCallback closeListener;

	// Fades out the close icon
	static void fadeOutCloseIcon(RollSetupMenu menu) {
		ImageView closeIcon = (ImageView) menu.findViewById(R.id.setupClose);
		FadeHelper.fadeOut(menu.mContext, closeIcon, 100, new ImageHideAnimationListener(menu, closeIcon));
	}

	// Hides the close icon and fades it back in
	static void fadeInCloseIcon(RollSetupMenu menu) {
		ImageView closeIcon = (ImageView) menu.findViewById(R.id.setupClose);
		closeIcon.setVisibility(INVISIBLE);
		FadeHelper.fadeIn(menu.mContext, closeIcon, 200, new ImageShowAnimationListener(menu, closeIcon));
	}

	// Constructor for inflating via XML
	public RollSetupMenu(Context context,AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initScale();
	}

	@TargetApi(11)
	public RollSetupMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initScale();
	}
	
	private void initScale() {
		// Converts the dp threshold to pixels: density 2.0 gives 150 × 2.0 = 300 px, and the cast
		// truncates, so density 1.33 gives 199.
		float scale = mContext.getResources().getDisplayMetrics().density;
		scaledThreshold = (int) (scrollThresholdDp *  scale);
	}

	/*
	 * Menu Events
	 */

	final void selectArchived() {
		// Each select method records index and row first because animateSelectionIn reads both;
		// archived, reminders and theme also fade out the row's value text, which
		// animateSelectionOut fades back in.
		currentIndex = 0;
		selectedView = archivedLayout;
		
		FadeHelper.fadeOut(mContext, archivedCount);

		animateSelectionIn();
	}

	final void selectReminders() {

		currentIndex = 1;
		selectedView = remindersLayout;

		FadeHelper.fadeOut(mContext, remindersValue);

		animateSelectionIn();
	}

	final void selectTheme() {

		currentIndex = 2;
		selectedView = themeLayout;

		FadeHelper.fadeOut(mContext, themeValue);

		animateSelectionIn();
	}

	final void selectSettings() {

		currentIndex = 3;
		selectedView = settingsLayout;
		animateSelectionIn();
	}

	final void selectHelp() {

		currentIndex = 4;
		selectedView = helpLayout;
		animateSelectionIn();
	}
	
	final void selectGoodies() {
		
		currentIndex = 5;
		selectedView = goodiesLayout;
		
		animateSelectionIn();
	}

	protected void openSelected() {
		// mContext is cast to Activity in every branch, so the menu must be built with an Activity
		// context or the cast throws. Each branch replaces the window transition with the menu
		// fade pair; an index outside 0 to 5, including -1, starts nothing.
		if (currentIndex == 0) {
			Menu_ArchivedPhotosActivity_
			.intentBuilder(mContext)
			.launch();
			
			((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);			
		} else if (currentIndex == 1) {
			// Only the reminders screen is started for a result; the other branches use plain
			// launches.
			Menu_RemindersActivity_
			.intentBuilder(mContext)
			.startForResult();
			((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		} else if (currentIndex == 2) {
			Menu_ThemeActivity_
			.newThemeAdapter(mContext)
			.setFromAlbums(false)
			.launch();
			((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		} else if (currentIndex == 3) {
			Menu_SettingsActivity_
			.createBuilder(mContext)
			.setFromAlbums(false)
			.launch();
			((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		} else if (currentIndex == 4) {
			Menu_HelpActivity_
			.intentBuilder(mContext)
			.withFromAlbums(false)
			.launch();
			((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		} else if (currentIndex == 5) {
			Menu_GoodiesActivity_
			.intentFor(mContext)
			.withFromAlbums(false)
			.launch();
			((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		}
	}

	/*
	 * Handle focused option
	 */

	private void animateSelectionIn() {

		// Every row except the chosen one is dimmed over 300 ms, and the tidymark row is dimmed
		// whatever the index.
		if (currentIndex != -1) {

			isSelected = true;

			if (currentIndex != 0) {
				dimItem(archivedLayout);
			}
			if (currentIndex != 1) {
				dimItem(remindersLayout);
			}
			if (currentIndex != 2) {
				dimItem(themeLayout);
			}
			if (currentIndex != 3) {
				dimItem(settingsLayout);
			}
			if (currentIndex != 4) {
				dimItem(helpLayout);
			}
			if (currentIndex != 5) {
				dimItem(goodiesLayout);
			}
			dimItem(tidymarkLayout);

			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, selectedOffsets[currentIndex]);
			animation.setDuration(400);
			// Fill-after keeps the row at its raised offset once the 400 ms slide ends, until
			// animateSelectionOut or resetMenu replaces the animation.
			animation.setFillAfter(true);  
			animation.setAnimationListener(new MenuHideAnimationListener(this));

			selectedView.startAnimation(animation);
		}
	}

	public void animateSelectionOut() {
		// Slides the chosen row from its raised offset back to zero, with fill-after off so it
		// rests at its layout position. All three value texts fade in whichever row was chosen;
		// dimmed rows are left for undimAll, and currentIndex stays set.
		if (currentIndex != -1) {
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					selectedOffsets[currentIndex], Animation.RELATIVE_TO_SELF,
					restOffsets[currentIndex]);
			animation.setDuration(400);
			animation.setFillAfter(false);  
			animation.setAnimationListener(new MenuShowAnimationListener(this));

			selectedView.startAnimation(animation);

			FadeHelper.fadeIn(mContext, archivedCount);
			FadeHelper.fadeIn(mContext, remindersValue);
			FadeHelper.fadeIn(mContext, themeValue);
		}
	}

	public final void undimAll() {
		// Skips the chosen row because animateSelectionIn never dimmed it; with currentIndex -1
		// all six rows plus tidymark fade in.
		if (currentIndex != 0) {
			undimItem(archivedLayout);
		}
		if (currentIndex != 1) {
			undimItem(remindersLayout);
		}
		if (currentIndex != 2) {
			undimItem(themeLayout);
		}
		if (currentIndex != 3) {
			undimItem(settingsLayout);
		}
		if (currentIndex != 4) {
			undimItem(helpLayout);
		}
		if (currentIndex != 5) {
			undimItem(goodiesLayout);
		}
		undimItem(tidymarkLayout);
	}

	private void dimItem(View viewToDim) {
		FadeHelper.fadeOut(mContext, viewToDim, 300);
	}
	
	private void undimItem(View viewToUnDim) {
		FadeHelper.fadeIn(mContext, viewToUnDim, 300);
	}

	final void animateBackground(boolean shouldExtendWidth) {

		// Height is kept; extending grows from the current width to baseWidth + extraOffset, e.g.
		// 600 + 120 = 720 px, while shrinking starts from Globals.screenWidth and ends at
		// baseWidth.
		int currentHeight = menuBackground.getHeight();
		int currentWidth = menuBackground.getHeight();
		int toWidth = baseWidth;

		if (shouldExtendWidth) {
			currentWidth = menuBackground.getWidth();

			//Width of the menu + the extra offset
			toWidth = baseWidth + extraOffset;
		} else {
			currentWidth = Globals.screenWidth;
		}

		ResizeAnimation resizeAnim = new ResizeAnimation(menuBackground, currentWidth, currentHeight, toWidth, currentHeight);
		resizeAnim.setDuration(100);
		this.startAnimation(resizeAnim);
	}

	/*
	 * Setup Menu Animation listeners and helpers
	 */
	final void dismissIfIdle() {
		// Dismisses only while no option is selected, so a tap during a selection leaves the menu
		// open; dismissOnScrollEnd applies the same check.
		if (!isSelected) {
			hide();
		}
	}

	final void dismissOnScrollEnd() {
		if (!isSelected) {
			hide();
		}
	}

	/*
	 * Setup Menu general functions
	 */
	void setSettingSummary(Map<String, String> summary) {
		settingSummary = summary;
		updateSummary();
	}

	/**
	 * Needs setSettingSummary to have stored a map first. Reminders read as on only when
	 * "alarm.use" is exactly "y"; a missing key or any other value shows off. The theme label is
	 * upper-cased in the default locale.
	 */
	void updateSummary() {

		//Archives
		archivedCount.setText(settingSummary.get("photocount"));

		//Reminders
		if ("y".equals(settingSummary.get("alarm.use"))) {
			remindersValue.setText(getResources().getString(R.string.menu_reminders_me_on));
		} else {
			remindersValue.setText(getResources().getString(R.string.menu_reminders_me_off));
		}

		//Theme
		String themeType = settingSummary.get("theme.type");
		String themeName = ThemeType.getThemeLabel(mContext, themeType);

		themeValue.setText(themeName.toUpperCase());
	}

	public void resetMenu() {
		
		//Undo the translation
		if (currentIndex >= 0) {
			// A zero-duration slide from the raised offset to zero replaces the fill-after one, so
			// the chosen row snaps back at once.
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					selectedOffsets[currentIndex], Animation.RELATIVE_TO_SELF,
					restOffsets[currentIndex]);
			animation.setDuration(0);
			animation.setFillAfter(false);  
			selectedView.startAnimation(animation);
		}
		
		//Reset everything else
		archivedLayout.setVisibility(VISIBLE);
		remindersLayout.setVisibility(VISIBLE);
		themeLayout.setVisibility(VISIBLE);
		settingsLayout.setVisibility(VISIBLE);
		helpLayout.setVisibility(VISIBLE);
		goodiesLayout.setVisibility(VISIBLE);
		themeValue.setVisibility(VISIBLE);
		tidymarkLayout.setVisibility(VISIBLE);

		//Reset Menu
		ImageView closeIcon = (ImageView) findViewById(R.id.setupClose);
		closeIcon.setVisibility(VISIBLE);

		scrollTo(0, 0);
		isSelected = false;
		// The background shrinks back only if the menu was shown; afterwards the menu is hidden
		// and GONE with isSelected cleared, while currentIndex keeps its last value.
		if (shown) {
			animateBackground(false);
		}
		hideHost();
		overscrollListener.hide();
		shown = false;
		setVisibility(GONE);
	}

	/*
	 * Show Menu
	 */

	@Override
	public void show() {
		
		// The host is shown before the menu becomes visible and starts its 250 ms slide from the
		// left, with the close icon spinning alongside.
		menuHost.show();
		setVisibility(VISIBLE);
		setClickable(true);
		setLongClickable(true);		

		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.menu_slide_in_left);
		animation.setDuration(250);
		animation.setFillAfter(false);
		animation.setAnimationListener(new MenuLayoutAnimationListener(this));
		startAnimation(animation);
		spinCloseIcon();

		shown = true;
	}

	final void refreshLayout() {

		// Sets the background to baseWidth through its layout params with no animation, then
		// refreshes the version label and badges.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuBackground.getLayoutParams();
		params.width = baseWidth;
		menuBackground.setLayoutParams(params);
				
		//Update name
		AlbumRepository dao = PhotoDataRepository.getInstance();
		String versionName = dao.getAppVersionName();
		tidyText.setText("Tidy " + versionName);
		
		updateBadges();
	}
	
	public final void updateBadges() {
		
		//Update theme badge
		String themeMenuETC = AppPreferences.getMenuTheme(mContext);
		// A badge hides only when its stored flag equals "y"; any other value, including none,
		// keeps it visible. The goodies badge follows the same rule.
		if (StringUtils.isEqual(themeMenuETC, "y")) {
			themeNewIcon.setVisibility(View.GONE);
		} else {
			themeNewIcon.setVisibility(View.VISIBLE);
		}
		
		//Update goodies icon badge
		String goodiesMenuETC = AppPreferences.getMenuGoodies(mContext);
		if (StringUtils.isEqual(goodiesMenuETC, "y")) {
			goodiesNewIcon.setVisibility(View.GONE);
		} else {
			goodiesNewIcon.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * HIDE
	 */

	@Override
	public final void hide() {
		// Slides out over 250 ms, hides the host and spins the close icon; closeListener is
		// optional and is told after shown is cleared.
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.menu_slide_out_left);
		animation.setDuration(250);
		animation.setFillAfter(false);
		animation.setAnimationListener(new MenuCloseAnimationListener(this));
		startAnimation(animation);

		hideHost();
		spinCloseIcon();
		
		shown = false;
		
		if (closeListener != null)
			closeListener.onClose();
	}

	public void hideHost() {
		menuHost.hide();
	}

	protected void spinCloseIcon() {

		ImageView closeIcon = (ImageView) findViewById(R.id.setupClose);
		// One full turn about the icon's centre over 500 ms, used by both show and hide.
		RotateAnimation rotateAnim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setDuration(500);
		closeIcon.startAnimation(rotateAnim);

	}
	
	final void setMenuHost(ViewVisibilityToggle mainMenu) {
		menuHost = mainMenu;
	}

	final void setPanelController(PanelController parent) {
		overscrollListener = parent;
	}
	
	final void setCloseCallback(CloseCallback callback)	 {
		closeListener = callback;
	}

	public void setBounceScrollViewListener(PageEventListener listener) {
		bounceListener = listener;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// On finger lift, an armed pull dismisses the menu; otherwise the close icon's
				// rotation is reset and the view scrolls back to the start. Every event still
				// reaches the scroll view's own handling.
				if (pullDismiss) {
					pullDismiss = false;
					hide();
				} else {
					ViewHelper.setRotation(closeIcon, 0f);				
					resetScroll();
				}
				break;
		}
		
		return super.onTouchEvent(event);
	}
	
	void resetScroll() {
		scrollTo(0, 0);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY,
			int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY,
			boolean isTouchEvent) {

		// Past the left edge the overscroll limit becomes extraOffset and any armed dismissal is
		// cancelled; beyond overscrollThreshold to the right dismissal is armed; otherwise the
		// limit is scaledThreshold. E.g. at density 2.0 with scrollX 200, the limit is 300 px and
		// pullDismiss becomes true.
		int inMaxOSX = scaledThreshold;
		if (scrollX < 0) {
			inMaxOSX = extraOffset;
			pullDismiss = false;
		} else if (scrollX > overscrollThreshold) {
			pullDismiss = true;
		}

		if (isTouchEvent) { //Touch scrolling
			return super.overScrollBy(deltaX, deltaY,
					scrollX, scrollY,
					scrollRangeX, scrollRangeY,
					inMaxOSX, maxOverScrollY,
					isTouchEvent);
		} else {
			// For non-touch scrolling such as a fling, the view returns to the start before
			// scrolling as usual, unless dismissal is armed, in which case the overscroll is
			// refused by returning false.
			if (!isTouchEvent && !pullDismiss) {
				resetScroll();
				return super.overScrollBy(deltaX, deltaY,
						scrollX, scrollY,
						scrollRangeX, scrollRangeY,
						inMaxOSX, maxOverScrollY,
						isTouchEvent);
			} else {
				return false;
			}
		}

	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY,
			boolean clampedX, boolean clampedY) {

		// Left overscroll is passed on as a positive distance, e.g. scrollX -40 shows 40; any
		// position right of the start hides the panel. bounceListener is optional.
		if (scrollX <= 0) {
			overscrollListener.show(-1 * scrollX);
		} else {
			overscrollListener.hide();
		}
		
		if (bounceListener != null)
			bounceListener.onPageScrolled(scrollX, scrollY);
		
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
}
