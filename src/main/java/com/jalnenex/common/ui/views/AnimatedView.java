/*
 * Draws a bitmap, taken from the layout's android:src and scaled to a square of the "size"
 * attribute, clipped to a circle and moved by one step per draw so that it bounces between the
 * view's edges. The start position comes from the xposition and yposition attributes, or from the
 * view centre when both are left negative. Each onDraw ends by posting frameRunnable to the
 * handler after frameDelay milliseconds, and the position fields carry the motion from one draw to
 * the next.
 */
package com.jalnenex.common.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.StringUtils;

/**
 * 애니메이션 이미지 뷰 클래스
 * 이미지 뷰의 애니메이션 효과를 구현하기 위한 클래스
 */
public class AnimatedView extends ImageView {

    private final int frameDelay = 10;
    private int imageResId;		// 이미지 리소스 ID
    private int imageSize;		// 이미지 사이즈
    private Context mContext;
    private Handler handler;
    private Runnable frameRunnable = new AnimatedViewInvalidator(this);
    /**
     * A value of -1 means "not set"; the first onDraw centres the image only when both x and y are
     * negative.
     */
    int x = -1;
    int y = -1;
    /**
     * Pixels moved per draw; each sign flips at an edge, and stepY of 2 moves the image twice as
     * fast vertically as horizontally.
     */
    private int stepX = 1;
    private int stepY = 2;
    BitmapDrawable bitmapDrawable = null;

    public AnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        handler = new Handler();
        setImageSrc(attrs);
    }

    /**
     * 이미지 소스를 설정해 준다.
     *
     * @param attrs 속성값
     */
    private void setImageSrc(AttributeSet attrs) {
        // Reads the resource id of android:src, or 0 when it is absent; the cast on the next line
        // requires that resource to be a bitmap.
        imageResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        bitmapDrawable = (BitmapDrawable) mContext.getResources().getDrawable(imageResId);

        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attr = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if (StringUtils.isEqual(attr, "size")) {
                // The raw value is parsed as a whole number of dp before conversion to pixels.
                imageSize = DimenUtils.dpToPx(Integer.valueOf(value));
            } else if (StringUtils.isEqual(attr, "xposition")) {
                x = Integer.valueOf(value);
            } else if (StringUtils.isEqual(attr, "yposition")) {
                y = Integer.valueOf(value);
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Replaces only the bitmap that onDraw paints and does not call super, so ImageView's own
        // drawable stays unchanged; the argument must be a BitmapDrawable.
        bitmapDrawable = (BitmapDrawable) drawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rescales to imageSize by imageSize and replaces bitmapDrawable with the scaled copy,
        // which is the one scaled again on the next draw.
        Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) bitmapDrawable).getBitmap(), imageSize, imageSize, false);
        bitmapDrawable = (BitmapDrawable) new BitmapDrawable(getResources(), bitmap);

        if (x < 0 && y < 0) {
            x = getWidth() / 2;
            y = getHeight() / 2;
        } else {
            x += stepX;
            y += stepY;

            // The position is not clamped, so it can overshoot by one step before turning: with
            // width 300 and a 100 px bitmap, x = 201 exceeds 200, stepX becomes -1 and the next x
            // is 200.
            if ((x > getWidth() - bitmapDrawable.getBitmap().getWidth()) || x < 0) {
                stepX *= -1;
            }
            if ((y > getHeight() - bitmapDrawable.getBitmap().getHeight()) || y < 0) {
                stepY *= -1;
            }
        }
        Bitmap output;

        Bitmap bmp = bitmapDrawable.getBitmap();
        // Makes the circular mask: a transparent ARGB_8888 canvas gets an opaque circle of radius
        // width/2, then SRC_IN keeps only the bitmap pixels inside that circle.
        output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());

        paint.setAntiAlias(true);

        canvas2.drawARGB(0, 0, 0, 0);
        canvas2.drawCircle(bmp.getWidth() / 2, bmp.getHeight() / 2, bmp.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas2.drawBitmap(bmp, rect, rect, paint);

        canvas.drawBitmap(output, x, y, null);

        // Schedules frameRunnable 10 ms after every draw.
        handler.postDelayed(frameRunnable, frameDelay);
    }
}
