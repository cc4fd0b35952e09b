/*
 * Extends the archived-group screen so that its work runs on the right threads and its views are
 * bound from the layout. The overridden methods either post their base bodies to the main looper
 * through a Handler or hand them to BackgroundExecutor. onCreate installs a view-change notifier,
 * reads groupPosition and sets up the repository before the layout is set. Setting the layout
 * fires onViewChanged, which binds every field and click listener and then calls initViews. So
 * deleteAll, for example, sleeps and reloads off the UI thread, while the onDeleted or
 * openRollUntidy it reaches is queued back to the main thread.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Menu_ArchivedPhotosGroupActivity_
    extends Menu_ArchivedPhotosGroupActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered during onCreate; each setContentView fires it, so
     * onViewChanged runs once the layout exists.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private Handler mainHandler;

    {
        // Bound to the main looper, so posted runnables run on the UI thread whichever thread
        // calls the override.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Package-visible entry to the private bridge, which runs the base-class body directly instead
     * of posting again the way this class's openAlbums does.
     */
    static void callOpenAlbums(Menu_ArchivedPhotosGroupActivity_ activity) {
        activity.superOpenAlbums();
    }

    static void callOnDeleted(Menu_ArchivedPhotosGroupActivity_ activity, boolean isCategoryEmpty) {
        activity.superOnDeleted(isCategoryEmpty);
    }

    static void callSetupGrid(Menu_ArchivedPhotosGroupActivity_ activity) {
        activity.superSetupGrid();
    }

    static void callOpenRollUntidy(Menu_ArchivedPhotosGroupActivity_ activity) {
        activity.superOpenRollUntidy();
    }

    /**
     * Same pattern for the background methods: the bridge runs the base body on the current thread
     * rather than queuing another task.
     */
    static void callDeleteSelected(Menu_ArchivedPhotosGroupActivity_ activity) {
        activity.superDeleteSelected();
    }

    static void callUnarchiveSelected(Menu_ArchivedPhotosGroupActivity_ activity) {
        activity.superUnarchiveSelected();
    }

    static void callLoadData(Menu_ArchivedPhotosGroupActivity_ activity) {
        activity.superLoadData();
    }

    static void callDeleteAll(Menu_ArchivedPhotosGroupActivity_ activity) {
        activity.superDeleteAll();
    }

    static void callLoadAlbumsIfSignedIn(Menu_ArchivedPhotosGroupActivity_ activity) {
        activity.superLoadAlbumsIfSignedIn();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration below lands on lifecycleHelper;
        // the earlier notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before the layout is set, because setContentView leads to initViews, loadData and
        // setupGrid, which use groupPosition.
        readIntentExtras();
        inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Must be assigned before setContentView, since initViews calls loadData, whose base body
        // reloads this repository.
        albumRepository = SingletonAlbumListModel.getInstance(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout triggers onViewChanged through the notifier, so all binding and
        // initViews happen inside this call, after super.onCreate.
        setContentView(R.layout.menu_archivedphotosgroup_activity);
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Each content change re-runs onViewChanged, which rebinds every field and calls initViews
        // again.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    /**
     * Restated with a plain View result so HasViews is met by the activity's lookup.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static ArchivedPhotosGroupLauncher intentFor(Context context) {
        return new ArchivedPhotosGroupLauncher(context);
    }

    @Override
    public final void onViewChanged(HasViews view) {
        // A view missing from the layout leaves its field null; a view of another type makes the
        // cast throw.
        buttonsLayout = ((RelativeLayout) view.findViewById(R.id.layout_buttons));
        photoDeletePopup = ((Popup) view.findViewById(R.id.layout_popup_photodelete));
        bottomButtonsLayout = ((RelativeLayout) view.findViewById(R.id.layout_buttons_bottom));
        closeButton = ((ImageButton) view.findViewById(R.id.closeButton));
        photoGrid = ((SelectableListView) view.findViewById(R.id.archivedPhotoGroupGrid));
        progressLayout = ((UpdateProgressLayout) view.findViewById(R.id.progress_layout));
        dummyButtonsLayout = ((RelativeLayout) view.findViewById(R.id.layout_buttons_dummy));
        deleteAllPopup = ((Popup) view.findViewById(R.id.layout_popup_photos_delete_all));
        emptyLayout = ((RelativeLayout) view.findViewById(R.id.emptyLayout));
        bottomDeleteButtons = ((RelativeLayout) view.findViewById(R.id.layout_buttons_bottom_delete));
        unarchiveTitleText = ((TextView) view.findViewById(R.id.unarchivePopupTitle));
        selectPhotosButton = ((TextView) view.findViewById(R.id.selectPhotosButton));
        titleTop = ((TextView) view.findViewById(R.id.titleTop));
        removeImageView = ((ImageView) view.findViewById(R.id.removeButton));
        selectCancelButton = ((TextView) view.findViewById(R.id.selectPhotosCancelButton));
        scroller = ((RelativeLayout) view.findViewById(R.id.scroller));
        allSelectText = ((TextView) view.findViewById(R.id.allSelectText));
        unarchivePopup = ((Popup) view.findViewById(R.id.unarchivePopup));
        unarchiveButton = ((TextView) view.findViewById(R.id.unarchiveButton));
        titleText = ((TextView) view.findViewById(R.id.titleText));
        selectedCountText = ((TextView) view.findViewById(R.id.photoSelectedCount));
        // Listeners are attached only to views that exist, so a layout without a given button
        // simply has no handler for it.
        View view_ = view.findViewById(R.id.unarchiveButton);
        if (view_!= null) {
            view_.setOnClickListener(new ArchivedGroupUnarchiveClickListener(this));
        }
        view_ = view.findViewById(R.id.unarchiveOkButton);
        if (view_!= null) {
            view_.setOnClickListener(new ArchivedGroupUnarchiveOkClickListener(this));
        }
        view_ = view.findViewById(R.id.photoDeleteAllOkButton);
        if (view_!= null) {
            view_.setOnClickListener(new ArchivedGroupDeleteAllOkClickListener(this));
        }
        view_ = view.findViewById(R.id.titleText);
        if (view_!= null) {
            view_.setOnClickListener(new ArchivedGroupTitleClickListener(this));
        }
        view_ = view.findViewById(R.id.deleteAllButton);
        if (view_!= null) {
            view_.setOnClickListener(new ArchivedGroupDeleteAllClickListener(this));
        }
        view_ = view.findViewById(R.id.removeButton);
        if (view_!= null) {
            view_.setOnClickListener(new ArchivedGroupRemoveClickListener(this));
        }
        view_ = view.findViewById(R.id.photoDeleteOkButton);
        if (view_!= null) {
            view_.setOnClickListener(new ArchivedGroupDeleteOkClickListener(this));
        }
        view_ = view.findViewById(R.id.closeButton);
        if (view_!= null) {
            view_.setOnClickListener(new ArchivedGroupCloseClickListener(this));
        }
        view_ = view.findViewById(R.id.selectPhotosCancelButton);
        if (view_!= null) {
            view_.setOnClickListener(new ArchivedGroupSelectCancelClickListener(this));
        }
        view_ = view.findViewById(R.id.selectPhotosButton);
        if (view_!= null) {
            view_.setOnClickListener(new ArchivedGroupSelectPhotosClickListener(this));
        }
        view_ = view.findViewById(R.id.titleTop);
        if (view_!= null) {
            view_.setOnClickListener(new ArchivedGroupTitleTopClickListener(this));
        }
        view_ = view.findViewById(R.id.allSelectText);
        if (view_!= null) {
            view_.setOnClickListener(new ArchivedGroupAllSelectClickListener(this));
        }
        // Comes last because initViews starts a slide-in on bottomDeleteButtons and calls
        // loadData, and setupGrid later reads many of the fields bound above.
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, groupPosition keeps its current value, which is 0 on first creation.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("groupPosition")) {
            groupPosition = (extras_.getInt("groupPosition"));
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a new intent can change groupPosition; the grid is not rebuilt
        // here.
        readIntentExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 2 is forwarded; onResultCode then reloads only when the result
            // code is also 2, the value finish reports after a change.
            case  2:
                onResultCode(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public final void openAlbums() {
        // The base body starts an activity, so it is queued to the main thread; the base
        // loadAlbumsIfSignedIn reaches it from the sync check, which runs in the background.
        mainHandler.post(new ArchivedGroupOpenAlbumsRunnable(this));
    }

    @Override
    public final void setupGrid() {
        // The base loadData calls setupGrid after reloading, so the view setup is moved to the UI
        // thread here.
        mainHandler.post(new ArchivedGroupSetupGridRunnable(this));
    }

    @Override
    public final void openRollUntidy() {
        // reloadAfterChange reaches this and onDeleted after background deletes or moves, so both
        // hide the progress layout on the UI thread.
        mainHandler.post(new ArchivedGroupOpenRollUntidyRunnable(this));
    }

    @Override
    public final void onDeleted(boolean isCategoryEmpty) {
        mainHandler.post(new ArchivedGroupOnDeletedRunnable(this, isCategoryEmpty));
    }

    @Override
    public final void deleteSelected() {
        // Runs off the UI thread because the base body calls the repository and sleeps for 500 ms
        // before reloading.
        BackgroundExecutor.execute(new ArchivedGroupDeleteSelectedTask(this, "", ""));
    }

    @Override
    public final void unarchiveSelected() {
        BackgroundExecutor.execute(new ArchivedGroupUnarchiveSelectedTask(this, "", ""));
    }

    @Override
    public final void loadData() {
        // initViews calls this during onViewChanged, so the repository reload does not block
        // onCreate.
        BackgroundExecutor.execute(new ArchivedGroupLoadDataTask(this, "", ""));
    }

    @Override
    public final void deleteAll() {
        BackgroundExecutor.execute(new ArchivedGroupDeleteAllTask(this, "", ""));
    }

    @Override
    public final void loadAlbumsIfSignedIn() {
        // onStart calls this on every start; the base sync check then runs in the background and,
        // when a sync is needed, reaches openAlbums.
        BackgroundExecutor.execute(new ArchivedGroupLoadAlbumsTask(this, "", ""));
    }

    /**
     * Private bridges that call the base implementation, bypassing the overrides above that would
     * post or queue the work again.
     */
    private void superOpenAlbums() {
        super.openAlbums();
    }

    private void superOnDeleted(boolean isCategoryEmpty) {
        super.onDeleted(isCategoryEmpty);
    }

    private void superSetupGrid() {
        super.setupGrid();
    }

    private void superOpenRollUntidy() {
        super.openRollUntidy();
    }

    private void superDeleteSelected() {
        super.deleteSelected();
    }

    private void superUnarchiveSelected() {
        super.unarchiveSelected();
    }

    private void superLoadData() {
        super.loadData();
    }

    private void superDeleteAll() {
        super.deleteAll();
    }

    private void superLoadAlbumsIfSignedIn() {
        super.loadAlbumsIfSignedIn();
    }

}
