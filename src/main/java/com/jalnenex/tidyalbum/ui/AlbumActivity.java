/*
 * Shows a single album: a sized header with cover art, title and info, above a list of its photos
 * in a grid or collage, with a select mode for acting on chosen photos and an edit mode for title,
 * view type, sort order and key photo. The albumModel holds the loaded album and photos.
 * layoutAlbumHeader and setupPhotoList render that data. photoAdapter holds the current selection.
 * Each photo action reads the selected ids and turns them into Photo or AlbumItem lists for the
 * Album and repository calls. It then calls a finish method that hides progress, leaves select
 * mode and reloads through reloadThen with a follow-up action. The flags in the fields below are
 * shared by all of these paths and decide which buttons respond and which result code the activity
 * returns.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.ActivityHelper;
import com.jalnenex.common.ui.views.PageEventListener;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.GuideOverlay;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.BlurUtils;
import com.jalnenex.tidyalbum.util.DateUtils;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.FlurryUtils;
import com.jalnenex.tidyalbum.util.PhotoConverter;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.jalnenex.tidyalbum.util.ViewUtil;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fields are package-visible and many are read or changed by the helper listener and task classes
 * constructed with this activity, so renaming or changing their meaning affects those classes too.
 * albumId and albumModel are not assigned here; both must be set, and all view fields bound,
 * before setupAlbum runs.
 */
public class AlbumActivity extends Activity {
    /**
     * Set to this activity in setupAlbum; used as the context for resources, popups, intents and
     * preferences.
     */
    Context mContext;

    // instance
    Long albumId;
    /**
     * Source of the current Album and its photo list; loadAlbum and loadPhotos refill it, and
     * every index and selection lookup in this class goes through getPhotos().
     */
    AlbumModel albumModel;
    /**
     * Recreated by every non-empty setupPhotoList; serves both as the adapter's click listener and
     * the list's touch listener, and its selectable flag must track selectMode.
     */
    ScrollTouchListener selectionTouchHandler;
    /**
     * Stays null until setupPhotoList first builds a list with photos; selection counts and
     * selected ids are read from it.
     */
    BaseAlbumAdapter photoAdapter = null;

    // runtime settings
    boolean selectMode = false;
    /**
     * True between entering edit mode and the next setEditMode call; onKeyPhotoClick only opens
     * the key photo picker while it is true.
     */
    boolean albumEditing = false;
    /**
     * Marks that the album changed in a way the caller should know about; finishWithResult and
     * finishAfterChange turn it into result 2 unless albumRemoved is also set.
     */
    boolean albumChanged = false;
    /**
     * Reflects whether the multi-select guide has been recorded as shown; while false, entering
     * select mode may add the guide overlay.
     */
    boolean multiSelectEnabled;

    /**
     * Cleared only by startFavorite and set again by finishFavorite, onResume and the back key
     * path; enterSelectMode, finishWithResult and clickAlbumEditModeButtonOver do nothing while it
     * is false.
     */
    boolean canInteract = true; // context-level interaction lock
    /**
     * Computed in setupAlbum as 10% of the screen height; sizes the collapsed title bar, top
     * spacer, footer and list footer spacer.
     */
    private double minHeaderHeight = 0.0;
    /**
     * 40% of the screen height; the full header and cover height. Example: a 2000 px screen gives
     * 800, with minHeaderHeight 200 and coverHeight 600.
     */
    double headerHeight = 0.0;
    double coverHeight = 0.0;
    /**
     * Added to headerHeight for the bottom bar and subtracted from screen height when building the
     * touch listener's bounds.
     */
    private double extraHeight = 0.0;
    /**
     * Target size of the cover thumbnail in pixels, used by applyCoverPhoto to center-crop the
     * chosen key photo.
     */
    int thumbWidth = 0;
    int thumbHeight = 0;
    int spareInt1 = 0, spareInt2 = 0;
    /**
     * Copied from titleHeaderView's visibility just before each move, create, remove, archive or
     * delete starts; -1 until the first such action.
     */
    int titleVisibility = -1;

    /**
     * Cleared when setEditMode(true) starts the slide-in; clickAlbumEditModeButtonOver refuses to
     * start editing while it is false.
     */
    boolean editAllowed = true;
    /**
     * Invisible list header added once so the first row starts below the cover area.
     */
    View headerSpacer = null;
    private View footerSpacer = null;
    /**
     * When non-null, bindAlbumView scrolls the list to the photo whose id matches it.
     */
    Long scrollToPhotoId = null;
    /**
     * Set by every album-level removal; takes precedence over albumChanged when picking the
     * finishing result code.
     */
    boolean albumRemoved = false;

    /**
     * Snapshot taken on entering edit mode and compared in saveAlbumEdits and onSortResult to
     * decide which analytics events to send; setEditMode resets all three to empty strings.
     */
    String originalViewType = "";
    String originalSortType = "";
    String originalTitle = "";

    /**
     * These four flags are maintained by updateSelectionUi and reset by setSelectMode(false); the
     * share, move and remove handlers check them before acting.
     */
    boolean moveEnabled = false;
    boolean shareEnabled = false;
    boolean allSelected = false;
    boolean actionsEnabled = false;

    // top-level layout
    ViewGroup rootLayout;
    RelativeLayout headerLayout;
    RelativeLayout topSpacer;
    RelativeLayout coverLayout;
    ImageView coverImage;
    RelativeLayout bottomBar;
    SelectableListView photoListView;
    RelativeLayout editLayout;

    // inner views
    RelativeLayout titleLayout;
    ImageView topHeaderImage;
    ImageView rightHeaderImage;
    TextView titleHeaderView;
    ImageView coverBlurImage;
    ImageView frameImage;
    RelativeLayout footerLayout;
    RelativeLayout footerBar;
    RelativeLayout normalToolbar;
    RelativeLayout actionBarLayout;
    RelativeLayout editHeaderLayout;
    RelativeLayout titleEditLayout;
    Button editDoneButton;
    TextView titleView;
    EditText titleEdit;
    ImageView titleEditIcon;
    TextView infoView;
    RelativeLayout createLayout;
    Button editButton;
    RelativeLayout selectModeBar;
    // inner layouts
    RelativeLayout emptyLayout;
    // empty layout views
    TextView emptyDescView;
    LinearLayout editModeBar;
    ImageButton viewType3Button;
    ImageButton viewType4Button;
    ImageButton viewTypeCollageButton;
    TextView sortLabelView;
    RelativeLayout selectToolbar;
    Button sortButton;

    Popup albumDeletePopup;
    Popup removeAlbumPopup;
    Popup deleteAllPopup;
    Popup deletePhotosPopup;
    Popup removePhotosPopup;
    PhotosCreateMoveResultPopup moveResultPopup;

    // sub layers
    TextView selectCountView;
    TextView selectAllView;
    ImageView shareButton;
    ImageView moveButton;
    ImageView removeButton;

    PhotoShareBottomLayer shareLayer;
    PhotoDeleteBottomLayer deleteLayer;
    PhotoMoveBottomLayer moveLayer;

    UpdateProgressLayout progressLayer;

    // event listeners
    PageEventListener bounceScrollListener = new AlbumScrollListener(this);

