/*
 * Pages through one roll card's photos in a ViewPager, with an overlay for selecting, moving,
 * deleting or archiving the current photo. The view and helper fields must be assigned before
 * initViews runs, which loads the card's photo list and builds the pager. Move, delete and archive
 * follow one path: show progress, change the data, reload the card's range through refreshPhotos,
 * then afterMove. afterMove either rebuilds the pager or, when the last photo is gone, finishes.
 * The idle flag is cleared during these operations and while the album picker is open.
 * finishIfIdle and openAlbumSelect only act while it is set. finish reports the result as 2 with
 * the card position, 3 when only data changed, or RESULT_OK.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.jalnenex.tidyalbum.util.ViewUtil;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Show the photos of a roll card in rolluntidy. The photo list is swipeable and a photo can be
 * selected, moved to another album, archived or deleted.
 */
public class RollUntidyPhotoActivity extends Activity {

	DisplayImageOptions photoLoader;
	ImageLoader imageLoader;
	PhotoRepository photoManager;
	PhotoDeleteBottomLayer deleteBottomLayer;
	Popup actionPopup;
	UpdateProgressLayout progressLayer;
	
	ViewPager photoPager;
	RelativeLayout topBar;
	ImageView selectButton;
	TextView pageIndicator;
	Context mContext;

	/**
	 * Photos of the card at cardPosition. It is replaced by refreshPhotos and nulled in onDestroy.
	 */
	List<Photo> photoList;
	int cardPosition;
	int rangeStart;
	int rangeEnd;
	/**
	 * Index into photoList of the page shown. Selection, move, delete, archive and zoom all act on
	 * it.
	 */
	int photoPosition;
	RectF zoomRect;
	float zoomX;
	float zoomY;
	ImageView zoomImage;
	ViewGroup topContainer;
	ViewGroup bottomContainer;
	private boolean photoChanged;
	private boolean photoMoved;
	private PhotoPagerAdapter pagerAdapter;
	/**
	 * False while a move, delete or archive runs and while the album picker is open.
	 * openAlbumSelect and finishIfIdle only act while it is true.
	 */
	private boolean idle = true;
	
	// Releases the drawable of the zoom image.
	static void clearZoomImage(RollUntidyPhotoActivity activity) {
		if(activity.zoomImage != null)
			activity.zoomImage.setImageDrawable(null);
	}
	
	/**
	 * Order matters: the photo list must be loaded before setupPager, because the pager adapter
	 * and page indicator read it.
	 */
	final void initViews() {	
		mContext = this;
		deleteBottomLayer.setupArchiveDeleteOptions();
		deleteBottomLayer.setBottomLayerCallback(new ActionBarToggle(this));
		photoLoader = PhotoLoader.createDisplayOptions();
		imageLoader = ImageLoader.getInstance();
		photoList = photoManager.getPhotoList(cardPosition);

		photoPager.setOffscreenPageLimit(1); 
		photoPager.setPageMargin(DimenUtils.dpToPx(25));
		photoPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
		setupPager();
	}

	/**
	 * Also used after a photo is removed: a new adapter replaces the old one and the pager jumps
	 * back to photoPosition without animation.
	 */
	private void setupPager() {
		
		pagerAdapter = new PhotoPagerAdapter(this, mContext); 
		photoPager.setAdapter(pagerAdapter);
		photoPager.setCurrentItem(photoPosition, false);
		updatePageInfo(photoPosition);

		FadeHelper.resetTranslation(topContainer, true);
		FadeHelper.resetTranslationDelayed(bottomContainer, true);

		loadPhoto(photoPosition, true);
	}
	
	void loadPhoto(int position, boolean reuse) {
		Photo photo = photoList.get(position);
		// Passes 0.8f along with the reuse flag; a non-null bitmap is handed straight to
		// displayLargeImage.
		Bitmap largeImage = PhotoLoader.loadLargeImage(photoPager, position, photo.url, reuse, 0.8f);
		
		if(largeImage != null)
			cachePhoto(photo.url, largeImage);
	}
	
