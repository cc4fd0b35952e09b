/*
 * Subclass of AlbumPhotoActivity that binds the screen's views and click handlers once a layout is
 * set, and reroutes a set of overridden methods to the main thread or to a background executor
 * before the superclass code runs. onCreate swaps in its own notifier around super.onCreate, so
 * each setContentView overload can notify it, which runs onViewChanged. onViewChanged fills the
 * superclass view fields, attaches listeners and then calls initPhotoView. UI-side overrides post
 * a runnable to uiHandler, and work-side overrides submit a task to BackgroundExecutor. The
 * superclass bodies are reached only through the private super* forwards, which the static methods
 * expose to the rest of the package.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlbumPhotoActivity_
        extends AlbumPhotoActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view-change listener; every setContentView overload calls
     * notifyViewChanged on it, and that is what triggers onViewChanged.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread
     * posts them.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    // Static entry points that let the posted runnables and background tasks reach the superclass implementations.
    static void refresh(AlbumPhotoActivity_ activity) {
        // Each static method passes its arguments unchanged to one private super* forward. The
        // method names differ from the superclass methods they reach, so follow the call rather
        // than the name when tracing one.
        activity.superShareViaSystem();
    }

    static void cleanup(AlbumPhotoActivity_ activity) {
        activity.superOpenAlbumsActivity();
    }

    static void release(AlbumPhotoActivity_ activity) {
        activity.superAfterArchive();
    }

    /**
     * Raw List here, matching superShowShareIcons; the public override that posts this work
     * receives a List<String>.
     */
    static void addItems(AlbumPhotoActivity_ activity, List vendors) {
        activity.superShowShareIcons(vendors);
    }

    static void update(AlbumPhotoActivity_ activity) {
        activity.superAfterDelete();
    }

    static void sync(AlbumPhotoActivity_ activity) {
        activity.superAfterMoveToAlbum();
    }

    static void clear(AlbumPhotoActivity_ activity) {
        activity.superToggleBars();
    }

    static void notifyItems(AlbumPhotoActivity_ activity) {
        activity.superAfterRemove();
    }

    static void scroll(AlbumPhotoActivity_ activity) {
        activity.superAfterSetKeyPhoto();
    }

    static void cacheBitmap(AlbumPhotoActivity_ activity, String url, Bitmap bitmap) {
        activity.superCacheBitmap(url, bitmap);
    }

    /**
     * The index and flag are passed through as given; this reaches the superclass loadPhotoBitmap
     * directly, not the override below that would queue it again.
     */
    static void applyState(AlbumPhotoActivity_ activity, int i, boolean b) {
        activity.superLoadPhotoBitmap(i, b);
    }

    static void reload(AlbumPhotoActivity_ activity) {
        activity.superShowShareSheet();
    }

    static void save(AlbumPhotoActivity_ activity) {
        activity.superRefreshShareIcons();
    }

    static void export(AlbumPhotoActivity_ activity) {
        activity.superArchivePhoto();
    }

    static void scanMedia(AlbumPhotoActivity_ activity) {
        activity.superCheckAndOpenAlbums();
    }

    static void rename(AlbumPhotoActivity_ activity, String vendor) {
        activity.superSaveShareTarget(vendor);
    }

    static void delete(AlbumPhotoActivity_ activity) {
        activity.superSetKeyPhoto();
    }

    static void restore(AlbumPhotoActivity_ activity) {
        activity.superRemoveFromAlbum();
    }

    static void undo(AlbumPhotoActivity_ activity) {
        activity.superDeletePhoto();
    }

    static void moveToAlbum(AlbumPhotoActivity_ activity, Long newAlbumNo) {
        activity.superMoveToAlbum(newAlbumNo);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes lifecycleHelper the current notifier and keeps the previous one, so it can be put
        // back after the superclass has created itself.
        OnViewChangedNotifier activityHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // Registers this activity on the notifier that is now current, lifecycleHelper, so its
        // notifyViewChanged calls will reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the superclass already has a model during its own
        // onCreate.
        photoList = SharedAlbumModel.getInstance(this);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier, so registrations made after this point do not attach to
        // this activity's helper.
        OnViewChangedNotifier.replaceNotifier(activityHelper);
        // Runs after the notifier is restored; the overridden setContentView still notifies
        // lifecycleHelper, so the view fields get bound here.
        setContentView(R.layout.albumphoto_activity);
    }

    // HasViews wants the View-returning lookup; the SDK's own findViewById is generic.
    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Notifies only after super.setContentView has attached the layout, so the lookups in
        // onViewChanged can find the new views.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Each cast uses the type the superclass field is declared with. A view of a different
        // class throws ClassCastException here, and an id missing from the layout leaves the field
        // null.
        shareMenu = (Popup) finder.findViewById(R.id.layout_popup_keyphoto);
        memoScroll = (BounceScrollView) finder.findViewById(R.id.memoViewScroller);
        archiveLayer = (Popup) finder.findViewById(R.id.layout_popup_photodelete);
        shareLayer = (PhotoShareBottomLayer) finder.findViewById(R.id.layout_popup_share);
        photoImage = (ImageView) finder.findViewById(R.id.scaledImage);
        removeLayer = (Popup) finder.findViewById(R.id.layout_popup_untidy_archive);
        memoViewLayout = (RelativeLayout) finder.findViewById(R.id.memoEditLayout);
        memoEditLayout = (RelativeLayout) finder.findViewById(R.id.memoEditLayerTitle);
        titleView = (TextView) finder.findViewById(R.id.albumTitle);
        topBar = (RelativeLayout) finder.findViewById(R.id.editTopLayer);
        memoEdit = (EditText) finder.findViewById(R.id.memoTextEdit);
        deleteLayer = (PhotoDeleteBottomLayer) finder.findViewById(R.id.layout_popup_delete);
        memoSaveLayout = (RelativeLayout) finder.findViewById(R.id.memoEditLayerBottom);
        moveLayer = (PhotoMoveBottomLayer) finder.findViewById(R.id.layout_popup_move);
        memoText = (TextView) finder.findViewById(R.id.memoText);
        bottomBar = (RelativeLayout) finder.findViewById(R.id.editBottomLayer);
        progressLayer = (UpdateProgressLayout) finder.findViewById(R.id.progress_layout);
        removeButton = (ImageView) finder.findViewById(R.id.deletePhotoButton);
        memoButton = (ImageView) finder.findViewById(R.id.memoButton);
        favoriteButton = (ImageView) finder.findViewById(R.id.favoriteButton);
        memoContainer = (FrameLayout) finder.findViewById(R.id.memoLayoutLayer);

        // Listeners are attached only when the id exists in the current layout, and missing ids
        // are skipped without error. Each listener receives this activity.
        View view;
        view = finder.findViewById(R.id.sharePhotoButton);
        if (view != null) {
            view.setOnClickListener(new ShareClickListener(this));
        }

        view = finder.findViewById(R.id.keyphotoOkButton);
        if (view != null) {
            view.setOnClickListener(new SlideshowClickListener(this));
        }

        view = finder.findViewById(R.id.layout_photo_send);
        if (view != null) {
            view.setOnClickListener(new BackClickListener(this));
        }

        view = finder.findViewById(R.id.memoEditDoneBtn);
        if (view != null) {
            view.setOnClickListener(new OptionsClickListener(this));
        }

        view = finder.findViewById(R.id.deletePhotoFromPhone);
        if (view != null) {
            view.setOnClickListener(new ExportClickListener(this));
        }

        // memoButton, favoriteButton and deletePhotoButton are also stored as fields above; the
        // lookup returns that same view, which now gets its listener.
        view = finder.findViewById(R.id.memoButton);
        if (view != null) {
            view.setOnClickListener(new HideClickListener(this));
        }

        view = finder.findViewById(R.id.memoDoneBtn);
        if (view != null) {
            view.setOnClickListener(new ZoomClickListener(this));
        }

        view = finder.findViewById(R.id.movePhotoButton);
        if (view != null) {
            view.setOnClickListener(new ReloadClickListener(this));
        }

        view = finder.findViewById(R.id.photoDeleteOkButton);
        if (view != null) {
            view.setOnClickListener(new PrintClickListener(this));
        }

        view = finder.findViewById(R.id.editPhotoButton);
        if (view != null) {
            view.setOnClickListener(new DeleteClickListener(this));
        }

        view = finder.findViewById(R.id.layout_function_keyphoto);
        if (view != null) {
            view.setOnClickListener(new MoveClickListener(this));
        }

        view = finder.findViewById(R.id.memoText);
        if (view != null) {
            view.setOnClickListener(new EditClickListener(this));
        }

        view = finder.findViewById(R.id.infoButton);
        if (view != null) {
            view.setOnClickListener(new RotateClickListener(this));
        }

        view = finder.findViewById(R.id.deletePhotoUntidyArchive);
        if (view != null) {
            view.setOnClickListener(new FavoriteClickListener(this));
        }

        view = finder.findViewById(R.id.favoriteButton);
        if (view != null) {
            view.setOnClickListener(new CropClickListener(this));
        }

        view = finder.findViewById(R.id.untidyPhotoButton);
        if (view != null) {
            view.setOnClickListener(new InfoClickListener(this));
        }

        view = finder.findViewById(R.id.deletePhotoButton);
        if (view != null) {
            view.setOnClickListener(new DetailClickListener(this));
        }

        view = finder.findViewById(R.id.layout_function_moveto);
        if (view != null) {
            view.setOnClickListener(new SetWallpaperClickListener(this));
        }

        view = finder.findViewById(R.id.upButton);
        if (view != null) {
            view.setOnClickListener(new ToggleClickListener(this));
        }

        view = finder.findViewById(R.id.layout_function_setas);
        if (view != null) {
            view.setOnClickListener(new FilterClickListener(this));
        }

        view = finder.findViewById(R.id.archivePhotoButton);
        if (view != null) {
            view.setOnClickListener(new TagClickListener(this));
        }

        // Called last, after every field and listener above has been set.
        initPhotoView();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is acted on here; other codes get just the superclass handling from
        // the call above.
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Read as a boxed Long; a missing key yields null, which is passed on to
                        // moveToAlbum as is.
                        Long albumNo = (java.lang.Long) bundle.get("albumNo");
                        // Shown on the UI thread before the move is queued, so the progress layer
                        // is already visible while the background work runs.
                        progressLayer.show(R.string.global_loading_move);
                        // Calls this class's override, which runs the superclass move on
                        // BackgroundExecutor.
                        moveToAlbum(albumNo);
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public final void shareViaSystem() {
        // This override and the ones down to cacheBitmap return at once after posting. The
        // superclass body runs later on the main thread, even when the caller is already on it, so
        // callers can't rely on its effects right after the call.
        uiHandler.post(new RefreshRunnable(this));
    }

    @Override
    public final void openAlbumsActivity() {
        uiHandler.post(new CleanupRunnable(this));
    }

    @Override
    public final void afterArchive() {
        uiHandler.post(new ReleaseRunnable(this));
    }

    @Override
    public final void showShareIcons(List<String> vendors) {
        uiHandler.post(new AddItemsRunnable(this, vendors));
    }

    @Override
    public final void afterDelete() {
        uiHandler.post(new UpdateRunnable(this));
    }

    @Override
    public final void afterMoveToAlbum() {
        uiHandler.post(new SyncRunnable(this));
    }

    @Override
    public final void toggleBars() {
        uiHandler.post(new ClearRunnable(this));
    }

    @Override
    public final void afterRemove() {
        uiHandler.post(new NotifyRunnable(this));
    }

    @Override
    public final void afterSetKeyPhoto() {
        uiHandler.post(new ScrollRunnable(this));
    }

    @Override
    public final void cacheBitmap(String url, Bitmap bitmap) {
        uiHandler.post(new ShowBitmapRunnable(this, url, bitmap));
    }

    @Override
    public final void loadPhotoBitmap(int i, boolean b) {
        // This override and the ones down to moveToAlbum submit a task to BackgroundExecutor and
        // return immediately. The two empty strings are passed unchanged to each task constructor.
        BackgroundExecutor.execute(new ApplyStateTask(this, "", "", i, b));
    }

    @Override
    public final void showShareSheet() {
        BackgroundExecutor.execute(new AlbumPhotoReloadTask(this, "", ""));
    }

    @Override
    public final void refreshShareIcons() {
        BackgroundExecutor.execute(new SaveTask(this, "", ""));
    }

    @Override
    public final void archivePhoto() {
        BackgroundExecutor.execute(new ExportTask(this, "", ""));
    }

    @Override
    public final void checkAndOpenAlbums() {
        BackgroundExecutor.execute(new MediaScanTask(this, "", ""));
    }

    @Override
    public final void saveShareTarget(String vendor) {
        BackgroundExecutor.execute(new RenameTask(this, "", "", vendor));
    }

    @Override
    public final void setKeyPhoto() {
        BackgroundExecutor.execute(new DeleteTask(this, "", ""));
    }

    @Override
    public final void removeFromAlbum() {
        BackgroundExecutor.execute(new RestoreTask(this, "", ""));
    }

    @Override
    public final void deletePhoto() {
        BackgroundExecutor.execute(new UndoTask(this, "", ""));
    }

    @Override
    public final void moveToAlbum(Long newAlbumNo) {
        BackgroundExecutor.execute(new LoadAlbumTask(this, "", "", newAlbumNo));
    }

    /**
     * The forwards call the superclass directly. Calling the public method instead would hit this
     * class's override and schedule the work again rather than run it.
     */
    private void superShareViaSystem() {
        super.shareViaSystem();
    }

    private void superOpenAlbumsActivity() {
        super.openAlbumsActivity();
    }

    private void superAfterArchive() {
        super.afterArchive();
    }

    private void superShowShareIcons(List vendors) {
        super.showShareIcons(vendors);
    }

    private void superAfterDelete() {
        super.afterDelete();
    }

    private void superAfterMoveToAlbum() {
        super.afterMoveToAlbum();
    }

    private void superToggleBars() {
        super.toggleBars();
    }

    private void superAfterRemove() {
        super.afterRemove();
    }

    private void superAfterSetKeyPhoto() {
        super.afterSetKeyPhoto();
    }

    private void superCacheBitmap(String url, Bitmap bitmap) {
        super.cacheBitmap(url, bitmap);
    }

    private void superLoadPhotoBitmap(int i, boolean b) {
        super.loadPhotoBitmap(i, b);
    }

    private void superShowShareSheet() {
        super.showShareSheet();
    }

    private void superRefreshShareIcons() {
        super.refreshShareIcons();
    }

    private void superArchivePhoto() {
        super.archivePhoto();
    }

    private void superCheckAndOpenAlbums() {
        super.checkAndOpenAlbums();
    }

    private void superSaveShareTarget(String vendor) {
        super.saveShareTarget(vendor);
    }

    private void superSetKeyPhoto() {
        super.setKeyPhoto();
    }

    private void superRemoveFromAlbum() {
        super.removeFromAlbum();
    }

    private void superDeletePhoto() {
        super.deletePhoto();
    }

    private void superMoveToAlbum(Long newAlbumNo) {
        super.moveToAlbum(newAlbumNo);
    }
}
