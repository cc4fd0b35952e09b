/*
 * Lays out album photos as rows of four images, each row drawn in one of five randomly chosen
 * mosaic patterns on a six-column grid. The constructor turns each pattern's factor arrays into
 * pixel sizes stored in pointsByLayout. getView picks and caches a pattern per row, inflates its
 * layout, sizes every image from those points and asks the image loader for a thumbnail at one
 * fifth of that size. Row holders are stored by position, so loadVisibleThumbnails (called after
 * setVisibleRange) can start ThumbnailLoadTask jobs that replace thumbnails with full-size
 * bitmaps. View tags track progress: "t" once the thumbnail request is made, "l" once the
 * full-size load is queued or done.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.ExpiringCache;
import com.jalnenex.tidyalbum.util.FileUris;
import com.jalnenex.tidyalbum.util.RandomUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dynamic layout
 *
 * We use 6 column grid pattern
 * Numbers here represent how many cell widths a view takes
 */

public final class AlbumListAdapter extends BaseAlbumAdapter {

    /**
     * Widths, in sixths of the screen, for the four images of pattern 1. Since 3 + 3 fills a line,
     * images 1 and 2 share one line and images 3 and 4 the next, as the width corrections in
     * computeLayoutPoints show.
     */
    private static final int[] rowOneXFactors = {
            3, 3, 3, 3 /* column widths */
    };
    /**
     * Heights are counted in the same cell width, so each image in pattern 1 is three cells by
     * three before gaps are taken off.
     */
    private static final int[] rowOneYFactors = {
            3, 3, 3, 3 /* column heights */
    };
    private static final int[] rowTwoXFactors = {
            2, 2, 2, 2
    };
    /**
     * Pattern 2: images 1 and 4 are five cells tall, while images 2 and 3 share the middle column
     * with heights 2 + 3 = 5.
     */
    private static final int[] rowTwoYFactors = {
            5, 2, 3, 5
    };
    /**
     * Pattern 3: image 1 spans all six columns. The width corrections pair the four-cell-tall
     * image 2 with image 3 and with image 4, which are two cells tall each (2 + 2 = 4).
     */
    private static final int[] rowThreeXFactors = {
            6, 3, 3, 3
    };
    private static final int[] rowThreeYFactors = {
            2, 4, 2, 2
    };
    /**
     * Pattern 4: same widths as pattern 3, but here image 4 is the four-cell-tall one, and only
     * its width absorbs the rounding remainder.
     */
    private static final int[] rowFourXFactors = {
            6, 3, 3, 3
    };
    private static final int[] rowFourYFactors = {
            2, 2, 2, 4
    };

    private static final int[] rowFiveXFactors = {
            2, 4, 2, 2
    };
    /**
     * Pattern 5: image 1 is two cells wide and five tall, and image 2 is four wide and three tall.
     * Images 3 and 4 are two by two, so 3 + 2 matches image 1's five.
     */
    private static final int[] rowFiveYFactors = {
            5, 3, 2, 2
    };

    /**
     * Receives photo taps through PhotoClickListener2, which calls it without a null check, so it
     * must be set before any image is tapped.
     */
    ScrollTouchListener clickListener;

    private final ImageLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * Images per row. getCount, the four points per pattern and the holder slots image1 to image4
     * all assume this value.
     */
    private int column = 4;
    /**
     * Photo count captured once in the constructor. getView and loadVisibleThumbnails bound photo
     * indices by it, not by the list's current size.
     */
    private int itemCount = 0;
    /**
     * Inclusive range of row positions, set by setVisibleRange, that loadVisibleThumbnails walks.
     */
    private int firstVisible = 0;
    private int lastVisible = 0;
    private int scrollState = 0;

    /**
     * Row bound by the previous getView call, compared with the current one to pick the preload
     * direction.
     */
    private int lastPosition;
    /**
     * Holders of bound rows, keyed by row position, so full-size loads can reach a row's image
     * views after getView has returned.
     */
    private ExpiringCache<Integer, AlbumRowHolder> rowHolders;
    private boolean whiteCoverEnabled = false;

