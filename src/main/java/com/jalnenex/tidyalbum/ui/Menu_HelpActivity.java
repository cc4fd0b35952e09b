/*
 * Shows the help menu. On each start it reopens the albums screen if the repository reports a
 * pending sync, then records a screen view. The menu offers outside links, a feedback mail, the
 * tutorial, expandable tip panels, and topic rows that open the detail screen with a two-digit
 * code read from the clicked view's tag. fadeView and clearRunning share the isRunning flag, so
 * only one fade runs at a time. The back key goes through closeHelp, which returns an OK result
 * and exits with a fade.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.ViewUtil;

public class Menu_HelpActivity extends MenuBaseActivity {

	/**
	 * Set to this activity in onCreate. It is the context used later for animations, preferences
	 * and launch intents, so those calls must come after onCreate.
	 */
	Context mContext;
	/**
	 * True while a fadeView animation is in progress. Only clearRunning sets it back to false.
	 */
	boolean isRunning = false;
	/**
	 * When true, a pending sync reopens the albums screen through the after-save launch instead of
	 * the default one. The value is also passed on to the detail screen.
	 */
	boolean fromAlbums;

	RelativeLayout shadowLine, topMenu, topMenuBg;

	BounceScrollView scroller;

	// Fades the view in or out only when it is not already in that state and no other fade is running.
	static void fadeView(Menu_HelpActivity activity, View view, boolean show, int visibility) {
		// Example: a VISIBLE view with show=false fades out, and a GONE view with show=true fades
		// in. An INVISIBLE view matches neither case and is left unchanged.
		if ((view.getVisibility() == View.VISIBLE && !show || view.getVisibility() == View.GONE && show)
				&& !activity.isRunning) {
			// The flag is set before the animation starts, so a second call during the 100 ms fade
			// is ignored.
			activity.isRunning = true;
			Animation animation = AnimationUtils.loadAnimation(activity.mContext,
					show ? R.anim.fade_in : R.anim.fade_out);
			animation.setDuration(100L);
			animation.setFillAfter(false);
			animation.setAnimationListener(new HelpHideAnimationListener(activity, view, visibility));
			view.startAnimation(animation);
		}
	}

	/**
	 * Releases the fade lock so the next fadeView call can run. It always returns false.
	 */
	static boolean clearRunning(Menu_HelpActivity activity) {
		activity.isRunning = false;
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the screen becomes visible, not only on first creation, so a sync that
		// became pending while the user was away is still handled.
		resumeAlbums();

		AnalyticsTracker.sendScreenView(
				PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Help");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the drawables held by the whole view tree, then asks the runtime to run garbage
		// collection.
		ViewUtil.unbindDrawables(getWindow().getDecorView());
		System.gc();
	}

	/**
	 * Opens the albums screen only while a sync is pending. fromAlbums chooses the after-save
	 * launch over the default one.
	 */
	void resumeAlbums() {
		if (PhotoDataRepository.getInstance().isSyncNeeded()) {
			if (fromAlbums) {
				openAlbumsAfterSave();
			} else {
				openAlbumsDefault();
			}
		}
	}

	void openAlbumsDefault() {
		AlbumsActivity_.createIntentBuilder(this).withRollUntidy().withClearTop().start();
	}

	void openAlbumsAfterSave() {
		AlbumsActivity_.createIntentBuilder(this).withProgress().withClearTop().start();
	}

	public final void closeHelp() {
		// Returns RESULT_OK with no data. The transition override comes after finish, where it
		// replaces the default exit animation with a fade.
		setResult(RESULT_OK, null);
		finish();
		overridePendingTransition(R.anim.fade_in,
				R.anim.fade_out);

	}

	public final void sendFeedbackEmail() {
		String tidyAlbumVersionName = PhotoDataRepository.getInstance().getAppVersionName();
		// The mail body leaves three blank lines for the user's text, then lists the OS release,
		// the device model and the app version, one per line. The subject carries the same version
		// name.
		String mobileOS = "OS:Android " + android.os.Build.VERSION.RELEASE;
		String myDeviceModel = "Device:" + android.os.Build.MODEL;
		String appVer = "Tidy v." + tidyAlbumVersionName;
		String chooserTitle = getResources().getString(R.string.mail_select).toString();

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@photos.example"});
		emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n"
				+ mobileOS + "\n" + myDeviceModel + "\n" + appVer);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[Feedback] Tidy " + tidyAlbumVersionName);
		emailIntent.setType("message/rfc822");
		// The message/rfc822 type is shown through a chooser titled by the mail_select string.
		startActivity(Intent.createChooser(emailIntent, chooserTitle));
	}

	public void websiteCall(View view) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("http://photos.example/"));
		startActivity(i);
	}

	public void facebookCall(View view) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("http://www.facebook.com/photosapp"));
		startActivity(i);
	}

	public void twitterCall(View view) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("http://www.twitter.com/photosapp"));
		startActivity(i);
	}

	public final void openTutorial() {

		// The guide flags are reset before the tutorial starts, and the tutorial is launched with
		// data sync turned off.
		markTutorialSeen();

		TutorialActivity_.builder(mContext).withDataSync(false).start();

		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}

	void markTutorialSeen() {
		AppPreferences.resetGuideFlags(mContext);

	}

	public void callHelpView(View v) {

		// The tag needs at least two characters: the first is the category digit and the second
		// the title digit. Example: tag "23" gives category 2 and title 3. A shorter tag throws
		// StringIndexOutOfBoundsException, and a non-digit character throws NumberFormatException.
		String codeStr = v.getTag().toString();
		String categoryCode = codeStr.substring(0, 1);
		String titleCode = codeStr.substring(1, 2);

		Menu_HelpViewActivity_
				.intentBuilder(mContext)
				.withFromAlbums(fromAlbums)
				.withCategoryCode(Integer.parseInt(categoryCode))
				.withTitleCode(Integer.parseInt(titleCode))
				.start();

		overridePendingTransition(R.anim.slide_in_up,
				R.anim.fade_out);
	}

	public void tipsToggle(View v) {

		ImageView openCloseBtn = null;
		LinearLayout target = null;

		// The targets are found among the clicked view's siblings. The last LinearLayout sibling
		// becomes the panel to toggle, and the last ImageView inside any RelativeLayout sibling
		// becomes the open/close icon.
		ViewGroup pGroup = (ViewGroup) v.getParent();

		for (int cnt = 0; cnt < pGroup.getChildCount(); cnt++) {

			View findObj = pGroup.getChildAt(cnt);

			if (findObj instanceof LinearLayout) {
				target = (LinearLayout) findObj;
			}

			if (findObj instanceof RelativeLayout) {
				ViewGroup g2 = (ViewGroup) findObj;

				for (int cnt2 = 0; cnt2 < g2.getChildCount(); cnt2++) {
					View objTmp = g2.getChildAt(cnt2);

					if (objTmp instanceof ImageView) {
						openCloseBtn = (ImageView) objTmp;
					}
				}
			}

		}

		// A GONE panel gets the close icon and fades from 0 to 1. A panel in any other state gets
		// the open icon and fades from 1 to 0.
		if (target.getVisibility() == View.GONE) {
			openCloseBtn.setImageResource(R.drawable.menu_help_btn_close);
			animateAlpha(target, 0, 1, View.GONE);
		} else {
			openCloseBtn.setImageResource(R.drawable.menu_help_btn_open);
			animateAlpha(target, 1, 0, View.VISIBLE);

		}

	}

	private void animateAlpha(final View viewToAnimate, int from, int to,
							  final int visibility) {

		// When showing, the panel is first made INVISIBLE, so it takes up layout space while the
		// 500 ms fade-in runs. The listener receives the same visibility argument and the view.
		if (visibility == View.GONE) {
			viewToAnimate.setVisibility(View.INVISIBLE);
		}

		AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
		alphaAnimation.setDuration(500);
		alphaAnimation.setFillAfter(false);

		alphaAnimation
				.setAnimationListener(new HelpAnimationVisibilityListener(this, visibility, viewToAnimate));

		viewToAnimate.startAnimation(alphaAnimation);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;

		// Back is consumed here and closes the screen through closeHelp. Every other key goes to
		// the base handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			closeHelp();

			return true;

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
