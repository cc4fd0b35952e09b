package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.ActivityHelper;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * Shows the photos of one archived group in a grid, with a select mode for deleting or unarchiving
 * them. When anything was deleted or unarchived, finish() reports result code 2 to the caller.
 */
public class Menu_ArchivedPhotosGroupActivity extends Activity {

	RelativeLayout buttonsLayout;
	Popup photoDeletePopup;
	RelativeLayout bottomButtonsLayout;
	ImageButton closeButton;
	SelectableListView photoGrid;
	UpdateProgressLayout progressLayout;
	RelativeLayout dummyButtonsLayout;
	Popup deleteAllPopup;
	RelativeLayout emptyLayout;
	RelativeLayout bottomDeleteButtons;
	TextView unarchiveTitleText;
	TextView selectPhotosButton;
	TextView titleTop;
	ImageView removeImageView;
	TextView selectCancelButton;
	RelativeLayout scroller;
	TextView allSelectText;
	Popup unarchivePopup;
	TextView unarchiveButton;
	TextView titleText;
	TextView selectedCountText;

	Context mContext;
	ImageLoader imageLoader;
	LayoutInflater inflater;
	
	boolean selectMode = false;

	// Photo grid view
	PhotoAdapter photoAdapter = null;

	int groupPosition;
	
	DragSelectListener dragSelectListener;

	// Column key/id list
	SparseIntArray positionIds;
	DisplayImageOptions displayOptions;

	AlbumListModel albumRepository;
	
	private boolean allSelected = false;

	// Selection status
	private boolean hasSelection;

	// Whether storage status has been changed. Unarchive or delete.
	private boolean changed;

	View placeholderView = null;

	/**
	 * Position of a photo from its row and the id of its image view.
	 */
	static int getPhotoPosition(Menu_ArchivedPhotosGroupActivity activity, int row, int viewId) {
		// Grid rows hold three photos, and positionIds gives the column of a cell. For example,
		// row 2 with photoImage2 (column 1) gives position 2 * 3 + 1 = 7.
		return row * 3 + activity.positionIds.get(viewId);
	}

	static void setRangeSelected(Menu_ArchivedPhotosGroupActivity activity, int start, int end, boolean selected) {
		if (selected) {
			activity.photoAdapter.selectRange(start, end);
		} else {
			activity.photoAdapter.deselectRange(start, end);
		}
		// The adapter is told to redraw so visible rows show the new range. The count and labels
		// are then refreshed.
		activity.photoAdapter.notifyDataSetChanged();
		activity.updateSelectionUi();
	}

	static void togglePhotoSelected(Menu_ArchivedPhotosGroupActivity activity, int pos, AlbumImageView albumRow) {
		if (activity.photoAdapter.isSelected(pos)) {
			activity.setPhotoSelected(pos, albumRow, false);
		} else {
			activity.setPhotoSelected(pos, albumRow, true);
		}
	}

	static void animatePhoto(Menu_ArchivedPhotosGroupActivity activity, View view, int pos) {
		FadeHelper.playBounceSqueeze(view, new ArchivedGroupOpenAnimationListener(activity, pos, view));
	}

	static boolean isPhotoSelected(Menu_ArchivedPhotosGroupActivity activity, int pos) {
		return activity.photoAdapter.isSelected(pos);
	}

