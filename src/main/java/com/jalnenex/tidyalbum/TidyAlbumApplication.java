/*
 * Sets up the application at start: it measures the display into Globals, then configures the
 * shared ImageLoader. It then starts the data repository, billing and theme singletons and finally
 * creates the album cache. Because this runs before any activity, adapters such as AlbumAdapter
 * find Globals.thumbSize filled in and ImageLoader.getInstance() already configured. flushMemory
 * stops the loader, clears its memory cache, resumes it and asks for garbage collection.
 */
package com.jalnenex.tidyalbum;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.jalnenex.tidyalbum.data.BillingManager;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.model.AlbumCache;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.Locale;

public class TidyAlbumApplication extends Application
{
  private static AlbumCache albumManager;

  @Override
  public void onCreate()
  {
    super.onCreate();
    // FLAG_DEBUGGABLE
    Globals.DEBUG = (0x2 & getApplicationInfo().flags) != 0;
    Globals.maxMemory = Runtime.getRuntime().maxMemory();
    DisplayMetrics localDisplayMetrics;
    // Newer platforms read the size into a Point through getSize, while older ones use the Display
    // width and height getters.
    if (Build.VERSION.SDK_INT >= 12)
    {
      Display localDisplay = ((WindowManager)getSystemService("window")).getDefaultDisplay();
      Point localPoint = new Point();
      localDisplay.getSize(localPoint);
      Globals.screenWidth = localPoint.x;
      Globals.screenHeight = localPoint.y;
    }
    else
    {
      Display localDisplay = ((WindowManager)getSystemService("window")).getDefaultDisplay();
      Globals.screenWidth = localDisplay.getWidth();
      Globals.screenHeight = localDisplay.getHeight();
    }
    Globals.screenMax = Math.max(Globals.screenWidth, Globals.screenHeight);
    // The content height is 85 percent of the screen height, truncated; for example, 1920 gives
    // 1632.
    Globals.contentHeight = (int)(0.85D * Globals.screenHeight);
    Globals.screenArea = (Globals.screenWidth * Globals.screenHeight);
    String str = "MAX MEMORY:" + Globals.maxMemory + " SCREEN_MAX:" + Globals.screenMax;
    localDisplayMetrics = getResources().getDisplayMetrics();
    Globals.density = localDisplayMetrics.density;
    Globals.densityDpi = localDisplayMetrics.densityDpi;
    Globals.xdpi = localDisplayMetrics.xdpi;
    Globals.baseDpi = 160;
    // The scale is measured against the 160 dpi baseline; for example, an xdpi of 320 gives 2.0.
    Globals.dpiScale = (localDisplayMetrics.xdpi / 160.0F);
    Globals.thumbSize = (Globals.screenWidth / 3);
    Globals.scrollFriction = ViewConfiguration.getScrollFriction();
    Globals.locale = Locale.getDefault().getLanguage();
    Context localContext = getApplicationContext();
    // The loader handles the newest requests first and runs at NORM_PRIORITY minus 2, which is 3.
    // Cached copies are limited to thumbSize on each side, and the memory cache keeps one size per
    // image.
    ImageLoaderConfiguration localImageLoaderConfiguration = new ImageLoaderConfiguration.Builder(localContext).diskCacheExtraOptions(Globals.thumbSize, Globals.thumbSize, null).denyCacheImageMultipleSizesInMemory().memoryCacheExtraOptions(Globals.thumbSize, Globals.thumbSize).tasksProcessingOrder(QueueProcessingType.LIFO).threadPriority(Thread.NORM_PRIORITY - 2).build();
    ImageLoader.getInstance().init(localImageLoaderConfiguration);
    // The repository must be initialized before its "theme.type" setting is read for ThemeManager.
    PhotoDataRepository.initialize(getApplicationContext());
    BillingManager.initialize(getApplicationContext());
    ThemeManager.init(getApplicationContext());
    // The theme tag string is read from the repository's map under "theme.type" and passed to
    // setTheme unchanged.
    ThemeManager.getInstance().setTheme((String)PhotoDataRepository.getInstance().getPasscodeSettingsMap().get("theme.type"));
    albumManager = new AlbumCache();
  }

  public static void flushMemory()
  {
    ImageLoader.getInstance().stop();
    ImageLoader.getInstance().clearMemoryCache();
    ImageLoader.getInstance().resume();
    System.gc();
  }

  public static AlbumCache getAlbumManager()
  {
    return albumManager;
  }
}
