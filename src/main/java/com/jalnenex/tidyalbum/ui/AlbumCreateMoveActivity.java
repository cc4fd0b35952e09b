/*
 * Creates an album from a supplied thumbnail path and album id, with the title field opened for
 * editing straight away. bindViews shows a center-cropped thumbnail and a blurred background from
 * thumbPath, or the default frame when the path is empty. The setViewType methods record the
 * layout choice in viewType. createAlbum saves an Album whose cover comes from albumId and
 * thumbPath, returns its number and title to the caller, and then sends an analytics event. The
 * view fields, thumbPath and albumId are read here but never assigned in this class.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.BlurUtils;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.jalnenex.tidyalbum.util.ViewUtil;

public class AlbumCreateMoveActivity extends Activity {

    Context mContext;
    RelativeLayout createLayout;
    ImageView albumThumb;
    ImageView albumThumbBg;
    ImageView keyPhotoBg;
    ImageView albumTitleButton;
    ImageButton viewTypeDynamicButton;
    ImageButton viewType3Button;
    ImageButton viewType4Button;
    TextView albumTitleView;
    EditText albumTitleEdit;

    /**
     * thumbPath drives the preview in bindViews. When albumId is non-empty, createAlbum makes both
     * of them the album's cover.
     */
    String thumbPath;
    String albumId;

    /**
     * Stored as Album.networkType; it stays "3g" until a setViewType method changes it.
     */
    private String viewType = "3g";
    /**
     * Pixel size of the cropped thumbnail, computed in onCreate from 76 x 92 dp; bindViews relies
     * on it being set first.
     */
    private int thumbWidth = 0;
    private int thumbHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        thumbWidth = DimenUtils.dpToPx(76);
        thumbHeight = DimenUtils.dpToPx(92);
    }

    /**
     * Decodes thumbPath, crops it to thumbWidth x thumbHeight, blurs it with radius 10, then
     * recycles the source; a null decode leaves the views as they are. The title editor opens here
     * whatever the image outcome.
     */
    final void bindViews() {
        Typeface typeFace = Typeface.createFromAsset(this.getAssets(),
                "font/OpenSansLight.ttf");
        albumTitleEdit.setTypeface(typeFace);

        String imgPath = thumbPath;

        if (imgPath != null && !"".equals(imgPath)) {
            Bitmap bmp = BitmapUtils.decodeSampled(this, imgPath);
            if (bmp != null) {
                Bitmap cropped = BitmapUtils.centerCrop(bmp, thumbWidth, thumbHeight);
                BitmapDrawable bd = new BitmapDrawable(cropped);
                albumThumb.setBackgroundDrawable(bd);
                albumThumbBg.setImageResource(R.drawable.album_frame);
                Bitmap bgBmp = BlurUtils.blur(bmp, 10);
                BitmapDrawable bgD = new BitmapDrawable(bgBmp);
                keyPhotoBg.setBackgroundDrawable(bgD);
                recycleBitmap(bmp);
            }
        } else {
            // no img
            albumThumb.setBackgroundResource(R.drawable.album_frame_default);
        }

        showTitleEdit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The sync check runs on every start, before the screen view is reported.
        openRollIfEligible();
        AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                "New Album");
    }

    void openRollIfEligible() {
        if (PhotoDataRepository.getInstance().isSyncNeeded()) {
            // When a sync is needed, this screen opens the albums screen rather than the untidy
            // roll.
            openAlbums();
        }
    }

    /**
     * Launches the albums screen with clear-top and single-top requested on its builder.
     */
    void openAlbums() {
        AlbumsActivity_
                .createIntentBuilder(this)
                .withClearTop()
                .withSingleTop()
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No photo list is held here, so cleanup is only unbinding the view tree's drawables and
        // flushing application memory.
        ViewUtil.unbindDrawables(getWindow().getDecorView());
        TidyAlbumApplication.flushMemory();
    }

    /**
     * Restores the static title. An empty entry shows album_name_nothing, while the edit field
     * keeps its empty text.
     */
    public final void showTitle() {
        albumTitleView.setVisibility(View.VISIBLE);
        albumTitleButton.setVisibility(View.VISIBLE);
        String str = albumTitleEdit.getText().toString();
        if (str == null || "".equals(str)) {
            str = getResources().getString(R.string.album_name_nothing).toString();
        }
        albumTitleView.setText(str);
        albumTitleEdit.setVisibility(View.GONE);
    }

    /**
     * Focuses the field with the cursor at the end, attaches AlbumCreateMoveEnterKeyListener and
     * asks for the soft keyboard.
     */
    public final void showTitleEdit() {
        albumTitleView.setVisibility(View.GONE);
        albumTitleButton.setVisibility(View.GONE);
        albumTitleEdit.setVisibility(View.VISIBLE);
        albumTitleEdit.setOnKeyListener(new AlbumCreateMoveEnterKeyListener(this));
        albumTitleEdit.setFocusableInTouchMode(true);
        albumTitleEdit.requestFocus();
        albumTitleEdit.setSelection(albumTitleEdit.length());
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(albumTitleEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    void recycleBitmap(Bitmap bitmap) {
        BitmapUtils.recycleBitmap(bitmap);
    }

    /**
     * Slides the layout down and holds the end frame via fill-after; the animation listener
     * receives the callbacks.
     */
    public final void closeWithAnimation() {
        final Animation a = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_down);
        a.setFillAfter(true);
        a.setAnimationListener(new AlbumCreateMoveAnimationListener(this));
        createLayout.startAnimation(a);
    }

    /**
     * Each setViewType method stores its code and marks exactly one of the three buttons as
     * selected.
     */
    public final void setViewType4() {
        viewType = "4g";
        viewType3Button
                .setBackgroundResource(R.drawable.album_btn_viewtype_3columns_nor);
        viewType4Button
                .setBackgroundResource(R.drawable.album_btn_viewtype_4columns_sel);

        viewTypeDynamicButton
                .setBackgroundResource(R.drawable.album_btn_viewtype_collage_nor);
    }

    public final void setViewType3() {
        viewType = "3g";
        viewType3Button
                .setBackgroundResource(R.drawable.album_btn_viewtype_3columns_sel);
        viewType4Button
                .setBackgroundResource(R.drawable.album_btn_viewtype_4columns_nor);

        viewTypeDynamicButton
                .setBackgroundResource(R.drawable.album_btn_viewtype_collage_nor);
    }

    public final void setViewTypeCollage() {
        viewType = "dg";
        viewType3Button
                .setBackgroundResource(R.drawable.album_btn_viewtype_3columns_nor);
        viewType4Button
                .setBackgroundResource(R.drawable.album_btn_viewtype_4columns_nor);

        viewTypeDynamicButton
                .setBackgroundResource(R.drawable.album_btn_viewtype_collage_sel);
    }

    /**
     * The title falls back to album_name_nothing when empty. albumId is stored as the cover id as
     * given, with thumbPath as the cover url. An empty albumId leaves both unset, even if a
     * thumbnail was shown.
     */
    public final void createAlbum() {
        String title = albumTitleEdit.getText().toString();
        if (StringUtils.isEmpty(title)) {
            title = getResources().getString(R.string.album_name_nothing).toString();
        }

        Album album = new Album();
        album.title = title;
        album.networkType = viewType;
        album.coverTag = "tad";

        if (!StringUtils.isEmpty(albumId)) {
            album.coverId = albumId;
            album.coverUrl = thumbPath;
        }

        long albumNo = album.save();
        Intent data = new Intent();
        data.putExtra("albumNo", albumNo);
        data.putExtra("albumName", album.title);
        // The result carries the saved number and the final title, so the caller receives the
        // fallback name when the field was left empty.
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);

        // This event is still sent after finish, because finish does not end this method.
        AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                "Album", "Create", "Where: Album_NewAlbum", 1L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the slide-down close instead of finishing immediately.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
