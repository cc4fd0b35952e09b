package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.util.FileUtils;
import com.jalnenex.tidyalbum.util.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared by every instance: whichever activity updated it last wins. It is refreshed on create, on
 * resume and on configuration change.
 */
public class Intent_ProcessViewActivity extends Activity { 
	static public int orientation = Configuration.ORIENTATION_PORTRAIT;
	
	RelativeLayout editTopLayer;

	ImageView scaledImage;

	Context mContext;
	
	private boolean loaded = false;
	
	private Uri intentUri = null;
	String filePath = null;

	List<String> imagePaths = new ArrayList<String>();
	
	float maxWidth;
	float maxHeight;
	RectF imageRect;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		orientation = getResources().getConfiguration().orientation;
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        orientation = getResources().getConfiguration().orientation;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases what PhotoLoader holds and detaches the drawables from the view tree before the
		// gc hint.
		PhotoLoader.clearCache();
        ViewUtil.unbindDrawables(getWindow().getDecorView());
        System.gc();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Orientation values other than portrait or landscape leave the last known value
		// unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientation = Configuration.ORIENTATION_PORTRAIT;
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			orientation = Configuration.ORIENTATION_LANDSCAPE;
		}
	}

	/**
	 * Builds imagePaths from the intent data. An image path gives one entry. A path with no dot is
	 * resolved through MediaStore; a directory then yields its image list, and any other resolved
	 * path yields one entry. Without intent data nothing is loaded; a file that is no image, or a
	 * URI that does not resolve, leaves the list empty.
	 */
	final void loadIntentData() {
		Intent intent = getIntent();
		intentUri = intent.getData();

		if (intentUri != null) {
			
			Uri fileUri = intent.getData();
			filePath = fileUri.getPath();

			if (FileUtils.isImage(filePath) || FileUtils.isGif(filePath)) {
				imagePaths = new ArrayList<String>();
				imagePaths.add(filePath);
			} else if(filePath.lastIndexOf(".") < 0) {
				filePath = resolveFilePath(fileUri);
				
				if(FileUtils.isDirectory(filePath)) {
					imagePaths = FileUtils.listImagePaths(filePath);
				} else if(filePath != null) {
					imagePaths = new ArrayList<String>();
					imagePaths.add(filePath);
				}
			}			
			// 1st 이미지 로딩
			photoViewPager = (ViewPager) findViewById(R.id.photoViewPager);
			PhotoPagerAdapter3 adapter = new PhotoPagerAdapter3(this, imagePaths, callback);
			photoViewPager.setOnPageChangeListener(new ViewPagerPageChangeListener(this));
			photoViewPager.setAdapter(adapter);

			// The first page is requested with sync set. showPage ignores position 0 when the list
			// is empty.
			showPage(0, true);
			
			if(scaledImage != null) {				
				scaledImage.setImageDrawable(null);
			}
		}
	}
	
	// DelayedViewTask 으로 실행됨
	void showPage(int position, boolean sync) {
		// Out-of-range positions are ignored without any error.
		if(position < imagePaths.size()) {
			String path = imagePaths.get(position);
			
			Bitmap bitmap = PhotoLoader.loadLargeImage(photoViewPager, position, path, sync, (float) 0.8);
			if(bitmap != null) {
				showBitmap(path, bitmap);
			}
		}
	}
	
	void showBitmap(String path, Bitmap bitmap) {
		PhotoLoader.displayLargeImage(photoViewPager, path, bitmap);
	}
	
	private ViewPager photoViewPager;
	
	PhotoTransitionListener callback = new PhotoTransitionHandler(this);

	/**
	 * Returns the DATA column of the first row. It returns null when the cursor is null, when
	 * there are no rows, or when any exception is thrown.
	 */
	private String resolveFilePath(Uri uri) {
		String imgPath = null;
		
		String[] filePathColumn = { MediaStore.Images.Media.DATA };

		try {
			Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
			if(cursor != null && cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String attachedFilePath = cursor.getString(columnIndex);
				imgPath = attachedFilePath;
			}
			if(cursor != null) {
				cursor.close();
			}
		} catch(Exception e) {
			e.getMessage();
		}
		
		return imgPath;
	}

	// 사진 정보
	public final void photoInfo() {
		// Built from filePath, which after MediaStore resolution is the file path rather than the
		// original URI path. A URI that MediaStore could not resolve has no file to show.
		if (filePath == null) {
			return;
		}
		Uri fileUri = Uri.fromFile(new File(filePath));
		
		Intent photoInfoIntent = new Intent(mContext, Intent_ProcessView_PhotoInfoActivity_.class);
		photoInfoIntent.setData(fileUri);
		mContext.startActivity(photoInfoIntent);
		overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
	}
}
