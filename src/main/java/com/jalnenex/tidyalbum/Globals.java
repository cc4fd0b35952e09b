/*
 * Holds process-wide static values. These are the screen and density measurements that
 * TidyAlbumApplication.onCreate fills in once, default image sizes, and one shared
 * BitmapFactory.Options for decoding.
 */
package com.jalnenex.tidyalbum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class Globals
{
  public static boolean DEBUG;
  public static String locale = "en";
  public static long maxMemory = 0L;
  public static int screenWidth = 0;
  public static int screenHeight = 0;
  public static int screenMax = 0;
  public static int screenArea = 0;
  public static int contentHeight = 0;
  public static float scrollFriction = 0.0F;
  public static float xdpi = 0.0F;
  public static int baseDpi = 0;
  public static float density = 0.0F;
  public static int densityDpi = 0;
  public static float dpiScale = 0.0F;
  /**
   * This is only a starting value. onCreate replaces it with a third of the screen width, for
   * example 360 on a screen 1080 pixels wide.
   */
  public static int thumbSize = 250;
  public static int defaultSize = 256;
  public static final int[] sampleSizes = { 10, 9, 6, 3, 2, 1 };
  public static final int[] distanceBreaks = { 500, 1000, 10000, 100000, 1000000 };
  public static final int[] distanceSteps = { 457, 804, 8046, 80467, 804672 };
  public static BitmapFactory.Options decodeOptions;
  public static String currentPath = "";

  static {
    decodeOptions = new BitmapFactory.Options();
    // Decodes using these options store 2 bytes per pixel and skip density scaling, because
    // inScaled is false.
    decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    decodeOptions.inMutable = false;
    decodeOptions.inPreferQualityOverSpeed = false;
    decodeOptions.inScaled = false;
    decodeOptions.inDither = true;
    decodeOptions.inPurgeable = true;
  }
}
