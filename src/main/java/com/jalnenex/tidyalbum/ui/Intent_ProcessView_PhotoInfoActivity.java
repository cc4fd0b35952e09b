/*
 * Shows the details of one image file named by the intent's data: thumbnail, name, pixel size,
 * file size, date taken, place name, camera EXIF values, and a map link for its location.
 * loadIntentData reads EXIF from the URI path and looks up the MediaStore row whose DATA equals
 * that path through queryImageInfo. It fills the views and then attaches the scroller's touch and
 * scroll listeners. Because it writes into view fields, it must run only after they are bound. The
 * Photo it keeps in imageInfo is what openMap later reads, and fadeView and clearRunning share the
 * isRunning flag.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.DateUtils;
import com.jalnenex.tidyalbum.util.ExifUtils;
import com.jalnenex.tidyalbum.util.FileUtils;
import com.jalnenex.tidyalbum.util.PlaceNames;
import com.jalnenex.tidyalbum.util.StringUtils;

public class Intent_ProcessView_PhotoInfoActivity extends Activity {
	RelativeLayout helpTopMenuBG;
	
	ImageView photoThumb;
	
	TextView fileName, filePixel, fileSize, fileCreateDate;

	RelativeLayout fileInfoLocation, fileInfoLocationDesc;

	TextView fileInfoLocationAddress;
	
	ImageView fileInfoOpenMap;

	LinearLayout hiddenExifLayout;

	RelativeLayout shadowLine;
	
	BounceScrollView photoInfoScroller;

	TextView exifModel, exifShutter, exifAperture, exifIso, exifFocalLength, 
		exifWhiteBalance, exifFlash;

	Context mContext;
	/**
	 * Shared by all instances. onCreate and onResume copy the current orientation, while
	 * onConfigurationChanged updates it only for portrait or landscape and keeps the old value
	 * otherwise.
	 */
	static public int orientation = Configuration.ORIENTATION_PORTRAIT;
	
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
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientation = Configuration.ORIENTATION_PORTRAIT;
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			orientation = Configuration.ORIENTATION_LANDSCAPE;
		}
	}

	/**
	 * Stays null when the MediaStore lookup finds nothing or fails, which makes openMap do
	 * nothing.
	 */
	private Photo imageInfo = null;
	private Uri intentUri = null;
	private String filePath = null;
	private ExifInterface exifInterface = null;
	
	boolean isRunning = false;

	// Fades the view in or out; the final visibility is handed to the animation listener.
	static void fadeView(Intent_ProcessView_PhotoInfoActivity activity, View view, boolean show, int visibility) {
		// && binds tighter than ||, so this reads as (visible and hiding) or (gone and showing and
		// not running). isRunning holds back only a fade-in, and a fade-out starts regardless. A
		// view that is INVISIBLE, or already in the target state, is never animated.
		if (view.getVisibility() == View.VISIBLE && !show || view.getVisibility() == View.GONE && show && !activity.isRunning) {
			activity.isRunning = true;
			Animation animation = AnimationUtils.loadAnimation(activity.mContext, show ? R.anim.fade_in : R.anim.fade_out);
			// 200 ms replaces the duration from the animation resource. With fillAfter off, the
			// view does not keep the animation's end state.
			animation.setDuration(200L);
			animation.setFillAfter(false);
			animation.setAnimationListener(new InfoFadeAnimationListener(activity, view, visibility));
			view.startAnimation(animation);
		}
	}

	/**
	 * Clears the flag so the next fade-in can start, and always returns false.
	 */
	static boolean clearRunning(Intent_ProcessView_PhotoInfoActivity activity) {
		activity.isRunning = false;
		return false;
	}
	
	final void loadIntentData() {
		Intent intent = getIntent();
		intentUri = intent.getData();
		filePath = intentUri.getPath();
		// EXIF is read straight from the path, apart from the MediaStore lookup below, so its
		// fields can fill even when imageInfo is null.
		exifInterface = ExifUtils.readExif(filePath);
		
		imageInfo = queryImageInfo(filePath);
		if(imageInfo != null) {
			
			// Only entries 2 and 3 of the array are used, as the width and height of the file
			// MediaStore lists for this row.
			int info[] = BitmapUtils.readImageInfo(imageInfo.url);
			int width = info[2];
			int height = info[3];

			Bitmap thumbBM = BitmapUtils.decodeSampled(this, imageInfo.url);
			if(thumbBM != null) {
				photoThumb.setImageBitmap(thumbBM);
			}

			String fileNameText = StringUtils.getFileName(imageInfo.url);
			fileName.setText(fileNameText);
			
			// For width 4000 and height 3000 this gives "4000x3000 px".
			String px = "" + width + "x" + height + " px";
			filePixel.setText(px);
			
			long length = FileUtils.getFileLength(imageInfo.url);
			
			String sizeString = FileUtils.formatFileSize(length);
			fileSize.setText(sizeString);

			// -1 means no date taken, and the field then keeps whatever text the layout gave it.
			if (imageInfo.dateTaken != -1) {
				fileCreateDate.setText(DateUtils.formatDate(imageInfo.dateTaken, "yyyy-MM-dd HH:mm:ss"));
			}

			double lat = imageInfo.latitude;
			double lng = imageInfo.longitude;

			// A zero on either axis counts as no location, the same test openMap uses. The
			// location rows are made visible only when a place name comes back; otherwise they
			// keep their layout visibility.
			if (lat != 0 && lng != 0) {
				String address = PlaceNames.getPlaceName(mContext, lat, lng);

				if (address != null) {
					fileInfoLocation.setVisibility(View.VISIBLE);
					fileInfoLocationDesc.setVisibility(View.VISIBLE);
					fileInfoLocationAddress.setText(address);
				}
			}
		}
		
		if (exifInterface != null) {
			String cameraModel = ExifUtils.getCameraModel(exifInterface);
			String exposureTime = ExifUtils.getExposureTime(exifInterface);
			String fNumber = ExifUtils.getFNumber(exifInterface);
			String isoSpeed = ExifUtils.getIsoSpeed(exifInterface);
			String focalLength = ExifUtils.getFocalLength(exifInterface);
			
			String whiteBalance = ExifUtils.getWhiteBalanceText(mContext, exifInterface);
			String flash = ExifUtils.getFlashText(mContext, exifInterface);
			
			exifModel.setText(cameraModel);

			exifShutter.setText(exposureTime);

			exifAperture.setText(fNumber);

			exifIso.setText(isoSpeed);

			exifFocalLength.setText(focalLength);

			exifWhiteBalance.setText(whiteBalance);

			exifFlash.setText(flash);
		}

		// Attached last, after every field above has its content.
		photoInfoScroller.setOnTouchListener(new InfoToggleTouchListener(this));
		photoInfoScroller.setBounceScrollViewListener(new InfoVisibilityListener(this));
	}
	
	private Photo queryImageInfo(String path) {
		Cursor cursor = null;
		Photo photo = null;
		
		try {
			// The path is used as a LIKE pattern with its wildcards escaped, so % or _ match only
			// themselves. Only the first row is read.
			cursor = this.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, mediaColumns, Media.DATA + " LIKE ? ESCAPE '\\'", 
					new String[] {path.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")}, null);

			// A query with no matching row still gets here: moveToFirst fails, the reads throw,
			// and the catch below turns that into a null result.
			if(cursor != null) {
				// 값을 갖는 위치를 추출해 낸다.
				int entryIdIndex = cursor.getColumnIndex(Media._ID);
				int titleIndex = cursor.getColumnIndex(Media.TITLE);
				int displayNameIndex = cursor.getColumnIndex(Media.DISPLAY_NAME);
				int mimeIndex = cursor.getColumnIndex(Media.MIME_TYPE);
				int latIndex = cursor.getColumnIndex(Media.LATITUDE);
				int lonIndex = cursor.getColumnIndex(Media.LONGITUDE);
				
				int originalImage = cursor.getColumnIndex(Media.DATA);
				int orientationIndex = cursor.getColumnIndex(Media.ORIENTATION);
				int descriptionIndex = cursor.getColumnIndex(Media.DESCRIPTION);
				int dateTakenIndex = cursor.getColumnIndex(Media.DATE_TAKEN);
	
				int dateAddedIndex = cursor.getColumnIndex(Media.DATE_ADDED);
				int dateModifiedIndex = cursor.getColumnIndex(Media.DATE_MODIFIED);
				int fileSizeIndex = cursor.getColumnIndex(Media.SIZE);
				int cloudIdIndex = cursor.getColumnIndex(Media.BUCKET_ID);
				
				int syncTagIndex = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
				int thumbPathIndex = cursor.getColumnIndex(Media.MINI_THUMB_MAGIC);
	
				// Indices are looked up by column name, so this order need not match mediaColumns.
				// The reads below go by position in this array.
				int[] colIndices = {
					entryIdIndex, titleIndex, displayNameIndex,
					mimeIndex, latIndex, lonIndex,
					originalImage, orientationIndex, descriptionIndex, // path, 회전, desc
					dateTakenIndex, dateAddedIndex, dateModifiedIndex, // date taken, added, modified
					fileSizeIndex, cloudIdIndex, syncTagIndex, thumbPathIndex
				};
				
				cursor.moveToFirst();
				
				photo = new Photo();
				// Fields are filled by position: _ID goes into thumbPath, DATA into url, BUCKET_ID
				// into cloudId, BUCKET_DISPLAY_NAME into syncTag and MINI_THUMB_MAGIC into
				// localPath.
				photo.thumbPath = cursor.getString(colIndices[0]);
				photo.title = cursor.getString(colIndices[1]);
				photo.displayName = cursor.getString(colIndices[2]);
				photo.mimeType = cursor.getString(colIndices[3]);
				photo.latitude = cursor.getDouble(colIndices[4]);
				photo.longitude = cursor.getDouble(colIndices[5]);
				photo.url = cursor.getString(colIndices[6]);
				photo.orientation = cursor.getInt(colIndices[7]);
				photo.description = cursor.getString(colIndices[8]);
				photo.dateTaken = cursor.getLong(colIndices[9]);
				photo.addedAt = cursor.getLong(colIndices[10]);
				photo.modifiedAt = cursor.getLong(colIndices[11]); 
				photo.size = cursor.getInt(colIndices[12]);
				photo.cloudId = cursor.getString(colIndices[13]);
				photo.syncTag = cursor.getString(colIndices[14]);
				photo.localPath = cursor.getString(colIndices[15]);
			}
		} catch(Exception e) {
			// On any failure photo is null, even if the failure came mid-read. The cursor is
			// closed either way.
			e.getMessage();
			photo = null;
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return photo;
	}

	/**
	 * Projection for queryImageInfo. Its order is free because the columns are found by name.
	 */
	public static final String[] mediaColumns = {
		Media._ID, 
		Media.TITLE, 
		Media.DISPLAY_NAME, 
		Media.MIME_TYPE, 
		
		Media.LATITUDE, 
		Media.LONGITUDE, 
		
		Media.DATE_TAKEN, 
		Media.DATE_ADDED, 
		Media.DATE_MODIFIED,
		
		Media.DATA, 
		Media.ORIENTATION, 
		Media.SIZE,
		
		Media.DESCRIPTION,
		Media.BUCKET_ID,
		Media.BUCKET_DISPLAY_NAME, Media.MINI_THUMB_MAGIC
	};

	final public void closeActivity() {
		
		finish();
		// Called right after finish, so the close uses the fade-in and slide-down animations.
		overridePendingTransition(R.anim.fade_in, R.anim.menu_slide_out_down);
	}
	
	public final void onLocationClick() {
		openMap();
	}

	final public void onOpenMapClick() {
		openMap();
	}
	
	private void openMap() {
		if(imageInfo == null) return;

		double lat = imageInfo.latitude;
		double lng = imageInfo.longitude;

		// For latitude 37.5, longitude 127.0 and a file named My Pic.jpg, the query part becomes
		// q=37.5,127.0(My%20Pic.jpg) with zoom 15, since Uri.encode escapes the title.
		if (lat != 0 && lng != 0) {
			String title = StringUtils.getFileName(imageInfo.url);
			String uri = "http://maps.google.com/maps?q=" + lat + "," + lng + "(" + Uri.encode(title) + ")&z=15"; 
			// Sent as ACTION_VIEW, so whichever installed app handles the web address shows the
			// map.
			startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
		}
	}
}
