/*
 * Loads pager photos in two stages: a quick thumbnail through Universal Image Loader, then a
 * larger bitmap decoded directly and swapped into the PhotoView whose tag equals the path.
 * loadSmallImage tags the view with its path, loadLargeImage decides from those tags whether a
 * decode is still needed, and displayLargeImage installs the result and sets the
 * photoview_largesize_loaded tag so later loads are skipped. shouldDelayLoad keeps static state
 * across calls, a small LRU of page-visit times, to tell whether the user is swiping fast.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;

import com.jalnenex.common.ui.photoview.PhotoView;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.FileUris;
import com.jalnenex.tidyalbum.util.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class PhotoLoader {

    /**
     * Maps a page position to the last time shouldDelayLoad saw it. It holds at most 5 entries, is
     * created on first use and is emptied by clearCache.
     */
    private static LruCache<Integer, Long> sizeCache;
    /**
     * Zero means the delay has not been computed yet; once set, it is reused for the life of the
     * process, and clearCache does not reset it.
     */
    private static long delayMillis = 0;

    /**
     * Decodes with power-of-two subsampling into RGB_565, which uses 2 bytes per pixel instead of
     * 4, and caches thumbnails in memory only.
     */
    static DisplayImageOptions createDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .build();
    }

    static void loadSmallImage(ImageLoader imageLoader, DisplayImageOptions displayOptions, PhotoView view, String currentPath, int position) {
        // The path tag is set even when the load is skipped, because displayLargeImage and
        // loadLargeImage find this view by that tag.
        view.setTag(currentPath);
        // If a large bitmap is already shown, loading the thumbnail would replace it, since the
        // options reset the view before loading.
        if (Boolean.TRUE.equals(view.getTag(R.id.photoview_largesize_loaded))) {
            String shareTitle = "LOAD SMALL CANCEL (ALREADY LOADED) : " + currentPath;
            return;
        }
        imageLoader.displayImage(FileUris.toFileUri(currentPath), view, displayOptions, new ThumbnailLoadListener2(position, currentPath));
    }

    static Bitmap loadLargeImage(ViewPager viewPager, int position, String currentPath, boolean needDelay, float resolution) {

        // Blocks the calling thread for 500 ms, then checks below whether the page is still
        // current.
        if (needDelay) {
            SystemClock.sleep(500L);
        }

        // If the user has moved to another page, the decode is dropped.
        if (position != viewPager.getCurrentItem()) {
            String shareTitle = "LOAD LARGE CANCEL (SCROLL) : " + currentPath;
            return null;
        }

        if (currentPath == null) {
            return null;
        }

        // GIFs are never decoded large and keep their thumbnail load.
        if (FileUtils.isGif(currentPath)) {
            return null;
        }

        // Scans the pager's current children for a view that already shows the large version of
        // this path.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            if (viewPager.getChildAt(i) instanceof PhotoView) {
                PhotoView subView = (PhotoView) viewPager.getChildAt(i);
                if (subView != null && currentPath.equals(subView.getTag()) && Boolean.TRUE.equals(subView.getTag(R.id.photoview_largesize_loaded))) {
                    String shareTitle = "LOAD LARGE CANCEL (ALREADY LOADED) : " + currentPath;
                    return null;
                }
            }
        }

        // Target size is Globals.screenMax times resolution, truncated; for example, 1920 × 1.5
        // gives 2880.
        return BitmapUtils.decodeFileSafely(currentPath, (int) (Globals.screenMax * resolution));
    }

    static void displayLargeImage(ViewPager viewPager, String currentPath, Bitmap bitmap) {
        // Null, recycled or GIF bitmaps are ignored here and are not recycled.
        if (bitmap != null && !bitmap.isRecycled() && !FileUtils.isGif(currentPath)) {
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                if (viewPager.getChildAt(i) instanceof PhotoView) {
                    PhotoView subView = (PhotoView) viewPager.getChildAt(i);
                    // The first child tagged with this path gets the bitmap and the loaded flag.
                    if (subView != null && currentPath.equals(subView.getTag())) {
                        subView.setImageBitmap(bitmap);
                        subView.setTag(R.id.photoview_largesize_loaded, Boolean.TRUE);
                        String shareTitle = "DISPLAY LARGE SUCCESS : " + currentPath;
                        return;
                    }
                }
            }
            // No child shows this path any longer, so the bitmap is not used and is recycled.
            BitmapUtils.recycleBitmap(bitmap);
        }
    }

    /**
     * Returns true when a page two positions away was seen less than delayMillis ago. For example,
     * with 10 pages and a delay of 1000 ms, if position 3 was seen at 9500 and position 5 is seen
     * at 10000, then 500 < 1000 gives true.
     */
    static boolean shouldDelayLoad(int position, int count) {
        // With fewer than 6 pages there is never a delay, and nothing is recorded.
        if (count < 6) {
            return false;
        }

        if (sizeCache == null)
            sizeCache = new LruCache<Integer, Long>(5);
        long current = System.currentTimeMillis();
        // The current visit is recorded first, so a later call two pages away can see it.
        sizeCache.put(position, current);
        long minus2 = 0;
        long plus2 = 0;
        // Neighbours outside 0 to count − 1 are not read; missing entries count as 0.
        if (position - 2 >= 0) {
            minus2 = unboxOrZero(sizeCache.get(position - 2));
        }
        if (position + 2 < count) {
            plus2 = unboxOrZero(sizeCache.get(position + 2));
        }
        long before = Math.max(minus2, plus2);

        // Zero means neither neighbour was seen recently, so there is no delay.
        if (before == 0) {
            return false;
        }
        if(delayMillis == 0) {
            // Devices with 64 MB heap or less get an extra delay that grows as max memory shrinks
            long memoryGap = 0;
            if(Globals.maxMemory > 67108864L) {
                memoryGap = 0;
            } else {
                // For example, a heap of 32 MiB (33554432) gives 33554432000 / 33554432 = 1000, so
                // the delay is 2000 ms; exactly 64 MiB gives 500, for a delay of 1500 ms.
                memoryGap = 33554432000L / Globals.maxMemory;
            }
            delayMillis = 1000L + memoryGap;
            String shareTitle = "DURATION_2PAGE_DURATION_FOR_DELAY_MORE:" + delayMillis ;
        }
        return (current - before) < delayMillis;
    }

    private static long unboxOrZero(Long aLong) {
        return aLong == null ? 0 : aLong;
    }

    /**
     * Only the visit times are cleared; the computed delayMillis stays.
     */
    static void clearCache() {
        if (sizeCache != null) {
            sizeCache.evictAll();
        }
    }
}
