/*
 * Lets the user name a new album, choose a layout code and optionally a key photo, then saves an
 * Album and returns its number to the caller. bindViews fills in the title and a cover preview,
 * which is a center-cropped thumbnail over a blurred background. The image comes from the msId
 * path when one is present, and otherwise from the first photo in the repository list at
 * swipePosition. The view fields, albumName, msId, swipePosition and photoRepository are read here
 * but never assigned in this class. bindViews must therefore run after they are set and after
 * onCreate has computed the thumbnail size. viewType and keyPhotoId hold the user's choices until
 * createAlbum reads them.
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
import android.widget.Button;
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
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.BlurUtils;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.jalnenex.tidyalbum.util.ViewUtil;

import java.util.List;

public class AlbumCreateActivity extends Activity {

    Context mContext;
    /**
     * Photos at swipePosition, loaded by bindViews only when msId is empty; cleared in onDestroy.
     */
    private List<Photo> photos = null;

    String albumName;

    /**
     * Passed on to the key-photo picker and echoed back in createAlbum's result; boxed, so it
     * stays null unless something assigns it.
     */
    Integer swipePosition;

    RelativeLayout createLayout;

    ImageView albumThumb;

    ImageView albumThumbBg;

    ImageView keyPhotoBg;

    ImageView albumTitleButton;

    ImageButton viewTypeDynamicButton;

    ImageButton viewType3Button;

    ImageButton viewType4Button;

    TextView albumTitleView;

    Button tapToChangeButton;

    EditText albumTitleEdit;

    PhotoRepository photoRepository;

    /**
     * Set by onKeyPhotoResult after a successful decode; while it is empty, createAlbum leaves the
     * album cover fields unset.
     */
    private String keyPhotoId = "";

    /**
     * Thumbnail crop size in pixels, computed in onCreate from 76 x 92 dp; bindViews and
     * onKeyPhotoResult crop to it, so they must run after onCreate.
     */
    private int thumbWidth = 0;
    private int thumbHeight = 0;

    /**
     * Stored as Album.networkType: setViewType3, setViewType4 and setViewTypeCollage write "3g",
     * "4g" and "dg"; defaults to the value setViewType3 writes.
     */
    String viewType = "3g";

    /**
     * Image path for the preview; when non-empty it takes priority over the repository's first
     * photo and hides the tap-to-change button.
     */
    String msId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        thumbWidth = DimenUtils.dpToPx(76);
        thumbHeight = DimenUtils.dpToPx(92);
    }

    /**
     * Both branches render the same way: decode a sampled bitmap, crop it to thumbWidth x
     * thumbHeight for the thumbnail, blur it with radius 10 for the background, and only then pass
     * the source to recycleBitmap. A null decode leaves the views untouched; an empty path shows
     * the default frame instead.
     */
    final void bindViews() {
        Typeface typeFace = Typeface.createFromAsset(this.getAssets(),
                "font/OpenSansLight.ttf");
        albumTitleEdit.setTypeface(typeFace);
        albumTitleView.setText(albumName);
        albumTitleEdit.setText(albumName);

        // With no name supplied, edit mode opens at once so the user is asked for one.
        if (StringUtils.isEmpty(albumName)) {
            showTitleEdit();
        }

        // A supplied msId is used directly as the image path.
        if (!StringUtils.isEmpty(msId)) {
            tapToChangeButton.setVisibility(View.GONE);

            String imgPath = msId;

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

        } else {
            // get one of images for the key image
            photos = photoRepository.getPhotoList(swipePosition);

            String thumbnailPath = "";

            // A null or empty list leaves thumbnailPath empty, which leads to the default frame
            // below. For example, a list of three photos at this position yields the url of the
            // first one.
            if (photos != null && photos.size() > 0) {
                Photo photo = photos.get(0);
                thumbnailPath = photo.url;
            }

            String imgPath = thumbnailPath;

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

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the sync check can fire again after
        // returning from another screen.
        openRollIfEligible();
        // The screen view is reported on every start, after the sync check has been triggered.
        AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                "New Album");
    }

    /**
     * Opens the untidy roll only when the repository reports that a sync is needed; otherwise this
     * screen stays as it is.
     */
    void openRollIfEligible() {
        if (PhotoDataRepository.getInstance().isSyncNeeded()) {
            openRollUntidy();
        }
    }

    void openRollUntidy() {
        RollUntidyActivity_
                .createSetupMenu(this)
                .withClearTopFlag()
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the photo list, passes the whole window view tree to ViewUtil.unbindDrawables,
        // then flushes application memory.
        photos = null;
        ViewUtil.unbindDrawables(getWindow().getDecorView());
        TidyAlbumApplication.flushMemory();
    }

    /**
     * Switches back from edit mode to the static title. An empty entry shows the
     * album_name_nothing string, while the edit field keeps its empty text.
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
     * Hides the static title, attaches the key listener, focuses the field with the cursor after
     * the last character and requests the soft keyboard with the implicit flag.
     */
    public final void showTitleEdit() {
        albumTitleView.setVisibility(View.GONE);
        albumTitleButton.setVisibility(View.GONE);
        albumTitleEdit.setVisibility(View.VISIBLE);
        albumTitleEdit.setOnKeyListener(new AlbumCreateKeyListener(this));
        albumTitleEdit.setFocusableInTouchMode(true);
        albumTitleEdit.requestFocus();
        albumTitleEdit.setSelection(albumTitleEdit.length());
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(albumTitleEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void selectKeyPhoto() {
        openSelectKeyPhoto();
    }

    /**
     * Opens the key-photo picker for the current swipePosition with a fade transition.
     */
    public final void openSelectKeyPhoto() {
        String msg = "########################### positino : " + swipePosition;
        SelectKeyPhotoActivity_.intentBuilder(mContext).setPositionNo(swipePosition)
                .start();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Acts only on RESULT_OK with non-null extras. The chosen photo's url is decoded, cropped and
     * blurred as in bindViews, but with blur radius 20. keyPhotoId changes only when the decode
     * succeeds, so a failed decode keeps the previous cover choice.
     */
    final void onKeyPhotoResult(int result, Intent data) {
        if (result == RESULT_OK) {
            Bundle bundle = data.getExtras();

            if (bundle != null) {
                String photoId = (String) bundle.get("photoId");

                String imgPath = Photo.findByKey(photoId).url;
                Bitmap bmp = BitmapUtils.decodeSampled(this, imgPath);
                if (bmp != null) {
                    Bitmap cropped = BitmapUtils.centerCrop(bmp, thumbWidth, thumbHeight);
                    BitmapDrawable bd = new BitmapDrawable(cropped);
                    albumThumb.setBackgroundDrawable(bd);
                    Bitmap bgBmp = BlurUtils.blur(bmp, 20);
                    BitmapDrawable bgD = new BitmapDrawable(bgBmp);
                    keyPhotoBg.setBackgroundDrawable(bgD);
                    recycleBitmap(bmp);
                    keyPhotoId = photoId;
                }
            }
        }
    }

    /**
     * AlbumCreateActivity_ overrides this to run on a background executor; this base version
     * recycles at once.
     */
    void recycleBitmap(Bitmap bitmap) {
        BitmapUtils.recycleBitmap(bitmap);
    }

    /**
     * Fill-after keeps the layout at the animation's end state instead of snapping back, and the
     * listener receives the animation's callbacks.
     */
    public final void closeWithAnimation() {
        final Animation a = AnimationUtils.loadAnimation(mContext, R.anim.menu_slide_out_right);
        a.setFillAfter(true);
        a.setAnimationListener(new AlbumCreateAnimationListener(this));
        createLayout.startAnimation(a);
    }

    /**
     * Each setViewType method records its code and marks exactly one of the three buttons as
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
     * Reports whether msId was present, then builds an Album from the edited title
     * (album_name_nothing if empty), the chosen viewType and a fixed cover tag. The saved number
     * goes back as albumNo together with swipePosition.
     */
    public final void createAlbum() {

        if (!StringUtils.isEmpty(msId)) {
            AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                    "Album", "Create", "Where: Untidy_Card_Photo", 1L);
        } else {
            AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                    "Album", "Create", "Where: Untidy_Card", 1L);
        }

        String title = albumTitleEdit.getText().toString();
        if (StringUtils.isEmpty(title)) {
            title = getResources().getString(R.string.album_name_nothing).toString();
        }

        Album album = new Album();
        album.title = title;
        album.networkType = viewType;
        album.coverTag = "tad";

        // The cover id and url are filled only after a key photo was picked; otherwise they keep
        // Album's defaults.
        if (!StringUtils.isEmpty(keyPhotoId)) {
            Photo photo = Photo.findByKey(keyPhotoId);
            album.coverId = String.valueOf(photo.id);
            album.coverUrl = photo.url;
        }

        long albumNo = album.save();
        final Intent data = new Intent();
        data.putExtra("albumNo", albumNo);
        data.putExtra("swipePosition", swipePosition);
        // setResult comes before finish so that the caller receives the album number.
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the activity is not finished immediately; closeWithAnimation runs
        // instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
