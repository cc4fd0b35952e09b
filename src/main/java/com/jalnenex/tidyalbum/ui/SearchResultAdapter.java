/*
 * Turns a list of cached search entries into list rows, drawing each entry as an album row or a
 * photo row according to its type. Rows reuse a holder stored in the view tag. Thumbnails load
 * through the shared image loader with disk and memory caching. A tapped row goes through
 * AlbumClickListener3 or PhotoClickListener4 to the listener given to setListener. That field is
 * read at tap time, so it must be set before the first tap.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.CacheEntry;
import com.jalnenex.tidyalbum.util.FileUris;
import com.jalnenex.tidyalbum.util.RandomUtil;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class SearchResultAdapter extends BaseAdapter
{
	private DisplayImageOptions displayOptions;
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * The row click listeners read this when tapped, not when they are built, so replacing it
	 * takes effect for rows already shown.
	 */
	AlbumPickListener listener;
	private List<CacheEntry> items;
	/**
	 * Shown in quotes as the title of memo-match rows.
	 */
	private String keyword;
	private int layout;
	final ImageLoader imageLoader;
	
	public final void setListener(AlbumPickListener listener)
	{
		this.listener = listener;
	}

	public SearchResultAdapter(Context paramContext, List<CacheEntry> paramList, String paramString)
	{
    this.mContext = paramContext;
    this.items = paramList;
    this.keyword = paramString;
    this.layout = R.layout.menu_search_list_item;
    // This string is the value of Context.LAYOUT_INFLATER_SERVICE.
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));

    // Resetting before loading clears a recycled view's old image. RGB_565 uses two bytes per
    // pixel. Each decoded bitmap passes through SearchThumbnailProcessor before it is shown.
    this.displayOptions =
    			new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
    			.cacheOnDisk(true)
    			.bitmapConfig(Bitmap.Config.RGB_565)
    			.cacheInMemory(true)
    			.postProcessor(new SearchThumbnailProcessor(SearchResultAdapter.this))
    			.build();
    			
    this.imageLoader = ImageLoader.getInstance();
  }
	
	public int getCount() {
		return this.items.size();
	}

	/**
	 * Any exception from the lookup, such as a position out of range, yields null instead of
	 * propagating.
	 */
	public Object getItem(int position) {
		try {
			return this.items.get(position);
		} catch (Exception e) {}
		return null;
	}

	/**
	 * The position itself serves as the id, so ids change whenever the list order changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		// A fresh row inflates the layout and caches its child views in a holder kept as its tag.
		// A recycled row takes the holder back, so no lookup repeats.
		if(convertView == null) {
			convertView = this.inflater.inflate(this.layout, parent, false);

			holder = new SearchViewHolder();
			holder.imageLayout = ((RelativeLayout)convertView.findViewById(R.id.searchImageLayout));
			holder.photoImage = ((ImageView)convertView.findViewById(R.id.searchImage));
			holder.itemLayout = ((RelativeLayout)convertView.findViewById(R.id.layout_search_item));
			holder.albumImageLayout = ((RelativeLayout)convertView.findViewById(R.id.layout_album_image));
			holder.albumImage = ((ImageView)convertView.findViewById(R.id.searchAlbumImage));
			holder.titleText = ((TextView)convertView.findViewById(R.id.searchTitle));
			holder.descText = ((TextView)convertView.findViewById(R.id.searchDesc));
			holder.goButton = ((ImageView)convertView.findViewById(R.id.searchGoButton));
			
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder)convertView.getTag();
		}

		CacheEntry cacheEntry = (CacheEntry)getItem(position);
		int random;
		// Type 0 is an album entry: the album frame shows, the photo image hides, and an entry of
		// size 12 reads "Album (12 photos)".
		if (0 == cacheEntry.type) {
			holder.photoImage.setVisibility(View.GONE);
			holder.albumImageLayout.setVisibility(View.VISIBLE);
			
			holder.titleText.setText(cacheEntry.key);
			holder.descText.setText(
					"Album" + " (" + 
					cacheEntry.size + " " + "photos" + ")");
			
			// With a photo id, the cover loads from the label path. Without one, any pending load
			// on the recycled view is cancelled and its image cleared first, so an earlier cover
			// cannot appear, and then the default frame is drawn.
			if (cacheEntry.photoId != null)
				imageLoader.displayImage(FileUris.toFileUri(cacheEntry.label), holder.albumImage, this.displayOptions);
			else {
				imageLoader.cancelDisplayTask(holder.albumImage);
				holder.albumImage.setImageDrawable(null);
				holder.albumImage.setBackgroundResource(R.drawable.album_frame_default);
			}
			// An expiresAt of -1 with albumId set triggers a lookup by that name. If the lookup
			// finds an album with id 7, the row opens album 7. If nothing matches, the value stays
			// -1.
			Long localLong1 = cacheEntry.expiresAt;
			if ((localLong1.longValue() == -1L) && (cacheEntry.albumId != null)) {
				Album album = PhotoDataRepository.getInstance().findAlbumByName(cacheEntry.albumId);
				if (album != null) {
					localLong1 = album.id;
				}
			}
			if (localLong1.longValue() != -1L) {
				holder.itemLayout.setOnClickListener(new AlbumClickListener3(SearchResultAdapter.this,localLong1));
			} else {
				// Clearing matters on recycled rows, which would otherwise still open the previous
				// entry's album.
				holder.itemLayout.setOnClickListener(null);
			}
		} else {
    	// Type 1 is a photo matched by its path, which becomes the title.
    	if (1 == cacheEntry.type) {
    		holder.photoImage.setVisibility(View.VISIBLE);
    	    holder.albumImageLayout.setVisibility(View.GONE);
    	    
    	    holder.titleText.setText(cacheEntry.path);
    	    holder.descText.setText(
    	    		"Photo" + " : " + "file name");
    	    
    	    imageLoader.displayImage(FileUris.toFileUri(cacheEntry.label), holder.photoImage, this.displayOptions);
    	    
    	    // tilt the thumbnail frame by a random angle to either side
    	    random = RandomUtil.nextRandomInt(3) * 8;
    	      // The coin flip sets only the sign, so the frame tilts by the same amount either
    	      // clockwise or counter-clockwise.
    	      if (RandomUtil.nextRandomInt(2) == 0) {
    	        ViewHelper.setRotation(holder.imageLayout, random);
    	      } else {
    	        ViewHelper.setRotation(holder.imageLayout, -random);
    	      }
    		}
    	else
    	if (2 == cacheEntry.type) {
      		// Type 2 is a photo matched by its memo. For keyword beach, the title reads "
      		// "beach"".
      		holder.photoImage.setVisibility(View.VISIBLE);
      	    holder.albumImageLayout.setVisibility(View.GONE);
      	    holder.titleText.setText(" \"" + this.keyword + "\"");
      	    holder.descText.setText(
      	    		"Photo" + " (" + "memo" + ")");
      	    
      	    imageLoader.displayImage(FileUris.toFileUri(cacheEntry.label), holder.photoImage, this.displayOptions);
      	    
      	    // tilt the thumbnail frame by a random angle to either side
      	    random = RandomUtil.nextRandomInt(3) * 8;
      	      if (RandomUtil.nextRandomInt(2) == 0) {
      	        ViewHelper.setRotation(holder.imageLayout, random);
      	      } else {
      	        ViewHelper.setRotation(holder.imageLayout, -random);
      	      }
      	}
    	
		// This resolution runs for every non-zero type, including values other than 1 and 2, and
		// follows the same rule as album rows.
		Long localLong1 = cacheEntry.expiresAt;
	      if ((localLong1.longValue() == -1L) && (cacheEntry.albumId != null)) {
	        Album album = PhotoDataRepository.getInstance().findAlbumByName(cacheEntry.albumId);
	        if (album != null) {
	          localLong1 = album.id;
	        }
	      }
		
			// fetchedAt is passed as the photo id, so the album opens at that photo.
			Long localLong2 = cacheEntry.fetchedAt;
			if (localLong1.longValue() != -1L) {
			holder.itemLayout.setOnClickListener(new PhotoClickListener4(SearchResultAdapter.this,localLong1, localLong2));
    		} else {
			// Clearing on an unresolved id stops a recycled row from opening a previous entry.
			holder.itemLayout.setOnClickListener(null);
    		}
		}
	  return convertView;
	}
	
}
