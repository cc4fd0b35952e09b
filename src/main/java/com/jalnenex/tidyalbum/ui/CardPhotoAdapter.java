/*
 * Feeds a list whose rows each show four square thumbnails from one album in a repository.
 * getCount turns the album's photo count into a row count, rounding up. getView binds each cell to
 * photo index row * 4 + cell, sets its selected state and click handlers, and asks the shared
 * image loader to show a downscaled copy. It then preloads one row in the direction of scrolling.
 * Selection state is kept in the repository, keyed by album id and photo index, and the click
 * listeners reach it through this adapter's package-visible fields.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.FileUris;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/**
* Photo adapter.
*/
public final class CardPhotoAdapter extends BaseAdapter {

    final int albumId;
    private final LayoutInflater inflater;
    private final int cellSize;
    private final ImageSize imageSize;
    private final DisplayImageOptions displayOptions;
    final RollUntidyPhotoListener selectionListener;
    final CardSelectionListener toggleListener;
    final PhotoRepository repository;
    private final ImageLoader imageLoader;
    /**
     * Cells per row. getView indexes a four-element holder array with it, so a larger value needs
     * a layout and holder with as many image views.
     */
    private final int column = 4;
    /**
     * Cached album size, refreshed in the constructor and on every getCount. The prefetch loop in
     * getView bounds its indices with it.
     */
    int photoCount = 0;
    /**
     * Row position from the previous getView call. It is compared with the current row to guess
     * the scroll direction.
     */
    int lastPosition;

	public CardPhotoAdapter(Context context, PhotoRepository repository, int albumId, int picSize,
                            RollUntidyPhotoListener listener, CardSelectionListener toggleListener) {
        this.repository = repository;
        this.albumId = albumId;
        this.selectionListener = listener;
        this.toggleListener = toggleListener;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cellSize = picSize;
        // Images are decoded at half the cell size, so a 200 px cell loads at 100 x 100. The
        // RGB_565 config below also uses two bytes per pixel instead of four.
        int loadSize = (int)(picSize * 0.5);
        this.imageSize = new ImageSize(loadSize, loadSize);
        this.displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .build();
        this.imageLoader = ImageLoader.getInstance();
        photoCount = countPhotos();
	}

    private List<Photo> loadPhotos() {
        return repository.getPhotoList(albumId);
    }

    private int countPhotos() {
        return loadPhotos().size();
    }

	@Override
	public int getCount() {
        int count = 0;
        // An empty repository yields zero rows without loading the album's list.
        if (!repository.isEmpty()) {
            photoCount = countPhotos();
            // Rounds up so that a partial last row is still shown: 10 photos give 10 / 4 = 2, plus
            // 1 for the remainder, so 3 rows.
            count = photoCount / column;
            if (photoCount % column != 0) {
                count++;
            }
        }

        return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        PhotoRowHolder holder;

        // Lookups and sizing run only when a row is newly inflated. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rolluntidy_cardphotolist_item_4column, parent, false);
            holder = new PhotoRowHolder();
            holder.firstImage = (RollUntidyImageView)convertView.findViewById(R.id.photoImage1);
            holder.secondImage = (RollUntidyImageView)convertView.findViewById(R.id.photoImage2);
            holder.thirdImage = (RollUntidyImageView)convertView.findViewById(R.id.photoImage3);
            holder.fourthImage = (RollUntidyImageView)convertView.findViewById(R.id.photoImage4);
            holder.images = new RollUntidyImageView[] {
                    holder.firstImage,
                    holder.secondImage,
                    holder.thirdImage,
                    holder.fourthImage
            };

            // Forces every image in the row to the square cell size passed to the constructor.
            for (int i = 0; i < holder.images.length; i++) {
                ViewGroup.LayoutParams params = holder.images[i].getLayoutParams();
                params.width = cellSize;
                params.height = cellSize;
            }

            convertView.setTag(holder);

        } else {
            holder = (PhotoRowHolder)convertView.getTag();
        }
        // Reads the album size fresh rather than using photoCount, so binding follows the current
        // list.
        int count = countPhotos();
        for (int i = 0; i < column; i++) {
            RollUntidyImageView imageView = holder.images[i];
            // Cell i of a row shows photo row * 4 + i, so row 2, cell 3 is index 11. Cells past
            // the last photo fall to the else branch.
            if( (position * column)+i < count ) {
                int index = (position * column)+i;
                imageView.setSelected(repository.isPhotoSelected(albumId, index));
                Photo photo = loadPhotos().get(index);
                // New listeners are made on each bind so that a recycled view acts on the index it
                // now shows.
                imageView.setOnClickListener(new PhotoClickListener(this, index));
                imageView.setOnLongClickListener(new PhotoLongClickListener(this, index));

                if (photo != null && photo.url != null) {
                    imageLoader.displayImage(FileUris.toFileUri(photo.url), new ImageViewAware(imageView), displayOptions, imageSize, null, null);
                }
            } else {
                // A recycled view may still carry an earlier row's selection, listeners and image,
                // so trailing empty cells clear all of them.
                imageView.setSelected(false);
                imageView.setClickable(false);
                imageView.setOnClickListener(null);
                imageView.setOnLongClickListener(null);
                imageView.setImageResource(R.drawable.transparent);
            }
        }

        // Prefetch the images of a nearby row in the scroll direction
        int nextPosition;
        // Scrolling up or staying on the same row prefetches row position - 4, clamped at 0.
        // Scrolling down prefetches position + 3. From row 5 that is row 1 going up and row 8
        // going down.
        if (lastPosition >= position) {
            nextPosition = position - column;
            if (nextPosition < 0) {
                nextPosition = 0;
            }
        } else {
            nextPosition = position + column - 1;
        }

        for(int i = 0; i < column; i++) {
            int index = (nextPosition * column) + i;

            // Stops at the end of the album using the cached count, so a short last row prefetches
            // only what exists.
            if (index >= photoCount) {
                break;
            }

            Photo photo = loadPhotos().get(index);
            if (photo != null && photo.url != null) {
                // loadImage only fills the loader's caches for these options and size; nothing is
                // put on screen.
                imageLoader.loadImage(FileUris.toFileUri(photo.url), imageSize, displayOptions, null);
            }
        }

        // Recorded after the prefetch so that the next call can compare against this row.
        lastPosition = position;
		return convertView;
	}

}