	/**
	 * Called once the views are bound.
	 */
	final void initViews() {
		// Set here, not in onCreate, because this runs only after every view field is bound.
		this.mContext = this;
		ActivityHelper.init(this.mContext);

		// Maps each cell's image view id to its column. getPhotoPosition depends on this map.
		this.positionIds = new SparseIntArray();
		this.positionIds.put(R.id.photoImage1, 0);
		this.positionIds.put(R.id.photoImage2, 1);
		this.positionIds.put(R.id.photoImage3, 2);
		this.positionIds.put(R.id.photoImage4, 3);

		// Photo album image options
		this.displayOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.resetViewBeforeLoading(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.build();

		this.imageLoader = ImageLoader.getInstance();
		// loadData goes through the subclass override, so the grid is built later, after the
		// reload.
		this.loadData();
		// The screen starts outside select mode, so the delete bar is the one shown.
		this.slideIn(this.bottomDeleteButtons);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to this screen repeats the sync check.
		this.loadAlbumsIfSignedIn();
	}

	/**
	 * Checks in the background whether the albums screen has to be opened.
	 */
	public void loadAlbumsIfSignedIn() {
		AlbumRepository photoRepo = PhotoDataRepository.getInstance();
		if (photoRepo.isSyncNeeded()) {
			this.openAlbums();
		}
	}

	/**
	 * Runs on UI thread.
	 */
	public void openAlbums() {
		AlbumsActivity_.createIntentBuilder(this).withClearTop().withSingleTop().start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TidyAlbumApplication.flushMemory();
	}

	@Override
	public void finish() {
		// Code 2 is the same value onResultCode treats as "data changed", so a caller using it
		// reloads.
		setResult(this.changed ? 2 : RESULT_OK);
		// Sets the fade transition for this close.
		this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		super.finish();
	}

	/**
	 * Reloads the archived photos and sets up the grid.
	 * Runs in the background.
	 */
	public void loadData() {
		// The reload must come first so setupGrid reads the current group photos.
		this.albumRepository.reload();
		this.setupGrid();
	}
	
	/**
	 * Runs on UI thread.
	 */
	public void setupGrid() {
		// Nothing to set up when there are no groups
		if (this.albumRepository.hasNoGroups()) {
			// photoAdapter stays null on this path. selectAllInAdapter checks for null for this
			// reason.
			return;
		}
		// These fallback lines are used if measuring fails. With a 1920 px screen they are 422 and
		// 1497.
		int scrollTopLine = (int) (Globals.screenHeight * 0.22);
		int scrollBottomLine = (int) (Globals.screenHeight * 0.78);
		// The drag auto-scroll bands are 50 dp inside the top buttons and the bottom delete bar.
		// If an exception occurs, any line not yet computed keeps its fallback value.
		try {
			int location[] = new int[2];
			int location2[] = new int[2];
			dummyButtonsLayout.getLocationInWindow(location);
			bottomDeleteButtons.getLocationInWindow(location2);
			
			int buttonBottomY = location[1] + dummyButtonsLayout.getHeight();
			int scrollTopMargin = 50;
			scrollTopLine = DimenUtils.dpToPx(scrollTopMargin) + buttonBottomY;
			scrollBottomLine = location2[1] - DimenUtils.dpToPx(scrollTopMargin);
			String topLineText = "scrollTopLine::>" + scrollTopLine;
			String bottomLineText = "scrollBottomLine::>" + scrollBottomLine;
		} catch (Exception e) {
			e.getMessage();
		}
		
		// Try flushing the memory
		TidyAlbumApplication.flushMemory();

		// The listener and the grid must agree on selectMode. setSelectMode keeps them in step
		// later.
		this.dragSelectListener = new DragSelectListener(this, scrollTopLine, scrollBottomLine);
		// Album grid layout
		this.photoAdapter = new PhotoAdapter(this);
		this.dragSelectListener.setSelectable(selectMode);
		this.photoGrid.setAdapter(this.photoAdapter);
		this.photoGrid.setOnTouchListener(this.dragSelectListener);
		this.photoGrid.setSelectable(selectMode);
		this.photoGrid.setVerticalFadingEdgeEnabled(false);
		this.photoGrid.setHorizontalFadingEdgeEnabled(false);
		this.photoGrid.setOnScrollListener(new ArchivedGroupScrollListener(this));

		List<Photo> photos = this.albumRepository.getGroupPhotos(this.groupPosition);
		// A null or empty list hides the grid but keeps its space (INVISIBLE) and shows the empty
		// layout.
		if (photos != null && photos.size() > 0) {
			this.emptyLayout.setVisibility(View.GONE);
		} else {
			this.photoGrid.setVisibility(View.INVISIBLE);
			this.emptyLayout.setVisibility(View.VISIBLE);
		}
		this.buttonsLayout.setVisibility(View.VISIBLE);
		this.titleTop.setVisibility(View.GONE);
		this.scroller.setVisibility(View.VISIBLE);
	}

	void onDeleted(boolean isCategoryEmpty) {
		this.progressLayout.hide();

		// If all photos are deleted, finish.
		if (isCategoryEmpty) {
			this.finish();
		} else {
			// Try flushing the memory
			TidyAlbumApplication.flushMemory();
			// Redraw the grid
			this.photoAdapter.notifyDataSetChanged();
			this.setSelectMode(false);
		}
	}

	/**
	 * Open roll untidy screen.
	 * 
	 * Runs on UI thread.
	 */
	void openRollUntidy() {
		this.progressLayout.hide();
		RollUntidyActivity_.createSetupMenu(this).withClearTopFlag().withSetupMenu().start();
	}

	/**
	 * Reload picture data.
	 */
	private void reloadAfterChange() {
		// Set first so finish() returns code 2 on every branch, including the jump to the untidy
		// screen.
		this.changed = true;
		final int groupCount = this.albumRepository.size();
		this.albumRepository.reload();
		// Go back to roll untidy page if there is no groups
		if (this.albumRepository.hasNoGroups()) {
			this.openRollUntidy();
		} else {
			// An emptied group drops out of the reloaded list, so one group fewer means this one is gone
			final boolean isCategoryEmpty = this.albumRepository.size() < groupCount;
			// Clear the selection while photos remain
			if (!isCategoryEmpty) {
				this.photoAdapter.setAllSelected(false);
			}
			this.onDeleted(isCategoryEmpty);
		}
	}

	/**
	 * Reloads the data when a started activity reports a change (result code 2).
	 */
	final void onResultCode(int resultCode) {
		if (resultCode == 2) {
			this.reloadAfterChange();
		}
	}

	/**
	 * Marks the photo at the given position as selected or not and updates the
	 * selection controls.
	 */
	final void setPhotoSelected(int pos, AlbumImageView albumRow, boolean selected) {
		if (selected) {
			this.photoAdapter.selectPosition(pos);
			albumRow.setSelectedAndInvalidate(true);
		} else {
			this.photoAdapter.deselectPosition(pos);
			albumRow.setSelectedAndInvalidate(false);
		}
		this.updateSelectionUi();
	}

	/**
	 * Visibility handling for the delete and unarchive buttons. Also updates the
	 * count of selected photos.
	 */
	final void updateSelectionUi() {
		int photosCount = this.albumRepository.getGroupPhotos(this.groupPosition).size();
		// Get amount of photos selected
		int selectCount = this.photoAdapter.getSelectedCount();
		// Update selected text if there is at least 1 photo selected
		if (selectCount > 0) {
			// The number is formatted for display, while the raw count picks the plural form.
			String str = mContext.getResources().getQuantityString(R.plurals.photo_selected_count, selectCount, StringUtils.formatNumber(selectCount));
			this.selectedCountText.setText(str);
			this.hasSelection = true;
			this.unarchiveButton.setAlpha(1.0f);
			this.removeImageView.setImageResource(R.drawable.album_selectmode_btn_remove_on);
			// Only an exact match with the group size switches the toggle label to "deselect all".
			if (photosCount == selectCount) {
				this.allSelected = true;
				this.allSelectText.setText(R.string.album_edit_deselect_all);
			} else {
				this.allSelected = false;
				this.allSelectText.setText(R.string.album_edit_select_all);
			}
		} else {
			// else ... set default text
			this.selectedCountText.setText(R.string.album_edit_select_photos);
			this.hasSelection = false;
			// Half alpha only dims the button. showUnarchivePopup enforces the rule through
			// hasSelection.
			this.unarchiveButton.setAlpha(0.5f);
			this.removeImageView.setImageResource(R.drawable.album_selectmode_btn_remove_off);
			this.allSelected = false;
			this.allSelectText.setText(R.string.album_edit_select_all);
		}
	}

	/**
	 * Selects or deselects all photos and refreshes the grid.
	 */
	private void selectAllInAdapter(boolean allSelected) {
		if (this.photoAdapter != null) {
			this.photoAdapter.setAllSelected(allSelected);
			this.photoAdapter.notifyDataSetChanged();
			this.updateSelectionUi();
		}
	}
	
	/**
	 * Entering select mode swaps the header controls and slides the action bar in. Leaving it
	 * restores them and clears every selection. Both the listener and the grid are updated at the
	 * end with the final value.
	 */
	private void setSelectMode(boolean selectable) {
		if (selectable) {
			this.selectMode = true;
			this.closeButton.setVisibility(View.GONE);
			this.titleText.setVisibility(View.GONE);
			this.titleTop.setVisibility(View.GONE);
			this.selectPhotosButton.setVisibility(View.GONE);
			
			this.selectedCountText.setVisibility(View.VISIBLE);
			this.selectCancelButton.setVisibility(View.VISIBLE);
			this.slideOut(this.bottomDeleteButtons);
			this.slideIn(this.bottomButtonsLayout);
		} else {
			this.selectedCountText.setText(R.string.album_edit_select_photos);
			this.selectedCountText.setVisibility(View.GONE);
			this.selectCancelButton.setVisibility(View.GONE);
			this.closeButton.setVisibility(View.VISIBLE);
			this.titleText.setVisibility(View.VISIBLE);
			// The top title is shown again only if the grid is scrolled away from the top.
			if (this.photoGrid.getScrollY() > 0) {
				this.titleTop.setVisibility(View.VISIBLE);
			}
			this.selectPhotosButton.setVisibility(View.VISIBLE);
			this.slideOut(this.bottomButtonsLayout);
			this.slideIn(this.bottomDeleteButtons);
			this.selectAllInAdapter(false);
			this.selectMode = false;
		}

		this.dragSelectListener.setSelectable(this.selectMode);
		this.photoGrid.setSelectable(this.selectMode);
	}

	public final void enterSelectMode() {
		this.setSelectMode(true);
	}

	public final void exitSelectMode() {
		this.setSelectMode(false);
	}

	public final void close() {
		this.finish();
	}

	public final void closeScreen() {
		this.finish();
	}

	public final void scrollToTop() {
		// fade out and hide title bar
		FadeHelper.fadeOutAndHide(this.mContext, this.titleTop);
		this.photoGrid.setSelectionFromTop(0, 0);
	}

	// Toggles between selecting and deselecting all photos
	public final void toggleSelectAll() {
		// selectAllInAdapter already refreshes the labels. The flag and text are set again here
		// from the branch taken.
		if (this.allSelected) {
			this.selectAllInAdapter(false);
			this.allSelectText.setText(R.string.album_edit_select_all);
			this.allSelected = false;
		} else {
			this.selectAllInAdapter(true);
			this.allSelectText.setText(R.string.album_edit_deselect_all);
			this.allSelected = true;
		}
	}

	private void slideIn(View view) {
		// The view starts invisible. What it shows after the animation is left to the listener.
		view.setVisibility(View.INVISIBLE);
		// prepare the slide animation
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
		animation.setFillAfter(false);
		// This overrides whatever duration the animation resource declares.
		animation.setDuration(500);
		animation.setAnimationListener(new ArchivedGroupShowViewAnimationListener(this, view));
		view.startAnimation(animation);
	}

	private void slideOut(View view) {
		// prepare the slide animation
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
		animation.setFillAfter(false);
		animation.setDuration(500);
		animation.setAnimationListener(new ArchivedGroupHideViewAnimationListener(this, view));
		view.startAnimation(animation);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the first visible popup, otherwise leaves select mode, otherwise closes
			// the screen. It is always consumed.
			if (!ViewUtils.hideFirstVisible(this.unarchivePopup, this.deleteAllPopup, this.photoDeletePopup)) {
				if (this.selectMode) {
					setSelectMode(false);
				} else {
					this.finish();
				}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	public final void showDeleteAllPopup() {
		this.deleteAllPopup.show();
	}

	public final void confirmDeleteAll() {
		this.deleteAllPopup.setVisibility(View.GONE);
		this.progressLayout.show(R.string.global_loading_delete);
		this.deleteAll();
	}

	/**
	 * Asynchronously delete all of the photos.
	 */
	public void deleteAll() {
		// Delete all items from this archived category
		this.albumRepository.deleteGroup(this.groupPosition);
		// Artificial slowdown
		SystemClock.sleep(500);
		this.reloadAfterChange();
	}

	public final void showDeletePopup() {
		if (this.hasSelection) {
			this.photoDeletePopup.show();
		}
	}

	/**
	 * Hides the confirmation popup and deletes the selected photos.
	 */
	public final void confirmDelete() {
		this.photoDeletePopup.hide();
		this.progressLayout.show(R.string.global_loading_delete);
		this.deleteSelected();
	}

	/**
	 * Runs in the background. Delete the selected items in the picture grid.
	 */
	public void deleteSelected() {
		// The selection is read on the thread that runs this method, before the reload clears it.
		this.albumRepository.deleteSelected(this.groupPosition, this.photoAdapter.getSelectedItems());
		SystemClock.sleep(500);
		this.reloadAfterChange();
		// The event is sent only after the reload has been started.
		AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Photo", "Delete", "Where: Archived", 0L);
	}

	public final void showUnarchivePopup() {
		// Ask for confirmation when photos are selected
		if (this.hasSelection) {
			// Get selected count
			final int count = this.photoAdapter.getSelectedItems().size();
			// Update text
			this.unarchiveTitleText.setText(mContext.getString(R.string.menu_archived_unarchive_title, count));
			// Show popup
			this.unarchivePopup.show();
		}
	}

	/**
	 * Move the photos back out of the archive asynchronously
	 */
	final void confirmUnarchive() {
		this.unarchivePopup.hide();
		this.progressLayout.show(R.string.global_loading_unarchived);
		this.unarchiveSelected();
	}

	public void unarchiveSelected() {
		// Move the selected photos out of the archive
		this.albumRepository.moveSelected(this.groupPosition, this.photoAdapter.getSelectedItems());
		SystemClock.sleep(500);
		this.reloadAfterChange();
	}
}