    // shows a hidden view or hides a visible one
    static void setVisible(View view, boolean visible) {
        // Only switches between VISIBLE and GONE: showing turns INVISIBLE or GONE into VISIBLE,
        // while hiding leaves an INVISIBLE view as it is, so a view hidden with false comes back
        // GONE rather than INVISIBLE.
        if (visible && (view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE)) {
            view.setVisibility(View.VISIBLE);
        }
        if (!visible && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for building the screen; the header dimensions must be computed before
     * layoutAlbumHeader, which reads headerHeight, minHeaderHeight and extraHeight to size views.
     */
    public final void setupAlbum() {
        mContext = this;
        ActivityHelper.init(mContext);
        thumbWidth = DimenUtils.dpToPx(76);
        thumbHeight = DimenUtils.dpToPx(92);
        // The three heights are fractions of the screen so the header keeps its proportions across
        // devices; coverHeight is the part that lies between the collapsed bar and the full
        // header.
        minHeaderHeight = Globals.screenHeight * 0.1;
        headerHeight = Globals.screenHeight * 0.4;
        coverHeight = headerHeight - minHeaderHeight;
        extraHeight = DimenUtils.dpToPxFloat(40);

        // The album record is loaded first because layoutAlbumHeader reads it; reloadAlbum then
        // loads photos and binds the list.
        albumModel.loadAlbum(albumId);
        layoutAlbumHeader();
        reloadAlbum();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the endSession call in onStop, so the analytics session spans the visible
        // lifetime of the screen.
        FlurryUtils.startSession(this);

        // Analytics
        Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
        AnalyticsTracker.sendScreenView(tracker, "Album");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // May finish this activity and jump back to the album list if the repository reports a
        // sync is needed, so the later steps can run on a finishing activity.
        checkReturnToAlbums();
        // refresh share history icons
        if (shareLayer.getVisibility() == View.VISIBLE) {
            refreshShareHistory();
        }
        // Re-enables interaction on every resume, undoing a lock left by startFavorite if the user
        // left mid-action.
        canInteract = true;
        // The theme map is expected to hold a drawable resource id under "am_bg"; it is unboxed
        // directly into the background call.
        HashMap<String, Object> themeMap = (HashMap<String, Object>) ThemeManager.getInstance().getAlbumViewStyles();
        rootLayout.setBackgroundResource((Integer) themeMap.get("am_bg"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryUtils.endSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the model's loaded album and photos, then unbinds drawables from the whole view
        // tree before asking the application to free memory.
        albumModel.clear();
        ViewUtil.unbindDrawables(getWindow().getDecorView());
        TidyAlbumApplication.flushMemory();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Called from onResume; when the shared repository reports that a sync is needed, the album
     * list is reopened instead of showing possibly stale album data.
     */
    void checkReturnToAlbums() {
        AlbumRepository repository = PhotoDataRepository.getInstance();
        if (repository.isSyncNeeded()) {
            returnToAlbums();
        }
    }

    void returnToAlbums() {
        // Clear-top plus single-top brings an existing albums screen to the front instead of
        // stacking a new one; result 9 is then set before this activity finishes.
        AlbumsActivity_.createIntentBuilder(this)
                .withClearTop()
                .withSingleTop()
                .start();
        setResult(9);
        finish();
    }

    void refreshMultiSelectFlag() {
        // Asks preferences which of the given guides were already shown; the flag becomes true
        // once recordFeatureUsed has marked ALBUM_MULTISELECT.
        Set<GuideOverlay> shownItems = AppPreferences.getShownGuides(mContext, new GuideOverlay[] { GuideOverlay.ALBUM_MULTISELECT });
        multiSelectEnabled = shownItems.contains(GuideOverlay.ALBUM_MULTISELECT);
    }

    /* Album */

    private void reloadThen(final Executable afterReload) {
        // Full reload in a fixed order: album record, photos, header, then list, and only then the
        // optional follow-up action, which therefore sees fresh data. A null action is allowed.
        // Used after photo detail returns, after saving edits and after every move, create,
        // remove, archive or delete.
        AlbumModel model = this.albumModel;
        model.loadAlbum(albumId);
        model.loadPhotos();
        layoutAlbumHeader();
        setupPhotoList();
        if(afterReload != null){
            afterReload.execute();
        }
    }

    /**
     * Lighter than reloadThen: keeps the loaded album record, reloads photos and rebinds the whole
     * view including edit mode and the bottom layers.
     */
    void reloadAlbum() {
        albumModel.loadPhotos();
        bindAlbumView();
    }

    void bindAlbumView() {
        // The list is built before setEditMode(false) resets the chrome; setupPhotoList is called
        // again at the end of this method after the layers are set up.
        setupPhotoList();
        setEditMode(false);
        if(scrollToPhotoId != null){
            // Column count for the scroll target: 3 for "3g" and 4 otherwise, including collage.
            int c = "3g".equals(getViewType()) ? 3 : 4;
            int idx = 0;
            // idx counts the items before the first one whose id matches; for example a match on
            // the third photo gives idx 2. With no match idx ends equal to the list size.
            for(AlbumItem i : albumModel.getPhotos()){
                if(i.id == scrollToPhotoId.longValue()){
                    break;
                }
                idx++;
            }
            if(idx >= 0){
                // Posted to the list so the scroll runs after the list has laid out its new
                // adapter; the sort button is hidden while jumping to a photo.
                AlbumScrollRunnable r = new AlbumScrollRunnable(this, idx, c);
                photoListView.post(r);
                sortButton.setVisibility(View.GONE);
            }
        }
        String viewType = getViewType();
        // Only the button for the current view type is switched to its selected image; the other
        // two keep whatever background they already have.
        if("3g".equals(viewType)){
            viewType3Button.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_sel);
        }else if("4g".equals(viewType)){
            viewType4Button.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_sel);
        }else if("dg".equals(viewType)){
            viewTypeCollageButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_sel);
        }

        // One progress indicator instance is shared by the delete, share and move layers, so all
        // three report progress through the same callback.
        AlbumProgressIndicatorImpl indicator = new AlbumProgressIndicatorImpl(this);
        deleteLayer.setupPhoneDeleteOptions();
        shareLayer.hideEditButton();
        moveLayer.setForAlbum(getAlbumType());
        deleteLayer.setBottomLayerCallback(indicator);
        shareLayer.setBottomLayerCallback(indicator);
        moveLayer.setBottomLayerCallback(indicator);

        setupPhotoList();
        refreshMultiSelectFlag();
    }

    /**
     * Used after a sort change: only the photo list and adapter are rebuilt, the header and edit
     * state stay as they are.
     */
    void reloadList() {
        albumModel.loadPhotos();
        rebuildList();
    }

    void rebuildList(){
        setupPhotoList();
    }

    /**
     * Both getters dereference the loaded album, so the model must have an album loaded before
     * they are called.
     */
    private String getAlbumType(){
        Album album = albumModel.getAlbum();
        return album.type;
    }

    /**
     * The view type code comes from the album's networkType field; "3g", "4g" and "dg" select a
     * 3-column grid, a 4-column grid and a collage.
     */
    private String getViewType(){
        Album album = albumModel.getAlbum();
        return album.networkType;
    }

    /**
     * Sizes the header, cover, bottom bar, spacer, title and footer from the heights computed in
     * setupAlbum, then fills in info text, title, sort label and cover images from the album
     * record.
     */
    private void layoutAlbumHeader(){
        Album album = albumModel.getAlbum();
        if(album != null){
            moveLayer.setForAlbum(getAlbumType());
        }

        RelativeLayout.LayoutParams params;
        params = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        params.height = (int) headerHeight;
        headerLayout.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) coverLayout.getLayoutParams();
        params.height = (int) headerHeight;
        coverLayout.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
        // The bottom bar is taller than the header by extraHeight; for example headerHeight 800
        // with extraHeight 80 gives 880.
        params.height = (int) headerHeight + (int) extraHeight;
        bottomBar.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) topSpacer.getLayoutParams();
        params.height =(int) minHeaderHeight;
        topSpacer.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        params.height =(int) minHeaderHeight;
        titleLayout.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
        params.height =(int) minHeaderHeight;
        footerLayout.setLayoutParams(params);

        int photoCount = album.photoCount;
        String albumType = album.type;
        String url = album.coverUrl;

        String numStr;
        // A positive lastPhotoTime adds a month-and-year date to the info text; otherwise the
        // dateless plural is used. Both plurals are chosen by photoCount.
        if(album.lastPhotoTime > 0){
            String dateFormat = getResources().getString(R.string.time_format_monthnyear).toString();
            String dateStr = DateUtils.formatDate(album.lastPhotoTime, dateFormat);
            numStr = mContext.getResources().getQuantityString(R.plurals.album_info, photoCount, StringUtils.formatNumber(photoCount), dateStr);
        }else{
            numStr = mContext.getResources().getQuantityString(R.plurals.album_info_nodate, photoCount, StringUtils.formatNumber(photoCount));
        }
        // The info line is blanked rather than showing a zero count when the album is empty.
        if(photoCount > 0){
            infoView.setText(numStr);
        }else{
            infoView.setText(null);
        }

        String albumTitle = "######################### TYPE:" + albumType;

        // The camera and video albums show fixed localized names rather than their stored titles,
        // in both the large title and the collapsed header.
        if(album.isCameraAlbum()) {
            titleView.setText(R.string.album_name_all);
            titleHeaderView.setText(R.string.album_name_all);
        } else if(album.isVideoAlbum()){
            titleView.setText(R.string.album_name_favorite);
            titleHeaderView.setText(R.string.album_name_favorite);
        }else{
            titleView.setText(album.title);
            titleHeaderView.setText(album.title);
        }
        // The album's coverTag is what carries the sort type code here; getSortLabel turns it into
        // display text.
        sortLabelView.setText(getSortLabel(album.coverTag));

        // edit fonts
        Typeface customFont = Typeface.createFromAsset(getAssets(),"font/OpenSansLight.ttf");
        titleEdit.setTypeface(customFont);

        // The theme map supplies the default frame drawables under the keys "am_framea_def",
        // "am_framef_def" and "am_frame_def".
        Map<String, Object> styleMap = ThemeManager.getInstance().getAlbumViewStyles();

        if(album.isCameraAlbum()) {
            frameImage.setImageResource(R.drawable.album_frame_allphotos_image);

            // For the camera album with photos, a cover is only loaded when coverId is set; with
            // photos but no coverId the frame and cover are left unchanged.
            if (photoCount > 0) {
                if (album.coverId != null) {
                    AlbumImageLoadTask task = new AlbumImageLoadTask(this, coverImage, coverBlurImage);
                    // The load task receives the image views and is given the album type and cover
                    // URL; the cover appears once it completes.
                    task.execute(albumType, url);
                }
            } else{
                coverBlurImage.setBackgroundResource(R.drawable.album_coverimage_default);
                frameImage.setImageResource((Integer) styleMap.get("am_framea_def"));
            }
        }else if(album.isVideoAlbum()){
            // The blank favorites frame is set first and replaced by the image frame when the
            // album has photos.
            frameImage.setImageResource(R.drawable.album_frame_favorites_blank);
            if (photoCount > 0) {
                frameImage.setImageResource(R.drawable.album_frame_favorites_image);
                if (album.coverId != null) {
                    AlbumImageLoadTask task = new AlbumImageLoadTask(this, coverImage, coverBlurImage);
                    task.execute(albumType, url);
                }
            }else {
                coverBlurImage.setBackgroundResource(R.drawable.album_coverimage_default);
                frameImage.setImageResource((Integer) styleMap.get("am_framef_def"));
            }
        }else{
            // Other albums fall back to a transparent cover, the themed default frame and the
            // default blurred image when there is no usable cover id or no photos.
            if (album.coverId == null || "".equals(album.coverId) || photoCount <= 0) {
                coverImage.setBackgroundResource(android.R.color.transparent);
                frameImage.setImageResource((Integer) styleMap.get("am_frame_def"));
                coverBlurImage.setBackgroundResource(R.drawable.album_coverimage_default);
            } else {
                frameImage.setImageResource(R.drawable.album_frame);
                AlbumImageLoadTask task = new AlbumImageLoadTask(this, coverImage, coverBlurImage);
                task.execute(albumType, url);
            }
        }

        // The create layout is only shown when there is something to select or move.
        if (photoCount > 0) {
            createLayout.setVisibility(View.VISIBLE);
        }else{
            createLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds or rebuilds the list for the current view type; safe to call repeatedly because the
     * spacers are added only when none exist and each call installs a fresh adapter and touch
     * listener.
     */
    private void setupPhotoList(){
        // grid column count
        int colCount = 4;
        // The header spacer is as tall as headerHeight minus minHeaderHeight, so the first row
        // sits just under the full cover; for example 800 - 200 gives 600 px.
        if(photoListView != null && photoListView.getHeaderViewsCount() <= 0) {
            headerSpacer = new TextView(getBaseContext());
            AbsListView.LayoutParams p = new AbsListView.LayoutParams(0, (int) (headerHeight - minHeaderHeight));
            headerSpacer.setLayoutParams(p);
            headerSpacer.setVisibility(View.INVISIBLE);
            headerSpacer.setClickable(false);
            photoListView.addHeaderView(headerSpacer);
        }

        // The footer spacer matches the collapsed bar height so the last row can scroll clear of
        // the footer.
        if(photoListView != null && photoListView.getFooterViewsCount() <= 0){
            footerSpacer = new TextView(getBaseContext());
            AbsListView.LayoutParams p = new AbsListView.LayoutParams(0, (int) minHeaderHeight);
            footerSpacer.setLayoutParams(p);
            footerSpacer.setVisibility(View.INVISIBLE);
            footerSpacer.setClickable(false);
            photoListView.addFooterView(footerSpacer);
        }

        List<AlbumItem> photos = albumModel.getPhotos();
        String viewType = getViewType();

        // With no photos the list is hidden (INVISIBLE, keeping its layout) and the empty layout
        // shows a description chosen by album kind.
        if(!albumModel.hasPhotos()){
            photoListView.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            if(albumModel.getAlbum().isCameraAlbum()){
                emptyDescView.setText(getResources().getString(R.string.album_nophoto_desc_all).toString());
            }else if(albumModel.getAlbum().isVideoAlbum()){
                emptyDescView.setText(getResources().getString(R.string.album_nophoto_desc_favorite).toString());
            }else{
                emptyDescView.setText(getResources().getString(R.string.album_nophoto_desc).toString());
            }
        }else {
            emptyLayout.setVisibility(View.GONE);
            // Touch bounds passed to ScrollTouchListener: trmwd is minHeaderHeight plus 100 dp,
            // trmht is the screen height minus extraHeight and 100 dp. Example: with
            // minHeaderHeight 200, 100 dp as 200 px and extraHeight 80 on a 2000 px screen, trmwd
            // is 400 and trmht is 1720.
            int trmwd = (int) (minHeaderHeight + DimenUtils.dpToPxFloat(100));
            int trmht = (int) (Globals.screenHeight - (extraHeight + DimenUtils.dpToPxFloat(100)));
            // Memory is flushed before building the new adapter, which may replace one holding
            // many thumbnails.
            TidyAlbumApplication.flushMemory();
            // Both grid types share GridPhotoAdapter; only the column count and row layout differ.
            // For any other view type than these three, no new adapter is made and the previous
            // photoAdapter is reused.
            if ("3g".equals(viewType) || "4g".equals(viewType)) {
                if ("3g".equals(viewType)) {
                    colCount = 3;
                }
                int resId = colCount == 3 ? R.layout.album_list_item_3column : R.layout.album_list_item_4column;
                photoAdapter = new GridPhotoAdapter(mContext, resId, photos, colCount);

                photoListView.setFriction(Globals.scrollFriction);
            }else if("dg".equals(viewType)){
                photoAdapter = new AlbumListAdapter(mContext, photos);

                // The collage list gets three times the grid friction, so a fling travels a
                // shorter distance.
                photoListView.setFriction(Globals.scrollFriction * 3.0F);
            }
            selectionTouchHandler = new ScrollTouchListener(viewType, trmwd, trmht, this, photoListView,
                            new AlbumPhotoSelectionListener(this));
            // The new touch listener starts with the current selectMode so rebuilding the list
            // during select mode keeps selection working.
            selectionTouchHandler.setSelectable(selectMode);

            photoAdapter.setClickListener(selectionTouchHandler);
            photoListView.setAdapter(photoAdapter);
            photoListView.setOnTouchListener(selectionTouchHandler);

            photoListView.setSelectable(selectMode);

            photoListView.setVerticalFadingEdgeEnabled(false);
            photoListView.setHorizontalFadingEdgeEnabled(false);

            // A new scroll listener is attached on every rebuild while the bounce listener
            // instance is reused.
            photoListView.setOnScrollListener(new AlbumScrollListener3(this));
            photoListView.setBounceScrollViewListener(bounceScrollListener);
        }
    }

    /**
     * index refers to the model's current photo list, so it must come from the same list the
     * adapter shows; the photo's URL, id, position and album data go to the detail screen as
     * extras.
     */
    public void openPhotoDetail(int index) {
        Album album = albumModel.getAlbum();
        AlbumItem photo = albumModel.getPhotos().get(index);
        Intent intent = new Intent(mContext, AlbumPhotoActivity_.class);
        intent.putExtra("photourl", photo.photoUrl);
        intent.putExtra("photoid", photo.photoId);
        intent.putExtra("position", index);
        intent.putExtra("albumid", album.id);
        intent.putExtra("albumtype", album.type);

        // The title passed along matches what the header shows: fixed names for the camera and
        // video albums, the stored title otherwise.
        if(album.isCameraAlbum()) {
            intent.putExtra("albumtitle", getResources().getString(R.string.album_name_all).toString());
        }else if(album.isVideoAlbum()){
            intent.putExtra("albumtitle", getResources().getString(R.string.album_name_favorite).toString());
        }else{
            intent.putExtra("albumtitle", album.title);
        }
        // Started with request code 4; the detail screen's result leads back to onPhotoResult.
        startActivityForResult(intent, 4);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /* select mode */

    final void updateSelectionUi() {
        // Rebuilds the select-mode bar from the adapter's selected count. Example: 25 of 30
        // selected in a user album enables move and remove, disables share because 25 > 20, and
        // leaves the label as select all; 30 of 30 switches the label to deselect all.
        int itemCount = albumModel.getPhotos().size();
        int count = photoAdapter.getSelectedCount();
        if(count > 0){
            // actions layer
            String text = mContext.getResources().getQuantityString(R.plurals.photo_selected_count, count, StringUtils.formatNumber(count));
            selectCountView.setText(text);
            shareButton.setImageResource(R.drawable.album_selectmode_btn_share_on);
            shareEnabled = true;
            moveButton.setImageResource(R.drawable.album_selectmode_btn_move_on);
            moveEnabled = true;
            removeButton.setImageResource(R.drawable.album_selectmode_btn_remove_on);
            actionsEnabled = true;

            // no move from the all-photos or favorites album
            if(albumModel.getAlbum().isCameraAlbum()){
                moveButton.setImageResource(R.drawable.album_selectmode_btn_move_off);
                moveEnabled = false;
            }else if(albumModel.getAlbum().isVideoAlbum()){
                moveButton.setImageResource(R.drawable.album_selectmode_btn_move_off);
                moveEnabled = false;
            }

            // disable share for more than 20 items
            if(count > 20){
                shareButton.setImageResource(R.drawable.album_selectmode_btn_share_off);
                shareEnabled = false;
            }
            // update select all for the number of items
            if(itemCount == count){
                allSelected = true;
                selectAllView.setText(R.string.album_edit_deselect_all);
            }else{
                allSelected = false;
                selectAllView.setText(R.string.album_edit_select_all);
            }
        }else{
            // With nothing selected every action is disabled and the prompt text replaces the
            // count.
            selectCountView.setText(R.string.album_edit_select_photos);
            shareButton.setImageResource(R.drawable.album_selectmode_btn_share_off);
            shareEnabled = false;
            moveButton.setImageResource(R.drawable.album_selectmode_btn_move_off);
            moveEnabled = false;
            removeButton.setImageResource(R.drawable.album_selectmode_btn_remove_off);
            actionsEnabled = false;

            allSelected = false;
            selectAllView.setText(R.string.album_edit_select_all);
        }
    }

    /**
     * Both branches end by clearing the edit record, so the saved originals are blank after edit
     * mode ends. Entering with editing true also sets editAllowed to false until the slide-in ends
     * (AlbumAnimationListener).
     */
    final void setEditMode(boolean editing) {
        // In the editing branch the edit controls fade out and the normal action bar slides back
        // in from the left over 200 ms; the other branch resets the same views immediately with no
        // animation.
        Animation animation;
        if(editing){
            editAllowed = false;
            // header
            titleHeaderView.setVisibility(View.GONE);
            titleEditIcon.setVisibility(View.GONE);
            FadeHelper.fadeOutAndHide(mContext, editDoneButton);
            FadeHelper.fadeOutAndHide(mContext, editHeaderLayout);
            // action bar
            animateSlide(editModeBar, true);

            FadeHelper.fadeIn(mContext, footerLayout);

            // default header
            actionBarLayout.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
            animation.setFillAfter(false);
            animation.setDuration(200);
            animation.setAnimationListener(new AlbumAnimationListener(this));
            actionBarLayout.startAnimation(animation);
        }else{
            // Restores the normal header: info, edit and sort buttons and the footer become
            // visible, edit-only controls are hidden.
            infoView.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            sortButton.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(View.VISIBLE);
            editDoneButton.setVisibility(View.GONE);
            titleHeaderView.setVisibility(View.GONE);
            titleEditIcon.setVisibility(View.GONE);
            editHeaderLayout.setVisibility(View.GONE);
            actionBarLayout.setVisibility(View.VISIBLE);
            editModeBar.setVisibility(View.GONE);
        }

        // clear the edit record
        albumEditing = false;
        originalViewType = "";
        originalSortType = "";
        originalTitle = "";
    }

    /**
     * For user albums an empty title field falls back to the album's stored title, and the chosen
     * text is written to the editor and both title views so they agree; for example clearing the
     * field and leaving restores the old title everywhere.
     */
    final void exitTitleEdit(){
        titleView.setVisibility(View.VISIBLE);
        titleEditIcon.setVisibility(View.VISIBLE);

        if(albumModel.getAlbum().isUserAlbum()){
            String aName = titleEdit.getText().toString();
            if(StringUtils.isEmpty(aName)){
                aName = albumModel.getAlbum().title;
            }
            titleEdit.setText(aName);
            titleView.setText(aName);
            titleHeaderView.setText(aName);
        }
        titleEdit.setVisibility(View.GONE);

        // The sort button is hidden when title editing ends.
        sortButton.setVisibility(View.GONE);
    }

    /**
     * Does nothing before the first adapter exists; otherwise marks every item, redraws the list
     * and refreshes the counters, labels and flags through updateSelectionUi.
     */
    private void setAllSelected(boolean selected){
        if(photoAdapter != null){
            photoAdapter.setAllSelected(selected);
            photoAdapter.notifyDataSetChanged();
            updateSelectionUi();
        }
    }

    /**
     * Switches the chrome between the normal toolbar and the selection toolbar, and always ends by
     * passing the new selectMode to the touch handler and the list so taps select instead of open.
     */
    private void setSelectMode(boolean selecting) {
        if(selecting){
            // selectMode is set at the start of entering and only at the end of leaving, after
            // setAllSelected(false) has cleared the selection.
            selectMode = true;
            // default header
            normalToolbar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            footerBar.setVisibility(View.GONE);
            titleHeaderView.setVisibility(View.GONE);
            createLayout.setVisibility(View.GONE);
            selectCountView.setVisibility(View.VISIBLE);
            selectModeBar.setVisibility(View.VISIBLE);
            // action
            View targetView = selectToolbar;
            // The toolbar is made invisible before its slide-in, and AlbumFadeInListener is handed
            // the view for the end of the animation.
            targetView.setVisibility(View.INVISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
            animation.setFillAfter(false);
            animation.setDuration(500);
            animation.setAnimationListener(new AlbumFadeInListener(this, targetView));
            targetView.startAnimation(animation);

            // guide for select
            if(!multiSelectEnabled && albumModel.getPhotos().size() >= 10 && rootLayout.findViewById(R.id.overlayView) == null && !"dg".equals(getViewType())){
                OverlayGuideView guideView = new OverlayGuideView(mContext);
                // The guide is only attached and shown when the overlay reports it is ready.
                if(guideView.isReady()){
                    guideView.b(new AlbumMultiSelectAction(this, guideView));
                    rootLayout.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    guideView.show();
                }
            }

            // Analytics
            Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
            AnalyticsTracker.sendScreenView(tracker, "Album_Select Mode");
        }else{
            // Leaving select mode restores the prompt text and normal toolbars, and resets the
            // action buttons and flags even before the selection is cleared below.
            selectCountView.setText(R.string.album_edit_select_photos);
            selectCountView.setVisibility(View.GONE);
            selectModeBar.setVisibility(View.GONE);
            normalToolbar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            footerBar.setVisibility(View.VISIBLE);
            // The collapsed title is only shown again when the list is scrolled past its first
            // position, i.e. the cover is out of view.
            if(photoListView.getFirstVisiblePosition() > 0){
                titleHeaderView.setVisibility(View.VISIBLE);
            }

            createLayout.setVisibility(View.VISIBLE);

            shareButton.setImageResource(R.drawable.album_selectmode_btn_share_off);
            moveButton.setImageResource(R.drawable.album_selectmode_btn_move_off);
            removeButton.setImageResource(R.drawable.album_selectmode_btn_remove_off);
            shareEnabled = false;
            moveEnabled = false;
            actionsEnabled = false;

            View targetView = selectToolbar;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
            animation.setFillAfter(false);
            animation.setDuration(500);
            AlbumFadeOutListener listener = new AlbumFadeOutListener(this, targetView);
            animation.setAnimationListener(listener);
            targetView.startAnimation(animation);
            // Clearing all selections also runs updateSelectionUi, so the counters, labels and
            // flags match an empty selection.
            setAllSelected(false);
            selectMode = false;
        }
        // update selection handlers
        selectionTouchHandler.setSelectable(selectMode);
        photoListView.setSelectable(selectMode);
    }

    /* lib wrappers */

    void recordFeatureUsed(GuideOverlay overlay) {
        // After this, refreshMultiSelectFlag reads the guide as shown and select mode stops
        // offering the overlay.
        AppPreferences.markGuideShown(mContext, overlay);
    }

    /**
     * Opens the sort screen for this album with a slide-up transition; its answer comes back
     * through onSortResult.
     */
    public final void openSortAlbum() {
        new AlbumSortLauncher(mContext)
                .setAlbumNo(albumId)
                .launch();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    /**
     * Only an OK result with extras applies a sort; the returned sortType updates the label, then
     * photos are reloaded in the new order.
     */
    final void onSortResult(int resCode, Intent data) {
        if (resCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (null != extras) {
                String sortType = (String) extras.get("sortType");
                sortLabelView.setText(getSortLabel(sortType));
                reloadList();
                // Analytics
                if(!StringUtils.isEqual(sortType, originalSortType)){
                    Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
                    String mode =
                        "taa".equals(sortType) ? "Time Added(ascending)" :
                        "tad".equals(sortType) ? "Time Added(descending)" :
                        "tca".equals(sortType) ? "Time Created(ascending)" :
                        "tcd".equals(sortType) ? "Time Created(descending)" :
                        "fna".equals(sortType) ? "File Name(ascending)" :
                        "fnd".equals(sortType) ? "File Name(descending)" : "";
                    AnalyticsTracker.sendEvent(tracker, "Album", "Edit", "Category: Sorting_"+mode, 0L);
                }
            }
        }
    }

    /**
     * Only the detail screen's own result code triggers a reload, and the returned intent is
     * passed to the follow-up action that runs after it.
     */
    final void onPhotoResult(int resCode, Intent data) {
        if(resCode == AlbumPhotoActivity.resultCode){
            reloadThen(new AlbumRefreshAction(this, data));
        }
    }

    /* buttons */

    public final void enterSelectMode() {
        // Ignored while interaction is locked; leaving select mode below has no such check.
        if(canInteract){
            setSelectMode(true);
        }
    }

    public final void exitSelectMode() {
        setSelectMode(false);
    }

    /**
     * Result precedence: albumRemoved gives 13, else albumChanged gives 2, else RESULT_OK; for
     * example a removed album that also changed still returns 13.
     */
    public final void finishWithResult() {
        if(canInteract){
            if(albumRemoved){
                setResult(13, null);
            } else if (albumChanged){
                setResult(2, null);
            }else{
                setResult(RESULT_OK, null);
            }
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.album_slide_out_right);
        }
    }

    public void clickAlbumEditModeButtonOver(View x) {
        // Edit mode can only start when interaction is unlocked and any previous slide-in has
        // finished.
        if(!canInteract || !editAllowed){
            return;
        }

        // The list goes back to the top and the header and cover return to full headerHeight
        // before the edit controls appear.
        photoListView.scrollTo(0, 0);

        RelativeLayout.LayoutParams params;
        params = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        params.height = (int)headerHeight;
        headerLayout.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) coverLayout.getLayoutParams();
        params.height = (int)headerHeight;
        coverLayout.setLayoutParams(params);

        Album album = albumModel.getAlbum();

        // Setting albumEditing lets onKeyPhotoClick open the key photo picker while edit mode is
        // active.
        albumEditing = true;

        photoListView.setVerticalScrollBarEnabled(false);
        photoListView.setHorizontalScrollBarEnabled(false);
        footerLayout.setVisibility(View.INVISIBLE);

        // header
        FadeHelper.fadeOut(mContext, infoView);
        FadeHelper.fadeOut(mContext, editButton);
        FadeHelper.fadeOutAndHide(mContext, sortButton);
        actionBarLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // The action bar and empty layout are set GONE, then slid out; the hide listener receives
        // each view.
        animateSlide(actionBarLayout, false);
        animateSlide(emptyLayout, false);

        // header
        editModeBar.setVisibility(View.VISIBLE);

        // The edit bar is made visible and then immediately INVISIBLE so that it takes part in
        // layout but only appears through AlbumActivityShowListener when the slide-in runs.
        View w = editModeBar;
        w.setVisibility(View.INVISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        animation.setFillAfter(false);
        animation.setDuration(200);
        AlbumActivityShowListener listener = new AlbumActivityShowListener(this, w);
        animation.setAnimationListener(listener);
        w.startAnimation(animation);

        editDoneButton.setVisibility(View.VISIBLE);
        editHeaderLayout.setVisibility(View.VISIBLE);
        titleEditIcon.setVisibility(View.INVISIBLE);
        titleEditLayout.setVisibility(View.GONE);

        String akisi = "############### EDITMODE. TYPE:" + getAlbumType();
        // The camera album offers no done button; only user albums that are not the video album
        // get the editable title, prefilled with the current title.
        if(album.isCameraAlbum()) {
            // header
            editDoneButton.setVisibility(View.GONE);
        }else if (!album.isVideoAlbum() && album.isUserAlbum()){ // album editable
            titleEditIcon.setVisibility(View.VISIBLE);
            titleEditLayout.setVisibility(View.VISIBLE);
            titleEdit.setText(album.title);
        }

        // Remember the original record
        originalViewType = getViewType();
        originalSortType = album.coverTag;
        originalTitle = album.title;

        // Analytics
        Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
        AnalyticsTracker.sendScreenView(tracker, "Album_Settings");
    }

    /**
     * Commits edit mode: normalizes the title field, hides the keyboard, writes title and view
     * type to a freshly loaded album record, sends change events, then reloads with
     * AlbumEditSavedAction.
     */
    public final void saveAlbumEdits(){
        exitTitleEdit();
        // The title icon's window token is used to close the soft keyboard opened by
        // startTitleEdit.
        View inputSoftView = titleEditIcon;
        InputMethodManager inputMethodManager =(InputMethodManager)mContext.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(inputSoftView.getWindowToken(), 0);

        // The album is looked up again by id, so the write goes to a fresh record rather than the
        // model's copy.
        Album album = Album.findById(albumId);
        String title = titleEdit.getText().toString();
        // An empty title, possible when the stored title is also empty or the album is not a user
        // album, is replaced by the localized no-name string.
        if(StringUtils.isEmpty(title)){
            title = getResources().getString(R.string.album_name_nothing).toString();
        }
        album.title = title;
        album.networkType = getViewType();
        album.photoCount = -1;
        album.update();

        // Analytics
        if(!StringUtils.isEqual(originalViewType, getViewType())){
            Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
            String viewType = getViewType();
            String mode =
                StringUtils.isEqual(viewType, "3g") ? "3 Columns" :
                StringUtils.isEqual(viewType, "4g") ? "4 Columns" :
                StringUtils.isEqual(viewType, "dg") ? "Collage" : "";
            AnalyticsTracker.sendEvent(tracker, "Album", "Edit", "Category: View Type_"+mode, 0L);
        }

        if(!StringUtils.isEqual(originalTitle, title)){
            Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
            AnalyticsTracker.sendEvent(tracker, "Album", "Edit", "Category: Title", 0L);
        }

        reloadThen(new AlbumEditSavedAction(this));
    }

    /**
     * Taps on the cover only open the key photo picker during edit mode.
     */
    public final void onKeyPhotoClick(){
        if(albumEditing){
            openKeyPhotoSelect();
        }
    }

    public final void openKeyPhotoSelect(){
        // The camera album never opens the picker.
        if(!albumModel.getAlbum().isCameraAlbum()){
            SelectKeyPhotoActivity_.intentBuilder(mContext).setAlbumNo(albumId).start();
            overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out_lazy);
        }
    }

    /* select new cover photo */

    public void applyCoverPhoto(AlbumItem photo) {
        // Builds two images from one thumbnail: a center crop at thumbWidth by thumbHeight for the
        // cover, and a copy resized for headerHeight and blurred with radius 15 for the
        // background.
        progressLayer.hide();

        Bitmap original = BitmapUtils.loadRotatedThumbnail(this, photo.thumbPath);
        Bitmap bitmap = BitmapUtils.centerCrop(original, thumbWidth, thumbHeight);
        BitmapDrawable drw = new BitmapDrawable(bitmap);
        coverImage.setBackgroundDrawable(drw);

        Bitmap resized = BitmapUtils.resizeToRatio(original, headerHeight);
        Context ctx = mContext;
        Bitmap blurred = BlurUtils.blur(resized, 15);
        BitmapDrawable drwBlur = new BitmapDrawable(blurred);
        coverBlurImage.setBackgroundDrawable(drwBlur);

        albumChanged = true;

        // The source bitmap is recycled only after both derived bitmaps have been created from it;
        // recycling earlier would break centerCrop or resizeToRatio.
        releaseBitmap(original);
    }

    /**
     * Looks up the photo for the given file path, stores its id and URL as the album's cover, then
     * shows it by building a minimal AlbumItem for applyCoverPhoto.
     */
    public void setKeyPhoto(String path) {
        Photo img = PhotoDataRepository.getInstance().findItemByPath(path);

        Album album = Album.findById(albumId);
        album.coverId = String.valueOf(img.id);
        album.coverUrl = img.url;
        album.update();

        AlbumItem photo = new AlbumItem();
        photo.photoId = String.valueOf(img.id);
        photo.thumbPath = img.thumbPath;
        photo.photoUrl = img.url;

        // Blocks the calling thread for one second before the cover is applied.
        SystemClock.sleep(1000);
        applyCoverPhoto(photo);

        // Analytics
        Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
        AnalyticsTracker.sendEvent(tracker, "Album", "Edit", "Category: Key Photo", 0L);
    }

    /* view type change */

    public final void selectFourColumns() {
        // Each view type button passes its code to the model and highlights only its own button;
        // the choice is stored by saveAlbumEdits, which reads getViewType.
        albumModel.setAlbumName("4g");

        // header
        viewType3Button.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_nor);
        viewType4Button.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_sel);
        viewTypeCollageButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_nor);
    }

