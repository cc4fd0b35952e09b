/*
 * Adds view binding, intent-extra reading and thread dispatch on top of RollUntidyPhotoActivity.
 * onCreate installs this activity's view-change notifier, reads the extras and gets the photo
 * repository before the parent's onCreate runs, then sets the layout. Each setContentView variant
 * fires the notifier, which calls onViewChanged to look up views, attach click listeners and
 * finally call initViews. Loading, deleting, moving and archiving photos, and the empty check, are
 * queued as BackgroundExecutor tasks that run the parent's version. afterMove, cachePhoto and
 * finishIfIdle are posted to a main-looper handler, so any call to them, from any thread, runs on
 * the main thread.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RollUntidyPhotoActivity_
    extends RollUntidyPhotoActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity; onViewChanged is registered on it during onCreate, and every
     * setContentView variant fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread
     * posts them.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Keeps whichever notifier was current so it can be put back once the parent's onCreate
        // has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The extras are read before the parent's onCreate, so rangeStart, rangeEnd, cardPosition
        // and photoPosition are already filled when it runs.
        readIntentExtras();
        // The repository is assigned before the parent's onCreate for the same reason: the parent
        // may use photoManager there.
        photoManager = RepositoryFactory.getInstance(this);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that objects created later do not register on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so every view field is still null while the parent's onCreate
        // runs; this call is what triggers onViewChanged.
        setContentView(R.layout.rolluntidyphoto_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change re-binds every view field and listener to the new
        // hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    // HasViews wants the View-returning lookup; the SDK's own findViewById is generic.
    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    public static RollUntidyPhotoIntentBuilder intentBuilder(Context context) {
        return new RollUntidyPhotoIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; a view of another type in the layout throws
        // ClassCastException at the cast.
        topBar = ((RelativeLayout) hasViews.findViewById(R.id.container));
        pageIndicator = ((TextView) hasViews.findViewById(R.id.photoIndex));
        deleteBottomLayer = ((PhotoDeleteBottomLayer) hasViews.findViewById(R.id.layout_popup_delete));
        topContainer = ((ViewGroup) hasViews.findViewById(R.id.editTopLayer));
        zoomImage = ((ImageView) hasViews.findViewById(R.id.scaledImage));
        photoPager = ((ViewPager) hasViews.findViewById(R.id.photoViewPager));
        selectButton = ((ImageView) hasViews.findViewById(R.id.selectButton));
        actionPopup = ((Popup) hasViews.findViewById(R.id.layout_popup_photodelete));
        progressLayer = ((UpdateProgressLayout) hasViews.findViewById(R.id.progress_layout));
        bottomContainer = ((ViewGroup) hasViews.findViewById(R.id.editBottomLayer));
        {
            // The null check lets a layout without this view skip its listener instead of failing.
            View view = hasViews.findViewById(R.id.selectButton);
            if (view!= null) {
                view.setOnClickListener(new ToggleSelectClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.deleteButton);
            if (view!= null) {
                view.setOnClickListener(new ShowBottomLayerClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_popup_delete);
            if (view!= null) {
                view.setOnClickListener(new HideBottomLayerClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.deletePhotoFromPhone);
            if (view!= null) {
                view.setOnClickListener(new ShowActionPopupClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.moveToAlbumButton);
            if (view!= null) {
                view.setOnClickListener(new OpenAlbumSelectClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.deletePhotoUntidyArchive);
            if (view!= null) {
                view.setOnClickListener(new ArchivePhotoClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.photoDeleteOkButton);
            if (view!= null) {
                view.setOnClickListener(new DeletePhotoClickListener(this));
            }
        }
        // initViews runs only after all fields and listeners are bound, so it can rely on them.
        initViews();
    }

    /**
     * With no extras it returns at once; a key that is absent leaves its field with its previous
     * value.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("filterProgress")) {
            // The "filterProgress" extra fills rangeEnd and "filterType" fills rangeStart.
            rangeEnd = extras_.getInt("filterProgress");
        }
        if (extras_.containsKey("cardPosition")) {
            cardPosition = extras_.getInt("cardPosition");
        }
        if (extras_.containsKey("filterType")) {
            rangeStart = extras_.getInt("filterType");
        }
        if (extras_.containsKey("photoPosition")) {
            photoPosition = extras_.getInt("photoPosition");
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading after setIntent lets the new intent's keys overwrite the fields; keys it
        // lacks keep the old values.
        readIntentExtras();
    }

    @Override
    public final void afterMove(final boolean isSuccess) {
        // The flag is copied into the runnable, so the parent's afterMove gets the value from the
        // time of the call.
        uiHandler.post(new AfterMoveRunnable(isSuccess));
    }

    @Override
    public final void cachePhoto(final String path, final Bitmap bit) {
        uiHandler.post(new CachePhotoRunnable(path, bit));
    }

    @Override
    public final void finishIfIdle() {
        uiHandler.post(new FinishIfIdleRunnable());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 goes to handleSwipeResult and 1 to handleMoveResult; any other code only
        // reaches the parent's handler.
        switch (requestCode) {
            case 0:
                handleSwipeResult(resultCode, data);
                break;
            case 1:
                handleMoveResult(resultCode, data);
                break;
        }
    }

    @Override
    public final void deletePhotoInternal() {
        // Returns at once; the parent's deletePhotoInternal runs later on an executor thread.
        BackgroundExecutor.execute(new DeletePhotoTask("", ""));
    }

    @Override
    public final void moveToAlbumInternal(final long albumNo) {
        BackgroundExecutor.execute(new MoveToAlbumTask("", "", albumNo));
    }

    @Override
    public final void loadPhoto(final int photoPos, final boolean isDelPhoto) {
        // Position and flag are captured in the task, so later changes to the caller's values do
        // not affect the queued load.
        BackgroundExecutor.execute(new LoadPhotoTask("" , "",photoPos, isDelPhoto));
    }

    /**
     * Runs {@link #archivePhotoInternal()} on a background thread.
     */
    private class ArchivePhotoTask extends BackgroundExecutor.Task {

        public ArchivePhotoTask(String tag, String id) {
            super(tag, 0, id);
        }

        @Override
        public void execute() {
            try {
                // Calling through the parent reference runs the parent's body; calling this
                // class's own override here would only queue another task.
                RollUntidyPhotoActivity_.super.archivePhotoInternal();
            } catch (Throwable e) {
                // Any failure in the parent method goes to the process-wide default handler, just
                // as an uncaught exception on that thread would.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    @Override
    public final void archivePhotoInternal() {
        BackgroundExecutor.execute(new ArchivePhotoTask("", ""));
    }

    /**
     * Runs {@link #finishIfEmpty()} on a background thread.
     */
    private class FinishIfEmptyTask extends BackgroundExecutor.Task {

        public FinishIfEmptyTask(String tag, String id) {
            super(tag, 0, id);
        }

        @Override
        public void execute() {
            try {
                // Runs the parent's empty check, not this override, which would only re-queue the
                // task.
                RollUntidyPhotoActivity_.super.finishIfEmpty();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    @Override
    public final void finishIfEmpty() {
        BackgroundExecutor.execute(new FinishIfEmptyTask("", ""));
    }

    /**
     * Runs {@link #deletePhotoInternal()} on a background thread.
     */
    private class DeletePhotoTask extends BackgroundExecutor.Task {

        public DeletePhotoTask(String tag, String id) {
            super(tag, 0, id);
        }

        @Override
        public void execute() {
            try {
                RollUntidyPhotoActivity_.super.deletePhotoInternal();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    /**
     * Runs {@link #loadPhoto(int,boolean)} on a background thread.
     */
    private class LoadPhotoTask extends BackgroundExecutor.Task {

        private final int photoPos;
        private final boolean isDelPhoto;

        public LoadPhotoTask(String tag, String id, int photoPos, boolean isDelPhoto) {
            super(tag, 0, id);
            this.photoPos = photoPos;
            this.isDelPhoto = isDelPhoto;
        }

        @Override
        public void execute() {
            try {
                // Passes the captured position and flag to the parent's loader on the executor
                // thread.
                RollUntidyPhotoActivity_.super.loadPhoto(photoPos, isDelPhoto);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    /**
     * Runs {@link #moveToAlbumInternal(long)} on a background thread.
     */
    private class MoveToAlbumTask extends BackgroundExecutor.Task {

        private final long albumNo;

        public MoveToAlbumTask(String tag, String id, long albumNo) {
            super(tag, 0, id);
            this.albumNo = albumNo;
        }

        @Override
        public void execute() {
            try {
                // Passes the captured album number to the parent's move on the executor thread.
                RollUntidyPhotoActivity_.super.moveToAlbumInternal(albumNo);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    /**
     * Runs {@link #afterMove(boolean)} on the main thread.
     */
    private class AfterMoveRunnable implements Runnable {

        private final boolean isSuccess;

        AfterMoveRunnable(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        @Override
        public void run() {
            // Calls the parent's afterMove directly; this class's override would post yet again.
            RollUntidyPhotoActivity_.super.afterMove(isSuccess);
        }

    }

    /**
     * Runs {@link #cachePhoto(String,Bitmap)} on the main thread.
     */
    private class CachePhotoRunnable implements Runnable {

        private final String path;
        /**
         * The bitmap reference is held by the runnable until it runs on the main thread.
         */
        private final Bitmap bit;

        CachePhotoRunnable(String path, Bitmap bit) {
            this.path = path;
            this.bit = bit;
        }

        @Override
        public void run() {
            RollUntidyPhotoActivity_.super.cachePhoto(path, bit);
        }

    }

    /**
     * Runs {@link #finishIfIdle()} on the main thread.
     */
    private class FinishIfIdleRunnable implements Runnable {

        @Override
        public void run() {
            // Calls the parent's finishIfIdle; this class's override would post yet again.
            RollUntidyPhotoActivity_.super.finishIfIdle();
        }

    }

}
