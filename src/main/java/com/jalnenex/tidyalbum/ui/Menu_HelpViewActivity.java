/*
 * Shows one help topic, chosen by categoryCode and titleCode. From the topic the user can send
 * mail forms whose subject carries the clicked view's tag and the app version, send a greeting
 * mail, or open a rating page. On each start it reopens the albums screen when a sync is pending,
 * choosing the launch by fromAlbums. fadeView and clearRunning share the isRunning flag, so fades
 * never overlap. The back key closes through closeView, which exits by sliding down.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.ActivityHelper;
import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.BillingManager;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;

public class Menu_HelpViewActivity extends MenuBaseActivity {

	Context mContext;
	boolean isRunning = false;
	/**
	 * When true, a pending sync uses the after-save albums launch.
	 */
	boolean fromAlbums;
	
	/**
	 * These are boxed, so an absent extra stays null. Together the two codes pick the topic texts
	 * and the panel that is shown.
	 */
	Integer categoryCode, titleCode;

	RelativeLayout shadowLine, topMenu;

	TextView categoryView, titleView;

	BounceScrollView scroller;

	// Fades the view in or out only when it is not already in that state and no other fade is running.
	static void fadeView(Menu_HelpViewActivity activity, View view, boolean show, int visibility) {
		// Only a VISIBLE-to-hidden or GONE-to-shown change starts a fade. An INVISIBLE view is
		// never animated.
		if ((view.getVisibility() == View.VISIBLE && !show || view.getVisibility() == View.GONE && show)
				&& !activity.isRunning) {
			// The flag blocks any further fade until clearRunning resets it.
			activity.isRunning = true;
			Animation animation = AnimationUtils.loadAnimation(activity.mContext,
					show ? R.anim.fade_in : R.anim.fade_out);
			animation.setDuration(100L);
			animation.setFillAfter(false);
			animation.setAnimationListener(new HelpViewHideAnimationListener(activity, view, visibility));
			view.startAnimation(animation);
		}
	}

	/**
	 * Releases the fade lock. It always returns false.
	 */
	static boolean clearRunning(Menu_HelpViewActivity activity) {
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
		// Runs on every start, so a sync that becomes pending while the screen is hidden is still
		// acted on.
		resumeAlbums();
		
	}

	/**
	 * Opens the albums screen only while a sync is pending. fromAlbums chooses the after-save
	 * launch.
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

	public void callEmailForm(View view) {
		// The subject is the clicked view's tag in square brackets, then "Tidy", then the version
		// name.
		sendEmail("[" + view.getTag().toString() + "] Tidy " + PhotoDataRepository.getInstance().getAppVersionName(), "support@photos.example");
	}

	public void callHelloTeamTidy(View view) {
		sendEmail("Hello!", "hello@photos.example");
	}

	public void rateTidy(View view) {
		// If the billing manager reports the alternative store, an explicit intent opens that
		// store's product view with its collaboration extras. Otherwise a market details URI for
		// this package is opened.
		if (BillingManager.getInstance().hasSktStore()) {

			Intent i = new Intent();
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
			i.setAction("COLLAB_ACTION");
			i.putExtra("com.skt.skaf.COL.URI", "PRODUCT_VIEW/YOUR_PRODUCT_ID/0".getBytes());
			i.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
			startActivity(i);
		} else {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse("market://details?id=com.jalnenex.tidyalbum"));
			startActivity(marketIntent);
		}
	}

	private void sendEmail(String subject, String toAddress) {
		// The caller's subject and address are used as given. The body leaves three blank lines
		// for the user, then lists the OS, device and app version.
		String tidyAlbumVersionName = PhotoDataRepository.getInstance().getAppVersionName();
		String mobileOS = "OS:Android " + android.os.Build.VERSION.RELEASE;
		String myDeviceModel = "Device:" + android.os.Build.MODEL;
		String appVer = "Tidy v." + tidyAlbumVersionName;
		String chooserTitle = getResources().getString(R.string.mail_select).toString();

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{toAddress});
		emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n"
				+ mobileOS + "\n" + myDeviceModel + "\n" + appVer);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.setType("message/rfc822");
		startActivity(Intent.createChooser(emailIntent, chooserTitle));
	}

	final void prepareScreen() {
		ActivityHelper.init(this);
	}

	public final void closeView() {

		// Finishes first, then replaces the default exit animation with a fade-in and a
		// slide-down.
		finish();

		overridePendingTransition(R.anim.fade_in,
				R.anim.slide_out_down);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;

		// Back is consumed and routed to closeView. Other keys go to the base handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			closeView();

			return true;

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
