/*
 * Decides where the app goes on launch. onCreate reads two stored flags. Once views are bound,
 * init does one of two things: on a first run it opens the tutorial; on later runs it upgrades
 * AlbumDatabase2 behind a loading overlay if needed, then opens the albums screen or slides in a
 * news popup, and leaving that popup records it as seen. A separate rotation fades between three
 * example images every three seconds. Lifecycle hooks open and close analytics sessions and
 * release drawables.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase2;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.DateUtils;
import com.jalnenex.tidyalbum.util.FlurryUtils;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.jalnenex.tidyalbum.util.ViewUtil;
import com.facebook.Settings;

public class SplashActivity extends Activity {

	ImageView loadingGlobalImage;
	RelativeLayout darkThemePopupLayout;
	TextView updateLoadingText1;
	ImageView darkThemeExample2;
	ImageView introImgIcon;
	ImageView darkThemeExample0;
	ImageView darkThemeExample1;
	RelativeLayout updateLoadingLayout;
	TextView updateLoadingText2;

    /**
     * Set to this activity in onCreate; the preference and database calls in init depend on it
     * being set first.
     */
    private Context mContext;  // 中身をContextそのものにする
	
	/**
	 * Both flags are filled from preferences in onCreate; if either is true, init skips the news
	 * popup and goes straight to the albums screen.
	 */
	private boolean darkThemeShown = false;
	private boolean introShown = false;
	
	void init() {
		
		// Captured before the upgrade check, so the value passed to DateUtils.waitAtLeast below is
		// the start of init, not the end of the upgrade.
		final long openTime = System.currentTimeMillis();
		final boolean firstRun = AppPreferences.isFirstRun(mContext);
		// The alarm is only rescheduled for returning users; a first run goes to the tutorial
		// instead.
		if (!firstRun) {
			PhotoDataRepository.getInstance().rescheduleAlarm();
		}
		
		if (firstRun) {
			openTutorial();
		}
		else {
			// The overlay is requested before the blocking upgrade call and hidden after it, so it
			// covers the time the upgrade takes.
			if (AlbumDatabase2.needsUpgrade(mContext)) {
				showUpdateLoading();
				AlbumDatabase2.upgrade(mContext);
				hideUpdateLoading();
			}
			if (darkThemeShown || introShown) {
				DateUtils.waitAtLeast(openTime, 500);
				openAlbums();
			}
			else {
				showNewsPopup();
			}
		}
	}
	
	void showUpdateLoading() {
		
		// The string resource holds HTML markup, so it is parsed with Html.fromHtml and set as
		// spannable text rather than shown raw.
		String htmlText = getResources().getText(R.string.loading_update2).toString();
		updateLoadingText2.setText(Html.fromHtml(htmlText), TextView.BufferType.SPANNABLE);
		
		updateLoadingLayout.setVisibility(View.VISIBLE);
			
		// The image background must be an AnimationDrawable or this cast throws; start is skipped
		// when already running so a second call does not restart the frames.
		AnimationDrawable animation = (AnimationDrawable) loadingGlobalImage.getBackground();
		  if (!animation.isRunning()) {
			  animation.start();
		  }
	}
	
	void hideUpdateLoading() {
		// Stops the frames only if running, then uses GONE so the overlay takes no layout space.
		AnimationDrawable animation = (AnimationDrawable) loadingGlobalImage.getBackground();
		if (animation.isRunning()) {
			animation.stop();
		}
		updateLoadingLayout.setVisibility(View.GONE);
	}
	
	void showNewsPopup() {
		introImgIcon.setVisibility(View.GONE);
		SplashAnimationEndListener listener = new SplashAnimationEndListener(this);
		// Kept INVISIBLE while the 600 ms slide-in plays; what happens when it ends is handled by
		// SplashAnimationEndListener.
		darkThemePopupLayout.setVisibility(View.INVISIBLE);
		
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
		// With fillAfter false the view returns to its laid-out state once the animation ends.
		animation.setFillAfter(false);
		animation.setDuration(600);
		animation.setAnimationListener(listener);
		darkThemePopupLayout.startAnimation(animation);

		// Analytics対応
		AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "News");
	}
	
	
	/**
	 * Writes "y" to the news dark theme preference, so onCreate sets darkThemeShown on the next
	 * launch and the popup is not shown again; unlike proceedToAlbums it starts the albums screen
	 * with the theme option.
	 */
	public final void proceedToAlbumsAnimated() {
		AppPreferences.saveNewsDarkTheme(mContext, "y");
		AlbumsActivity_.createIntentBuilder(this).withTheme().start();	
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		finish();
	}

	public final void proceedToAlbums() {
		AppPreferences.saveNewsDarkTheme(mContext, "y");
		AlbumsActivity_.createIntentBuilder(this).start();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		finish();
	}
	
	/**
	 * Blocks the calling thread for 3 seconds before the next step, so it must not run on the main
	 * thread.
	 */
	void scheduleNextExample() {
		SystemClock.sleep(3000);
		cycleExample();
	}
	
	/**
	 * Counts rotation steps; the first call moves it to 1, so darkThemeExample1 is the first
	 * example shown.
	 */
	int exampleIndex = 0;
	void cycleExample() {
		exampleIndex++;
		
		if (currentExample != null) {
			hideView(currentExample);
		}
		currentExample = currentExampleView();
		showView(currentExample);
		
		// Keeps the counter small; e.g. at 101 the view for 101 % 3 = 2 is shown, then the counter
		// becomes 0 and the next step shows index 1.
		if (exampleIndex > 100) {
			exampleIndex = 0;
		}
		scheduleNextExample();
	}
	
	/**
	 * Last example view shown, faded out at the start of the next step; null before the first
	 * step.
	 */
	View currentExample;
	final View currentExampleView() {
		// Remainder 0 picks example 0, 1 picks example 1, anything else picks example 2.
		int temp = exampleIndex % 3;
		if (temp == 0) {
			return darkThemeExample0;
		}
		else
		if (temp == 1) {
			return darkThemeExample1;
		}
		else {
			return darkThemeExample2;
		}
	}
	
	void showView(View target) {
		showViewFadeIn(target);
	}
	
	void showViewFadeIn(View target) {
		FadeHelper.fadeIn(mContext, target, 200);
	}
	
	void hideView(View target) {
		hideViewFadeOut(target);
	}
	
	void hideViewFadeOut(View target) {
		FadeHelper.fadeOutAndHide(mContext, target, 200);
	}
	
	/**
	 * finish removes the splash from the back stack, so Back from the albums screen does not
	 * return here; openTutorial does the same.
	 */
	void openAlbums() {
		AlbumsActivity_.createIntentBuilder(this).start();	
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		finish();
	}
	
	void openTutorial() {
		TutorialActivity_.builder(this).withDataSync(true).start();	
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The flags are read here; init runs only after the layout is set, so both are already
		// known when it checks them.
		super.onCreate(savedInstanceState);
		mContext = this;
		if (StringUtils.isEqual(AppPreferences.getNewsDarkTheme(mContext), "y")) {
			darkThemeShown = true;
		}
		if (StringUtils.isEqual(AppPreferences.getMainPage(mContext), "y")) {
			introShown = true;
		}
	}
	
	@Override
    protected void onStart() {
        super.onStart();
        
        // Facebookアプリをインストールした場合の統計取得へのアクセスを記録
        try {
			// Any exception from publishing the install is caught, so the Flurry and analytics
			// calls below still run.
			Settings.publishInstallAsync(this, "YOUR_FACEBOOK_APP_ID");
		}
        catch(Exception e) {
        	e.getMessage();
        }

        // Flurry対応
		FlurryUtils.startSession(this);
        
        // Analytics対応
		AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Splash");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the Flurry session opened in onStart, keeping one start and one end per visible
		// period.
		FlurryUtils.endSession(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drawables are detached from the whole view tree before a garbage collection is
		// requested, so the splash images can be released.
		ViewUtil.unbindDrawables( getWindow().getDecorView());
		System.gc();
	}
}
