package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.BillingManager;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;

/**
 * Goodies page. It links to another app, and on every start it checks whether the albums screen
 * has to be opened.
 */
public class Menu_GoodiesActivity extends MenuBaseActivity {

	private Context mContext;
	
	boolean fromAlbums;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The sync check comes before the screen-view event is sent.
		this.loadAlbumsIfSignedIn();
		
		AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Goodies");
	}
	
	/**
	 * Checks in the background whether the albums screen has to be opened.
	 */
	void loadAlbumsIfSignedIn() {
		AlbumRepository photoRepo = PhotoDataRepository.getInstance();
		if (photoRepo.isSyncNeeded()) {
			// Callers that opened this page from the albums screen get the SD-mode builder instead
			// of the flagged one.
			if (this.fromAlbums) {
				this.openAlbumsWithSd();
			} else {
				this.openAlbums();
			}
		}
	}

	/**
	 * Runs on UI thread.
	 */
	void openAlbums() {
		AlbumsActivity_.createIntentBuilder(this).withRollUntidy().withClearTop().start();
	}

	/**
	 * Runs on UI thread.
	 */
	void openAlbumsWithSd() {
		AlbumsActivity_.createIntentBuilder(this).withProgress().withClearTop().start();
	}

	/**
	 * Called once the views are bound. Marks the goodies page as seen.
	 */
	final void initData() {
		// Stores "y" as the seen flag for this menu entry.
		AppPreferences.saveMenuGoodies(mContext, "y");
	}

	/**
	 * Closes the page and reports a change to the caller.
	 */
	public final void finishWithResult() {
		Intent intent = new Intent();
		// Always reports isNewChanged=true with RESULT_OK, so the caller can refresh its new-item
		// marker.
		intent.putExtra("isNewChanged", true);
		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Opens the Uface page in the SKT store app if available, otherwise via a
	 * market link.
	 * 
	 * @param view
	 */
	public void goUface(View view) {
		AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Goodies", "Tap", "App: Uface", 0L);
		
		// The store app is addressed by explicit class name, with a byte-array URI extra.
		// Otherwise a market: link is opened.
		if (BillingManager.getInstance().hasSktStore()) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
			intent.setAction("COLLAB_ACTION");
			intent.putExtra("com.skt.skaf.COL.URI", "PRODUCT_VIEW/0000395438/0".getBytes());
			intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
			startActivity(intent);
		} else {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        	intent.setData(Uri.parse("market://details?id=com.jalnenex.uface"));
        	startActivity(intent);
		}
	}
	
	/**
	 * The key back listener for this activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and closes the page through finishWithResult.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finishWithResult();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
