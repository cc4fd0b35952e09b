/*
 * Ties the main settings screen to its layout and controls. onCreate reads the fromAlbums extra,
 * runs the base onCreate, then sets the layout. Each setContentView variant then fires the
 * notifier, so onViewChanged binds the widget fields, attaches click listeners and calls
 * setupViews. openAlbums and openAlbumsFromSettings are posted to a main-looper handler, and
 * checkPurchase goes to BackgroundExecutor. The static callSuper entry points and private super
 * wrappers reach the base implementations. A result for request code 1 is passed to
 * onDistanceResult.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Menu_SettingsActivity_ extends Menu_SettingsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    static void callSuperOpenAlbums(Menu_SettingsActivity_ activity) {
        activity.superOpenAlbums();
    }

    static void callSuperOpenAlbumsFromSettings(Menu_SettingsActivity_ activity) {
        activity.superOpenAlbumsFromSettings();
    }

    static void callSuperCheckPurchase(Menu_SettingsActivity_ activity) {
        activity.superCheckPurchase();
    }

    /**
     * Hands the caller a SettingsLauncher built on the given context; the launcher's own behaviour
     * lives in that class.
     */
    public static SettingsLauncher createBuilder(Context context) {
        return new SettingsLauncher(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registration on the next line
        // attaches this listener to it rather than to whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so fromAlbums already holds the intent's value while the
        // base onCreate executes.
        loadExtras();
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current on entry, leaving the shared notifier state as
        // the caller had it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier swap is undone; the setContentView override
        // below then triggers onViewChanged.
        setContentView(R.layout.menu_settings_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the super call means the views already exist when onViewChanged looks
        // them up.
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

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Every field is looked up before any listener is attached or setupViews runs. An id
        // missing from the layout leaves its field null.
        favoriteAlbumOnOffButton = ((ToggleButton) hasViews.findViewById(R.id.toggleButton1));
        menuSettingsUsageText = ((TextView) hasViews.findViewById(R.id.photoUsage));
        settingDistanceLayout = ((RelativeLayout) hasViews.findViewById(R.id.helpTopMenu));
        settingsScroll = ((BounceScrollView) hasViews.findViewById(R.id.settingsScroller));
        settingUsageLayout = ((RelativeLayout) hasViews.findViewById(R.id.helpTopMenuBG));
        menuSettingsDistanceText = ((TextView) hasViews.findViewById(R.id.distanceText));
        settingPhotoLayout = ((RelativeLayout) hasViews.findViewById(R.id.shadowLine));
        menuSettingsSizeText = ((TextView) hasViews.findViewById(R.id.dataUsage));
        allPhotosOnOffButton = ((ToggleButton) hasViews.findViewById(R.id.toggleButton2));
        View distanceUnit = hasViews.findViewById(R.id.distanceUnit);
        // A listener is attached only when the view exists, so a layout without one of these ids
        // is skipped without error.
        if (distanceUnit != null) {
            distanceUnit.setOnClickListener(new SettingsClickListenerA(this));
        }
        View purchaseHistory = hasViews.findViewById(R.id.purchaseHistory);
        if (purchaseHistory != null) {
            purchaseHistory.setOnClickListener(new SettingsClickListenerB(this));
        }
        View dataDetail = hasViews.findViewById(R.id.dataDetail);
        if (dataDetail != null) {
            dataDetail.setOnClickListener(new SettingsClickListenerC(this));
        }
        View settingsBtnLayer = hasViews.findViewById(R.id.settingsCloseBtnLayer);
        if (settingsBtnLayer != null) {
            settingsBtnLayer.setOnClickListener(new SettingsClickListenerD(this));
        }
        View photosDetail = hasViews.findViewById(R.id.photosDetail);
        if (photosDetail != null) {
            photosDetail.setOnClickListener(new SettingsClickListenerE(this));
        }
        // Called last, once all widget fields above have been assigned.
        setupViews();
    }

    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // getExtras can return null for an intent with no extras. A missing key leaves fromAlbums
        // at its current value rather than resetting it to false.
        if (extras != null) {
            if (extras.containsKey("fromAlbums")) {
                this.fromAlbums = extras.getBoolean("fromAlbums");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Re-reading the extras keeps fromAlbums in step with the most recently set intent.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler runs first. Only request code 1 is dispatched here, and every other
        // code is ignored at this level.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 1:
            onDistanceResult(resultCode, data);
            break;
        default:
            break;
        }
    }

    @Override
    public final void openAlbums() {
        // Returns at once; the base openAlbums runs later on the main thread, after the posted
        // runnable is taken from the queue.
        handler_.post(new SettingsUpdateRunnable(this));
    }

    @Override
    public final void openAlbumsFromSettings() {
        handler_.post(new SettingsRefreshRunnable(this));
    }

    @Override
    public final void checkPurchase() {
        // The purchase check runs on a BackgroundExecutor thread, so this call never blocks the
        // caller.
        BackgroundExecutor.execute(new SettingsLoadTask(this, "", ""));
    }

    private void superOpenAlbums() {
        super.openAlbums();
    }

    private void superOpenAlbumsFromSettings() {
        super.openAlbumsFromSettings();
    }

    private void superCheckPurchase() {
        super.checkPurchase();
    }
}
