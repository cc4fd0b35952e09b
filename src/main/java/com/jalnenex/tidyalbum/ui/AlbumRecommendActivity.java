/*
 * Shows a recommended album's cover, header text and photo grid, with actions that save, keep or
 * discard the recommendation and then open the albums screen. updateLayout derives gap sizes from
 * the screen height, loads the album into albumModel, sizes the stacked layers, starts the cover
 * load and calls reloadRecommendations. reloadRecommendations loads the photos and rebuilds the
 * grid. setupGridAdapter picks an adapter by the album's networkType and makes one
 * ScrollTouchListener both click and touch handler. The back key, finishWithResult and the create,
 * select and confirm paths decide which result code the caller gets.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.ActivityHelper;
import com.jalnenex.common.ui.views.PageEventListener;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.FlurryUtils;
import com.jalnenex.tidyalbum.util.ViewUtil;
import com.jalnenex.tidyalbum.util.ViewUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AlbumRecommendActivity extends Activity
{

    ViewGroup rootLayout;
    RelativeLayout topLayer;
    ImageView coverImage;
    RelativeLayout middleLayer;
    SelectableListView albumGrid;
    RelativeLayout bottomLayer;
    LinearLayout actionLayout;
    RelativeLayout gapTopLayer;
    RelativeLayout footerSpacer;

    TextView titleView;
    TextView descriptionView;
    TextView countView;

    ImageView leftIcon;
    ImageView rightIcon;

    RelativeLayout headerLayer;

    RelativeLayout gridLayer;

    RelativeLayout footerLayer;

    UpdateProgressLayout progressLayout;

    /**
     * updateLayout loads albumId into this model; the grid code later reads the album and photo
     * list from it.
     */
    AlbumModel albumModel;
    Long albumId;

    Popup createPopup;
    Popup deletePopup;

    private boolean fromAlbumsFlag = false;
    boolean fromDeleteFlag = false;


    Button createButton;

    /**
     * Checked by finishWithResult; onResume and the back key set it to true.
     */
    boolean canFinish = true;
    Context mContext;
    BaseAlbumAdapter gridAdapter = null;
    ScrollTouchListener gridController;

    boolean selectable = false;
    boolean loading = false;

    /**
     * Pixel gaps set in updateLayout: gapSmall is 10% and gapLarge 40% of Globals.screenHeight,
     * and gapBottom is 40dp. On a 2000px screen the first two are 200 and 800, so gapDiff is 600.
     */
    private double gapSmall = 0;
    double gapLarge = 0;
    double gapDiff = 0;
    private double gapBottom = 0;

    private int thumbWidth = 0;
    private int thumbHeight = 0;
    int columnCount = 0;
    int rowCount = 0;
    private int selectedIndex = -1;

    private boolean firstLoad = true;

    View headerSpacer = null;	// 목록 상단 화면으로부터 요만큼만 띈다.
    private View footerSpacerView = null;

    Long targetAlbumId = null;	// 타겟 앨범 번호

    /**
     * Cleared to empty on every refreshGrid call.
     */
    String type3g = "";
    String type4g = "";
    String typeDg = "";

    // Changes the view's visibility only when it differs from the requested state.
    static void setViewVisible(View view, boolean visible) {
        // INVISIBLE counts as hidden when showing, but hiding always uses GONE, so a view hidden
        // here also gives up its layout space.
        if (visible && (view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE)) {
            view.setVisibility(View.VISIBLE);
        }
        if (!visible && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    public final void updateLayout() {

        // mContext is assigned here and later passed to the grid adapters and to clearPrefs.
        mContext = this;
        ActivityHelper.init(mContext);

        // Thumbnail size of 76x92 dp converted to pixels for the current density.
        thumbWidth = DimenUtils.dpToPx(76);
        thumbHeight = DimenUtils.dpToPx(92);

        gapSmall = Globals.screenHeight * 0.10;
        gapLarge = Globals.screenHeight * 0.40;
        gapDiff = gapLarge - gapSmall;
        gapBottom = DimenUtils.dpToPxFloat(40);

        // Has to come before getAlbum below, which reads the album loaded here.
        albumModel.loadAlbum(albumId);

        // Top, middle and grid layers take the large gap, with gapBottom added for the grid, while
        // the gap-top, bottom and footer layers take the small gap. Example: a 2000px screen at 3x
        // density gives a grid layer of 800 + 120 = 920px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayer.getLayoutParams();
        layoutParams.height = (int) gapLarge;
        topLayer.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) middleLayer.getLayoutParams();
        layoutParams2.height = (int) gapLarge;
        middleLayer.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.gridLayer.getLayoutParams();
        layoutParams3.height = (int) gapLarge + (int) gapBottom;
        gridLayer.setLayoutParams(layoutParams3);
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) gapTopLayer.getLayoutParams();
        layoutParams4.height = (int) gapSmall;
        gapTopLayer.setLayoutParams(layoutParams4);
        RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) bottomLayer.getLayoutParams();
        layoutParams5.height = (int) gapSmall;
        bottomLayer.setLayoutParams(layoutParams5);
        RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) footerLayer.getLayoutParams();
        layoutParams6.height = (int) gapSmall;
        footerLayer.setLayoutParams(layoutParams6);

        Album currentAlbum = albumModel.getAlbum();
        int count = currentAlbum.photoCount;
        String type = currentAlbum.type;
        String url = currentAlbum.coverUrl;

        String logMessage = "######################### TYPE:" + type;

        // Title and description are set only for date albums; other types keep the text from the
        // layout.
        if (currentAlbum.isDateAlbum()) {
            this.titleView.setText(currentAlbum.title);
            this.descriptionView.setText("(" + currentAlbum.description + ")");
        }

        ThemeManager.getInstance();

        // The cover is loaded asynchronously only when coverId is non-empty and the album has at
        // least one photo, otherwise the default cover is set at once. The task gets the album
        // type and cover URL as its two strings.
        if (currentAlbum.coverId != null && !"".equals(currentAlbum.coverId) && count > 0) {
            (new CoverLoadTask(this, this.coverImage)).execute(new String[] {type, url});
        } else {
            this.coverImage.setBackgroundResource(R.drawable.album_coverimage_default);
        }
        this.reloadRecommendations();
    }


    @Override
    protected void onStart() {
        super.onStart();

        FlurryUtils.startSession(this);

        AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Album");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // May start the albums screen and finish this one when a sync is pending.
        this.finishIfRequested();
        // Set after the check so a later back press is able to finish this screen.
        this.canFinish = true;
        // The theme's style map must hold an Integer resource id under am_bg, or the cast and
        // unboxing here fail.
        HashMap styles = (HashMap)ThemeManager.getInstance().getAlbumViewStyles();
        this.rootLayout.setBackgroundResource(((Integer)styles.get("am_bg")).intValue());
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryUtils.endSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the model and unbinds drawables from the whole window tree before the
        // application-wide memory flush.
        albumModel.clear();
        ViewUtil.unbindDrawables(this.getWindow().getDecorView());
        TidyAlbumApplication.flushMemory();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    void finishIfRequested() {
        if (PhotoDataRepository.getInstance().isSyncNeeded()) {
            this.openAlbumsAndFinish();
        }

    }

    void openAlbumsAndFinish() {
        AlbumsActivity_.createIntentBuilder(this).withClearTop().withSingleTop().start();
        // Every route through here returns 9 to the caller, a code finishWithResult never sets.
        this.setResult(9);
        this.finish();
    }

    PageEventListener bounceListener = new RecommendListCallback(this);

    void reloadRecommendations() {
        // Photos are loaded synchronously, before the grid is built from them.
        albumModel.loadPhotos();
        refreshGrid();
    }

    void refreshGrid() {
        // setupGridAdapter runs first and last; the header and footer spacers are added on the
        // first call only, because later calls find them already present.
        setupGridAdapter();

        this.footerLayer.setVisibility(View.VISIBLE);
        this.createButton.setVisibility(View.GONE);
        this.headerLayer.setVisibility(View.VISIBLE);

        this.loading = false;

        this.type3g = "";
        this.type4g = "";
        this.typeDg = "";

        if (this.targetAlbumId != null) {
            // When a target album is set, its position is found and the scroll is posted to the
            // grid with a column count of 3 for 3g and 4 otherwise.
            int columns = 4;
            if ("3g".equals(this.getNetworkType())) {
                columns = 3;
            }

            // Counts items until one's id equals targetAlbumId. For ids 5, 8 and 9 with a target
            // of 8, index is 1; with no match it ends equal to the photo count.
            int index = 0;

            Iterator iterator = this.albumModel.getPhotos().iterator();
            while (iterator.hasNext()) {
                if (((AlbumItem)iterator.next()).id == this.targetAlbumId.longValue()) {
                    break;
                }

                ++index;
            }

            if (index >= 0) {
                albumGrid.post(new ScrollToPositionRunnable(this, index, columns));
            }
        }

        setupGridAdapter();
    }

    private String getNetworkType() {
        return this.albumModel.getAlbum().networkType;
    }

    private void setupGridAdapter() {
        AbsListView.LayoutParams spacerParams;
        if (this.albumGrid != null && this.albumGrid.getHeaderViewsCount() <= 0) {
            this.headerSpacer = new TextView(this.getBaseContext());
            // Height is gapLarge - gapSmall; for a 2000px screen that is 800 - 200 = 600px.
            spacerParams = new AbsListView.LayoutParams(0, (int)(gapLarge - gapSmall));
            this.headerSpacer.setLayoutParams(spacerParams);
            this.headerSpacer.setVisibility(View.INVISIBLE);
            this.headerSpacer.setClickable(false);
            this.albumGrid.addHeaderView(this.headerSpacer);
        }

        if (this.albumGrid != null && this.albumGrid.getFooterViewsCount() <= 0) {
            this.footerSpacerView = new TextView(this.getBaseContext());
            spacerParams = new AbsListView.LayoutParams(0, (int)gapSmall);
            this.footerSpacerView.setLayoutParams(spacerParams);
            this.footerSpacerView.setVisibility(View.INVISIBLE);
            this.footerSpacerView.setClickable(false);
            this.albumGrid.addFooterView(this.footerSpacerView);
        }

        byte defaultColumns = 4;
        List photos = this.albumModel.getPhotos();
        String gridType = this.getNetworkType();
        // With no photos the grid is only hidden, and no adapter or touch controller is set.
        if (!this.albumModel.hasPhotos()) {
            this.albumGrid.setVisibility(View.INVISIBLE);
        } else {
            // Touch limits for the controller. On a 2000px screen at 3x density, topLimit is 200 +
            // 300 = 500 and bottomLimit is 2000 - (120 + 300) = 1580.
            int topLimit = (int)(gapSmall + (double) DimenUtils.dpToPxFloat(100));
            int bottomLimit = (int)((double) Globals.screenHeight - (gapBottom + DimenUtils.dpToPxFloat(100)));
            TidyAlbumApplication.flushMemory();
            // 3g and 4g use the column adapter, and dg uses the list adapter with three times the
            // base friction. Any other type leaves gridAdapter unchanged, null on the first build,
            // and setClickListener below needs an adapter, so networkType must be one of these
            // three.
            if (!"3g".equals(gridType) && !"4g".equals(gridType)) {
                if ("dg".equals(gridType)) {
                    this.gridAdapter = new AlbumListAdapter(mContext, photos, (byte) 0);
                    albumGrid.setFriction(Globals.scrollFriction * 3F);
                }
            } else {
                int columns = defaultColumns;
                if ("3g".equals(gridType)) {
                    columns = 3;
                }

                int layoutId = R.layout.album_list_item_4column;
                if (columns == 3) {
                    layoutId = R.layout.album_list_item_3column;
                }

                this.gridAdapter = new GridPhotoAdapter(mContext, layoutId, photos, columns, (byte) 0);
                albumGrid.setFriction(Globals.scrollFriction);
            }

            // One controller serves as the adapter's click listener and the grid's touch listener,
            // with actionLayout as root group and the current selectable flag.
            this.gridController = new ScrollTouchListener(gridType, topLimit, bottomLimit, this, albumGrid, new RecommendSelectionCallback(this));
            this.gridController.setSelectable(this.selectable);
            this.gridController.setRootGroup(this.actionLayout);
            this.gridAdapter.setClickListener(this.gridController);
            this.albumGrid.setAdapter(this.gridAdapter);
            this.albumGrid.setOnTouchListener(this.gridController);
            this.albumGrid.setSelectable(this.selectable);
            this.albumGrid.setVerticalFadingEdgeEnabled(false);
            this.albumGrid.setHorizontalFadingEdgeEnabled(false);
            this.albumGrid.setOnScrollListener(new RecommendScrollListener(this));
            this.albumGrid.setBounceScrollViewListener(this.bounceListener);
        }
    }

    public final void finishWithResult() {
        // Does nothing while canFinish is false. The delete flag wins over the albums flag, giving
        // 13, then 2, else RESULT_OK.
        if (this.canFinish) {
            if (this.fromDeleteFlag) {
                this.setResult(13, null);
            } else if (this.fromAlbumsFlag) {
                this.setResult(2, null);
            } else {
                this.setResult(Activity.RESULT_OK, null);
            }
            this.finish();
            this.overridePendingTransition(R.anim.fade_in, R.anim.album_slide_out_right);
        }
    }

    public final void showDeletePopup() {
        this.deletePopup.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Key code 4 is the back key, and it is always consumed. The popup call's result is
        // ignored, so finishing depends only on whether hideFirstVisible reports hiding the
        // overlay guide view.
        if (keyCode == 4) {
            ViewUtils.hideFirstVisible(this.createPopup, this.deletePopup);
            OverlayGuideView overlayGuideView = (OverlayGuideView) this.rootLayout.findViewById(R.id.overlayGuideView);
            if (!ViewUtils.hideFirstVisible(overlayGuideView)) {
                this.canFinish = true;
                this.finishWithResult();
            }

           return flag;

        } else {
            flag = super.onKeyDown(keyCode, event);
            return flag;
        }
    }

    public final void onCreateClicked() {
        // onCreateClicked and onCreateConfirmed share this path: save the album, log a Create
        // event, then open the albums screen.
        this.createAlbumAndFinish();
    }

    public final void onCreateConfirmed() {
        this.createAlbumAndFinish();
    }

    void createAlbumAndFinish() {
        // The album is saved before the analytics event is sent and before this screen finishes.
        TidyAlbumApplication.getAlbumManager().saveAlbum();
        AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Album", "Create", "Where: Recommended", 1L);
        this.openAlbumsAndFinish();
    }

    final void showCreatePopup() {
        this.createPopup.show();
    }

    public final void onAlbumSelected() {
        this.selectAlbumAndFinish();
    }

    public void selectAlbumAndFinish() {
        // Unlike the create path, nothing is saved; the manager's prefs are cleared before the
        // albums screen opens.
        TidyAlbumApplication.getAlbumManager().clearPrefs(mContext);
        this.openAlbumsAndFinish();
    }

    final void onDeleteDenied() {
        this.confirmAndFinish();
    }

    public void confirmAndFinish() {
        // The manager flushes its photos before the albums screen is opened and this one finishes
        // with code 9.
        TidyAlbumApplication.getAlbumManager().flushPhotos();
        this.openAlbumsAndFinish();
    }
}
