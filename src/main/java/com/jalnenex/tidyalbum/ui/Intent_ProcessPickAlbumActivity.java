/*
 * Shows one album's photos for a picking flow. loadAlbum looks the album up by albumId and fills
 * the photo list. It also sizes the key-photo header from screen-height ratios, sets the title,
 * count and date text and the cover frames, then starts the background and finish tasks. The
 * static helpers take the activity as a parameter: they add the list's spacer header and footer,
 * choose a 3- or 4-column grid or a list adapter from gridType, switch into selection mode and
 * show hints. Selection state lives in the adapter; updateSelectionLabel and toggleSelectAll keep
 * the count text, the select-all label and allSelected in step with it.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnenex.common.ui.ActivityHelper;
import com.jalnenex.common.ui.views.PageEventListener;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.util.DateUtils;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Intent_ProcessPickAlbumActivity extends Activity {

	Context mContext;

	/**
	 * Set by loadAlbum from albumId; applyGridType reads its networkType, so it must be loaded
	 * before that helper runs.
	 */
	Album album;
	/**
	 * Starts as an empty list so size checks work before loading; loadAlbum replaces it with the
	 * repository's list when the album is found, and onDestroy sets it to null.
	 */
	List<AlbumItem> photos = new ArrayList<AlbumItem>();

	ImageView albumThumb, albumThumbBg, albumKeyPhotoBG, keyPhotoBlurBG, keyPhotoBlurBGBottom;

	RelativeLayout albumInfoLayout, albumImageLayout,  albumScrollerLayout,
	dummyButtonsLayout, buttonsLayout, keyPhotoLayout, layout_overblur, keyPhotoBgLayout,
	bottomButtonsLayout;

	LinearLayout albumInfoLayer;

	TextView albumTitle, albumInfoText, albumTitleTop, allSelectText, photoSelectedCount, selectPhotosButton;

	ImageButton closeAlbumButton;

	/**
	 * Copied from the intent extra of the same name; stays null when the extra is absent.
	 */
	String isMulti;

	/**
	 * Album id taken from the intent extras; loadAlbum passes it to Album.findById.
	 */
	Long albumId;

	Long photoId = null;

	/**
	 * Decides the adapter in setupGrid; applyGridType copies it from the album only for "3g", "4g"
	 * or "dg".
	 */
	String gridType;

	/** Parameters **/
	boolean extraFlag = false;

	/** background: key photo **/
	double topPadding = 0;
	double keyPhotoHeight = 0;
	double headerHeight = 0;
	double overblurOffset = 0;

	int thumbSize3 = 0;
	int thumbSize4 = 0;

	private int currentPosition = -1;
	int scrollOffset = 0;
	int scrollRange = 0;

	RelativeLayout emptyLayout;

	SelectableListView albumGrid;

	ScrollTouchListener touchController;
	BaseAlbumAdapter adapter;
	View headerView = null;
	View footerView = null;
	private boolean allSelected = false;
	boolean selectable = false;

	/**
	 * Created with this activity when the instance is built and attached to the grid in setupGrid.
	 */
	PageEventListener bounceListener = new HeaderOverscrollListener(this);

	/** invisible spacer above the list, as tall as the visible part of the key photo **/
	static void addHeaderSpace(Intent_ProcessPickAlbumActivity activity) {
		// Height is keyPhotoHeight - topPadding, which is 30% of the screen height: with
		// screenHeight 2000 the spacer is 800 - 200 = 600 px, so the first row starts below that
		// space.
		activity.headerView = new TextView(activity.getBaseContext());
		activity.headerView.setLayoutParams(new AbsListView.LayoutParams(0,
				(int) (activity.keyPhotoHeight - activity.topPadding)));
		// Invisible and not clickable, so the spacer only reserves space.
		activity.headerView.setVisibility(View.INVISIBLE);
		activity.headerView.setClickable(false);
		activity.albumGrid.addHeaderView(activity.headerView);
	}

	/** invisible spacer below the list **/
	static void addFooterSpace(Intent_ProcessPickAlbumActivity activity) {
		activity.footerView = new TextView(activity.getBaseContext());
		// Adds topPadding of empty space after the last row, e.g. 200 px on a 2000 px screen.
		activity.footerView.setLayoutParams(new AbsListView.LayoutParams(0, (int) activity.topPadding));
		activity.footerView.setVisibility(View.INVISIBLE);
		activity.footerView.setClickable(false);
		activity.albumGrid.addFooterView(activity.footerView);
	}

	/**
	 * Dereferences album, so album must be non-null when this is called.
	 */
	static void applyGridType(Intent_ProcessPickAlbumActivity activity) {
		// Only "3g", "4g" and "dg" are copied; any other networkType leaves gridType as it was.
		if ("3g".equals(activity.album.networkType) || "4g".equals(activity.album.networkType)
				|| "dg".equals(activity.album.networkType)) {
			activity.gridType = activity.album.networkType;
		}
	}

	static void setupGrid(Intent_ProcessPickAlbumActivity activity) {
		TidyAlbumApplication.flushMemory();
		// These are the touch bounds for the ScrollTouchListener. Example: screenHeight 2000,
		// topPadding 200, dpToPxFloat(100) = 300 and overblurOffset 120 give topOffset 500 and
		// bottomOffset 2000 - 420 = 1580, each truncated by the int cast.
		int topOffset = (int) (activity.topPadding + DimenUtils.dpToPxFloat(100));
		int bottomOffset = (int) (Globals.screenHeight - (activity.overblurOffset + DimenUtils.dpToPxFloat(100)));
		// "3g" and "4g" build a GridPhotoAdapter with 3 or 4 columns and the matching item layout.
		// "dg" builds an AlbumListAdapter. Any other value creates no adapter in this method.
		if (!"3g".equals(activity.gridType) && !"4g".equals(activity.gridType)) {
			if ("dg".equals(activity.gridType)) {
				activity.adapter = new AlbumListAdapter(activity.mContext, activity.photos);
			}
		} else {
			int columns;
			if ("3g".equals(activity.gridType)) {
				columns = 3;
			} else {
				columns = 4;
			}
			int itemLayout = columns == 3 ? R.layout.album_list_item_3column : R.layout.album_list_item_4column;
			activity.adapter = new GridPhotoAdapter(activity.mContext, itemLayout, activity.photos, columns);
		}
		// One ScrollTouchListener serves as both the adapter's click listener and the grid's touch
		// listener; it receives gridType, the two bounds and an ImageSelectionHandler for this
		// activity.
		activity.touchController = new ScrollTouchListener(activity.gridType, topOffset, bottomOffset, activity,
				activity.albumGrid, new ImageSelectionHandler(activity));
		// The selectable flag goes to both the touch controller and the grid; enterSelectMode
		// repeats both calls after flipping the flag.
		activity.touchController.setSelectable(activity.selectable);
		activity.adapter.setClickListener(activity.touchController);
		activity.albumGrid.setAdapter(activity.adapter);
		activity.albumGrid.setOnTouchListener(activity.touchController);
		activity.albumGrid.setSelectable(activity.selectable);
		activity.albumGrid.setVerticalFadingEdgeEnabled(false);
		activity.albumGrid.setHorizontalFadingEdgeEnabled(false);
		activity.albumGrid.setOnScrollListener(new AlbumScrollListener2(activity));
		activity.albumGrid.setBounceScrollViewListener(activity.bounceListener);
		// With a null or empty photo list the grid is made invisible, not removed, and the empty
		// layout is shown instead.
		if (activity.photos != null && activity.photos.size() > 0) {
			activity.emptyLayout.setVisibility(View.GONE);
		} else {
			activity.albumGrid.setVisibility(View.INVISIBLE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	static void enterSelectMode(Intent_ProcessPickAlbumActivity activity) {
		// Set first, because the last two calls of this method pass the flag on to the touch
		// controller and the grid.
		activity.selectable = true;
		activity.layout_overblur.setVisibility(View.GONE);
		activity.albumTitleTop.setVisibility(View.GONE);
		activity.selectPhotosButton.setVisibility(View.VISIBLE);
		activity.photoSelectedCount.setVisibility(View.VISIBLE);
		View bottomButtons = activity.bottomButtonsLayout;
		// The bottom bar is made invisible and then slid up over 500 ms. fillAfter false means the
		// animation's end transform is not kept. The bar view is handed to
		// ShowViewAnimationListener.
		bottomButtons.setVisibility(View.INVISIBLE);
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_up);
		animation.setFillAfter(false);
		animation.setDuration(500L);
		animation.setAnimationListener(new ShowViewAnimationListener(activity, bottomButtons));
		bottomButtons.startAnimation(animation);
		activity.touchController.setSelectable(activity.selectable);
		activity.albumGrid.setSelectable(activity.selectable);
	}

	static void showAlbumInfo(Intent_ProcessPickAlbumActivity activity) {
		// Shows the info layer, the top buttons and the scroller, and hides the compact top title.
		activity.albumInfoLayer.setVisibility(View.VISIBLE);
		activity.buttonsLayout.setVisibility(View.VISIBLE);
		activity.albumTitleTop.setVisibility(View.GONE);
		activity.albumScrollerLayout.setVisibility(View.VISIBLE);
	}

	static void showSelectHint(Intent_ProcessPickAlbumActivity activity) {
		Toast toast = Toast.makeText(activity,
				activity.getResources().getString(R.string.intent_album_select_descripton).toString(),
				Toast.LENGTH_SHORT);
		// Looks up the toast's message TextView by the platform id to center its text; if no such
		// child is found, the toast is shown unchanged.
		TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
		if (v != null) {
			v.setGravity(Gravity.CENTER);
		}
		toast.show();
	}

	/**
	 * Changes visibility only when it differs from the request. true turns INVISIBLE or GONE into
	 * VISIBLE; false turns VISIBLE into GONE, so this helper never sets INVISIBLE.
	 */
	static void setVisible(View view, boolean visible) {
		if (visible && (view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE)) {
			view.setVisibility(View.VISIBLE);
		}
		if (!visible && view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		mContext = this;

		ActivityHelper.init(mContext);

		// Set up some parameters
		thumbSize3 = DimenUtils.dpToPx(76);
		thumbSize4 = DimenUtils.dpToPx(92);
		// Header geometry as fractions of screen height: on a 2000 px screen, topPadding is 200,
		// keyPhotoHeight 800 and headerHeight 600. loadAlbum and the spacer helpers read these
		// values.
		topPadding = Globals.screenHeight * 0.1;
		keyPhotoHeight = Globals.screenHeight * 0.4;
		headerHeight = keyPhotoHeight - topPadding;
		overblurOffset = DimenUtils.dpToPxFloat(40);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the album and photo list references before calling flushMemory; photos is null
		// from here on.
		album = null;
		photos = null;
		TidyAlbumApplication.flushMemory();
	}

	final void loadAlbum() {
		// If no album matches, photos keeps its previous list.
		album = Album.findById(albumId);
		if (album != null) {
			photos = PhotoDataRepository.getInstance().listFolders(album);
		}

		/** apply the desired height to key photo and its bg **/
		RelativeLayout.LayoutParams bgParams = ((RelativeLayout.LayoutParams) keyPhotoBgLayout.getLayoutParams());
		// The key photo and its background both take keyPhotoHeight. The overblur layer is
		// overblurOffset taller, e.g. 800 + 120 = 920 px; each part is cast to int separately.
		bgParams.height = (int) keyPhotoHeight;
		keyPhotoBgLayout.setLayoutParams(bgParams);

		RelativeLayout.LayoutParams keyParams = ((RelativeLayout.LayoutParams) keyPhotoLayout.getLayoutParams());
		keyParams.height = (int) keyPhotoHeight;
		keyPhotoLayout.setLayoutParams(keyParams);

		RelativeLayout.LayoutParams ovbParams = ((RelativeLayout.LayoutParams) layout_overblur.getLayoutParams());
		ovbParams.height = (int) keyPhotoHeight + (int) overblurOffset;
		layout_overblur.setLayoutParams(ovbParams);

		/** apply the desired top padding of key photo **/
		RelativeLayout.LayoutParams keyPhotoD = (RelativeLayout.LayoutParams) dummyButtonsLayout.getLayoutParams();
		// The dummy bar and the real button bar both get topPadding as their height (200 px on a
		// 2000 px screen).
		keyPhotoD.height = (int) topPadding;
		dummyButtonsLayout.setLayoutParams(keyPhotoD);

		/** apply the desired flat line of album title and buttons **/
		RelativeLayout.LayoutParams keyPhotoT = (RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams();
		keyPhotoT.height = (int) topPadding;
		buttonsLayout.setLayoutParams(keyPhotoT);

		String info;
		int cnt = album.photoCount;

		String type = album.type;
		String coverUrl = album.coverUrl;

		// A positive lastPhotoTime adds a date, formatted with the time_format_monthnyear pattern,
		// to the count text; zero or less uses the no-date plural. cnt both picks the plural form
		// and is formatted into the text.
		if (album.lastPhotoTime > 0) {
			String dateFormat = getResources().getString(R.string.time_format_monthnyear).toString();
			String date = DateUtils.formatDate(album.lastPhotoTime, dateFormat);
			info = mContext.getResources().getQuantityString(R.plurals.album_info, cnt, StringUtils.formatNumber(cnt),
					date);
		} else {
			info = mContext.getResources().getQuantityString(R.plurals.album_info_nodate, cnt,
					StringUtils.formatNumber(cnt));
		}
		albumInfoText.setText(info);
		albumTitle.setText(album.title);
		albumTitleTop.setText(album.title);

		// Camera albums load a background only when they have photos and a coverId. Video albums
		// switch to the image frame when they have photos and load a background only with a
		// coverId. Other albums split on whether coverId is null or empty.
		if (album.isCameraAlbum()) {
			albumThumbBg.setImageResource(R.drawable.album_frame_allphotos_image);
			albumKeyPhotoBG.setBackgroundResource(R.drawable.album_coverimage_default);
			if (cnt > 0 && album.coverId != null) {
				// The task gets the album type and cover URL as arguments, with the frame and
				// key-photo views as its targets.
				new LoadBackgroundTask(this, albumThumbBg, albumKeyPhotoBG).execute(type,coverUrl);
			}
		} else if (album.isVideoAlbum()) {
			albumThumbBg.setImageResource(R.drawable.album_frame_favorites_blank);
			albumKeyPhotoBG.setBackgroundResource(R.drawable.album_coverimage_default);
			if (cnt>0){
				albumThumbBg.setImageResource(R.drawable.album_frame_favorites_image);
				if (album.coverId != null)
					new LoadBackgroundTask(this, albumThumbBg, albumKeyPhotoBG).execute(type,coverUrl);
			}
		} else if (album.coverId == null || "".equals(album.coverId)) {
			// Reset album Thumb if album don't have a cover
			albumThumb.setBackgroundResource(android.R.color.transparent);
			albumThumbBg.setImageResource(R.drawable.album_frame_default);
			albumKeyPhotoBG.setBackgroundResource(R.drawable.album_coverimage_default);
		} else {
			// Has album cover
			albumThumbBg.setImageResource(R.drawable.album_frame);
			new LoadBackgroundTask(this, albumThumbBg, albumKeyPhotoBG).execute(type,coverUrl);
		}

		// Started in every branch, after the background task when one was started.
		new FinishLoadTask(this).execute();
	}

	/**
	 * Keeps the count text, the select-all label and allSelected in step with the adapter.
	 * Example: with 10 photos and 10 selected, it shows deselect-all and sets allSelected. With 3
	 * selected it shows select-all, and with 0 it shows the select-photos prompt. Reads
	 * photos.size(), so photos must be non-null.
	 */
	final void updateSelectionLabel() {
		// get selected picture count
		int totalCount = photos.size();
		int selectedCount = adapter.getSelectedCount();
		if (selectedCount > 0) {
			String countSelectedMsg = mContext.getResources().getQuantityString(R.plurals.photo_selected_count,
					selectedCount, StringUtils.formatNumber(selectedCount));
			photoSelectedCount.setText(countSelectedMsg);
			// Change select all text
			if (totalCount == selectedCount) {
				allSelected = true;
				allSelectText.setText(R.string.album_edit_deselect_all);
			} else {
				allSelected = false;
				allSelectText.setText(R.string.album_edit_select_all);
			}
		} else {
			photoSelectedCount.setText(R.string.album_edit_select_photos);
			allSelected = false;
			allSelectText.setText(R.string.album_edit_select_all);
		}
	}

	private void setAllSelected(boolean flag) {
		// Select All or Deselect All
		if (adapter != null) {
			// Acts only when an adapter exists: it applies the flag, redraws the rows and then
			// refreshes the labels.
			adapter.setAllSelected(flag);

			adapter.notifyDataSetChanged();

			updateSelectionLabel();
		}
	}

	public final void finishActivity() {
		// Finishes without setting a result, using the fade transition.
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	public final void cancelAndFinish() {
		// Returns RESULT_CANCELED with no data; the back key routes here.
		setResult(RESULT_CANCELED, null);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	public final void scrollToTop() {
		FadeHelper.fadeOutAndHide(mContext, albumTitleTop);
		// Jumps to the first position with no offset, after fading out the compact top title.
		albumGrid.setSelectionFromTop(0, 0);
	}

	public final void toggleSelectAll() {
		// Label and flag are set here after setAllSelected, so they flip even when there is no
		// adapter and setAllSelected does nothing.
		if (allSelected) {
			setAllSelected(false);
			allSelectText.setText(R.string.album_edit_select_all);
			allSelected = false;
		} else {
			setAllSelected(true);
			allSelectText.setText(R.string.album_edit_deselect_all);
			allSelected = true;
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		switch (keyCode) {
			// Back consumes the event and cancels; other keys go to the default handling.
			case KeyEvent.KEYCODE_BACK:
				cancelAndFinish();
				return true;

			default:
				return super.onKeyDown(keyCode, event);
		}
	}

}