	void cachePhoto(String imageUrl, Bitmap largeImage) {
		PhotoLoader.displayLargeImage(photoPager, imageUrl, largeImage);
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Checked on every start, so returning while a sync is pending closes the screen unless an
		// operation is running.
		finishIfEmpty();
		AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Photo:Roll");
		AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
				"Photo", "View", "", 0L);

	}
	/**
	 * This finishes only when a sync is needed, and only if the activity is idle.
	 */
	void finishIfEmpty() {
		AlbumRepository helper = PhotoDataRepository.getInstance();
		if(helper.isSyncNeeded()) {
			finishIfIdle();
		}
	}
	void finishIfIdle() {
		if(idle)
			finish();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the list and releases loader caches and view drawables so the pages' bitmaps can
		// be freed.
		photoList = null;
		PhotoLoader.clearCache();
		ViewUtil.unbindDrawables(getWindow().getDecorView());
		TidyAlbumApplication.flushMemory();
	}

	@Override
	public void finish() {
		// photoMoved outranks photoChanged. It is set whenever the last photo leaves the card,
		// including by delete or archive.
		if(photoMoved) {
			Intent data = new Intent();
			data.putExtra("cardPosition", cardPosition);
			setResult(2, data);
		}
		else if(photoChanged) {
			setResult(3);
		}
		else  
			setResult(RESULT_OK);

		overridePendingTransition(R.anim.fade_in, R.anim.fade_out );

		super.finish();
	}
	
	/**
	 * With lastPhoto the activity finishes with result 2; otherwise the pager is rebuilt against
	 * the refreshed list and position.
	 */
	void afterMove(boolean lastPhoto) { 

		progressLayer.hide();
		deleteBottomLayer.hide();
		
		if(lastPhoto) {
			photoMoved = true;
			finish();
		}
		else {
			setupPager();
			String message = "afterMovingPhoto. photoList.size:"+photoList.size()+
				", photoPosition:"+photoPosition;
		}
	}
	
	/**
	 * When the last photo was removed the list isn't re-read, since the activity is about to
	 * finish. Otherwise the position is clamped: five photos viewed at index 4, with one removed,
	 * gives index 3.
	 */
	private void refreshPhotos(boolean lastPhoto) {
		photoChanged = true;
		photoManager.load(rangeStart, rangeEnd);
		if(!lastPhoto) {
			photoList = photoManager.getPhotoList(cardPosition);
			if(photoPosition >= photoList.size())
				photoPosition = photoList.size() - 1;
		}

	}

	/**
	 * Shows a 1-based position, so index 0 of 12 photos reads "1/12", and syncs the select button
	 * with the stored selection.
	 */
	final void updatePageInfo(int currentPosition) {

		int count  = photoList.size();
		pageIndicator.setText(StringUtils.formatNumber(currentPosition+1)+"/"+ StringUtils.formatNumber(count));
		
		boolean selected = photoManager.isPhotoSelected(cardPosition, currentPosition);
		
		selectButton.setImageResource( selected ? R.drawable.roll_photo_btn_select_on : R.drawable.roll_photo_btn_select_off);
	}
	
	final void toggleSelect() {
		boolean select = !photoManager.isPhotoSelected(cardPosition, photoPosition);
		photoManager.setPhotoSelected(cardPosition, photoPosition, select);
		selectButton.setImageResource( select ? R.drawable.roll_photo_btn_select_on : R.drawable.roll_photo_btn_select_off);
		photoChanged = true;
	}
	
    
	final void openAlbumSelect() {
		if(idle) {
			idle = false;
			SelectAlbumActivity_.intentBuilder(mContext).withSwipePosition(cardPosition).start();
			overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
		}
		
	}
	
    /**
     * Only result codes RESULT_OK and 11 read data, so data must be non-null for them. Code 11
     * opens album creation with the photo at the returned position. If that photo is missing it
     * just returns to idle.
     */
    final void handleSwipeResult(int result, Intent data) {
		if(result == RESULT_OK) {
	        Bundle extras = data.getExtras();
	        if(extras != null) {
	        	long albumNo = extras.getLong("albumNo");
	        	moveToAlbum(albumNo);
	        }
		}
		else if(result == 11) {
	        Bundle extras = data.getExtras();
	        if(extras != null) {
	        	Integer anchorPosition = (Integer) extras.get("swipePosition");
	        	Photo photo = photoManager.getPhoto(anchorPosition, photoPosition);
	        	if(photo == null) { 
	        		idle = true;
	        		return;
				}

	        	String anchorPhotoUrl = photo.url;
	        	
	        	// Start album creation with the swiped photo as anchor.
	        	AlbumCreateActivity_
	        	.newIntentBuilder(mContext)
	        	.withSwipePosition(anchorPosition)
	        	.withAlbumName("")
	        	.withMsId(anchorPhotoUrl)
	        	.start();
			}
		}
		// Reached for every result except the missing-photo return above, which sets idle itself.
		idle = true;
	}	
	
    final void handleMoveResult(int result, Intent data) {
		if(result == RESULT_OK) {
	        Bundle extras = data.getExtras();
	        if(extras != null) {
	        	long albumNo = extras.getLong("albumNo");
	        	moveToAlbum(albumNo);
	        }
	        
		}
		
		idle = true;
	}
	
	private void moveToAlbum(long albumNo) {
		progressLayer.show(R.string.global_loading_move);
		moveToAlbumInternal(albumNo);
		
	}
	
	void moveToAlbumInternal(long albumNo) {
		idle = false;
		// Computed before the data changes, because refreshPhotos may replace photoList.
		boolean lastPhoto = photoList.size() == 1; 
		photoManager.addPhotoToAlbum(cardPosition, photoPosition, albumNo);
		refreshPhotos(lastPhoto);
		// Pauses the calling thread for 500 ms before idle is restored and afterMove runs.
		SystemClock.sleep(500);
		idle = true;
		
		AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
				"Photo", "ToAlbum", "Where: Untidy_Card_Photo", 1L);
		
		afterMove(lastPhoto);
	}
	
	public final void showBottomLayer() { 
		deleteBottomLayer.show();
	}
	
	public final void hideBottomLayer() { 
		deleteBottomLayer.hide();
	}
	
	public final void showActionPopup() { 
		actionPopup.show();
	}
	
	public final void deletePhoto() {
		
		actionPopup.hide();

		progressLayer.show(R.string.global_loading_delete);
		deletePhotoInternal();
	}
	
	public void deletePhotoInternal() {
		idle = false;
		boolean lastPhoto = photoList.size() == 1;
		Photo photo = photoList.get(photoPosition);
		// Wrapped in a mutable list because the repository calls take a list of photos; delete and
		// archive both act on this one photo.
		ArrayList<Photo> photos = new ArrayList<Photo>(Arrays.asList(photo));
		PhotoDataRepository.getInstance().deleteItems(photos);
		refreshPhotos(lastPhoto);
		SystemClock.sleep(500);
		idle = true;
		afterMove(lastPhoto);
	}
	
	public final void archivePhoto() { 
		actionPopup.hide();
		progressLayer.show(R.string.global_loading_archive);
		archivePhotoInternal();
	}
	
	
	public void archivePhotoInternal() {
		idle = false;
		boolean lastPhoto = photoList.size() == 1; 
		Photo photo = photoList.get(photoPosition);
		ArrayList<Photo> photos = new ArrayList<Photo>(Arrays.asList(photo));
		// Passing null as the album is how this archive action calls the same update used for
		// album membership.
		PhotoDataRepository.getInstance().updateItemsInAlbum(photos, null);
		refreshPhotos(lastPhoto);
		SystemClock.sleep(500);
		idle = true;
		afterMove(lastPhoto);
	}

	/**
	 * Hide the zoom image when scaling of a photo begins.
	 * 
	 * @param photo
	 */
	public void onScaleBegin(View photo) { 
		zoomImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * Remember the zoom parameters and load the large image of the current photo into the given view.
	 * 
	 * @param photo
	 * @param cx
	 * @param cy
	 */
	public final void showZoomImage(View photo, float cx, float cy, RectF rect) { 
		// p may be null, in which case nothing is remembered or loaded. The zoom image is tagged
		// with the position so the loaded image can be matched to its page.
		Photo p = photoList.get(photoPosition);
		if(p != null) {
			zoomX = cx;
			zoomY = cy;
			zoomRect = rect;
			zoomImage.setTag(photoPosition);
			new LargeImageLoadTask(this, (ImageView) photo).execute(p.url);
		}
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			// Back first closes whichever overlay is visible, the popup before the bottom layer.
			// Only when neither is shown does it finish, and the key is consumed either way.
			boolean overlayVisible = ViewUtils.hideFirstVisible(actionPopup, deleteBottomLayer);
			if(!overlayVisible) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}

}
