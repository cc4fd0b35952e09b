/*
 * Lays out album items as rows of three or four square thumbnails. The constructor derives the
 * cell size from screen width, column count and margins. getView turns a row position into item
 * indexes, binds each cell through the universal image loader and a PhotoClickListener3, blanks
 * cells past the item count, and then prefetches one row in the scroll direction. Clicks reach the
 * ScrollTouchListener given to setClickListener.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.FileUris;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.HashMap;
import java.util.List;

public final class GridPhotoAdapter extends BaseAlbumAdapter {
	Context mContext;
	private LayoutInflater inflater;
	/**
	 * lastPosition remembers the previously requested row so getView can tell which way the list
	 * is scrolling.
	 */
	private int layout, column, itemCount = 0, imageSize, rightOffset, lastPosition;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	private ImageSize coverSize;
	ScrollTouchListener touchListener;
	private boolean whiteCover = false;

	public GridPhotoAdapter(Context context, int layout,
			List<AlbumItem> photos, int column) {
		mContext = context;
		this.layout = layout;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setPhotos(photos);
		// Placeholder shown while a thumbnail loads, looked up in the theme's style map under
		// am_photo_bg.
		int placeholderId = (Integer) ((HashMap) ThemeManager.getInstance()
				.getAlbumViewStyles()).get("am_photo_bg");
		// Decodes at a power-of-two sample size in RGB_565, two bytes per pixel, and caches in
		// memory and on disk; resetting the view first keeps a recycled cell from showing its
		// previous photo while loading.
		displayOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.resetViewBeforeLoading(true)
				.cacheOnDisk(true)
				.showImageOnLoading(placeholderId)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).build();
		imageLoader = ImageLoader.getInstance();
		// Two outer margins plus two inner margins for each gap between cells. With column 3,
		// dpToPx(0)=10 and dpToPx(1)=2 this gives 20 + 2*4 = 28.
		int marginSpace = DimenUtils.dpToPx(0) * 2 + DimenUtils.dpToPx(1)
				* ((column - 1) * 2);
		// Cell side in whole pixels, rounded down; with a 1080 pixel screen and the 28 pixel
		// example, (1080 - 28) / 3 = 350.
		imageSize = (Globals.screenWidth - marginSpace) / column;
		// pixels left over by the integer division, taken off the last cell of a row
		rightOffset =(column * imageSize) + marginSpace - Globals.screenWidth;
		// Thumbnails are requested at thumbSize square, whatever the on-screen cell size is.
		coverSize = new ImageSize(Globals.thumbSize, Globals.thumbSize);
		this.column = column;
		// getView bounds every cell by this count, which is fixed at construction.
		itemCount = getPhotoCount();
	}

	/**
	 * Any byte value turns the white cover on; the argument only selects this overload.
	 */
	public GridPhotoAdapter(Context context, int layout,
			List<AlbumItem> photos, int column, byte whiteCover) {
		this(context, layout, photos, column);
		this.whiteCover = true;
	}

	@Override
	public void setClickListener(ScrollTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	protected int getColumn() {
		return column;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}

	/**
	 * Height is the full cell and width is reduced by offset. Since rightOffset is zero or
	 * negative (in the example 1050 + 28 - 1080 = -2), the last cell of a row comes out wider by
	 * the division remainder, here 352 pixels.
	 */
	private void setViewSize(ImageView view, int offset) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = imageSize - offset;
		params.height = imageSize;
		view.setLayoutParams(params);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layout, parent, false);
			holder = new PhotoViewHolder();
			holder.firstImage = (AlbumImageView) convertView
					.findViewById(R.id.photoImage1);
			setViewSize(holder.firstImage, 0);
			holder.secondImage = (AlbumImageView) convertView
					.findViewById(R.id.photoImage2);
			setViewSize(holder.secondImage, 0);
			holder.thirdImage = (AlbumImageView) convertView
					.findViewById(R.id.photoImage3);
			setViewSize(holder.thirdImage, rightOffset);

			// Four-column rows set the third cell back to full width and give the offset to the
			// fourth, so the adjustment lands on whichever cell ends the row.
			if (column == 4) {
				holder.thirdImage = (AlbumImageView) convertView
						.findViewById(R.id.photoImage3);
				setViewSize(holder.thirdImage, 0);
				holder.fourthImage = (AlbumImageView) convertView
						.findViewById(R.id.photoImage4);
				setViewSize(holder.fourthImage, rightOffset);
			}
			convertView.setTag(holder);
		} else
			holder = (PhotoViewHolder) convertView.getTag();
		// Recycled rows keep their old drawables, so the cells are cleared before rebinding;
		// column counts other than 3 and 4 skip this.
		if (column == 3) {
			holder.firstImage.setImageDrawable(null);
			holder.secondImage.setImageDrawable(null);
			holder.thirdImage.setImageDrawable(null);
			convertView.invalidate();
		} else if (column == 4) {
			holder.firstImage.setImageDrawable(null);
			holder.secondImage.setImageDrawable(null);
			holder.thirdImage.setImageDrawable(null);
			holder.fourthImage.setImageDrawable(null);
			convertView.invalidate();
		}
		for (int i = 0; i < column; i++) {
			// Row position times column count plus cell index, so row 2 of a three-column grid
			// holds items 6, 7 and 8.
			int absolutePos = position * column + i;
			AlbumImageView imageView = null;
			switch (i) {
			case 0:
				holder.firstImage = (AlbumImageView) convertView
						.findViewById(R.id.photoImage1);
				imageView = holder.firstImage;
				break;
			case 1:
				holder.secondImage = (AlbumImageView) convertView
						.findViewById(R.id.photoImage2);
				imageView = holder.secondImage;
				break;
			case 2:
				holder.thirdImage = (AlbumImageView) convertView
						.findViewById(R.id.photoImage3);
				imageView = holder.thirdImage;
				break;
			case 3:
				holder.fourthImage = (AlbumImageView) convertView
						.findViewById(R.id.photoImage4);
				imageView = holder.fourthImage;
				break;
			default:
				break;
			}
			// Cells past the last item are made inert and transparent so a recycled row drops the
			// click, long-click and selection of the item it showed before.
			if (absolutePos < itemCount) {
				imageView.setImageBitmap(null);
				imageView.setClickable(true);
				if (whiteCover)
					imageView.setWhiteCover(true);
				AlbumItem photo = null;
				photo = photos.get(absolutePos);
				// Selection is looked up by item id through the inherited isSelected, not by
				// position.
				imageView.setSelected(isSelected(photo.id));
				if (photo != null && photo.photoUrl != null)
					imageLoader.displayImage(FileUris.toFileUri(photo.photoUrl), new ImageViewAware(imageView),
							displayOptions, coverSize, null, null);
				// A new listener on each bind captures this cell's item index and item.
				imageView.setOnClickListener(new PhotoClickListener3(this,
						absolutePos, photo));
			} else {
				imageView.setSelected(false);
				imageView.setClickable(false);
				imageView.setOnClickListener(null);
				imageView.setOnLongClickListener(null);
				if (whiteCover)
					imageView.setWhiteCover(false);
				imageView.setImageResource(R.drawable.transparent);
			}
		}
		// preload the row lying ahead in the current scroll direction
		int nextPos = lastPosition >= position ? (position - column) : (position + column - 1);
		// Scrolling up near the top makes the row negative, so it is pinned to row 0.
		if (nextPos < 0)
			nextPos = 0;
		// Scrolling down from row 5 with three columns prefetches row 7, items 21 to 23; scrolling
		// up or redrawing row 5 prefetches row 2, items 6 to 8. loadImage only fills the loader's
		// caches here.
		for (int i = 0; i < column; i++) {
			int absolutePos = nextPos * column + i;
			if (absolutePos >= itemCount)
				break;
			final AlbumItem photo = photos.get(absolutePos);
			if (photo != null && photo.photoUrl != null) {
				imageLoader.loadImage(FileUris.toFileUri(photo.photoUrl), coverSize,
						displayOptions, null);
			}
		}
		// Updated only after the prefetch, which compares against the previous row.
		lastPosition = position;
		// The row background is looked up in the theme style map under am_bg on every call.
		convertView.setBackgroundResource((Integer) ((HashMap) ThemeManager.getInstance()
				.getAlbumViewStyles()).get("am_bg"));
		return convertView;
	}
}
