/*
 * Shows the tidy-roll screen: a screen-shaped, blurred background made from a random album photo
 * or a bundled image, the photo count, a memories button, a left setup menu and a share panel.
 * initScreen runs after the views are bound and sets the share file path, the menu callbacks, the
 * count and the background, which later methods read. Sharing goes from showShareLayer either to
 * populateShareIcons and the bottom layer, or to onNoAlbums. In both cases saveAndShare captures
 * bgLayout into a JPEG at sharePath and hands it to ShareHelper. onResume deletes that file and
 * may hand off to RollUntidyActivity when the repository needs a sync or has no items.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.PageEventListener;
import com.jalnenex.common.ui.views.ViewVisibility;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.BlurUtils;
import com.jalnenex.tidyalbum.util.DateUtils;
import com.jalnenex.tidyalbum.util.RandomUtil;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.jalnenex.tidyalbum.util.ViewUtil;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.nineoldandroids.view.ViewHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RollTidyActivity extends Activity {
	ImageButton setupMenuButton;
	Button shareButton;
	RelativeLayout activityLayout;
	RelativeLayout memoriesButton;
	TextView memoriesButtonText;
	TextView photoCountText;
	PhotoShareBottomLayer shareLayer;
	RelativeLayout bgLayout;
	RelativeLayout blurBackground;
	ImageButton albumMenuButton;
	ViewGroup menuLeftBlank;
	RollSetupMenu setupMenu;
	ImageView newIcon;
	RelativeLayout mainMenuButtons;
	LayoutInflater inflater;

	/**
	 * Bundled fallback backgrounds, used only when getAllFolders returns an empty list, indexed by
	 * RandomUtil.nextRandomInt(tidyImages.length).
	 */
	private final int[] tidyImages = { 
			R.drawable.tidy01s,
			R.drawable.tidy02s, 
			R.drawable.tidy03s, 
			R.drawable.tidy04s, 
			R.drawable.tidy05s, };

	/**
	 * One fixed file reused for every share; saveAndShare overwrites it and cleanupAndLeave
	 * deletes it.
	 */
	private String sharePath;

	/**
	 * Converted in initScreen by display density, e.g. density 2.0 gives thumbnailPx 400.
	 */
	private static int thumbnailDp = 200;
	private int photoCount;
	/**
	 * Gates openMemories; written only by updateMemoriesButton.
	 */
	boolean hasMemories = false;
	private Context mContext;
	int thumbnailPx;

	PageEventListener bounceListener = new TidyActivityScrollListener(this);

	final void initScreen() {
		this.mContext = this;
		this.sharePath = Environment.getExternalStorageDirectory() + File.separator + "tidy_share_temp.jpg";
		setupMenu.setBounceScrollViewListener(bounceListener);
		setupMenu.setMenuHost(new TidyActivityPanelCallback(this));
		setupMenu.setPanelController(new TidyActivityWidthCallback(this));
		setupMenu.setCloseCallback(new TidyActivityCloseCallback(this));

		shareLayer.hideMoveEditRotate();

		// The repository is read again and again through PhotoDataRepository.getInstance(), here and
		// in most methods below.
		AlbumRepository photoRepo = PhotoDataRepository.getInstance();
		// The number shown as the photo count, and later passed to ShareHelper, is whatever
		// getOldDbVersion returns.
		this.photoCount = photoRepo.getOldDbVersion();
		photoCountText.setText(StringUtils.formatNumber(this.photoCount));
		refreshPhotoState();

		// get blurry background
		Bitmap bitmap;
		// The background source is a random album item when there is one, decoded scaled to the
		// screen height; otherwise it is a random bundled drawable.
		List<AlbumItem> firstItems = photoRepo.getAllFolders();
		if (firstItems.isEmpty()) {
			int index = RandomUtil.nextRandomInt(tidyImages.length);
			int resId = tidyImages[index];
			bitmap = BitmapFactory.decodeResource(getResources(), resId);
		} else {
			int size = firstItems.size();
			int index = new Random().nextInt(size);
			AlbumItem random = firstItems.get(index);
			bitmap = BitmapUtils.decodeScaledWithRetry(random.photoUrl, Globals.screenHeight);
		}

		Bitmap cropped = null;
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// Exact float comparison of aspect ratios, so only an exact match skips the crop.
			if ((float) width / height == (float) Globals.screenWidth / Globals.screenHeight) {
				// no need to crop
				cropped = bitmap;
			} else {
				// Keeps the full short side and cuts the long side to the screen ratio; with a
				// 1080x1920 screen, a 1600x1200 landscape bitmap becomes 675x1200 and a 900x2000
				// portrait bitmap becomes 900x1600.
				int newWidth = width > height ? (int) (height * ((float) Globals.screenWidth / Globals.screenHeight)) : width;
				int newHeight = width > height ? height : (int) (width * ((float) Globals.screenHeight / Globals.screenWidth));
				cropped = BitmapUtils.centerCrop(bitmap, newWidth, newHeight);
				// The source is recycled only in this branch, because on the match path cropped is
				// the same object and is still needed for the blur.
				recycleBitmap(bitmap);
			}
		}
		Bitmap result = BlurUtils.blur(cropped, 3);
		// Released only after blur has produced result from it.
		recycleBitmap(cropped);

		bgLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), result));
		thumbnailPx = (int) (mContext.getResources().getDisplayMetrics().density * thumbnailDp);

		// Writes the same "y" marker convention that onResume checks for the theme and goodies
		// menu preferences.
		AppPreferences.saveMainPage(mContext, "y");
	}

	protected void refreshPhotoState() {
		// Timing starts before the repository read, so the 500 given to DateUtils.waitAtLeast is
		// counted from the start of the lookup; memories exist when the map is non-null and
		// non-empty.
		long started = System.currentTimeMillis();
		Map<String, List<Photo>> album = PhotoDataRepository.getInstance().getItemsByKey();
		DateUtils.waitAtLeast(started, 500);
		updateMemoriesButton(album != null && album.size() > 0);
	}

	/**
	 * True restyles the button as "find memories"; false hides it through ViewVisibility.
	 */
	protected void updateMemoriesButton(boolean flag) {
		this.hasMemories = flag;
		if (flag) {
			memoriesButton.setBackgroundResource(R.drawable.style_roll_tidy_btn_find);
			memoriesButtonText.setText(R.string.rolltidy_findmemories);
		} else {
			ViewVisibility.setVisible(memoriesButton, flag);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// When a setup-menu item is selected, only that selection animates out; otherwise
		// cleanupAndLeave runs and may leave this screen.
		if (setupMenu != null && setupMenu.isSelected) {
			if (setupMenu != null && setupMenu.isSelected)
				setupMenu.animateSelectionOut();
		} else {
			cleanupAndLeave();
		}

		// Share icons are reloaded only while the share panel is showing.
		if (shareLayer.getVisibility() == View.VISIBLE) {
			refreshSendHistory();
		}

		// The "new" badge is hidden only when both preferences equal "y"; a null or any other
		// value keeps it visible.
		boolean themeSettled = StringUtils.isEqual(AppPreferences.getMenuTheme(mContext), "y");
		boolean goodiesSettled = StringUtils.isEqual(AppPreferences.getMenuGoodies(mContext), "y");
		if (themeSettled && goodiesSettled) {
			newIcon.setVisibility(View.GONE);
		} else {
			newIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Removes the previous share image, pausing 500 ms after a deletion, then leaves for
	 * RollUntidy when a sync is pending or the repository has no items.
	 */
	void cleanupAndLeave() {
		File tmp = new File(sharePath);
		if (tmp.exists()) {
			tmp.delete();

			// pause briefly after removing the previous share image
			SystemClock.sleep(500);
		}

		// Leaves for RollUntidy when a sync is pending or there are no items.
		if (PhotoDataRepository.getInstance().isSyncNeeded() || !PhotoDataRepository.getInstance().hasAnyItems()) {
			openRollUntidy();
		}
	}

	void openRollUntidy() {
		// finish is called before the next screen starts, and the fade animations replace the
		// default transition.
		finish();
		RollUntidyActivity_.createSetupMenu(mContext).start();
		overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drawables are unbound from the whole decor view before memory is flushed, so the
		// bitmap-backed backgrounds are detached first.
		ViewUtil.unbindDrawables(getWindow().getDecorView());

		TidyAlbumApplication.flushMemory();
	}

	final void openMemories() {
		// Does nothing while hasMemories is false.
		if (hasMemories) {
			finish();
			RollTidyMemoriesActivity_.createLauncher(mContext).start();
			overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		}
	}

	public final void onShareClicked() {
		showShareLayer();
	}

	/**
	 * An empty send history skips the panel and goes straight to onNoAlbums, which shares with no
	 * target.
	 */
	void showShareLayer() {
		List<String> sendHistory = PhotoDataRepository.getInstance().getSendHistory();
		if (sendHistory.isEmpty()) {
			onNoAlbums();
		} else {
			populateShareIcons(sendHistory);
			shareLayer.show();
		}
	}

	void populateShareIcons(List<String> sendHistory) {
		// Old icons are cleared first so repeated refreshes don't stack; with an empty result the
		// layer stays cleared.
		shareLayer.clearSendHistoryIcons();

		List<IconAndText> shareHistories = ShareHelper.loadShareTargets(mContext, sendHistory);

		if (!shareHistories.isEmpty()) {
			for (IconAndText glyphView : shareHistories) {
				glyphView.setOnClickListener(new IconClickListener(this, glyphView));
			}
			shareLayer.setSendHistoryIcons(shareHistories);
		}
	}

	void addSendHistory(String activityName) {
		PhotoDataRepository.getInstance().addSendHistory(activityName);
	}

	void refreshSendHistory() {
		List<String> sendHistory = PhotoDataRepository.getInstance().getSendHistory();
		populateShareIcons(sendHistory);
	}

	public void onNoAlbums() {
		// The share button stays hidden until shareTempImage, shareTempImageTo or the save failure
		// path shows it again.
		shareButton.setVisibility(View.INVISIBLE);
		saveAndShare(null);
	}

	void saveAndShare(IconAndText target) {
		// Captures bgLayout and compresses it in memory as a JPEG at quality 100 before anything
		// touches the file.
		Bitmap saveBitmap = BitmapUtils.captureView(bgLayout);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		File file = new File(sharePath);
		FileOutputStream fout = null;
		try {
			// An existing file is fine here, since FileOutputStream truncates it before writing.
			file.createNewFile();
			fout = new FileOutputStream(file);
			fout.write(baos.toByteArray());
		} catch (IOException e) {
			recycleBitmap(saveBitmap);
			shareButton.setVisibility(View.VISIBLE);
			return;
		} finally {
			try {
				baos.close();
			} catch (IOException e) {
			}
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
				}
			}
		}

		recycleBitmap(saveBitmap);

		// A null target means a share with no preset app; otherwise the chosen history icon is
		// used.
		if (target == null) {
			shareTempImage();
		} else {
			shareTempImageTo(target);
		}
	}

	void shareTempImage() {
		ShareHelper.shareImageWithSize(this, sharePath, this.photoCount);
		shareButton.setVisibility(View.VISIBLE);
	}

	void shareTempImageTo(IconAndText target) {
		ShareHelper.shareImageToTargetWithSize(this, sharePath, this.photoCount, target);
		shareButton.setVisibility(View.VISIBLE);
	}

	void recycleBitmap(Bitmap bitmap) {
		BitmapUtils.recycleBitmap(bitmap);
	}

	protected void showBlurBackground() {
		// The snapshot of activityLayout is taken before the overlay is made opaque and the
		// setupClose icon's rotation is reset to 0, and the overlay then fades in over 200.
		Bitmap blurryImage = BlurUtils.blurView(activityLayout);
		ViewHelper.setAlpha(blurBackground, 1f);
		ViewHelper.setRotation((ImageView) findViewById(R.id.setupClose), 0f);
		blurBackground.setBackgroundDrawable(new BitmapDrawable(getResources(), blurryImage));
		FadeHelper.fadeIn(mContext, blurBackground, 200);
	}

	protected void hideBlurBackground() {
		// Memory is flushed before the overlay fades out over 200; TidyActivityFadeListener
		// handles the end of the fade.
		TidyAlbumApplication.flushMemory();
		FadeHelper.fadeOut(mContext, blurBackground, 200, new TidyActivityFadeListener(this));
	}

	final void exitActivity() {
		slideOutAndFinish();
	}

	final void openSetupMenu() {
		updateSettingSummary();
		setupMenu.show();
		// The screen view "Menu_Left" goes to the repository's APP_TRACKER after the menu is
		// shown.
		AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Menu_Left");
	}

	void updateSettingSummary() {
		Map<String, String> settings = PhotoDataRepository.getInstance().getAlarmSettingsMap();
		setupMenu.setSettingSummary(settings);
	}

	private void slideOutAndFinish() {
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the setup menu when it is shown with nothing selected; otherwise it hides
		// the share layer if ViewUtils.hideFirstVisible reports one, and finishes with a slide
		// only when nothing was hidden. It always consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (setupMenu.shown && !setupMenu.isSelected) {
				setupMenu.hide();
			} else {
				if (!ViewUtils.hideFirstVisible(shareLayer))
					slideOutAndFinish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu key toggles the setup menu instead of building an options menu; returning false
		// keeps any system options menu from showing.
		if (setupMenu.shown) {
			if (setupMenu.isSelected) {
				return false;
			}

			setupMenu.hide();
		} else {
			openSetupMenu();
		}
		return false;
	}
}
