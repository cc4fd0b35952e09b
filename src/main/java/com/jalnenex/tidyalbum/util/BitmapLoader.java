package com.jalnenex.tidyalbum.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.jalnenex.tidyalbum.Globals;

public final class BitmapLoader {

    /**
     * Must stay ascending. The search takes the first size that brings the longer side under the
     * limit, and falls back to the last entry (64).
     */
    private static final int[] sampleSizes =
            new int[] { 2, 4, 8, 12, 16, 24, 32, 64 };

    /**
     * Loads a bitmap with the requested max size
     * @return  The bitmap, or null if loading failed
     */
    public static Bitmap loadBitmap(String photoPath, int maxSize) {
        // Index 0 is the sample size and index 5 the rotation in degrees.
        int[] calcs = calcSampleAndRotation(photoPath, maxSize);
        Bitmap bitmap = null;
        Bitmap rotatedBitmap = null;
        try {
            int sample = calcs[0];
            int rotation = calcs[5];

            // Globals.decodeOptions is reused, so inSampleSize is written before every decode. The
            // decoder rounds values that are not powers of two, such as 12, down.
            Globals.decodeOptions.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(photoPath, Globals.decodeOptions);

            if (rotation == 0) {
                return bitmap;
            }

            if (rotation == 90) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // Copies through the matrix and then recycles the unrotated source, so only the
                // copy is returned.
                rotatedBitmap = Bitmap.createBitmap(
                        bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
                recycleBitmap(bitmap);
                return rotatedBitmap;
            }

            if (rotation == 180) {
                Matrix matrix = new Matrix();
                matrix.postRotate(180);
                rotatedBitmap = Bitmap.createBitmap(
                        bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
                recycleBitmap(bitmap);
                return rotatedBitmap;
            }

            if (rotation == 270) {
                Matrix matrix = new Matrix();
                matrix.postRotate(270);
                rotatedBitmap = Bitmap.createBitmap(
                        bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
                recycleBitmap(bitmap);
                return rotatedBitmap;
            }

        } catch (Exception ex) {
            ex.getMessage();
        }
        // Rotated bitmap if only the recycling failed, otherwise null
        return rotatedBitmap;
    }

    /**
     * Calculate the sample size for loading an image, and any required rotation.
     * @param photoPath The path to the photo file
     * @param maxLength The max width or height of the loaded bitmap
     * @return [ sample size to load at, sampled width, sampled height, original width, original height, rotation ]
     */
    private static int[] calcSampleAndRotation(String photoPath, int maxLength) {

        // Default sample size is 1 (original)
        // Default rotation is 0 (no rotation)
        int sample = 1;
        int rotation = 0;

        // Get the bitmap size
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: no bitmap comes back, only outWidth and outHeight are filled.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
        int width = options.outWidth;
        int height = options.outHeight;

        // Track the max, width, and height sizes
        int maxSize = options.outWidth;      // default no rotation
        int maxSize2 = options.outHeight;    // default no rotation
        int maxWidth = options.outWidth;     // default no rotation
        int maxHeight = options.outHeight;   // default no rotation

        try {
            // Get the rotation from EXIF
            ExifInterface exif = new ExifInterface(photoPath);
            // A missing tag leaves orientString null. The exception that follows is caught, and
            // the defaults stay: no rotation and unswapped sizes.
            String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            if (orientString.equals(1)) {
                // No rotation!
                rotation = 0;
            } else if (orientString.equals("6")) {

                // Rotated by 90 degrees, swap X and Y
                rotation = 90;
                // Width and height are swapped so the limits apply to the image as displayed.
                maxSize = options.outHeight;
                maxSize2 = options.outWidth;
                maxWidth = options.outHeight;
                maxHeight = options.outWidth;

            } else if (orientString.equals("3")) {

                // Rotated by 180 degrees
                rotation = 180;
            } else if (orientString.equals("8")) {

                // Rotated by 270 degrees, swap X and Y
                rotation = 270;
                maxSize = options.outHeight;
                maxSize2 = options.outWidth;
                maxWidth = options.outHeight;
                maxHeight = options.outWidth;
            }
            // Release the bitmap
            recycleBitmap(bitmap);

        } catch (Exception ex) {
            ex.getMessage();
        }

        // The longer side after orientation.
        int originalSize = maxSize > maxSize2 ? maxSize : maxSize2;

        // Determine new sample size
        if (originalSize >= maxLength) {
            // With a longer side of 4000 and maxLength 1024: 4000/2 is 2000, and 4000/4 is 1000,
            // which is below 1024, so the sample is 4.
            int sampleIndex = -1;
            for (int i = 0; i < sampleSizes.length; i++) {
                sampleIndex++;
                if ((originalSize / sampleSizes[i]) < maxLength) {
                    break;
                }
            }
            sample = sampleSizes[sampleIndex];
        }

        // Determine actual width/height after sampling
        if (maxWidth >= maxHeight) {
            if (maxWidth > maxLength) {
                maxWidth /= sample;
                maxHeight /= sample;
            }
        } else {
            if (maxHeight > maxLength) {
                maxWidth /= sample;
                maxHeight /= sample;
            }
        }

        // Original width and height are returned unswapped.
        return new int[] { sample, maxWidth, maxHeight, width, height, rotation };
    }

    /**
     * Recycles a specified bitmap
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
