package com.jalnenex.tidyalbum.util;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Blurred copies of bitmaps and of views, for the blurred backgrounds behind covers and menus.
 * The source bitmap is left as it is; the caller recycles it.
 */
public final class BlurUtils {

	/**
	 * A view is captured at a quarter of its size, which the blur then hides; the background
	 * drawable stretches it back.
	 */
	private static final int VIEW_SCALE = 4;
	private static final int VIEW_RADIUS = 8;

	/**
	 * Returns a new bitmap of the same size, blurred over about radius pixels (two box blurs in
	 * each direction), or null for a null source.
	 */
	public static Bitmap blur(Bitmap source, int radius) {
		if (source == null) {
			return null;
		}
		int width = source.getWidth();
		int height = source.getHeight();
		int[] pixels = new int[width * height];
		int[] buffer = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		if (radius > 0) {
			for (int pass = 0; pass < 2; pass++) {
				blurRows(pixels, buffer, width, height, radius);
				blurRows(buffer, pixels, height, width, radius);
			}
		}
		Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
		Bitmap result = Bitmap.createBitmap(width, height, config);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	/**
	 * Blurs what the view shows now. Returns null when the view has not been laid out yet.
	 */
	public static Bitmap blurView(View view) {
		Bitmap capture = BitmapUtils.captureView(view);
		if (capture == null) {
			return null;
		}
		int width = Math.max(1, capture.getWidth() / VIEW_SCALE);
		int height = Math.max(1, capture.getHeight() / VIEW_SCALE);
		Bitmap small = Bitmap.createScaledBitmap(capture, width, height, true);
		if (small != capture) {
			BitmapUtils.recycleBitmap(capture);
		}
		Bitmap blurred = blur(small, VIEW_RADIUS);
		BitmapUtils.recycleBitmap(small);
		return blurred;
	}

	/**
	 * Box-blurs each row of in (width x height) and writes it transposed into out (height x
	 * width), so two calls blur both directions. Pixels past the edges repeat the edge pixel.
	 */
	private static void blurRows(int[] in, int[] out, int width, int height, int radius) {
		int div = radius * 2 + 1;
		int last = width - 1;
		for (int y = 0; y < height; y++) {
			int row = y * width;
			int sumA = 0;
			int sumR = 0;
			int sumG = 0;
			int sumB = 0;
			for (int i = -radius; i <= radius; i++) {
				int p = in[row + Math.min(Math.max(i, 0), last)];
				sumA += p >>> 24;
				sumR += (p >> 16) & 0xFF;
				sumG += (p >> 8) & 0xFF;
				sumB += p & 0xFF;
			}
			for (int x = 0; x < width; x++) {
				out[x * height + y] = ((sumA / div) << 24) | ((sumR / div) << 16) | ((sumG / div) << 8) | (sumB / div);
				int pIn = in[row + Math.min(x + radius + 1, last)];
				int pOut = in[row + Math.max(x - radius, 0)];
				sumA += (pIn >>> 24) - (pOut >>> 24);
				sumR += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
				sumG += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
				sumB += (pIn & 0xFF) - (pOut & 0xFF);
			}
		}
	}
}
