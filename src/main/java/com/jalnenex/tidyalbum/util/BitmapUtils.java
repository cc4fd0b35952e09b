/*
 * Loads, crops, rotates and resizes photo bitmaps from file paths, MediaStore ids and views. The
 * file-based entry points first call computeDecodeParams, which reads the file's bounds and EXIF
 * orientation into an eight-slot int array. They then set inSampleSize on the shared
 * Globals.decodeOptions, decode the whole file or a region through decodeRegion, and turn the
 * result upright with a Matrix rotation, recycling the unrotated source. Because every decode
 * writes into that one shared options object, its sample size and config must be set right before
 * each decode call. Most failures are caught and come back as null, and out-of-memory during
 * whole-file loads retries at half the target size.
 */
package com.jalnenex.tidyalbum.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.jalnenex.tidyalbum.Globals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds no state of its own; the shared mutable state it touches is Globals.decodeOptions, and it
 * reads the screen sizes in Globals.
 */
public final class BitmapUtils {

    /**
     * 비트맵 해제.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // The null and isRecycled checks make the call a no-op for null or already released
        // bitmaps, so callers can pass either without checking.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * View를 Bitmap으로 캡처.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            // A view that has not been laid out yet reports 0 width or height, and
            // Bitmap.createBitmap rejects such sizes, so null is returned instead.
            if (width <= 0 || height <= 0) {
                return null;
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The background is drawn onto the canvas first so that view.draw paints the view's
            // content over it.
            Drawable background = view.getBackground();
            if (background != null) {
                background.setBounds(new Rect(0, 0, width, height));
                background.draw(canvas);
            }
            view.draw(canvas);
        } catch (Exception e) {
            // If drawing throws after the bitmap was created, that partly drawn bitmap is still
            // returned below.
            e.getMessage();
        }
        return bitmap;
    }

    /**
     * BitmapRegionDecoder로 이미지의 특정 영역만 디코딩한 뒤 회전.
     *
     * @param context  Context
     * @param path     이미지 파일 경로
     * @param screenW  the view's height (px), the span of the region along the displayed photo's height
     * @param screenH  the view's width (px)
     * @param cropRect crop 영역
     * @return Crop 후 회전된 비트맵. 실패 시 null
     */
    public static Bitmap cropRegionRotated(Context context, String path, float screenW, float screenH,
                                           RectF cropRect) {
        Bitmap b = null;
        final int maxSide = Globals.screenMax;

        // Called with reqSize 0 because only the orientation (slot 5) and the rotated height (slot
        // 7) are used here; the sample size it picks is ignored.
        final int[] imageInfo = computeDecodeParams(path, 0);

        try {
            int orientation = imageInfo[5];
            final int originalHeight = imageInfo[7];

            final float cropWidthPX = cropRect.width();
            final float cropHeightPX = cropRect.height();

            float cropLeftPx = cropRect.left;
            float cropTopPx = cropRect.top;

            int leftPX = 0;
            int topPX = 0;
            int rightPX = 0;
            int bottomPX = 0;

            // ratio maps crop-space pixels to image pixels: the image height after the EXIF swap
            // divided by the crop rectangle's height. For example, an image height of 1000 and a
            // crop height of 2000 give 0.5.
            float ratio = originalHeight / cropHeightPX;
            /* 회전에 따라 적용 좌표가 달라진다. */
            switch (orientation) {
                case 0:
                    // For orientation 0, the absolute crop top and left offsets become leftPX and
                    // topPX, and the spans are screenW*ratio and screenH*ratio. With ratio 0.5,
                    // cropTop -100, cropLeft -50, screenW 800 and screenH 600 this gives leftPX
                    // 50, topPX 25, rightPX 450 and bottomPX 325.
                    leftPX = Math.round(Math.abs(cropTopPx) * ratio);
                    topPX = Math.round(Math.abs(cropLeftPx) * ratio);
                    rightPX = leftPX + Math.round(screenW * ratio);
                    bottomPX = topPX + Math.round(screenH * ratio);
                    break;
                case 90:
                    // For orientation 90, the horizontal offset is measured back from the crop
                    // rectangle's right side: crop width minus |left| minus screenH, scaled by
                    // ratio. The screenH and screenW spans are swapped compared with case 0.
                    leftPX = Math.round((cropWidthPX - Math.abs(cropLeftPx) - screenH) * ratio);
                    topPX = Math.round(Math.abs(cropTopPx) * ratio);
                    rightPX = leftPX + Math.round(screenH * ratio);
                    bottomPX = topPX + Math.round(screenW * ratio);
                    break;
                default:
                    // 0/90 이외의 회전은 지원하지 않음.
                    return null;
            }

            // A region is decoded only when ratio is below 1; for any other ratio b stays null and
            // the method returns null.
            if (ratio < 1.0f) {
                // The Rect takes topPX as its left and leftPX as its top. With the numbers above,
                // the decoded region is (25, 50)-(325, 450) in file pixels, 300 wide and 400 tall.
                Rect rect = new Rect(topPX, leftPX, bottomPX, rightPX);
                // inSampleSize is reset to 1 on the shared options, since an earlier decode may
                // have left a larger value there.
                Globals.decodeOptions.inSampleSize = 1;
                b = decodeRegion(context, path, rect, Globals.decodeOptions);
            }

            // 비트맵 회전
            if (b != null) {

                if (orientation == 0) {
                    // No rotate, direct return.
                    return b;
                } else if (orientation == 90) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    // createBitmap with a matrix and filter true builds a new rotated copy; the
                    // unrotated b is recycled right after because nothing else holds it.
                    Bitmap cropped = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                    // Rotate 90.
                    recycleBitmap(b);
                    b = cropped;
                } else if (orientation == 180) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(180);
                    Bitmap cropped = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                    // Rotate 180.
                    recycleBitmap(b);
                    b = cropped;
                } else if (orientation == 270) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(270);
                    Bitmap cropped = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                    // Rotate 270.
                    recycleBitmap(b);
                    b = cropped;
                } else {
                    return null;
                }
            }

        } catch (Exception e) {
            e.getMessage();
            b = null;
        } catch (OutOfMemoryError e) {
            e.getMessage();
            System.gc();
            b = null;
        }

        return b;
    }

    /**
     * 파일 경로에서 이미지를 샘플링+회전하여 비트맵으로 로드.
     * 극단적 비율(2:1 초과) 이미지는 중앙 영역만 디코딩. 그 외는 회전 디코딩 사용.
     *
     * @param context Context
     * @param path    이미지 파일 경로
     * @return 회전+샘플링된 비트맵. 실패 시 null
     */
    public static Bitmap decodeSampled(Context context, String path) {
        Bitmap b = null;
        // 300 px is both the target long side passed to computeDecodeParams and the divisor for
        // the region sample size below.
        int maxSize = 300;

        final int[] readInfo = computeDecodeParams(path, maxSize);

        try {
            // Slots 3 and 4 are the file's bounds before EXIF rotation, so the region below is in
            // file pixel coordinates and is rotated afterwards.
            final int outWidth = readInfo[3];
            final int outHeight = readInfo[4];
            final int orientation = readInfo[5];

            // zero로 나누는 오류 방지.
            if (outHeight == 0 || outWidth == 0) {
                return null;
            }

            // These are integer divisions, so rw or rh exceeds 2 only at a ratio of 3:1 or more.
            // For example, 2900x1000 gives rw 2 and goes to decodeRotated, while 3000x1000 gives
            // rw 3.
            final int rw = outWidth / outHeight;
            final int rh = outHeight / outWidth;

            // 평균 비율인 경우 바로 스케일링.
            if (rw <= 2 && rh <= 2) {
                return decodeRotated(path, readInfo);
            }

            int retLeft = 0;
            int retTop = 0;
            int retRight = 0;
            int retBottom = 0;

            // 비율이 지나치게 큰 경우 -> 중앙 정사각 영역만 디코딩
            int decodeFit = 1;
            if (rw > 2) {
                // A wide image keeps a centered square as tall as the image. For example,
                // 3000x1000 gives left 1000 and right 2000, and decodeFit is 1000/300 = 3, since
                // integer division happens before Math.round.
                retLeft = (outWidth / 2) - (outHeight / 2);
                retRight = (outWidth / 2) + (outHeight / 2);
                retTop = 0;
                retBottom = outHeight;
                decodeFit = (int) Math.round((outHeight / maxSize));
            } else if (rh > 2) {
                // A tall image keeps a centered square as wide as the image. For example,
                // 1000x4000 gives top 1500, bottom 2500 and decodeFit 3.
                retLeft = 0;
                retRight = outWidth;
                retTop = (outHeight / 2) - (outWidth / 2);
                retBottom = (outHeight / 2) + (outWidth / 2);
                decodeFit = (int) Math.round((outWidth / maxSize));
            }

            // Rect region
            final Rect rect = new Rect(retLeft, retTop, retRight, retBottom);
            // The sample size goes onto the shared options just before decodeRegion reads them.
            Globals.decodeOptions.inSampleSize = decodeFit;
            b = decodeRegion(context, path, rect, Globals.decodeOptions);

            // If decodeRegion returned null, case 0 returns that null and the rotating cases throw
            // inside createBitmap, which the catch turns into null. Any other orientation falls
            // through to the final null.
            switch (orientation) {
                case 0:
                    // No rotate, direct return.
                    return b;
                case 90: {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Bitmap cropped = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                    // Rotate 90.
                    recycleBitmap(b);
                    return cropped;
                }
                case 180: {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(180);
                    Bitmap cropped = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                    // Rotate 180.
                    recycleBitmap(b);
                    return cropped;
                }
                case 270: {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(270);
                    Bitmap cropped = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                    // Rotate 270.
                    recycleBitmap(b);
                    return cropped;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return null;
    }

    /**
     * 지정 영역을 디코딩.
     *
     * @param context Context
     * @param path    이미지 파일 경로
     * @param region  디코딩 영역
     * @param options BitmapFactory.Options
     * @return 디코딩된 비트맵. 실패 시 null
     */
    private static Bitmap decodeRegion(Context context, String path, Rect region, BitmapFactory.Options options) {
        Bitmap r = null;
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(Uri.fromFile(new File(path)));
            // With isShareable false the decoder copies the input instead of keeping a reference
            // to it, so closing the stream right after decoding does not affect it.
            BitmapRegionDecoder bID = BitmapRegionDecoder.newInstance(is, false);
            r = bID.decodeRegion(region, options);

            if (is != null) {
                is.close();
            }
            // BitmapRegionDecoder release.
            if (bID != null) {
                // recycle frees the decoder's native memory; the decoded bitmap r stays valid.
                bID.recycle();
            }
            return r;
        } catch (Exception e) {
            // On failure the stream is closed quietly. r stays null unless the exception came
            // after decoding, for example from close.
            e.getMessage();
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return r;
    }

    /**
     * 회전 보정 디코딩.
     *
     * @param path     이미지 파일 경로
     * @param readInfo 디코딩 파라미터 배열
     * @return 회전 보정된 비트맵. 실패 시 null
     */
    private static Bitmap decodeRotated(String path, int[] readInfo) {
        Bitmap src = null;
        Bitmap b = null;
        try {
            // readInfo comes from computeDecodeParams: slot 0 is the sample size and slot 5 the
            // rotation in degrees.
            final int decodeSamplerSize = readInfo[0];
            final int orientation = readInfo[5];

            Globals.decodeOptions.inSampleSize = decodeSamplerSize;
            // decodeFile returns null when the file cannot be decoded; the rotating cases then
            // throw, and the catch yields null.
            src = BitmapFactory.decodeFile(path, Globals.decodeOptions);

            switch (orientation) {
                case 0:
                    // No rotate, direct return.
                    return src;
                case 90: {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    b = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    // Rotate 90.
                    recycleBitmap(src);
                    return b;
                }
                case 180: {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(180);
                    b = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    // Rotate 180.
                    recycleBitmap(src);
                    return b;
                }
                case 270: {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(270);
                    b = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    // Rotate 270.
                    recycleBitmap(src);
                    return b;
                }
            }
        } catch (Exception e) {
            // Exception Message for developer.
            e.getMessage();
        }
        return null;
    }

    /**
     * OOM 안전 디코딩. 실패 시 size를 반으로 줄여 재시도.
     *
     * @param path     이미지 파일 경로
     * @param maxSize  최대 사이즈 (컨테이너 길이)
     * @return 디코딩된 비트맵. 실패 시 null
     */
    public static Bitmap decodeScaledWithRetry(String path, int maxSize) {
        Bitmap src = null;
        Bitmap b = null;
        try {
            // Each recursive retry recomputes the parameters with the halved maxSize, so the
            // sample size can grow. For a long side of 4000, maxSize 1000 picks 8, 500 picks 12
            // and 250 picks 24.
            final int[] readInfo = computeDecodeParams(path, maxSize);
            final int decodeSamplerSize = readInfo[0];
            final int orientation = readInfo[5];

            Globals.decodeOptions.inSampleSize = decodeSamplerSize;
            src = BitmapFactory.decodeFile(path, Globals.decodeOptions);

            switch (orientation) {
                case 0:
                    // No rotate, direct return.
                    return src;
                case 90: {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    b = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    // Rotate 90.
                    recycleBitmap(src);
                    return b;
                }
                case 180: {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(180);
                    b = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    // Rotate 180.
                    recycleBitmap(src);
                    return b;
                }
                case 270: {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(270);
                    b = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    // Rotate 270.
                    recycleBitmap(src);
                    return b;
                }
            }
        } catch (OutOfMemoryError e) {
            // 강제 GC.
            System.gc();
            // OOM 오류 날시 1/2 size로 재 load.
            e.getMessage();
            // The halving repeats on every OutOfMemoryError; a non-OOM failure ends the chain with
            // null.
            return decodeScaledWithRetry(path, (maxSize / 2));
        } catch (Exception e) {
            e.getMessage();
        }
        // b is still null here when the orientation matched no case or an Exception was caught.
        return b;
    }

    /**
     * OOM 안전 파일 로드. 샘플사이즈 계산 + 회전 보정.
     *
     * @param path     이미지 파일 경로
     * @param maxSize  최대 사이즈 (컨테이너 길이)
     * @return 샘플링+회전 보정된 비트맵. 실패 시 null
     */
    public static Bitmap decodeFileSafely(String path, int maxSize) {
        Bitmap src = null;
        Bitmap b = null;
        try {
            final int[] decodeParams = computeDecodeParams(path, maxSize);

            final int decodeBestSize = decodeParams[0];
            final int originalWidth = decodeParams[3];
            final int originalHeight = decodeParams[4];
            final int orientation = decodeParams[5];

            // 실제 사용되는 decodeOptions 조정
            BitmapFactory.Options decodeOptions = Globals.decodeOptions;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            decodeOptions.inSampleSize = decodeBestSize;
            String logPath = "--------------------->" + path;
            String tw = "targetWidth::>" + decodeParams[1]; // 타겟 너비
            String th = "targetHeight::>" + decodeParams[2]; // 타겟 높이
            String sw = "sourceWidth::>" + originalWidth; // 원본 이미지의 크기, 회전 미반영
            String sh = "sourceHeight::>" + originalHeight; // 원본 이미지의 크기, 회전 미반영
            String ss = "sampleSize::>" + decodeBestSize; // 디코딩 시 적용된 샘플 사이즈

            // 실제 디코딩 진행
            src = BitmapFactory.decodeFile(path, decodeOptions);

            switch (orientation) {
                case 0:
                    // No rotate, direct return.
                    return src;
                case 90: {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    b = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    // Rotate 90.
                    recycleBitmap(src);
                    return b;
                }
                case 180: {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(180);
                    b = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    // Rotate 180.
                    recycleBitmap(src);
                    return b;
                }
                case 270: {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(270);
                    b = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    // Rotate 270.
                    recycleBitmap(src);
                    return b;
                }
            }
        } catch (OutOfMemoryError e) {
            // 강제 GC.
            System.gc();
            // OOM 오류 날시 1/2 size로 재 load.
            e.getMessage();
            // An OutOfMemoryError here hands off to decodeScaledWithRetry at half the size, which
            // repeats the same decode-and-rotate steps and keeps halving on further failures.
            return decodeScaledWithRetry(path, (maxSize / 2));
        } catch (Exception e) {
            e.getMessage();
        }
        return b;
    }

    /**
     * MediaStore 이미지 ID로 썸네일을 읽어 EXIF 방향에 맞게 회전.
     *
     * @param context Context
     * @param imageId MediaStore 이미지 ID
     * @return 회전 보정된 썸네일. 실패 시 null
     */
    public static Bitmap loadRotatedThumbnail(Context context, String imageId) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Looks up the file path in the _data column of the row whose _id equals imageId.
            Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_data"}, "_id=?", new String[]{imageId}, null);
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
            // Only the first row is used, and the cursor is closed before any further I/O.
            cursor.moveToFirst();
            String filePath = cursor.getString(0);
            cursor.close();

            // EXIF orientation values 3, 6 and 8 mean the stored image must be turned 180, 90 and
            // 270 degrees clockwise to display upright. Any other value, including the default 0
            // for a missing tag, leaves it unrotated.
            int exifOrientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            int rotation;
            switch (exifOrientation) {
                case 3:
                    rotation = 180;
                    break;
                case 6:
                    rotation = 90;
                    break;
                case 8:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
                    break;
            }

            // getThumbnail needs the numeric id. A non-numeric imageId makes Long.parseLong throw
            // NumberFormatException, which this method does not catch.
            Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, Long.parseLong(imageId),
                    MediaStore.Images.Thumbnails.MINI_KIND, null);
            if (thumbnail == null) {
                return null;
            }
            if (rotation == 0) {
                // No rotate, direct return.
                return thumbnail;
            }
            Matrix matrix = new Matrix();
            // setRotate turns around the origin; createBitmap then shifts the result so it starts
            // at 0,0, giving swapped sides for 90 and 270.
            matrix.setRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.getWidth(), thumbnail.getHeight(),
                    matrix, true);
            recycleBitmap(thumbnail);
            return rotated;
        } catch (IOException e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * 비트맵 최종 마무리 - 지정 사이즈에 맞춰서 리사이징.
     */
    public static Bitmap scaleToFit(Bitmap src, int size) {

        if (src == null) {
            return null;
        }

        try {
            int originalWidth = src.getWidth();
            int originalHeight = src.getHeight();

            // A bitmap already within size on both sides is returned as the same instance, so the
            // caller must not recycle the source while still using the result.
            if (originalWidth <= size && originalHeight <= size) {
                return src;
            }

            int updatedWidth;
            int updatedHeight;

            // The longer side is set to size and the other side is scaled by the same factor, then
            // truncated. For example, 4000x3000 with size 1000 gives 1000x750; a square image
            // takes the else branch and keeps equal sides.
            if (originalWidth > originalHeight) {
                updatedWidth = size;
                updatedHeight = (int) ((float) size / originalWidth * originalHeight);
            } else {
                updatedHeight = size;
                updatedWidth = (int) (originalWidth * ((float) size / originalHeight));
            }

            // src is not recycled here and stays owned by the caller.
            return Bitmap.createScaledBitmap(src, updatedWidth, updatedHeight, true);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * 이미지를 중앙 crop하여 대상 사이즈에 맞게 리사이징.
     */
    public static Bitmap centerCrop(Bitmap src, int dstW, int dstH) {

        if (src == null) {
            return null;
        }

        try {
            int srcW = src.getWidth();
            int srcH = src.getHeight();
            // scale is the larger of the two factors, so the scaled image covers the whole target
            // and the overflow is split evenly off both sides. For example, 400x200 into 100x100
            // gives scale 0.5, a 200x100 scaled size, moveX -50 and a draw rect of
            // (-50,0)-(150,100).
            float scale = Math.max((float) dstW / srcW, (float) dstH / srcH);
            float scaledW = srcW * scale;
            float scaledH = srcH * scale;
            float moveX = (dstW - scaledW) / 2;
            float moveY = (dstH - scaledH) / 2;
            RectF dstRc = new RectF(moveX, moveY, scaledW + moveX, scaledH + moveY);
            // RGB_565 has no alpha channel, so the output carries no transparency from src.
            Bitmap dst = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(dst);
            // A null source rect draws all of src scaled into dstRc; the parts outside the canvas
            // are clipped.
            canvas.drawBitmap(src, null, dstRc, null);
            return dst;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * 이미지를 중앙 기준으로 정사각형 crop.
     */
    public static Bitmap cropSquare(Bitmap src) {

        if (src == null) {
            return null;
        }

        try {
            int width = src.getWidth();
            int height = src.getHeight();

            Bitmap cropped;
            // The shorter side becomes the square's side and the longer side is centered. For
            // example, 300x200 gives x = 150-100 = 50 and a 200x200 square.
            if (width >= height) {
                cropped = Bitmap.createBitmap(
                        src,
                        width / 2 - height / 2,
                        0,
                        height,
                        height
                );
            } else {
                cropped = Bitmap.createBitmap(
                        src,
                        0,
                        height / 2 - width / 2,
                        width,
                        width
                );
            }
            return cropped;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }

    }

    /**
     * 이미지 비율을 강제로 목표 가로세로비로 맞춤.
     *
     * @param b          원본 비트맵
     * @param multiplier 비율 기준값 (screenWidth / multiplier가 목표 가로세로비)
     * @return 비율 조정된 비트맵. 실패 시 null
     */
    public static Bitmap resizeToRatio(Bitmap b, double multiplier) {

        if (b == null) {
            return null;
        }

        Bitmap ret = null;

        try {
            // The target aspect ratio (width/height) is Globals.screenWidth / multiplier.
            float ratio = (float) multiplier;
            // Image width, height
            int originalWidth = b.getWidth();
            int originalHeight = b.getHeight();

            // 주어진 비율과 비율이 같을 경우
            if (originalWidth / (float) originalHeight == Globals.screenWidth / ratio) {
                return b;
            }
            // Image crop ratio.
            int wFit = originalWidth;
            // Landscape keeps the height and derives the width, while portrait and square keep the
            // width and derive the height. For example, screenWidth 1080 and multiplier 540 give a
            // target of 2.0, so 400x300 becomes 600x300 and 300x400 becomes 300x150, with
            // centerCrop scaling to cover.
            int hFit = originalHeight;

            // 가로가 세로보다 긴 경우
            if (originalWidth > originalHeight) {
                // Width fit를 타겟에 맞게 계산
                wFit = (int) (originalHeight * (Globals.screenWidth / ratio));
            } else {
                hFit = (int) (originalWidth * (ratio / Globals.screenWidth));
            }

            // Crop.
            ret = centerCrop(b, wFit, hFit);
            // The input is recycled even if centerCrop returned null, so the caller must not use b
            // after this call.
            recycleBitmap(b);
            return ret;

        } catch (Exception e) {
            // Exception Message for developer.
            e.getMessage();
        }

        return ret;
    }

    /**
     * 이미지 파일의 비율 극단 여부 판정 - 1:2 초과 비율(가로 or 세로)인지.
     */
    public static boolean isExtremeAspect(String path) {
        try {
            int[] info = readImageInfo(path);
            int width = info[2];
            int height = info[3];
            // This check uses the file's bounds before EXIF rotation, which does not change the
            // result since both directions are tested. Integer division means only 3:1 or more
            // counts, and a zero side throws ArithmeticException, which is caught and returns
            // false.
            int whRatio = width / height;
            int hwRatio = height / width;
            return (whRatio > 2 || hwRatio > 2);
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }
    // 샘플 사이즈 후보 목록.
    private static final int[] sampleSizes = {2, 4, 8, 12, 16, 24, 32, 64};

    /**
     * 이미지 파일에서 디코딩에 필요한 정보를 한번에 읽어온다.
     * BitmapFactory.decodeFile(bounds) + ExifInterface 한 번씩 호출.
     *
     * @param path   파일 경로
     * @param reqSize 목표 사이즈
     * @return int[8] {
     *   [0] decodeBestSize      - 샘플 사이즈
     *   [1] targetWidth         - 타겟 너비 (샘플 적용 후)
     *   [2] targetHeight        - 타겟 높이 (샘플 적용 후)
     *   [3] sourceWidth         - 원본 너비
     *   [4] sourceHeight        - 원본 높이
     *   [5] orientation         - EXIF 회전값 (0, 90, 180, 270)
     *   [6] rawWidth            - EXIF 회전 반영 너비
     *   [7] rawHeight           - EXIF 회전 반영 높이
     * }
     */
    private static int[] computeDecodeParams(String path, int reqSize) {
        // inJustDecodeBounds makes decodeFile fill outWidth and outHeight without allocating
        // pixels, so b comes back null.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;

        int rotation = 0;
        int sourceWidth = 0;
        int sourceHeight = 0;
        int rawWidth = 0;
        int rawHeight = 0;
        int targetWidth;
        int targetHeight;

        try {
            Bitmap b = BitmapFactory.decodeFile(path, option);
            sourceWidth = option.outWidth;
            sourceHeight = option.outHeight;
            // 초기값. EXIF orientation=0(정상) 시 그대로 유지.
            rawWidth = option.outWidth;
            rawHeight = option.outHeight;

            ExifInterface exif = new ExifInterface(path);
            // getAttribute returns the tag as a String, or null when the tag is absent. Calling
            // equals on null throws, and the catch keeps rotation 0 with the unswapped bounds
            // already stored.
            String exifOrientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

            if (exifOrientation.equals(1)) {
                rotation = 0;
            } else if (exifOrientation.equals("6")) {
                rotation = 90;
                rawWidth = option.outHeight;
                rawHeight = option.outWidth;
            } else if (exifOrientation.equals("3")) {
                rotation = 180;
            } else if (exifOrientation.equals("8")) {
                rotation = 270;
                rawWidth = option.outHeight;
                rawHeight = option.outWidth;
            }

            recycleBitmap(b);
        } catch (Exception e) {
            e.getMessage();
        }

        // 원본 사이즈가 최대 사이즈보다 크거나 같은 경우 샘플 사이즈를 구한다.
        int maxSource = Math.max(rawWidth, rawHeight);

        // Images whose long side is below reqSize keep a sample size of 1, and so does a failed
        // read with zero size when reqSize is above 0.
        int decodeBestSize = 1;
        // 샘플 사이즈를 구하기 위해 타겟 사이즈와 원본 사이즈의 배율에 따라 샘플 사이즈를 조정한다.
        if (maxSource >= reqSize) {
            // The loop picks the first candidate whose quotient falls below reqSize; if none does,
            // sizeIndex ends on the last slot, 64. For a long side of 4000 and reqSize 300, the
            // quotients are 2000, 1000, 500 and 333, then 250 < 300 at 16. With reqSize 0 no
            // quotient falls below it, so 64 is chosen.
            int sizeIndex = -1;
            for (int i = 0; i < sampleSizes.length; i++) {
                sizeIndex++;
                if (maxSource / sampleSizes[i] < reqSize) {
                    break;
                }
            }
            decodeBestSize = sampleSizes[sizeIndex];
        }

        // 샘플링 적용 후 타겟 사이즈 재계산.
        if (rawWidth >= rawHeight) {
            // Target sizes are divided by the sample size only when the long side exceeds reqSize.
            // For example, 4000x3000 with sample 16 gives 250x187.
            if (rawWidth > reqSize) {
                targetWidth = rawWidth / decodeBestSize;
                targetHeight = rawHeight / decodeBestSize;
            } else {
                targetWidth = rawWidth;
                targetHeight = rawHeight;
            }
        } else {
            if (rawHeight > reqSize) {
                targetWidth = rawWidth / decodeBestSize;
                targetHeight = rawHeight / decodeBestSize;
            } else {
                targetWidth = rawWidth;
                targetHeight = rawHeight;
            }
        }

        // Slots 3 and 4 keep the file's own bounds and slots 6 and 7 the bounds after the
        // quarter-turn swap. Callers read by index, so the order must not change.
        return new int[]{decodeBestSize, targetWidth, targetHeight, sourceWidth, sourceHeight,
                rotation, rawWidth, rawHeight};
    }

    /**
     * 파일에서 이미지의 크기와 회전값만 읽어온다.
     *
     * @param path 파일 경로
     * @return int[5] { sourceWidth(회전 반영), sourceHeight(회전 반영), rawWidth, rawHeight, rotation }
     */
    public static int[] readImageInfo(String path) {
        // Same bounds and EXIF read as computeDecodeParams, but the names are reversed here: slots
        // 0 and 1 carry the swapped sizes, and slots 2 and 3 the file's own bounds.
        int rotation = 0;
        int sourceWidth = 0;
        int sourceHeight = 0;
        int rawWidth = 0;
        int rawHeight = 0;

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;

        try {
            Bitmap b = BitmapFactory.decodeFile(path, option);
            rawWidth = option.outWidth;
            rawHeight = option.outHeight;
            sourceWidth = option.outWidth;
            sourceHeight = option.outHeight;

            ExifInterface exif = new ExifInterface(path);
            String exifOrientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

            if (exifOrientation.equals(1)) {
                rotation = 0;
            } else if (exifOrientation.equals("6")) {
                rotation = 90;
                sourceWidth = option.outHeight;
                sourceHeight = option.outWidth;
            } else if (exifOrientation.equals("3")) {
                rotation = 180;
            } else if (exifOrientation.equals("8")) {
                rotation = 270;
                sourceWidth = option.outHeight;
                sourceHeight = option.outWidth;
            }

            recycleBitmap(b);
        } catch (Exception e) {
            e.getMessage();
        }

        // On any failure the sizes stay 0 and the rotation 0; isExtremeAspect turns that into
        // false through its division.
        return new int[]{sourceWidth, sourceHeight, rawWidth, rawHeight, rotation};
    }
}
