/*
 * Shows the photos of one album in a swipeable full-screen pager, with top and bottom bars, a memo
 * panel and bottom layers for moving, removing, archiving, deleting, sharing and setting the album
 * cover. onCreate reads the start position, album id, title and type from the launching intent.
 * initPhotoView then loads photoList if it is empty and builds the pager through setupPager, which
 * picks currentPhoto from currentIndex. Each editing action writes through the repository or the
 * Album, reloads photoList, sets dataChanged and rebuilds the pager. finishWithResult reports
 * dataChanged and albumChanged back to the caller.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.FlurryUtils;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.jalnenex.tidyalbum.util.ViewUtil;
import com.jalnenex.tidyalbum.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumPhotoActivity extends Activity {

	/**
	 * Result code given to setResult, but only when dataChanged is true.
	 */
	public static int resultCode = 12;
	/**
	 * Static and shared by every instance; onCreate, onResume and onConfigurationChanged update
	 * it, and setupPager and toggleBars read it to decide whether the bottom bar comes back.
	 */
	public static int orientation = Configuration.ORIENTATION_PORTRAIT;
	private Integer position;
	private Long albumid;
	private String albumtitle;
	private String albumtype;
	AlbumModel photoList;
	PhotoMoveBottomLayer moveLayer;
	PhotoDeleteBottomLayer deleteLayer;
	Popup archiveLayer;
	Popup removeLayer;
	UpdateProgressLayout progressLayer;
	PhotoShareBottomLayer shareLayer;
	PhotoPagerAdapter2 pagerAdapter;
	AlbumItem currentPhoto;

	/**
	 * Index into photoList.getPhotos() of the photo on screen; it starts at the intent's position
	 * and must stay a valid index for setupPager.
	 */
	Integer currentIndex = 0;
	private ViewPager viewPager;
	float touchX, touchY;
	RectF photoRect;
	ImageView photoImage;
	RelativeLayout topBar;
	TextView titleView;
	RelativeLayout bottomBar;
	ImageView favoriteButton;
	ImageView memoButton;
	FrameLayout memoContainer;
	RelativeLayout memoEditLayout;
	BounceScrollView memoScroll;
	RelativeLayout memoViewLayout;
	TextView memoText;
	EditText memoEdit;
	RelativeLayout memoSaveLayout;
	Popup shareMenu;
	ImageView removeButton;
	Context mContext;
	/**
	 * By the code, true after the bars are put back by resetTranslation and false after they slide
	 * out; toggleBars flips it.
	 */
	boolean barsHidden = false;
	/**
	 * Set by every change to the album's contents or cover; finishWithResult only sets a result
	 * when it is true.
	 */
	private boolean dataChanged = false;
	/**
	 * Sent to the caller as the "isAlbumChanged" extra; set by favorite toggling and cover
	 * changes.
	 */
	private boolean albumChanged = false;
	/**
	 * Set by refreshPhotoInfo; showPhotoMenu does nothing until it is true.
	 */
	private boolean infoReady = false;
	
	/**
	 * Passed to every PhotoPagerAdapter2 that setupPager builds.
	 */
	PhotoGestureCallback pageListener = new AlbumPhotoViewListener(this);

	/**
	 * Static helper that does the same as the slide-out branch of toggleBars, and does nothing
	 * when the bars are already out.
	 */
	static void hideBars(AlbumPhotoActivity activity) {
		if(activity.barsHidden){
			FadeHelper.slideOutUp(activity.topBar);
			FadeHelper.slideOutDown(activity.bottomBar);
			activity.barsHidden = false;
		}
	}

	/**
	 * Dropping the drawable releases the view's reference to the large bitmap.
	 */
	static void clearPhotoImage(AlbumPhotoActivity activity) {
		if(activity.photoImage != null){
			activity.photoImage.setImageDrawable(null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		Intent intent = getIntent();
		// Missing extras fall back to position 0 and album id 0.
		position = intent.getIntExtra("position", 0);
		albumid = intent.getLongExtra("albumid", 0L);
		albumtitle = intent.getStringExtra("albumtitle");
		albumtype = intent.getStringExtra("albumtype");
		orientation = getResources().getConfiguration().orientation;
		currentIndex = position;
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// When the repository reports that a sync is needed, this screen is left for the albums
		// screen on every start.
		checkAndOpenAlbums();

        //update screen to analytics
        AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Photo:Album");
	}

	void checkAndOpenAlbums(){
        if(PhotoDataRepository.getInstance().isSyncNeeded()){
        	openAlbumsActivity();
        }
	}

	void openAlbumsActivity(){
		// Clear-top plus single-top reuses a running AlbumsActivity and finishes the activities
		// above it, this one included.
		AlbumsActivity_.createIntentBuilder(this).withClearTop().withSingleTop().start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        orientation = getResources().getConfiguration().orientation;

		// The send history may have changed while the activity was paused, so a visible share
		// sheet rebuilds its icons.
		if(shareLayer.getVisibility()==View.VISIBLE){
			refreshShareIcons();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		currentPhoto = null;
		// The cache and drawables are released after currentPhoto is dropped, so no large bitmap
		// stays reachable from this screen.
		PhotoLoader.clearCache();
		ViewUtil.unbindDrawables(getWindow().getDecorView());
        TidyAlbumApplication.flushMemory();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
			orientation = Configuration.ORIENTATION_PORTRAIT;
		} else if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
			orientation = Configuration.ORIENTATION_LANDSCAPE;
		}
		
		// The flag is flipped before toggleBars so the bars keep their state under the new
		// orientation. Example: bars shown (true) becomes false, and toggleBars then resets them
		// and sets true again; in landscape the bottom bar slides out instead.
		if(barsHidden){
			barsHidden = false;
		} else {
			barsHidden = true;
		}
		toggleBars();
		
		// Reloads the current page's image at the new screen size.
		if(pagerAdapter!=null)
			pagerAdapter.refreshPhoto(currentPhoto.photoUrl);
		
	}
	
	final void initPhotoView(){
		
		if(!photoList.hasPhotos()){
			photoList.loadPhotos();
		}
		// With no album type the activity finishes with its result; finish only schedules the
		// close, so the setup below still runs.
		if(albumtype==null){
			finishWithResult();
		}

		setupPager(true);

		AlbumPhotoVisibilityToggle visibilityToggle = new AlbumPhotoVisibilityToggle(this);
		// All three bottom layers share one visibility callback, which reports back to this
		// activity.
		moveLayer.setForAlbumPhoto(albumtype);
		moveLayer.setBottomLayerCallback(visibilityToggle);
		deleteLayer.setBottomLayerCallback(visibilityToggle);
		shareLayer.setBottomLayerCallback(visibilityToggle);
		
	}

	private void setupPager(boolean barsNeedReset){
		// Memory is flushed before a new adapter and its bitmaps are built.
		TidyAlbumApplication.flushMemory();

		// An empty album sets dataChanged so the caller refreshes, then the activity closes.
		if(!photoList.hasPhotos()){
			dataChanged = true;
			finishWithResult();
		} else {
			currentPhoto = photoList.getPhotos().get(currentIndex);
		}

		if(photoList.hasPhotos()){
			List<AlbumItem> photos = photoList.getPhotos();
			viewPager = (ViewPager) this.findViewById(R.id.photoViewPager);
			pagerAdapter = new PhotoPagerAdapter2(this, photos, pageListener);
			// Keeps one page on each side of the current one alive.
			viewPager.setOffscreenPageLimit(1);

			//设置滑动视图的间距
			viewPager.setPageMargin(DimenUtils.dpToPx(25)) ;

			viewPager.setAdapter(pagerAdapter);
			// false jumps straight to the page with no scroll animation.
			viewPager.setCurrentItem(currentIndex,false);
			viewPager.setOnPageChangeListener(new AlbumPhotoPageChangeListener(this, photos));
		}
		refreshPhotoInfo();

		// Only initPhotoView passes true; the bars are brought back and the flag set to true, and
		// in landscape the bottom bar is left alone.
		if(barsNeedReset){
			FadeHelper.resetTranslation(topBar, true);
			if(orientation==Configuration.ORIENTATION_PORTRAIT)
				FadeHelper.resetTranslationDelayed(bottomBar, true);
			barsHidden = true;
		}
		loadPhotoBitmap(currentIndex, true);
	}

	/**
	 * Any exception from the list lookup or the image load is caught and dropped, so a bad index
	 * or failed load leaves the page without its large image instead of crashing.
	 */
	void loadPhotoBitmap(int index, boolean showImageAnim){
		try {
			AlbumItem photo = photoList.getPhotos().get(index);
			if(photo!=null){
				Bitmap bmp = PhotoLoader.loadLargeImage(viewPager, index, photo.photoUrl, showImageAnim, 1.2f);
				if(bmp!=null){
					cacheBitmap(photo.photoUrl, bmp);
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Hands the loaded bitmap to PhotoLoader to show in the pager page for that path.
	 */
	void cacheBitmap(String photoPath, Bitmap bitmap){
		PhotoLoader.displayLargeImage(viewPager, photoPath, bitmap);
	}

	final void refreshPhotoInfo(){
		titleView.setText(albumtitle);
		
		Album album = photoList.getAlbum();
		// Camera and date albums hide the favorite button and move the memo button to 10dp left
		// and 20dp top margins.
		if(album.isCameraAlbum() || album.isDateAlbum()){
			favoriteButton.setVisibility(View.GONE);
			
			// adjust margin top
			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(memoButton.getLayoutParams());
			params.setMargins(DimenUtils.dpToPx(10), DimenUtils.dpToPx(20), 0, 0);
			memoButton.setLayoutParams(new RelativeLayout.LayoutParams(params));
		} else {
			album.isVideoAlbum();
			favoriteButton.setVisibility(View.VISIBLE);
		}
		
		// An extra of "y" marks a favorite, the value toggleFavorite writes.
		if("y".equals(currentPhoto.extra)){
			favoriteButton.setImageResource(R.drawable.photo_btn_favorite_on);
		} else {
			favoriteButton.setImageResource(R.drawable.photo_btn_favorite_off);
		}
		// The hash field holds the memo text, as saveMemo writes it, so a non-empty value turns
		// the memo icon on.
		if(StringUtils.isEmpty(currentPhoto.hash)){
			memoButton.setImageResource(R.drawable.photo_btn_memo_off);
		} else {
			memoButton.setImageResource(R.drawable.photo_btn_memo_on);
		}
		removeButton.setImageResource(R.drawable.photo_btn_remove_on);
		
		infoReady=true;
	}

	/**
	 * In landscape the bottom bar never returns; both branches slide it out.
	 */
	public void toggleBars(){
		if(barsHidden){
			FadeHelper.slideOutUp(topBar);
			FadeHelper.slideOutDown(bottomBar);
			barsHidden = false;
		} else {
			FadeHelper.resetTranslation(topBar, false);
			if(orientation==Configuration.ORIENTATION_PORTRAIT)
				FadeHelper.resetTranslationDelayed(bottomBar, false);
			else {
				FadeHelper.slideOutDown(bottomBar);
			}
			barsHidden = true;
		}
	}

	/**
	 * Without dataChanged no result is set, so the caller gets the default result. The fade
	 * transition is applied right after finish.
	 */
	public final void finishWithResult(){
		if(dataChanged){
			Intent data = new Intent();
			data.putExtra("isAlbumChanged", albumChanged);
			setResult(resultCode, data);
		}
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	public final void openPhotoInfo(){
		// open photo info activity
		PhotoInfoActivity_.createPhotoInfoHelper(mContext)
		.setFromAlbums(true).setPhotoId(currentPhoto.photoId).start();
		overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
	}

	/**
	 * Swaps the memo panel to edit mode, wires the key listener, focuses the field, opens the soft
	 * keyboard and puts the cursor at the end of the text.
	 */
	public final void showMemoEditor(){
		memoEditLayout.setVisibility(View.VISIBLE);
		memoSaveLayout.setVisibility(View.GONE);
		fadeView(memoScroll, 1, 0, View.VISIBLE);
		fadeView(memoViewLayout, 0, 1, View.GONE);

		memoEdit.setOnKeyListener(new AlbumPhotoKeyListener(this));
		memoEdit.setFocusableInTouchMode(true);
		memoEdit.requestFocus();
		((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(memoEdit, InputMethodManager.SHOW_IMPLICIT);
		int pos = memoEdit.length();
		memoEdit.setSelection(pos);

		// analytics screen view
		AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Photo_Memo");
	}

	/**
	 * An empty memo is stored as "". A null photoId is saved with id -1 and thumbPath "-1"; a
	 * non-numeric photoId makes parseLong throw.
	 */
	public final void saveMemo(){

		AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), 
				"Photo", "Edit", "Button: Memo",0l);
		String memo = memoEdit.getText().toString();
		if(StringUtils.isEmpty(memo))
			memo = "";

		Photo photo = new Photo();
		if(currentPhoto.photoId!=null){
			photo.id = Long.parseLong(currentPhoto.photoId);
			photo.thumbPath = currentPhoto.thumbPath;
		} else {
			photo.id = -1L;
			photo.thumbPath = "-1";
		}
		photo.hash = memo;

		PhotoDataRepository.getInstance().insertItemWithTag(photo, memo);

		memoText.setText(memo);
		// Updating the in-memory item lets refreshPhotoInfo and showMemo see the new memo without
		// reloading photoList.
		currentPhoto.hash = memo;
		memoButton.setImageResource(R.drawable.photo_btn_memo_on);

		((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(memoEdit.getWindowToken(), 0);
		memoEditLayout.setVisibility(View.INVISIBLE);
		fadeView(memoViewLayout, 1, 0, View.VISIBLE);
		fadeView(memoScroll, 0, 1, View.GONE);
		memoSaveLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the bars and fades the memo panel in. With no memo it opens the editor at once;
	 * otherwise it shows the text in view mode, with the editor preloaded.
	 */
	public final void showMemo(){
		// hide top and bottom bars
		toggleBars();
		fadeView(memoContainer, 0, 1, View.GONE);

		if(currentPhoto.hash==null || "".equals(currentPhoto.hash)){
			showMemoEditor();			
		} else {
			memoText.setText(currentPhoto.hash);
			memoEdit.setText(currentPhoto.hash);
			memoViewLayout.setVisibility(View.VISIBLE);
			memoEditLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Reverses showMemo: clears both text fields, fades the panel out, brings the bars back and
	 * refreshes the icons, so a saved memo lights the memo icon.
	 */
	public final void hideMemo(){
		memoText.setText(null);
		memoEdit.setText(null);
		fadeView(memoContainer, 1, 0, View.VISIBLE);
		toggleBars();
		refreshPhotoInfo();
	}

	/**
	 * Builds a Photo from the current item, with the same -1 fallback when photoId is null. A "y"
	 * item goes through moveItems and becomes "n"; any other value goes through hideItems and
	 * becomes "y". Both paths mark the data and album as changed.
	 */
	public final void toggleFavorite(){
		String originalStatus = currentPhoto.extra;
		AlbumRepository data = PhotoDataRepository.getInstance();
		
		Photo photo = new Photo();
		photo.url = currentPhoto.photoUrl;
		photo.dateTaken = currentPhoto.dateTaken;
		photo.title = currentPhoto.title;
		photo.hash = currentPhoto.hash;
		if(currentPhoto.photoId!=null){
			photo.id = Long.parseLong(currentPhoto.photoId);
			photo.thumbPath = currentPhoto.thumbPath;
		} else {
			photo.id = -1L;
			photo.thumbPath = "-1";
		}
		
		dataChanged = true;
		albumChanged = true;
		if("y".equals(originalStatus)){
			//remove from favorite
			data.moveItems(new ArrayList<Photo>(Arrays.asList(photo)));
			
			photoList.loadPhotos();
			
			currentPhoto.extra = "n";
			
			// In an "ldf" album an unfavorited photo leaves the list, so the pager is rebuilt; the
			// index rule matches afterRemove.
			if(StringUtils.isEqual(albumtype, "ldf")){
				if(currentIndex>=photoList.getPhotos().size()-1){
					currentIndex = 0;
				}
				setupPager(false);
			}

			AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), 
					"Photo", "Unfavorite", "Where: Album_Photo", 0l);
		} else {
			//mark as favorite
			data.hideItems(new ArrayList<Photo>(Arrays.asList(photo)));
			
			photoList.loadPhotos();
			currentPhoto.extra = "y";

			FlurryUtils.logEvent("AlbumPhoto Favorite");

			AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), 
					"Photo", "Favorite", "Where: Album_Photo",0l);
		}
		refreshPhotoInfo();
	}

	public final void editPhoto(){
		ShareHelper.editWithChooser(this, currentPhoto.photoUrl);
		FlurryUtils.logEvent("AlbumPhoto Edit");
	}

	/**
	 * User albums open deleteLayer; camera, video and date albums open archiveLayer. Other album
	 * types, or a call before refreshPhotoInfo, do nothing.
	 */
	public final void showPhotoMenu(){
		Album album = photoList.getAlbum();
		if(infoReady && album.isUserAlbum()){
			deleteLayer.show();
		}
		else if(infoReady && (album.isCameraAlbum() || album.isVideoAlbum() || album.isDateAlbum()))
			archiveLayer.show();
	}

	public final void sharePhoto(){
		showShareSheet();
	}

	/**
	 * With no send history the system share chooser opens directly; otherwise the share sheet
	 * shows one icon per history target.
	 */
	void showShareSheet(){
		// get history share targets
		List<String> shareAlbums = PhotoDataRepository.getInstance().getSendHistory();

		// if empty, show default share menu
		if(shareAlbums.isEmpty()){
			shareViaSystem();
			return;
		}
		
		// else, show share sheet w/ history icons
		showShareIcons(shareAlbums);
		shareLayer.show();
	}
	
	/**
	 * The old icons are cleared first so repeated calls from onResume do not stack duplicates;
	 * each icon gets a listener bound to itself.
	 */
	void showShareIcons(List<String> albumNames){
		// first clear icons
		shareLayer.clearSendHistoryIcons();
		
		List<IconAndText> shareIcons = ShareHelper.loadShareTargets(mContext, albumNames);
		if(!shareIcons.isEmpty()){
			for(IconAndText icon: shareIcons){
				icon.setOnClickListener(new AlbumPhotoShareClickListener(this, icon));
			}
			shareLayer.setSendHistoryIcons(shareIcons);
		}
	}
	
	void saveShareTarget(String targetPath){
		// save share target
		PhotoDataRepository.getInstance().addSendHistory(targetPath);
	}
	
	void refreshShareIcons(){
		// refresh share icons
		List<String> shareAlbums = PhotoDataRepository.getInstance().getSendHistory();
		showShareIcons(shareAlbums);
	}

	public void shareViaSystem(){
		ShareHelper.shareImage(this, currentPhoto.photoUrl);
		FlurryUtils.logEvent("AlbumPhoto Share");
	}
	
	public final void showMoveLayer(){
		moveLayer.show();
	}

	public final void openSelectAlbumToMove(){
		// The current album id goes to the picker screen, which later leads back to moveToAlbum.
		SelectAlbumToMoveActivity_.intentBuilder(mContext).setAlbumNo(albumid).start();
		overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
	}

	/**
	 * Adds the current item to the target album from the current one, reloads the list and blocks
	 * the calling thread for one second before afterMoveToAlbum rebuilds the pager.
	 */
	public void moveToAlbum(Long aid){
		AlbumItem photo = currentPhoto;
		List<AlbumItem> items = new ArrayList<AlbumItem>(Arrays.asList(photo));
		Album move2Album = Album.findById(aid);
		move2Album.addItems(photoList.getAlbum(), items);

		photoList.loadPhotos();

		dataChanged = true;
		SystemClock.sleep(1000);
		afterMoveToAlbum();

		AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), 
				"Photo", "ToAlbum", "Where: Album_Photo", 0l);
	}

	public void afterMoveToAlbum(){
		// Resets to the first photo when the index is at or past the new last index. Example: 5
		// photos shrink to 4; index 4 or 3 gives 0, while index 2 stays 2 and now shows the photo
		// that followed the moved one.
		if(currentIndex>=photoList.getPhotos().size()-1){
			currentIndex = 0;
		}
		progressLayer.hide();
		moveLayer.hide();
		setupPager(false);
	}

	public final void showSetAsMenu(){
		shareMenu.show();
	}

	/**
	 * Hides the menu and shows progress, then sets the cover synchronously; afterSetKeyPhoto hides
	 * the progress.
	 */
	public final void confirmSetKeyPhoto(){
		shareMenu.hide();
		progressLayer.show(R.string.global_loading_apply);
		setKeyPhoto();
	}

	/**
	 * Changes only the album's cover fields, so the photo list and pager are left as they are.
	 */
	public void setKeyPhoto(){
		Album alb = photoList.getAlbum();
		alb.coverId = currentPhoto.photoId;
		alb.coverUrl = currentPhoto.photoUrl;
		alb.update();
		
		dataChanged = true;

		SystemClock.sleep(1000);
		afterSetKeyPhoto();

		AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
				"Album", "Edit", "Category: Key Photo", 0l);
	}

	/**
	 * Marks the album as changed so the caller receives "isAlbumChanged" as true.
	 */
	public void afterSetKeyPhoto(){
		albumChanged = true;
		progressLayer.hide();
		moveLayer.hide();
	}

	public final void usePhotoAs(){
		FlurryUtils.logEvent("AlbumPhoto SetAs");

		AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), 
				"Photo", "Use", "",0l);

		ShareHelper.setAsWithChooser(this, currentPhoto.photoUrl);
	}

	public final void showRemoveMenu(){
		removeLayer.show();
	}

	/**
	 * Hides removeLayer and shows progress before removeFromAlbum runs on the same thread.
	 */
	public final void confirmRemove(){
		removeLayer.hide();
		progressLayer.show(R.string.global_loading_remove);
		removeFromAlbum();
	}

	public void afterRemove(){
		if(currentIndex>=photoList.getPhotos().size()-1){
			currentIndex = 0;
		}
		progressLayer.hide();
		deleteLayer.hide();
		setupPager(false);
	}

	/**
	 * Passes the current item, with the usual -1 fallback, to the album's attachPhotos, then
	 * reloads the list and waits one second before afterRemove rebuilds the pager.
	 */
	public void removeFromAlbum(){
		Photo photo = new Photo();
		if(currentPhoto.photoId!=null){
			photo.id = Long.parseLong(currentPhoto.photoId);
			photo.thumbPath = currentPhoto.thumbPath;
		} else {
			photo.id = -1L;
			photo.thumbPath = "-1";
		}
		List<Photo> items = new ArrayList<Photo>(Arrays.asList(photo));
		Album album = photoList.getAlbum();
		album.attachPhotos(items);

		photoList.loadPhotos();

		dataChanged = true;
		SystemClock.sleep(1000);
		afterRemove();
	}

	/**
	 * Hides removeLayer and shows the archive progress text before archivePhoto runs.
	 */
	public final void confirmArchive(){
		removeLayer.hide();
		progressLayer.show(R.string.global_loading_archive);
		archivePhoto();
	}

	public void afterArchive(){
		if(currentIndex>=photoList.getPhotos().size()-1){
			currentIndex = 0;
		}
		progressLayer.hide();
		deleteLayer.hide();
		setupPager(false);
	}

	/**
	 * Same flow as removeFromAlbum but goes through the album's removePhotos and ends in
	 * afterArchive.
	 */
	public void archivePhoto(){
		Photo photo = new Photo();
		if(currentPhoto.photoId!=null){
			photo.id = Long.parseLong(currentPhoto.photoId);
			photo.thumbPath = currentPhoto.thumbPath;
		} else {
			photo.id = -1L;
			photo.thumbPath = "-1";
		}
		List<Photo> items = new ArrayList<Photo>(Arrays.asList(photo));
		Album album = photoList.getAlbum();
		album.removePhotos(items);

		photoList.loadPhotos();

		dataChanged = true;
		SystemClock.sleep(1000);
		afterArchive();
	}

	/**
	 * Opens archiveLayer, the same layer showPhotoMenu uses for camera, video and date albums.
	 */
	public final void showDeleteMenu(){
		archiveLayer.show();
	}

	public final void confirmDelete(){
		archiveLayer.hide();
		progressLayer.show(R.string.global_loading_delete);
		deletePhoto();
	}

	public void afterDelete(){
		if(currentIndex>=photoList.getPhotos().size()-1){
			currentIndex = 0;
		}
		progressLayer.hide();
		deleteLayer.hide();
		setupPager(false);
	}

	/**
	 * Same flow as archivePhoto but also sets the photo URL and goes through the album's
	 * replacePhotos.
	 */
	public void deletePhoto(){
		Photo photo = new Photo();
		photo.url = currentPhoto.photoUrl;
		if(currentPhoto.photoId!=null){
			photo.id = Long.parseLong(currentPhoto.photoId);
			photo.thumbPath = currentPhoto.thumbPath;
		} else {
			photo.id = -1L;
			photo.thumbPath = "-1";
		}
		List<Photo> items = new ArrayList<Photo>(Arrays.asList(photo));
		Album album = photoList.getAlbum();
		album.replacePhotos(items);

		photoList.loadPhotos();

		dataChanged = true;

		FlurryUtils.logEvent("AlbumPhoto Delete");

		SystemClock.sleep(1000);
		afterDelete();
	}

	/**
	 * Alpha values are ints, so only 0 or 1 occur; fillAfter false restores full alpha after
	 * 500ms. A GONE target becomes INVISIBLE at once, and the listener receives the target
	 * visibility to apply when the animation ends.
	 */
	private void fadeView(View viewToFade, int fromAlpha, int toAlpha, int visibility){
		
		if(visibility==View.GONE){
			viewToFade.setVisibility(View.INVISIBLE);
		}

		AlphaAnimation fadeAnim = new AlphaAnimation(fromAlpha, toAlpha); 
		fadeAnim.setDuration(500); 
		fadeAnim.setFillAfter(false); 

		fadeAnim.setAnimationListener(new AlbumPhotoFadeListener(this,visibility, viewToFade));
		viewToFade.startAnimation(fadeAnim);
	}

	/**
	 * Back closes the first visible layer in the listed order; if none was open it closes the
	 * memo, else finishes with the result. Back is always consumed, while Menu toggles the bars
	 * and still reaches the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean supremeResult = true;
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			boolean subResult = ViewUtils.hideFirstVisible(shareMenu, archiveLayer, removeLayer, shareLayer, 
					moveLayer, deleteLayer);
			if(!subResult) {
				if(memoContainer.getVisibility()==View.VISIBLE) {
					hideMemo();
				} else {
					finishWithResult();
				}
			}
		} else {
			if(keyCode==KeyEvent.KEYCODE_MENU) {
				toggleBars();
			}
			supremeResult = super.onKeyDown(keyCode, event);
		}
		return supremeResult;
	}
}
