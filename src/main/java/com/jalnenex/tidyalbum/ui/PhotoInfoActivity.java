/*
 * Photo details screen that holds view fields for the image, size, path, date, camera, exposure
 * and location data, and can open a map at the photo's GPS position. onStart may redirect to the
 * albums screen when the repository reports that a sync is needed, then logs a screen view. A
 * static orientation value is refreshed in onCreate, onResume and on configuration changes. Back
 * closes the screen with a fade-and-slide transition.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.StringUtils;

public class PhotoInfoActivity extends Activity {
	
    /**
     * Static, so it is shared by all instances and readable without one; it holds the last
     * orientation seen.
     */
    public static int orientation = Configuration.ORIENTATION_PORTRAIT;

	ImageView photoImage;
	TextView sizeText;
	TextView pathText;
	TextView resolutionText;
	RelativeLayout dateLayout;
	TextView dateText;
	ImageView mapImage;
	RelativeLayout cameraLayout;
	RelativeLayout exposureLayout;
	RelativeLayout locationLayout;
	TextView locationText;
	BounceScrollView infoScrollView;
	
	TextView cameraText;
	TextView apertureText;
	TextView shutterText;
	TextView isoText;
	TextView focalText;
	TextView flashText;
	TextView whiteBalanceText;
	
	boolean fromAlbums;
	
	/**
	 * openMap does nothing while this is null.
	 */
	Photo exifInfo = null;
	ExifInterface exif = null;
	
	String photoPath;
	LayoutInflater inflater;
	Context mContext;

	/**
	 * Guards animateVisibility so that only one fade runs at a time, across all views.
	 */
	boolean isRunning = false;

	// Fades the view in or out unless it already has that state or an animation is running
	void animateVisibility(View view, boolean show, int visibility) {
		// Animates only VISIBLE to hidden, or GONE to shown; an INVISIBLE view is never shown
		// here. The end listener clears isRunning.
		if ((view.getVisibility() == View.VISIBLE && !show || view.getVisibility() == View.GONE && show) && !isRunning) {
			isRunning = true;
			Animation animation = AnimationUtils.loadAnimation(mContext, show ? R.anim.fade_in : R.anim.fade_out);
			// Each fade lasts 100 ms. Fill-after is off, so the view does not keep the animation's
			// end state, and the listener is handed the target visibility instead.
			animation.setDuration(100);
			animation.setFillAfter(false);
			animation.setAnimationListener(new HideViewAnimListener(this, view, visibility));
			view.startAnimation(animation);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		inflater 	= (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		//initiate values
        orientation = getResources().getConfiguration().orientation;
	}

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start. It redirects to albums with clearTop when a sync is needed, and
        // fromAlbums picks which list.
        openAlbumsScreen();

        AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Photo_Info");

    }

    void openAlbumsScreen() {
        if (PhotoDataRepository.getInstance().isSyncNeeded()) {
            if (fromAlbums) {
                openAlbumsFromAlbums();
            } else {
                openAlbumsAll();
            }
        }
    }

    void openAlbumsAll() {
        AlbumsActivity_.createIntentBuilder(this).withRollUntidy().withClearTop().start();
    }

    void openAlbumsFromAlbums() {
        AlbumsActivity_.createIntentBuilder(this).withProgress().withClearTop().start();
    }

    @Override
    protected void onResume() {
        super.onResume();
		orientation = getResources().getConfiguration().orientation; 
    }

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	    // Orientations other than portrait or landscape leave the stored value unchanged.
	    if( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ) {  
	        orientation = Configuration.ORIENTATION_PORTRAIT;//방향 저장  
	    } else if( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ) {  
	        orientation = Configuration.ORIENTATION_LANDSCAPE;//방향 저장  
	    }
    }
    
    public final void closeActivity() {
		finish();
		// Called right after finish, so the close uses fade_in and menu_slide_out_down instead of
		// the default transition.
		overridePendingTransition(R.anim.fade_in, R.anim.menu_slide_out_down);
    }

    public final void openMapFromLocation() {
    	openMap();
	}
    
    public final void openMapFromPhoto() {
    	openMap();
    }
    
    private void openMap() {
		if (exifInfo!=null) {
			double photoLatitude = exifInfo.latitude;
			double photoLongitude = exifInfo.longitude;
			// A coordinate of exactly 0 counts as no location, so a photo taken on the equator or
			// the prime meridian opens no map.
			if (photoLatitude==0 || photoLongitude == 0) {
				return;
			}

			// Example: latitude 37.5, longitude 127.0 and a file name of a b.jpg give
			// q=37.5,127.0(a%20b.jpg) with zoom 15. The name is encoded so that spaces and symbols
			// survive in the URI.
			String uri = "http://maps.google.com/maps?q="+photoLatitude+","+photoLongitude+"("+Uri.encode(StringUtils.getFileName(exifInfo.url))+")&z=15";
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
					Uri.parse(uri));
			startActivity(intent);
		}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = true;
        // Back is consumed and closes the screen with the custom transition. Other keys go to the
        // superclass, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            closeActivity();
        }
        else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        
        return handled;
    }
}