    public final void selectThreeColumns() {
        albumModel.setAlbumName("3g");

        // header
        viewType3Button.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_sel);
        viewType4Button.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_nor);
        viewTypeCollageButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_nor);
    }

    public final void selectCollage() {
        albumModel.setAlbumName("dg");

        // header
        viewType3Button.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_nor);
        viewType4Button.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_nor);
        viewTypeCollageButton.setBackgroundResource(R.drawable.album_btn_viewtype_collage_sel);
    }

    /* title edit */

    public final void startTitleEdit() {
        // Swaps the title text for the editor, attaches the key listener, focuses it with the
        // cursor after the last character and asks for the keyboard without forcing it.
        titleView.setVisibility(View.GONE);
        titleEditIcon.setVisibility(View.GONE);
        titleEdit.setVisibility(View.VISIBLE);
        titleEdit.setOnKeyListener(new AlbumKeySubmitListener(this));
        titleEdit.setFocusableInTouchMode(true);
        titleEdit.requestFocus();
        titleEdit.setSelection(titleEdit.length());
        InputMethodManager inputMethodManager =(InputMethodManager)mContext.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(titleEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Fades out the collapsed title and jumps the list to position 0, which is the header spacer,
     * so the full cover is shown again.
     */
    public final void scrollToTop() {
        FadeHelper.fadeOutAndHide(mContext, titleHeaderView);
        photoListView.setSelectionFromTop(0, 0);
    }

    /* data operations */

    public final void showAlbumDeletePopup() {
        // First step of album deletion; confirmAlbumDelete decides what follows.
        albumDeletePopup.show();
    }

    /**
     * An album with photos asks a second question via removeAlbumPopup; an empty album is deleted
     * straight away behind the progress layer.
     */
    public final void confirmAlbumDelete() {
        if(albumModel.hasPhotos()){
            albumDeletePopup.hide();
            removeAlbumPopup.show();
        }else{
            albumDeletePopup.dismissWithAnimation();
            progressLayer.show(R.string.global_loading_delete);
            deleteAlbumAndPhotos();
        }
    }

    /**
     * Same result precedence as finishWithResult but without the canInteract check, and it hides
     * the progress layer first; used after each album-level removal.
     */
    public void finishAfterChange(){
        progressLayer.hide();
        if(albumRemoved){
            setResult(13, null);
        } else if (albumChanged){
            setResult(2, null);
        }else{
            setResult(RESULT_OK, null);
        }
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.album_slide_out_right);
    }

    /**
     * Converts the album's photos, attaches them to the album record and removes the album;
     * albumRemoved makes the screen finish with result 13.
     */
    public void deleteAlbumAndPhotos() {
        List<Photo> toDelete = PhotoConverter.convertPhotos(albumModel.getPhotos());

        Album album = albumModel.getAlbum();
        album.attachPhotos(toDelete);
        album.remove();
        albumRemoved = true;

        SystemClock.sleep(1000);
        // finish() only schedules teardown, so the analytics event after it is still sent.
        finishAfterChange();

        // Analytics
        Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
        AnalyticsTracker.sendEvent(tracker, "Album", "Delete", "Where: Album", -1L);
    }

    /**
     * The popup is always dismissed, but removal only runs for albums of type "lu".
     */
    public final void confirmRemoveAlbum() {
        removeAlbumPopup.dismissWithAnimation();
        if(StringUtils.isEqual(getAlbumType(), "lu")){
            progressLayer.show(R.string.global_loading_delete);
            removeAlbumOnly();
        }
    }

    /**
     * Runs the same album steps as deleteAlbumAndPhotos but sends no analytics event.
     */
    public void removeAlbumOnly() {
        List<Photo> toDelete = PhotoConverter.convertPhotos(albumModel.getPhotos());

        Album album = albumModel.getAlbum();
        album.attachPhotos(toDelete);
        album.remove();
        albumRemoved = true;

        SystemClock.sleep(1000);
        finishAfterChange();
    }

    /**
     * Like confirmRemoveAlbum, archiving only proceeds for albums of type "lu".
     */
    public final void confirmArchiveAlbum() {
        removeAlbumPopup.dismissWithAnimation();
        if(StringUtils.isEqual(getAlbumType(), "lu")){
            progressLayer.show(R.string.global_loading_archive);
            archiveAlbum();
        }
    }

    /**
     * Differs from removeAlbumOnly in calling removePhotos instead of attachPhotos before the
     * album is removed.
     */
    public void archiveAlbum() {
        List<Photo> toDelete = PhotoConverter.convertPhotos(albumModel.getPhotos());

        Album album = albumModel.getAlbum();
        album.removePhotos(toDelete);
        album.remove();
        albumRemoved = true;

        SystemClock.sleep(1000);
        finishAfterChange();
    }

    /**
     * Replaces the remove-or-archive question with the delete-all confirmation.
     */
    public final void switchToDeletePopup() {
        removeAlbumPopup.hide();
        deleteAllPopup.show();
    }

    /**
     * Deletion only proceeds for albums of type "lu"; otherwise the popup just closes.
     */
    public final void confirmDeletePhotos() {
        deleteAllPopup.dismissWithAnimation();
        if(StringUtils.isEqual(getAlbumType(), "lu")){
            progressLayer.show(R.string.global_loading_delete);
            deletePhotos();
        }
    }

    /**
     * Uses replacePhotos before removing the album; otherwise the same sequence as the other album
     * removals.
     */
    public void deletePhotos() {
        List<Photo> toDelete = PhotoConverter.convertPhotos(albumModel.getPhotos());

        Album album = albumModel.getAlbum();
        album.replacePhotos(toDelete);
        album.remove();
        albumRemoved = true;

        SystemClock.sleep(1000);
        finishAfterChange();
    }

    /* move */

    public final void showMovePhotos() {
        // Needs moveEnabled, which updateSelectionUi clears for the camera and video albums and
        // for an empty selection.
        if(moveEnabled && photoAdapter.getSelectedCount() > 0){
            moveLayer.show();
        }
    }

    public final void hideMovePhotos() {
        moveLayer.hide();
    }

    /* share */

    public final void onShareClick() {
        // shareEnabled already implies 1 to 20 selected photos; the count is re-read here and
        // passed on.
        if(shareEnabled){
            int count = photoAdapter.getSelectedCount();
            if(count > 0){
                shareSelected(count);
            }
        }
    }

    /**
     * With no share history the selected URLs go straight to the share helper; otherwise the share
     * layer opens with history icons, and its other functions show only for 20 or fewer photos.
     */
    void shareSelected(int count) {
        List<String> snsInfo = PhotoDataRepository.getInstance().getSendHistory();
        if(snsInfo.isEmpty()) {
            shareSelectedUrls();
        } else {
            showShareHistory(snsInfo);
            shareLayer.show();
            shareLayer.setFunctionsVisible(count <= 20);
        }
    }

    /**
     * The icons are cleared first so repeated calls do not stack; each loaded target gets its own
     * click listener bound to that icon, and an empty result leaves the layer without history
     * icons.
     */
    void showShareHistory(List<String> snsHistory){
        shareLayer.clearSendHistoryIcons();
        List<IconAndText> icons = ShareHelper.loadShareTargets(mContext, snsHistory);
        if(!icons.isEmpty()){
            for(IconAndText icon : icons){
                icon.setOnClickListener(new AlbumShareTargetClickListener(this, icon));
            }
            shareLayer.setSendHistoryIcons(icons);
        }
    }

    /**
     * Adds a share target tag to the repository history that showShareHistory reads later.
     */
    void saveShareHistory(String snsTag){
        PhotoDataRepository.getInstance().addSendHistory(snsTag);
    }

    /**
     * Called from onResume while the share layer is open, so history added by a share that just
     * ran is shown.
     */
    void refreshShareHistory(){
        showShareHistory(PhotoDataRepository.getInstance().getSendHistory());
    }

    /**
     * Shares the URLs of selected items in album order, not selection order.
     */
    public void shareSelectedUrls() {
        ShareHelper.shareImages(this, collectSelectedUrls(photoAdapter.getSelectedIds()));
        FlurryUtils.logEvent("Album Share");
    }

    /* select all */

    public final void toggleSelectAll() {
        // Flips between selecting and clearing all; setAllSelected also refreshes the UI, and the
        // label and flag are set again here to match.
        if(allSelected){
            setAllSelected(false);
            selectAllView.setText(R.string.album_edit_select_all);
            allSelected = false;
        }else{
            setAllSelected(true);
            selectAllView.setText(R.string.album_edit_deselect_all);
            allSelected = true;
        }
    }

    /* favorite */

    public final void startFavorite() {
        // Locks interaction until finishFavorite; the progress layer is only shown for more than
        // 100 selected photos.
        canInteract = false;
        if(photoAdapter.getSelectedIds().size() > 100){
            progressLayer.show(R.string.global_loading_apply);
        }
        favoriteSelected();
    }

    /**
     * Unlocks interaction and leaves select mode, which clears the selection, and marks the album
     * changed so the caller sees result 2.
     */
    public void finishFavorite(){
        progressLayer.hide();
        moveLayer.hide();
        setSelectMode(false);
        albumChanged = true;
        canInteract = true;
    }

    public void favoriteSelected() {
        // Passes the selected photos, converted by toDeletablePhotos, to the repository's
        // hideItems before leaving select mode.
        PhotoDataRepository.getInstance().hideItems(toDeletablePhotos(photoAdapter.getSelectedIds()));

        finishFavorite();

        // Analytics
        Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
        AnalyticsTracker.sendEvent(tracker, "Photo", "Favorite", "Where: Album", 0L);
    }

    /* move to album */

    public final void openMoveToAlbum() {
        // Opens the destination album picker with this album's id; the answer comes back through
        // onMoveAlbumResult.
        SelectAlbumToMoveActivity_.intentBuilder(mContext)
                .setAlbumNo(albumId)
                .start();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    /**
     * Only an OK result with extras moves; the destination id comes from the "albumNo" extra and
     * is held in cp.
     */
    final void onMoveAlbumResult(int resCode, Intent data) {
        if(resCode == RESULT_OK){
            Bundle extras = data.getExtras();
            if (null != extras) {
                titleVisibility = titleHeaderView.getVisibility();
                Long cp = (Long) extras.get("albumNo");
                progressLayer.show(R.string.global_loading_move);
                moveToAlbum(cp);
            }
        }
    }

    /**
     * Ends a move: hides progress and the move layer, leaves select mode and reloads before
     * running ActivityVisibilityTask.
     */
    public void finishMoveToAlbum(){
        progressLayer.hide();
        moveLayer.hide();
        setSelectMode(false);
        reloadThen(new ActivityVisibilityTask(this));
    }

    public void moveToAlbum(Long toAlbumId) {
        // The selected items must be collected before finishMoveToAlbum, because leaving select
        // mode clears the selection.
        List<AlbumItem> photos = collectSelectedPhotos(photoAdapter.getSelectedIds());

        // The destination album receives the items together with the source album.
        Album.findById(toAlbumId).addItems(albumModel.getAlbum(), photos);

        SystemClock.sleep(1000);
        finishMoveToAlbum();

        // Analytics
        Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
        AnalyticsTracker.sendEvent(tracker, "Photo", "ToAlbum", "Where: Album", 0L);
    }

    /* create and move to */

    public final void openCreateMove() {
        // The first selected photo in album order becomes the new album's key photo; an item
        // without a photoId passes "-1" as its id.
        HashSet<Long> selected = photoAdapter.getSelectedIds();
        if(selected != null){
            Photo first = toDeletablePhotos(selected).get(0);
            String photoUrl = first.url;
            String photoId = String.valueOf(first.id);

            AlbumCreateMoveActivity_.intentBuilder(mContext)
                    .withKeyPhotoUrl(photoUrl)
                    .withKeyPhotoId(photoId)
                    .start();
            overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
        }
    }

    /**
     * Reads the new album's id into cp and its name into cn from the extras, then moves the
     * selection into it.
     */
    final void onCreateAlbumResult(int resCode, Intent data) {
        if(resCode == RESULT_OK){
            Bundle extras = data.getExtras();
            if (null != extras) {
                titleVisibility = titleHeaderView.getVisibility();
                Long cp = (Long) extras.get("albumNo");
                String cn = (String) extras.get("albumName");
                progressLayer.show(R.string.global_loading_create);
                createAlbumAndMove(cp, cn);
            }
        }
    }

    /**
     * photoCount and albumName are carried through the reload to CreateAlbumPopupTask, which runs
     * after fresh data is loaded.
     */
    public void onCreateMoveDone(int photoCount, String albumName) {
        progressLayer.hide();
        moveLayer.hide();
        setSelectMode(false);
        reloadThen(new CreateAlbumPopupTask(this, photoCount, albumName));
    }

    public void createAlbumAndMove(Long toAlbumId, String toAlbumName) {
        // selected.size() is evaluated as the argument before onCreateMoveDone leaves select mode,
        // so the count reflects the moved photos.
        HashSet<Long> selected = photoAdapter.getSelectedIds();
        List<AlbumItem> photos = collectSelectedPhotos(selected);

        Album.findById(toAlbumId).addItems(albumModel.getAlbum(), photos);
        SystemClock.sleep(1000);
        onCreateMoveDone(selected.size(), toAlbumName);
    }

    /* remove */

    public final void onRemoveClick() {
        // User albums open the delete layer when something is selected; the camera and video
        // albums go straight to the delete confirmation. Both paths require actionsEnabled.
        if(actionsEnabled && albumModel.getAlbum().isUserAlbum()){
            if(photoAdapter.getSelectedCount() > 0){
                deleteLayer.show();
            }
        }else if(actionsEnabled && (albumModel.getAlbum().isCameraAlbum() || albumModel.getAlbum().isVideoAlbum())){
            showDeletePopup();
        }
    }

    public final void hideDeleteLayer() {
        deleteLayer.hide();
    }

    /**
     * Opens the remove-or-archive confirmation for selected photos.
     */
    public final void showRemovePopup() {
        removePhotosPopup.show();
    }

    /**
     * Acts only for user albums with actions enabled; the title visibility is saved before the
     * list is reloaded.
     */
    public final void confirmRemove() {
        if(actionsEnabled && albumModel.getAlbum().isUserAlbum()){
            removePhotosPopup.hide();
            titleVisibility = titleHeaderView.getVisibility();
            progressLayer.show(R.string.global_loading_remove);
            removePhotos();
        }
    }

    /**
     * count is taken before finishPhotoAction clears the selection; a null selection counts as 0.
     * The analytics value is negative, for example 5 photos sends -5.
     */
    public void removePhotos(){
        HashSet<Long> selected = photoAdapter.getSelectedIds();
        int count = selected == null ? 0 : selected.size();
        List<Photo> photos = toDeletablePhotos(selected);
        albumModel.getAlbum().attachPhotos(photos);

        SystemClock.sleep(1000);
        finishPhotoAction();

        // Analytics
        Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
        AnalyticsTracker.sendEvent(tracker, "Photo", "Untidy", "Where: Album", (-count));
    }

    /**
     * Same guard and preparation as confirmRemove, but archives instead.
     */
    public final void confirmArchive() {
        if(actionsEnabled && albumModel.getAlbum().isUserAlbum()){
            removePhotosPopup.hide();
            titleVisibility = titleHeaderView.getVisibility();
            progressLayer.show(R.string.global_loading_archive);
            archivePhotos();
        }
    }

    /**
     * Differs from removePhotos only in calling removePhotos on the album and in the analytics
     * action name.
     */
    public void archivePhotos(){
        HashSet<Long> selected = photoAdapter.getSelectedIds();
        int count = selected == null ? 0 : selected.size();
        List<Photo> photos = toDeletablePhotos(selected);
        albumModel.getAlbum().removePhotos(photos);

        SystemClock.sleep(1000);
        finishPhotoAction();

        // Analytics
        Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
        AnalyticsTracker.sendEvent(tracker, "Photo", "Archive", "Where: Album", (-count));
    }

    /* delete */

    public final void showDeletePopup() {
        // Requires at least one selected photo through actionsEnabled.
        if(actionsEnabled){
            deletePhotosPopup.show();
        }
    }

    /**
     * Unlike confirmRemove there is no album type check here.
     */
    public final void confirmDeleteSelected() {
        titleVisibility = titleHeaderView.getVisibility();
        deletePhotosPopup.hide();
        progressLayer.show(R.string.global_loading_delete);
        deleteSelectedPhotos();
    }

    /**
     * Calls replacePhotos with the selected photos; the count for analytics is read before the
     * selection is cleared.
     */
    public void deleteSelectedPhotos() {
        HashSet<Long> selected = photoAdapter.getSelectedIds();
        int count = selected == null ? 0 : selected.size();
        List<Photo> photos = toDeletablePhotos(selected);
        albumModel.getAlbum().replacePhotos(photos);

        FlurryUtils.logEvent("Album DeletePhotos");

        SystemClock.sleep(1000);
        finishPhotoAction();

        // Analytics
        Tracker tracker = PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER);
        AnalyticsTracker.sendEvent(tracker, "Photo", "Delete", "Where: Album", (-count));
    }

    /**
     * Shared ending for remove, archive and delete: hide progress and the delete layer, leave
     * select mode, then reload and run AlbumReloadAction.
     */
    public void finishPhotoAction(){
        progressLayer.hide();
        deleteLayer.hide();
        setSelectMode(false);
        reloadThen(new AlbumReloadAction(this));
    }

    /* selection helpers */

    private List<Photo> toDeletablePhotos(HashSet<Long> selected) {
        // Builds new Photo objects for selected items, in album order. A numeric photoId is parsed
        // into the id, for example "42" becomes 42; a null photoId gives id -1 and thumbPath "-1",
        // and a non-numeric one makes Long.parseLong throw NumberFormatException.
        List<Photo> photos = new ArrayList<Photo>();
        for(AlbumItem item : albumModel.getPhotos()){
            if(selected.contains(item.id)){
                Photo photo = new Photo();
                photo.url = item.photoUrl;
                photo.dateTaken = item.dateTaken;
                photo.title = item.title;
                photo.hash = item.hash;
                if(item.photoId != null){
                    photo.id = Long.parseLong(item.photoId);
                    photo.thumbPath = item.thumbPath;
                }else{
                    photo.id = -1L;
                    photo.thumbPath = "-1";
                }
                photos.add(photo);
            }
        }
        return photos;
    }

    /**
     * Matches on item.id against the selected set and keeps album order; a selected id with no
     * item in the model is skipped.
     */
    final List<String> collectSelectedUrls(HashSet<Long> selected) {
        List<String> photos = new ArrayList<String>();
        for(AlbumItem item : albumModel.getPhotos()){
            if(selected.contains(item.id)){
                photos.add(item.photoUrl);
            }
        }
        return photos;
    }

    /**
     * Returns the model's own AlbumItem objects, not copies, in album order.
     */
    private List<AlbumItem> collectSelectedPhotos(HashSet<Long> selected) {
        List<AlbumItem> photos = new ArrayList<AlbumItem>();
        for(AlbumItem item : albumModel.getPhotos()){
            if(selected.contains(item.id)){
                photos.add(item);
            }
        }
        return photos;
    }

    /* misc */

    private String getSortLabel(String sortBy) {
        // Null or unknown codes fall back to the time-added descending label; for example "fna"
        // gives the filename ascending label.
        String labelAdded = getResources().getString(R.string.album_edit_sort_by_time_add_desc).toString();

        if ("taa".equals(sortBy)) {
            labelAdded = getResources().getString(R.string.album_edit_sort_by_time_add_asc).toString();
        }else if ("tad".equals(sortBy)) {
            labelAdded = getResources().getString(R.string.album_edit_sort_by_time_add_desc).toString();
        }else if ("tca".equals(sortBy)) {
            labelAdded = getResources().getString(R.string.album_edit_sort_by_time_created_asc).toString();
        }else if ("tcd".equals(sortBy)) {
            labelAdded = getResources().getString(R.string.album_edit_sort_by_time_created_desc).toString();
        }else if ("fna".equals(sortBy)) {
            labelAdded = getResources().getString(R.string.album_edit_sort_by_filename_asc).toString();
        }else if ("fnd".equals(sortBy)) {
            labelAdded = getResources().getString(R.string.album_edit_sort_by_filename_desc).toString();
        }

        return labelAdded;
    }

    /**
     * true plays slide-out-right and false slide-out-left, both over 200 ms;
     * AlbumActivityHideListener receives the view when the animation ends.
     */
    private void animateSlide(View targetView, boolean showUp){
        int resId = showUp? R.anim.slide_out_right : R.anim.slide_out_left;
        Animation animation = AnimationUtils.loadAnimation(this, resId);
        animation.setFillAfter(false);
        animation.setDuration(200);
        AlbumActivityHideListener listener = new AlbumActivityHideListener(this, targetView);
        animation.setAnimationListener(listener);
        targetView.startAnimation(animation);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the first visible overlay in the listed order; only when none was open
        // does it save edits, leave select mode, or finish, in that priority.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OverlayGuideView guideView = (OverlayGuideView) rootLayout.findViewById(R.id.overlayGuideView);
            // close the first open overlay, if any
            if(!ViewUtils.hideFirstVisible(guideView, albumDeletePopup, removeAlbumPopup, deleteAllPopup,
                    deletePhotosPopup, moveResultPopup, removePhotosPopup, shareLayer, moveLayer, deleteLayer)){
                if(editModeBar.getVisibility() == View.VISIBLE){
                    saveAlbumEdits();
                }else if(selectMode){
                    setSelectMode(false);
                }else{
                    // Interaction is unlocked first so the canInteract check in finishWithResult
                    // cannot block leaving.
                    canInteract = true;
                    finishWithResult();
                }
            }
            // The back key is always consumed here, so the default activity finish never runs for
            // it.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Delegates recycling to BitmapUtils; the bitmap must not be drawn after this call.
     */
    void releaseBitmap(Bitmap bitmap) {
        BitmapUtils.recycleBitmap(bitmap);
    }
}
