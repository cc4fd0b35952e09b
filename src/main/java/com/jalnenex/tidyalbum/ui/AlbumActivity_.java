/*
 * Runs an album screen on top of AlbumActivity. On creation it copies the launching intent's
 * extras into fields and runs the superclass setup, then inflates R.layout.album_activity. That
 * content change notifies lifecycleHelper, so onViewChanged binds every view field, attaches the
 * click listeners and finally calls setupAlbum. The non-lifecycle operations this class overrides
 * are redirected instead of running in place: UI-facing ones are posted to mainHandler, and data
 * work is queued on BackgroundExecutor, so each override returns before that work happens. For
 * each redirected operation, a static invokeSuperX method forwards to a private superX method that
 * calls the AlbumActivity body, and onActivityResult routes each request code to a matching
 * handler.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.GuideOverlay;
import com.jalnenex.tidyalbum.data.model.AlbumItem;

import java.util.List;

/**
 * This final subclass of AlbumActivity binds the layout's views and click handlers and reads the
 * intent extras. It also reroutes many superclass operations, either onto the main thread through
 * mainHandler or onto BackgroundExecutor, and every override here is final.
 */
public final class AlbumActivity_
    extends AlbumActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the view-changed listeners for this activity. onCreate registers the activity itself
     * here, and every setContentView overload fires it, so onViewChanged runs each time a new
     * content view is attached.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so whatever is posted through it runs on the UI thread even when
     * the posting call comes from another thread. Posting also defers the work until the current
     * main-thread message has finished, even when the caller is already on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Static entry points that let the posted runnables and background tasks reach the superclass implementations.
    static void invokeSuperFinishFavorite(AlbumActivity_ activity) {
        // Forwards to the private bridge rather than to the public finishFavorite, because the
        // public override would only post again instead of reaching the superclass; every
        // invokeSuper method below follows the same rule.
        activity.superFinishFavorite();
    }

    static void invokeSuperOpenPhotoDetail(AlbumActivity_ activity, int position) {
        activity.superOpenPhotoDetail(position);
    }

    static void invokeSuperOnCreateMoveDone(AlbumActivity_ activity, int movedCount, String movedAlbumName) {
        activity.superOnCreateMoveDone(movedCount, movedAlbumName);
    }

    static void invokeSuperReleaseBitmap(AlbumActivity_ activity, Bitmap bitmapToRelease) {
        activity.superReleaseBitmap(bitmapToRelease);
    }

    static void invokeSuperApplyCoverPhoto(AlbumActivity_ activity, AlbumItem album) {
        activity.superApplyCoverPhoto(album);
    }

    static void invokeSuperRecordFeatureUsed(AlbumActivity_ activity, GuideOverlay featureId) {
        activity.superRecordFeatureUsed(featureId);
    }

    static void invokeSuperMoveToAlbum(AlbumActivity_ activity, Long sourceId) {
        activity.superMoveToAlbum(sourceId);
    }

    static void invokeSuperCreateAlbumAndMove(AlbumActivity_ activity, Long sourceId, String newAlbumName) {
        activity.superCreateAlbumAndMove(sourceId, newAlbumName);
    }

    static void invokeSuperSaveShareHistory(AlbumActivity_ activity, String snsList) {
        activity.superSaveShareHistory(snsList);
    }

    static void invokeSuperShowShareHistory(AlbumActivity_ activity, List shareHistory) {
        activity.superShowShareHistory(shareHistory);
    }

    static void invokeSuperReturnToAlbums(AlbumActivity_ activity) {
        activity.superReturnToAlbums();
    }

    static void invokeSuperShareSelected(AlbumActivity_ activity, int count) {
        activity.superShareSelected(count);
    }

    static void invokeSuperSetKeyPhoto(AlbumActivity_ activity, String photoFileId) {
        activity.superSetKeyPhoto(photoFileId);
    }

    static void invokeSuperBindAlbumView(AlbumActivity_ activity) {
        activity.superBindAlbumView();
    }

    static void invokeSuperFinishMoveToAlbum(AlbumActivity_ activity) {
        activity.superFinishMoveToAlbum();
    }

    static void invokeSuperFinishPhotoAction(AlbumActivity_ activity) {
        activity.superFinishPhotoAction();
    }

    static void invokeSuperShareSelectedUrls(AlbumActivity_ activity) {
        activity.superShareSelectedUrls();
    }

    static void invokeSuperFinishAfterChange(AlbumActivity_ activity) {
        activity.superFinishAfterChange();
    }

    static void invokeSuperRebuildList(AlbumActivity_ activity) {
        activity.superRebuildList();
    }

    static void invokeSuperCheckReturnToAlbums(AlbumActivity_ activity) {
        activity.superCheckReturnToAlbums();
    }

    static void invokeSuperFavoriteSelected(AlbumActivity_ activity) {
        activity.superFavoriteSelected();
    }

    static void invokeSuperArchiveAlbum(AlbumActivity_ activity) {
        activity.superArchiveAlbum();
    }

    static void invokeSuperRefreshShareHistory(AlbumActivity_ activity) {
        activity.superRefreshShareHistory();
    }

    static void invokeSuperArchivePhotos(AlbumActivity_ activity) {
        activity.superArchivePhotos();
    }

    static void invokeSuperReloadAlbum(AlbumActivity_ activity) {
        activity.superReloadAlbum();
    }

    static void invokeSuperReloadList(AlbumActivity_ activity) {
        activity.superReloadList();
    }

    static void invokeSuperDeleteAlbumAndPhotos(AlbumActivity_ activity) {
        activity.superDeleteAlbumAndPhotos();
    }

    static void invokeSuperRemoveAlbumOnly(AlbumActivity_ activity) {
        activity.superRemoveAlbumOnly();
    }

    static void invokeSuperDeletePhotos(AlbumActivity_ activity) {
        activity.superDeletePhotos();
    }

    static void invokeSuperRemovePhotos(AlbumActivity_ activity) {
        activity.superRemovePhotos();
    }

    static void invokeSuperDeleteSelectedPhotos(AlbumActivity_ activity) {
        activity.superDeleteSelectedPhotos();
    }

    static void invokeSuperRefreshMultiSelectFlag(AlbumActivity_ activity) {
        activity.superRefreshMultiSelectFlag();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The helper returned by this first replaceNotifier call is passed back to it after
        // super.onCreate. This brackets the superclass setup with lifecycleHelper.
        OnViewChangedNotifier activityHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // This call is made while lifecycleHelper is the current notifier, so the activity is
        // attached to lifecycleHelper rather than to the notifier that was active before, and
        // later notifyViewChanged calls on lifecycleHelper reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate so that albumId, scrollToPhotoId and albumRemoved
        // already hold the launching intent's values when the superclass setup runs.
        readIntentExtras();
        // albumModel is also assigned ahead of super.onCreate, so the superclass setup can already
        // use it.
        albumModel = SharedAlbumModel.getInstance(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(activityHelper);
        // The layout is set only after the previous notifier is restored, but the setContentView
        // override notifies lifecycleHelper directly, so views are bound and setupAlbum runs here,
        // before onCreate returns.
        setContentView(R.layout.album_activity);
    }

    // HasViews wants the View-returning lookup; the SDK's own findViewById is generic.
    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the new hierarchy is already attached, so the
        // lookups in onViewChanged can find its views. Each call repeats the whole binding,
        // including the listeners and setupAlbum.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same notification as the layout-id form, so replacing the content with a View and layout
        // params also rebinds every field and listener.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        // Same notification again, for the single-View form.
        lifecycleHelper.notifyViewChanged(this);
    }

    /**
     * Gives callers a builder for intents that open this activity, tied to the given context.
     */
    public static AlbumIntentBuilder createIntentBuilder(Context context) {
        return new AlbumIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Each lookup returns null when the current layout has no view with that id, and the cast
        // then stores null in the field. A view of another class makes the cast throw
        // ClassCastException, so the ids in the layout must match the declared field types.
        footerLayout = (RelativeLayout)viewFinder.findViewById(R.id.layout_buttons);
        selectToolbar = (RelativeLayout)viewFinder.findViewById(R.id.layout_buttons_bottom);
        coverImage = (ImageView)viewFinder.findViewById(R.id.albumThumb);
        sortLabelView = (TextView)viewFinder.findViewById(R.id.sortArrowText);
        moveLayer = (PhotoMoveBottomLayer)viewFinder.findViewById(R.id.layout_popup_move);
        actionBarLayout = (RelativeLayout)viewFinder.findViewById(R.id.layout_albumscroller);
        titleEdit = (EditText)viewFinder.findViewById(R.id.albumTitleEditMode);
        bottomBar = (RelativeLayout)viewFinder.findViewById(R.id.layout_overblur);
        titleEditIcon = (ImageView)viewFinder.findViewById(R.id.albumTitleButton);
        shareLayer = (PhotoShareBottomLayer)viewFinder.findViewById(R.id.layout_popup_share);
        coverLayout = (RelativeLayout)viewFinder.findViewById(R.id.layout_keyphoto);
        headerLayout = (RelativeLayout)viewFinder.findViewById(R.id.layout_keyphoto_bg);
        emptyDescView = (TextView)viewFinder.findViewById(R.id.noimagedesc);
        viewTypeCollageButton = (ImageButton)viewFinder.findViewById(R.id.viewTypeDynamic);
        moveResultPopup = (PhotosCreateMoveResultPopup)viewFinder.findViewById(R.id.layout_popup_album_createmove);
        // titleEditLayout is bound to the view with id albumDeleteButton; that same view later
        // gets AlbumDeleteAlbumPopupClickListener.
        titleEditLayout = (RelativeLayout)viewFinder.findViewById(R.id.albumDeleteButton);
        deletePhotosPopup = (Popup)viewFinder.findViewById(R.id.layout_popup_photodelete);
        removePhotosPopup = (Popup)viewFinder.findViewById(R.id.layout_popup_untidy_archive);
        progressLayer = (UpdateProgressLayout)viewFinder.findViewById(R.id.progress_layout);
        editModeBar = (LinearLayout)viewFinder.findViewById(R.id.layout_editlayer);
        photoListView = (SelectableListView)viewFinder.findViewById(R.id.albumGrid);
        rightHeaderImage = (ImageView)viewFinder.findViewById(R.id.keyPhotoBlurBGBottom);
        shareButton = (ImageView)viewFinder.findViewById(R.id.shareButton);
        viewType4Button = (ImageButton)viewFinder.findViewById(R.id.viewType4);
        sortButton = (Button)viewFinder.findViewById(R.id.albumSettingButtonOver);
        editHeaderLayout = (RelativeLayout)viewFinder.findViewById(R.id.settingDoneLayer);
        rootLayout = (ViewGroup)viewFinder.findViewById(R.id.activityLayout);
        footerBar = (RelativeLayout)viewFinder.findViewById(R.id.closeAlbumButtonLayer);
        topSpacer = (RelativeLayout)viewFinder.findViewById(R.id.layout_buttons_dummy);
        selectModeBar = (RelativeLayout)viewFinder.findViewById(R.id.selectPhotosCancelButtonLayer);
        moveButton = (ImageView)viewFinder.findViewById(R.id.moveButton);
        selectAllView = (TextView)viewFinder.findViewById(R.id.allSelectText);
        titleLayout = (RelativeLayout)viewFinder.findViewById(R.id.layout_buttons_settingdone);
        removeButton = (ImageView)viewFinder.findViewById(R.id.removeButton);
        coverBlurImage = (ImageView)viewFinder.findViewById(R.id.albumKeyPhotoBG);
        infoView = (TextView)viewFinder.findViewById(R.id.albumInfoText);
        editButton = (Button)viewFinder.findViewById(R.id.albumSettingButton);
        titleView = (TextView)viewFinder.findViewById(R.id.albumTitle);
        frameImage = (ImageView)viewFinder.findViewById(R.id.albumThumbBG);
        createLayout = (RelativeLayout)viewFinder.findViewById(R.id.selectPhotosButtonLayer);
        topHeaderImage = (ImageView)viewFinder.findViewById(R.id.keyPhotoBlurBG);
        normalToolbar = (RelativeLayout)viewFinder.findViewById(R.id.layout_albuminfo);
        selectCountView = (TextView)viewFinder.findViewById(R.id.photoSelectedCount);
        albumDeletePopup = (Popup)viewFinder.findViewById(R.id.layout_popup_album_delete);
        emptyLayout = (RelativeLayout)viewFinder.findViewById(R.id.emptyLayout);
        removeAlbumPopup = (Popup)viewFinder.findViewById(R.id.layout_popup_album_delete_untidy_archive);
        titleHeaderView = (TextView)viewFinder.findViewById(R.id.albumTitleTop);
        editDoneButton = (Button)viewFinder.findViewById(R.id.tapToChange);
        editLayout = (RelativeLayout)viewFinder.findViewById(R.id.albumImage);
        viewType3Button = (ImageButton)viewFinder.findViewById(R.id.viewType3);
        deleteAllPopup = (Popup)viewFinder.findViewById(R.id.layout_popup_photos_delete_all);
        deleteLayer = (PhotoDeleteBottomLayer)viewFinder.findViewById(R.id.layout_popup_delete);
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids simply gets no handler for it. Every listener is built with this activity as its
        // only argument.
        View archivePhotoButton = viewFinder.findViewById(R.id.archivePhotoButton);
        if (archivePhotoButton != null) {
            archivePhotoButton.setOnClickListener(new AlbumArchivePhotoClickListener(this));
        }
        View photoDeleteAllOkButton = viewFinder.findViewById(R.id.photoDeleteAllOkButton);
        if (photoDeleteAllOkButton != null) {
            photoDeleteAllOkButton.setOnClickListener(new AlbumDeletePhotosClickListener(this));
        }
        View albumSettingButtonOver = viewFinder.findViewById(R.id.albumSettingButtonOver);
        if (albumSettingButtonOver != null) {
            albumSettingButtonOver.setOnClickListener(new AlbumEditModeClickListener(this));
        }
        View layout_popup_delete = viewFinder.findViewById(R.id.layout_popup_delete);
        if (layout_popup_delete != null) {
            layout_popup_delete.setOnClickListener(new AlbumActivityHideDeleteLayerClickListener(this));
        }
        View layout_popup_move = viewFinder.findViewById(R.id.layout_popup_move);
        if (layout_popup_move != null) {
            layout_popup_move.setOnClickListener(new AlbumActivityHideMovePhotosClickListener(this));
        }
        View layout_function_create = viewFinder.findViewById(R.id.layout_function_create);
        if (layout_function_create != null) {
            layout_function_create.setOnClickListener(new AlbumActivityCreateMoveClickListener(this));
        }
        View layout_function_moveto = viewFinder.findViewById(R.id.layout_function_moveto);
        if (layout_function_moveto != null) {
            layout_function_moveto.setOnClickListener(new AlbumActivityMoveToAlbumClickListener(this));
        }
        View viewType4 = viewFinder.findViewById(R.id.viewType4);
        if (viewType4 != null) {
            viewType4.setOnClickListener(new AlbumActivityFourColumnsClickListener(this));
        }
        // This local moveButton shadows the moveButton field, so this assignment leaves the field
        // as bound above. The locals removeButton and shareButton below shadow their fields in the
        // same way.
        View moveButton = viewFinder.findViewById(R.id.moveButton);
        if (moveButton != null) {
            moveButton.setOnClickListener(new AlbumActivityShowMovePhotosClickListener(this));
        }
        View untidyPhotoButton = viewFinder.findViewById(R.id.untidyPhotoButton);
        if (untidyPhotoButton != null) {
            untidyPhotoButton.setOnClickListener(new UntidyPhotoClickListener(this));
        }
        View albumTitleTop = viewFinder.findViewById(R.id.albumTitleTop);
        if (albumTitleTop != null) {
            albumTitleTop.setOnClickListener(new AlbumPhotoClickListener(this));
        }
        View deleteButton = viewFinder.findViewById(R.id.deleteButton);
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new AlbumClickListener(this));
        }
        View viewTypeDynamic = viewFinder.findViewById(R.id.viewTypeDynamic);
        if (viewTypeDynamic != null) {
            viewTypeDynamic.setOnClickListener(new AlbumActivityClickListener(this));
        }
        View deleteOkButton = viewFinder.findViewById(R.id.deleteOkButton);
        if (deleteOkButton != null) {
            deleteOkButton.setOnClickListener(new AlbumActivityClickListener2(this));
        }
        View albumTitleButton = viewFinder.findViewById(R.id.albumTitleButton);
        if (albumTitleButton != null) {
            albumTitleButton.setOnClickListener(new TitleEditClickListener(this));
        }
        View sortArrowText = viewFinder.findViewById(R.id.sortArrowText);
        if (sortArrowText != null) {
            sortArrowText.setOnClickListener(new SortAlbumClickListener(this));
        }
        View archiveButton = viewFinder.findViewById(R.id.archiveButton);
        if (archiveButton != null) {
            archiveButton.setOnClickListener(new AlbumArchiveClickListener(this));
        }
        View layout_function_favorite = viewFinder.findViewById(R.id.layout_function_favorite);
        if (layout_function_favorite != null) {
            layout_function_favorite.setOnClickListener(new AlbumFavoriteClickListener(this));
        }
        View removeButton = viewFinder.findViewById(R.id.removeButton);
        if (removeButton != null) {
            removeButton.setOnClickListener(new AlbumRemoveClickListener(this));
        }
        View shareButton = viewFinder.findViewById(R.id.shareButton);
        if (shareButton != null) {
            shareButton.setOnClickListener(new AlbumShareClickListener(this));
        }
        View deletePhotoUntidyArchive = viewFinder.findViewById(R.id.deletePhotoUntidyArchive);
        if (deletePhotoUntidyArchive != null) {
            deletePhotoUntidyArchive.setOnClickListener(new AlbumRemovePopupClickListener(this));
        }
        View tapToChange = viewFinder.findViewById(R.id.tapToChange);
        if (tapToChange != null) {
            tapToChange.setOnClickListener(new AlbumKeyPhotoSelectClickListener(this));
        }
        View selectPhotosButtonLayer = viewFinder.findViewById(R.id.selectPhotosButtonLayer);
        if (selectPhotosButtonLayer != null) {
            selectPhotosButtonLayer.setOnClickListener(new AlbumEnterSelectModeClickListener(this));
        }
        View allSelectText = viewFinder.findViewById(R.id.allSelectText);
        if (allSelectText != null) {
            allSelectText.setOnClickListener(new AlbumSelectAllClickListener(this));
        }
        View albumThumb = viewFinder.findViewById(R.id.albumThumb);
        if (albumThumb != null) {
            albumThumb.setOnClickListener(new AlbumKeyPhotoClickListener(this));
        }
        View settingDoneLayer = viewFinder.findViewById(R.id.settingDoneLayer);
        if (settingDoneLayer != null) {
            settingDoneLayer.setOnClickListener(new AlbumSaveEditsClickListener(this));
        }
        View viewType3 = viewFinder.findViewById(R.id.viewType3);
        if (viewType3 != null) {
            viewType3.setOnClickListener(new AlbumThreeColumnsClickListener(this));
        }
        View selectPhotosCancelButtonLayer = viewFinder.findViewById(R.id.selectPhotosCancelButtonLayer);
        if (selectPhotosCancelButtonLayer != null) {
            selectPhotosCancelButtonLayer.setOnClickListener(new AlbumExitSelectModeClickListener(this));
        }
        View albumDeleteButton = viewFinder.findViewById(R.id.albumDeleteButton);
        if (albumDeleteButton != null) {
            albumDeleteButton.setOnClickListener(new AlbumDeleteAlbumPopupClickListener(this));
        }
        View photoDeleteOkButton = viewFinder.findViewById(R.id.photoDeleteOkButton);
        if (photoDeleteOkButton != null) {
            photoDeleteOkButton.setOnClickListener(new AlbumDeleteSelectedClickListener(this));
        }
        View deletePhotoFromPhone = viewFinder.findViewById(R.id.deletePhotoFromPhone);
        if (deletePhotoFromPhone != null) {
            deletePhotoFromPhone.setOnClickListener(new AlbumDeletePopupClickListener(this));
        }
        View closeAlbumButtonLayer = viewFinder.findViewById(R.id.closeAlbumButtonLayer);
        if (closeAlbumButtonLayer != null) {
            closeAlbumButtonLayer.setOnClickListener(new AlbumActivityFinishClickListener(this));
        }
        View layout_photo_send = viewFinder.findViewById(R.id.layout_photo_send);
        if (layout_photo_send != null) {
            layout_photo_send.setOnClickListener(new AlbumActivityShareClickListener(this));
        }
        View untidyButton = viewFinder.findViewById(R.id.untidyButton);
        if (untidyButton != null) {
            untidyButton.setOnClickListener(new AlbumActivityRemoveAlbumClickListener(this));
        }
        // setupAlbum is called last, after every field and listener is in place, so it can rely on
        // the bound views. Because onViewChanged runs on every setContentView call, setupAlbum
        // runs again whenever the content view is replaced.
        setupAlbum();
    }

    /**
     * Copies up to three optional extras into fields. An absent key leaves its field unchanged,
     * and an intent with no extras changes nothing. For example, an intent carrying only albumId
     * 7L sets albumId to 7 and keeps scrollToPhotoId and albumRemoved as they were.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isSearchCall")) {
                // The boolean stored under the key "isSearchCall" is what albumRemoved receives.
                albumRemoved = extras_.getBoolean("isSearchCall");
            }
            if (extras_.containsKey("photoId")) {
                // photoId and albumId are read as Serializable and cast to Long, so callers must
                // store them as Long values; an Integer extra would make the cast throw
                // ClassCastException.
                scrollToPhotoId = (Long)extras_.getSerializable("photoId");
            }
            if (extras_.containsKey("albumId")) {
                albumId = (Long)extras_.getSerializable("albumId");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Once the new intent is stored, its extras are copied again so the fields follow it.
        // Because absent keys are skipped, values from the previous intent survive when the new
        // one leaves them out.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first; this class then routes by request code, and
        // codes other than 0 to 4 are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // -1 is Activity.RESULT_OK, so only a successful result applies a new cover photo.
                // Any other result code reaches the break with nothing done.
                if (resultCode == -1) {
                    Bundle extras_ = data.getExtras();
                    if (extras_ != null) {
                        // The chosen id is read as a String. The progress layer is shown before
                        // setKeyPhoto because setKeyPhoto only queues a background task and
                        // returns at once.
                        String photoId = (String)extras_.get("photoId");
                        progressLayer.show(R.string.global_loading_apply);
                        setKeyPhoto(photoId);
                    }
                }
                break;
            case 1:
                // Request codes 1 to 4 hand the result code and the intent unchanged to the
                // matching superclass handler.
                onSortResult(resultCode, data);
                break;
            case 2:
                onMoveAlbumResult(resultCode, data);
                break;
            case 3:
                onCreateAlbumResult(resultCode, data);
                break;
            case 4:
                onPhotoResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public final void finishFavorite() {
        // Posts AlbumActivityPrivateRunnable1900 instead of calling the superclass body directly.
        // The caller returns immediately, and the runnable runs later on the main looper.
        mainHandler.post(new AlbumActivityPrivateRunnable1900(this));
    }

    @Override
    public final void openPhotoDetail(int position) {
        // The position is fixed when the runnable is built, so the call is deferred with the value
        // passed now.
        mainHandler.post(new AlbumActivityRunnable2000(this, position));
    }

    @Override
    public final void returnToAlbums() {
        mainHandler.post(new AlbumActivityRunnable2900(this));
    }

    @Override
    public final void bindAlbumView() {
        // Like the other posted overrides here, this one only queues a runnable; nothing is bound
        // by the time bindAlbumView returns.
        mainHandler.post(new AlbumActivityRunnable3200(this));
    }

    @Override
    public final void finishMoveToAlbum() {
        mainHandler.post(new AlbumActivityRunnable3300(this));
    }

    @Override
    public final void applyCoverPhoto(AlbumItem album) {
        // The album reference is handed to the runnable at post time, and the work runs later on
        // the main looper.
        mainHandler.post(new AlbumActivityRunnable2300(this, album));
    }

    @Override
    public final void onCreateMoveDone(int movedCount, String movedAlbumName) {
        // Both the count and the album name go into the runnable, so they are fixed at post time.
        mainHandler.post(new AlbumActivityRunnable2100(this, movedCount, movedAlbumName));
    }

    @Override
    public final void finishPhotoAction() {
        mainHandler.post(new AlbumActivityRunnable3400(this));
    }

    @Override
    public final void shareSelectedUrls() {
        mainHandler.post(new AlbumActivityRunnable3500(this));
    }

    @Override
    public final void finishAfterChange() {
        mainHandler.post(new AlbumActivityRunnable3600(this));
    }

    @Override
    public final void rebuildList() {
        mainHandler.post(new AlbumActivityRunnable3700(this));
    }

    @Override
    public final void showShareHistory(List<String> shareHistory) {
        // Only a runnable carrying the list is posted; the superclass method is not called on this
        // thread.
        mainHandler.post(new AlbumActivityRunnable2800(this, shareHistory));
    }

    @Override
    public final void saveShareHistory(String snsList) {
        // The work is handed to BackgroundExecutor instead of running on the calling thread, so
        // this method returns before the share history is saved.
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask2700(this, "", "LOAD", snsList));
    }

    @Override
    public final void checkReturnToAlbums() {
        // Like most tasks here, this one is built with an empty string and "LOAD" as its second
        // and third constructor arguments, after the activity.
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask3800(this, "", "LOAD"));
    }

    @Override
    public final void setKeyPhoto(String photoFileId) {
        // onActivityResult reaches this after showing the progress layer. The file id travels with
        // the queued task, and this method returns at once.
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask3100(this, "", "LOAD", photoFileId));
    }

    @Override
    public final void favoriteSelected() {
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask3900(this, "", "LOAD"));
    }

    @Override
    public final void archiveAlbum() {
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask4000(this, "", "LOAD"));
    }

    @Override
    public final void refreshShareHistory() {
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask4100(this, "", "LOAD"));
    }

    @Override
    public final void archivePhotos() {
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask4200(this, "", "LOAD"));
    }

    @Override
    public final void createAlbumAndMove(Long sourceId, String newAlbumName) {
        // The source id and the new album name travel together in one task. Neither value is
        // checked here, so a null is passed on as it is.
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask2600(this, "", "LOAD", sourceId, newAlbumName));
    }

    @Override
    public final void reloadAlbum() {
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask4300(this, "", "LOAD"));
    }

    @Override
    public final void recordFeatureUsed(GuideOverlay featureId) {
        // The GuideOverlay value is handed to the task as it is, and the method returns before the
        // task runs.
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask2400(this, "", "LOAD", featureId));
    }

    @Override
    public final void reloadList() {
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask4400(this, "", "LOAD"));
    }

    @Override
    public final void deleteAlbumAndPhotos() {
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask4500(this, "", "LOAD"));
    }

    @Override
    public final void moveToAlbum(Long sourceId) {
        // Queues one task for the given source id; the move has not happened when this returns.
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask2500(this, "", "LOAD", sourceId));
    }

    @Override
    public final void removeAlbumOnly() {
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask4600(this, "", "LOAD"));
    }

    @Override
    public final void deletePhotos() {
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask4700(this, "", "LOAD"));
    }

    @Override
    public final void removePhotos() {
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask4800(this, "", "LOAD"));
    }

    @Override
    public final void releaseBitmap(Bitmap bitmapToRelease) {
        // Unlike the other tasks, this one passes an empty string instead of "LOAD" as its third
        // constructor argument.
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask2200(this, "", "", bitmapToRelease));
    }

    @Override
    public final void shareSelected(int count) {
        // The count is handed to the task unchanged, and this method returns before the task runs.
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask3000(this, "", "LOAD", count));
    }

    @Override
    public final void deleteSelectedPhotos() {
        // Deleting the selection is queued like the other data operations, so the caller cannot
        // assume the photos are gone when this returns.
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask4900(this, "", "LOAD"));
    }

    @Override
    public final void refreshMultiSelectFlag() {
        // The multi-select flag is refreshed through BackgroundExecutor, so it is not yet updated
        // when this method returns.
        BackgroundExecutor.execute(new AlbumActivityBackgroundTask5000(this, "", "LOAD"));
    }

    /**
     * Each private bridge calls the AlbumActivity implementation directly. super.X cannot be
     * invoked from outside this class, and calling the public X would land back in the final
     * override above, which would post or queue again instead of running the body.
     */
    private void superFinishFavorite() {
        super.finishFavorite();
    }

    private void superOpenPhotoDetail(int position) {
        super.openPhotoDetail(position);
    }

    private void superOnCreateMoveDone(int movedCount, String movedAlbumName) {
        super.onCreateMoveDone(movedCount, movedAlbumName);
    }

    private void superReleaseBitmap(Bitmap bitmapToRelease) {
        super.releaseBitmap(bitmapToRelease);
    }

    private void superApplyCoverPhoto(AlbumItem album) {
        super.applyCoverPhoto(album);
    }

    private void superRecordFeatureUsed(GuideOverlay featureId) {
        super.recordFeatureUsed(featureId);
    }

    private void superMoveToAlbum(Long sourceId) {
        super.moveToAlbum(sourceId);
    }

    private void superCreateAlbumAndMove(Long sourceId, String newAlbumName) {
        super.createAlbumAndMove(sourceId, newAlbumName);
    }

    private void superSaveShareHistory(String snsList) {
        super.saveShareHistory(snsList);
    }

    /**
     * The raw List parameter accepts what invokeSuperShowShareHistory passes and forwards it to
     * super.showShareHistory.
     */
    private void superShowShareHistory(List shareHistory) {
        super.showShareHistory(shareHistory);
    }

    private void superReturnToAlbums() {
        super.returnToAlbums();
    }

    private void superShareSelected(int count) {
        super.shareSelected(count);
    }

    private void superSetKeyPhoto(String photoFileId) {
        super.setKeyPhoto(photoFileId);
    }

    private void superBindAlbumView() {
        super.bindAlbumView();
    }

    private void superFinishMoveToAlbum() {
        super.finishMoveToAlbum();
    }

    private void superFinishPhotoAction() {
        super.finishPhotoAction();
    }

    private void superShareSelectedUrls() {
        super.shareSelectedUrls();
    }

    private void superFinishAfterChange() {
        super.finishAfterChange();
    }

    private void superRebuildList() {
        super.rebuildList();
    }

    /**
     * A bridge does no thread switching of its own: the superclass body runs on whichever thread
     * calls it.
     */
    private void superCheckReturnToAlbums() {
        super.checkReturnToAlbums();
    }

    private void superFavoriteSelected() {
        super.favoriteSelected();
    }

    private void superArchiveAlbum() {
        super.archiveAlbum();
    }

    private void superRefreshShareHistory() {
        super.refreshShareHistory();
    }

    private void superArchivePhotos() {
        super.archivePhotos();
    }

    private void superReloadAlbum() {
        super.reloadAlbum();
    }

    /**
     * Calling super here avoids the final reloadList override, which only queues a background
     * task.
     */
    private void superReloadList() {
        super.reloadList();
    }

    private void superDeleteAlbumAndPhotos() {
        super.deleteAlbumAndPhotos();
    }

    private void superRemoveAlbumOnly() {
        super.removeAlbumOnly();
    }

    private void superDeletePhotos() {
        super.deletePhotos();
    }

    private void superRemovePhotos() {
        super.removePhotos();
    }

    private void superDeleteSelectedPhotos() {
        super.deleteSelectedPhotos();
    }

    /**
     * Reached through invokeSuperRefreshMultiSelectFlag, this runs the superclass
     * refreshMultiSelectFlag synchronously on the caller's thread, unlike the public override,
     * which only queues a task.
     */
    private void superRefreshMultiSelectFlag() {
        super.refreshMultiSelectFlag();
    }
}