    private DisplayImageOptions displayOptions;
    /**
     * Pixel sizes keyed by pattern 1 to 5. Each list holds four Points whose x is a width and y a
     * height; ThumbnailLoadTask reads this map directly to size its decode.
     */
    final SparseArray<ArrayList<Point>> pointsByLayout;

    /**
     * Pattern chosen for each row position. A missing entry reads as 0, which layoutType treats as
     * not yet chosen.
     */
    private final SparseIntArray layoutTypeCache;

    public AlbumListAdapter(Context context , List<AlbumItem> list){
        super.setPhotos(list);
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.rowHolders = new ExpiringCache<Integer, AlbumRowHolder>((byte) 0);

        // The theme's album style map must hold an Integer under am_photo_bg; it becomes the
        // placeholder shown while an image loads, and a missing entry fails here on unboxing.
        int i = ((Integer)((HashMap)ThemeManager.getInstance().getAlbumViewStyles()).get("am_photo_bg")).intValue();
        // Images are decoded as RGB_565 with power-of-two subsampling, kept in neither the memory
        // nor the disk cache, and each view is cleared before its new load starts.
        this.displayOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).resetViewBeforeLoading(true).cacheOnDisk(false).showImageOnLoading(i).bitmapConfig(android.graphics.Bitmap.Config.RGB_565).cacheInMemory(false).build();
        this.imageLoader = ImageLoader.getInstance();
        this.pointsByLayout = new SparseArray<ArrayList<Point>>();
        this.layoutTypeCache = new SparseIntArray();
        this.itemCount = getPhotoCount();
        // Globals.screenWidth must already be set, because every pattern size is derived from it
        // here.
        computeLayoutPoints();
    }

    public AlbumListAdapter(Context context , List<AlbumItem> list , byte flag )
    {
        this(context, list);
        // The byte argument's value is not read. This constructor only turns on the white cover
        // that getView applies to filled image slots.
        this.whiteCoverEnabled = true;
    }

    @Override
    public final void setClickListener(ScrollTouchListener listener)
    {
        this.clickListener = listener;
    }

    @Override
    protected final int getColumn() {
        return column;
    }

    /**
     * Fills pointsByLayout once for patterns 1 to 5. Each size is factor times cellWidth minus gap
     * terms. Then, for each horizontal span, one image's width is corrected so the span plus its
     * gaps equals the full screen width, absorbing what the integer division by 6 dropped.
     */
    private void computeLayoutPoints()
    {
        // Integer division: a 1081-pixel screen gives a cellWidth of 180, leaving one pixel for
        // the corrections below.
        int cellWidth = Globals.screenWidth / 6;

        for (int layoutType = 1; layoutType < 6; layoutType++) {

            ArrayList<Point> pts = new ArrayList<Point>();

            Point p1, p2, p3, p4;
            p1 = new Point();
            p2 = new Point();
            p3 = new Point();
            p4 = new Point();

            // gap sizes
            int gapeW = DimenUtils.dpToPx(0);
            int gapeH = DimenUtils.dpToPx(1);

            // total horizontal gap of a row
            int px = 0;

            switch (layoutType) {

                case 1:
                {
                    int[] xf = rowOneXFactors;
                    int[] yf = rowOneYFactors;

                    p1.x = xf[0] * cellWidth - (gapeW + gapeH);
                    p2.x = xf[1] * cellWidth - (gapeW + gapeH);
                    p3.x = xf[2] * cellWidth - (gapeW + gapeH);
                    p4.x = xf[3] * cellWidth - (gapeW + gapeH);

                    p1.y = yf[0] * cellWidth - gapeW;
                    p2.y = yf[1] * cellWidth - gapeW;
                    p3.y = yf[2] * cellWidth - gapeW;
                    p4.y = yf[3] * cellWidth - gapeW;

                    px = (gapeW * 2) + (gapeH * 2);
                    // Worked example with screenWidth 1081 and cellWidth 180: p1.x and p2.x both
                    // start at 540 - (gapeW + gapeH), so their sum plus px is 1080. Subtracting
                    // 1081 gives -1, so p2.x grows by one pixel and the pair spans exactly 1081.
                    // p4 gets the same correction for the second pair.
                    p2.x -= p1.x + p2.x + px - Globals.screenWidth;
                    p4.x -= p3.x + p4.x + px - Globals.screenWidth;

                } break;

                case 2: {

                    int[] xf = rowTwoXFactors;
                    int[] yf = rowTwoYFactors;

                    p1.x = xf[0] * cellWidth - (gapeW + gapeH);
                    p2.x = xf[1] * cellWidth - (gapeH * 2);
                    p3.x = xf[2] * cellWidth - (gapeH * 2);
                    p4.x = xf[3] * cellWidth - (gapeW + gapeH);

                    p1.y = yf[0] * cellWidth + (gapeH * 2);
                    p2.y = yf[1] * cellWidth - gapeW;
                    p3.y = yf[2] * cellWidth - gapeW;
                    p4.y = yf[3] * cellWidth + (gapeH * 2);

                    px = (gapeW * 2) + (gapeH * 4);
                    // Only p4 absorbs the remainder here. The sum shows p1, p2 and p4 lying across
                    // the row, while p3 keeps its rounded width in p2's column.
                    p4.x -= p1.x + p2.x + p4.x + px - Globals.screenWidth;

                } break;

                case 3: {

                    int[] xf = rowThreeXFactors;
                    int[] yf = rowThreeYFactors;

                    p1.x = xf[0] * cellWidth - (gapeW * 2);
                    p2.x = xf[1] * cellWidth - (gapeW + gapeH);
                    p3.x = xf[2] * cellWidth - (gapeW + gapeH);
                    p4.x = xf[3] * cellWidth - (gapeW + gapeH);

                    p1.y = yf[0] * cellWidth - gapeW;
                    p2.y = yf[1] * cellWidth + (gapeH * 2);
                    p3.y = yf[2] * cellWidth - gapeW;
                    p4.y = yf[3] * cellWidth - gapeW;

                    // p1.x ends as screenWidth - 2 * gapeW whatever the rounding, since the width
                    // it started with cancels out.
                    p1.x -= p1.x + (gapeW * 2) - Globals.screenWidth;
                    // Images 3 and 4 each pair with image 2 across the row, so each absorbs the
                    // remainder of its own sum with p2.
                    p3.x -= p2.x + p3.x + (gapeW * 2) + (gapeH * 2) - Globals.screenWidth;
                    p4.x -= p2.x + p4.x + (gapeW * 2) + (gapeH * 2) - Globals.screenWidth;

                } break;

                case 4: {

                    int[] xf = rowFourXFactors;
                    int[] yf = rowFourYFactors;

                    p1.x = xf[0] * cellWidth - (gapeW * 2);
                    p2.x = xf[1] * cellWidth - (gapeW + gapeH);
                    p3.x = xf[2] * cellWidth - (gapeW + gapeH);
                    p4.x = xf[3] * cellWidth - (gapeW + gapeH);

                    p1.y = yf[0] * cellWidth - gapeW;
                    p2.y = yf[1] * cellWidth - gapeW;
                    p3.y = yf[2] * cellWidth - gapeW;
                    p4.y = yf[3] * cellWidth + (gapeH * 2);

                    p1.x -= p1.x + (gapeW * 2) - Globals.screenWidth;
                    // Unlike pattern 3, only p4 is corrected against p2; p3 keeps the rounded
                    // width.
                    p4.x -= p2.x + p4.x + (gapeW * 2) + (gapeH * 2) - Globals.screenWidth;

                } break;

                case 5: {

                    int[] xf = rowFiveXFactors;
                    int[] yf = rowFiveYFactors;

                    p1.x = xf[0] * cellWidth - (gapeW + gapeH);
                    p2.x = xf[1] * cellWidth - (gapeW + gapeH);
                    p3.x = xf[2] * cellWidth - (gapeH * 2);
                    p4.x = xf[3] * cellWidth - (gapeW + gapeH);

                    p1.y = yf[0] * cellWidth + (gapeH * 2);
                    p2.y = yf[1] * cellWidth - gapeW;
                    p3.y = yf[2] * cellWidth - gapeW;
                    p4.y = yf[3] * cellWidth - gapeW;

                    // p2 completes the line it shares with p1. p4 completes the line of p1, p3 and
                    // p4, which counts four gapeH gaps for those three images.
                    p2.x -= p1.x + p2.x + (gapeW * 2) + (gapeH * 2) - Globals.screenWidth;
                    p4.x -= p1.x + p3.x + p4.x + (gapeW * 2) + (gapeH * 4) - Globals.screenWidth;

                } break;
            }

            pts.add(p1);
            pts.add(p2);
            pts.add(p3);
            pts.add(p4);

            // Later code only reads these points: getView and ThumbnailLoadTask take x and y but
            // never change them.
            pointsByLayout.put(layoutType, pts);
        } // for
    }

    /**
     * Size for the quick first pass: one fifth of the image's slot, truncated. A 540 by 360 slot
     * asks for 108 by 72, while ThumbnailLoadTask later decodes at the full slot size.
     */
    private ImageSize thumbnailSize(int viewType, int viewIndex)
    {
        ArrayList<Point> pts = pointsByLayout.get(viewType);
        // viewType must be a pattern from 1 to 5 and viewIndex a column from 0 to 3; any other
        // value fails here.
        Point p = pts.get(viewIndex);

        int tw = (int)(p.x * 0.2f);
        int th = (int)(p.y * 0.2f);

        return new ImageSize(tw, th);
    }

    /**
     * Returns the row's pattern. On first use it picks one at random and caches it, so a row keeps
     * the same shape each time it is rebound, including when it was first reached only as a
     * preload target.
     */
    private int layoutType(int position)
    {
        Integer vt = layoutTypeCache.get(position);
        int layoutType = 0;

        // SparseIntArray returns 0 for a missing key, so only a positive value counts as already
        // chosen.
        if (vt.intValue() > 0) {
            layoutType = vt;
        } else {

            int gap = RandomUtil.nextRandomInt(5);
            gap += 1; // 1 ~ 5

            layoutType = Integer.valueOf(gap);
            layoutTypeCache.put(position, layoutType);
        }

        return layoutType;
    }

    @Override
    public final void setVisibleRange(int first, int last) {
        this.firstVisible = first;
        this.lastVisible = last;
    }

    @Override
    public final void setScrollState(int state) {
        this.scrollState = state;
    }

    @Override
    protected final void loadVisibleThumbnails() {

        // Call setVisibleRange first. Only rows that getView has bound have a stored holder; any
        // other row in the range is skipped.
        for (int p = firstVisible; p <= lastVisible; p++) {

            AlbumRowHolder holder = this.rowHolders.get(p);

            if (holder != null) {

                int viewType = holder.layoutType;
                AlbumImageView imageView = null;

                for (int co = 0; co < column; co++) {

                    switch (co) {
                        case 0: imageView = holder.image1;
                            break;
                        case 1: imageView = holder.image2;
                            break;
                        case 2: imageView = holder.image3;
                            break;
                        case 3: imageView = holder.image4;
                            break;
                    }

                    // Photo index of this slot: with four columns, row 3, column 2 is photo 14.
                    int itemPos = (column * p) + co;

                    if (itemPos >= itemCount)
                        continue;

                    AlbumItem item = this.photos.get(itemPos);

                    if (item != null && item.photoUrl != null) {

                        // Only views that getView has tagged are handled; a freshly inflated slot
                        // that was never bound has a null tag.
                        if (imageView.getTag() != null) {

                            String tagName = (String)imageView.getTag();

                            if (tagName != null && "l".equalsIgnoreCase(tagName)) {
                                // loaded already, skip it.
                                continue;
                            }

                            // Marking the view before the task starts stops later passes over the
                            // same row from queuing a second decode. The four string arguments are
                            // row position, pattern, column and file path, which ThumbnailLoadTask
                            // parses back.
                            imageView.setTag("l");

                            // runs on the shared thread pool
                            new ThumbnailLoadTask(this, imageView).executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR, "" + p, "" + viewType, "" + co, item.photoUrl
                            );
                        }
                    }
                }

            }
        }
    }

    /**
     * convertView is always replaced by a fresh inflation of this row's pattern, so a recycled
     * view of another pattern is never shown. A new holder is built and stored for the position on
     * every call.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Every 20th row (0, 20, 40, ...) clears the loader's memory cache and requests a garbage
        // collection.
        if ((position % 20) == 0) {
            this.imageLoader.clearMemoryCache();
            System.gc();
        }

        AlbumImageView imageView = null;
        AlbumRowHolder holder = new AlbumRowHolder(this);

        // The pattern is fixed first because it decides both the layout to inflate and the point
        // sizes used for each image.
        holder.layoutType = layoutType(position);

        switch (holder.layoutType) {

            case 1: {
                convertView = this.inflater.inflate(R.layout.album_list_item_dynamic_001, parent, false);
            } break;

            case 2: {
                convertView = this.inflater.inflate(R.layout.album_list_item_dynamic_002, parent, false);
            } break;

            case 3: {
                convertView = this.inflater.inflate(R.layout.album_list_item_dynamic_003, parent, false);
            } break;

            case 4: {
                convertView = this.inflater.inflate(R.layout.album_list_item_dynamic_004, parent, false);
            } break;

            case 5: {
                convertView = this.inflater.inflate(R.layout.album_list_item_dynamic_005, parent, false);
            } break;
        }

        // A photo index at or past itemCount leaves the slot empty. With 10 photos, row 2 shows
        // photos 8 and 9 and clears slots 2 and 3.
        for (int co = 0; co < column; co++) {

            int itemPos = (column * position) + co;

            switch (co) {

                case 0: {
                    holder.image1 = (AlbumImageView)convertView.findViewById(R.id.photoImage1);
                    imageView = holder.image1;
                } break;

                case 1: {
                    holder.image2 = (AlbumImageView)convertView.findViewById(R.id.photoImage2);
                    imageView = holder.image2;
                } break;

                case 2: {
                    holder.image3 = (AlbumImageView)convertView.findViewById(R.id.photoImage3);
                    imageView = holder.image3;
                } break;

                case 3: {
                    holder.image4 = (AlbumImageView)convertView.findViewById(R.id.photoImage4);
                    imageView = holder.image4;
                } break;
            }

            if (itemPos < itemCount) {

                // The tag starts as the photo path and is replaced by "t" below once the thumbnail
                // request is made.
                imageView.setTag(this.photos.get(itemPos).photoUrl);
                imageView.setImageBitmap(null);
                imageView.setClickable(true);

                if (whiteCoverEnabled) {
                    imageView.setWhiteCover(true);
                }

                int viewType = holder.layoutType;
                AlbumItem mediaPhoto = this.photos.get(itemPos);

                // Selection is looked up by id in the base class's set, so it survives rebinding.
                imageView.setSelected(this.isSelected(mediaPhoto.id));

                ArrayList<Point> pts = pointsByLayout.get(viewType);
                Point p = pts.get(co);

                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // The slot size comes from pointsByLayout and overrides what the inflated layout
                // declared.
                params.width = p.x;
                params.height = p.y;

                imageView.setLayoutParams(params);

                if (mediaPhoto != null && mediaPhoto.photoUrl != null) {

                    // load lower-quality image to imageview
                    ImageSize imageSize = thumbnailSize(viewType, co);

                    if (imageView.getTag() != null) {

                        String tagName = (String)imageView.getTag();

                        if (tagName != null && "l".equalsIgnoreCase(tagName)) {
                            // loaded already, skip it.
                        } else {
                            // The request is bound to this view through ImageViewAware, at one
                            // fifth of the slot size.
                            imageView.setTag("t");

                            this.imageLoader.displayImage(
                                    FileUris.toFileUri(mediaPhoto.photoUrl),
                                    new ImageViewAware(imageView),
                                    this.displayOptions,
                                    imageSize,
                                    null,
                                    null
                            );
                        }
                    } else {
                        imageView.setTag("t");

                        this.imageLoader.displayImage(
                                FileUris.toFileUri(mediaPhoto.photoUrl),
                                new ImageViewAware(imageView),
                                this.displayOptions,
                                imageSize,
                                null,
                                null
                        );
                    }
                }

                ((AlbumImageView)imageView).setOnClickListener(new PhotoClickListener2(this, itemPos, mediaPhoto));

            } else {
                // Empty slots get no click handling or selection and show a transparent drawable.
                imageView.setSelected(false);
                imageView.setClickable(false);
                imageView.setOnClickListener(null);
                imageView.setOnLongClickListener(null);

                if (whiteCoverEnabled) {
                    imageView.setWhiteCover(false);
                }

                imageView.setImageResource(R.drawable.transparent);
            }
        } // for

        //preloading next view type, doing it async
        int nextPosition = position + ((lastPosition >= position) ? -1 : 1);
        // The neighbour row is position - 1 when lastPosition >= position, and position + 1
        // otherwise. At row 0 a step back is clamped to 0, so row 0 itself is requested again.
        if (nextPosition < 0) {
            nextPosition = 0;
        }

        // Calling layoutType here fixes the neighbour's pattern now, so the size requested below
        // matches the one getView uses when that row is bound.
        int nextVt = layoutType(nextPosition);

        for (int co = 0; co < column; co++) {
            // preloading nextPosition
            int itemPos = (column * nextPosition) + co;
            // Later slots lie even further past the end, so the loop stops at the first missing
            // photo.
            if (itemPos >= itemCount) {
                break;
            }

            AlbumItem item = this.photos.get(itemPos);

            if (item != null && item.photoUrl != null) {
                ImageSize imageSize = thumbnailSize(nextVt, co);
                // this would bring low quality image
                this.imageLoader.loadImage(FileUris.toFileUri(item.photoUrl), imageSize, this.displayOptions, null);
            }
        }

        // Updated only after the direction check above has used the previous value.
        lastPosition = position;
        // Stored so loadVisibleThumbnails can reach this row's image views; binding a row again
        // replaces its holder.
        this.rowHolders.put(position, holder);

        // Row 0 starts its full-size loads directly here, following the same tag rules as
        // loadVisibleThumbnails.
        if (position == 0) {

            int viewType = holder.layoutType;
            ImageView imageView2 = null;

            for (int co = 0; co < column; co++) {

                switch (co) {
                    case 0: imageView2 = holder.image1;
                        break;
                    case 1: imageView2 = holder.image2;
                        break;
                    case 2: imageView2 = holder.image3;
                        break;
                    case 3: imageView2 = holder.image4;
                        break;
                }

                int itemPos = (column * position) + co;

                if (itemPos >= itemCount)
                    continue;

                AlbumItem item = this.photos.get(itemPos);

                if (item != null && item.photoUrl != null) {

                    // load a thumbnail image to imageview asynchronously(another thread)

                    if (imageView2.getTag() != null) {

                        String tagName = (String)imageView2.getTag();

                        if (tagName != null && "l".equalsIgnoreCase(tagName)) {
                            // loaded already, skip it.
                            continue;
                        }

                        imageView2.setTag("l");

                        // runs on the shared thread pool
                        new ThumbnailLoadTask(this, imageView2).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR, "" + position, "" + viewType, "" + co, item.photoUrl);
                    }
                }
            } // for
        } // if

        HashMap ableViewStyles = (HashMap) ThemeManager.getInstance().getAlbumViewStyles();
        // The row background comes from the theme's am_bg entry, which must be an Integer resource
        // id.
        convertView.setBackgroundResource(((Integer) ableViewStyles.get("am_bg")).intValue());

        return convertView;
    }

}
