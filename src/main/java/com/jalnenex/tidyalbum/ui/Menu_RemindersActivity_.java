/*
 * Extends Menu_RemindersActivity to bind its layout. onCreate installs this instance's notifier
 * around the base onCreate and then sets the layout. That triggers onViewChanged, which looks up
 * the toggle, checkboxes and rows, attaches the close and checkbox click listeners, and calls
 * setupViews. openAlbums is posted to the main thread and checkPurchase is handed to a background
 * executor; the static callSuper bridges reach the base versions of both.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.jalnenex.tidyalbum.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Menu_RemindersActivity_ extends Menu_RemindersActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier h = new OnViewChangedNotifier();

    /**
     * Main-looper handler used by openAlbums, so navigation is posted to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static bridges to the base-class versions that the overrides below replace.
     */
    static void callSuperCheckPurchase(Menu_RemindersActivity_ activity_) {
        activity_.superCheckPurchase();
    }

    static void callSuperOpenAlbums(Menu_RemindersActivity_ activity_) {
        activity_.superOpenAlbums();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier and keeps the old one; the next line then registers
        // this activity on the now-current notifier.
        OnViewChangedNotifier h = OnViewChangedNotifier.replaceNotifier(this.h);
        OnViewChangedNotifier.registerOnViewChangedListener(Menu_RemindersActivity_.this);

        super.onCreate(savedInstanceState);
        // Puts the previous notifier back once the base onCreate has finished.
        OnViewChangedNotifier.replaceNotifier(h);

        // Triggers onViewChanged through the setContentView override, so views are bound and
        // setupViews has run before onStart.
        setContentView(R.layout.menu_reminders_activity);
    }

    @Override
    public final void setContentView(int resId) {
        super.setContentView(resId);
        h.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        h.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        h.notifyViewChanged(this);
    }

    public static RemindersLauncher intentBuilder(Context ctx) {
        return new RemindersLauncher(ctx);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Fields are assigned even when a lookup returns null, but setupViews dereferences all
        // five, so the layout must contain every one of these ids.
        newPhotoLayout = (RelativeLayout) finder.findViewById(R.id.newPhotoLayout);
        newPhotoCheck = (CheckBox) finder.findViewById(R.id.newPhotoIcon);
        untidyPhotoLayout = (RelativeLayout) finder.findViewById(R.id.untidyPhotoLayout);
        alarmToggle = (ToggleButton) finder.findViewById(R.id.alarmOnOffButton);
        untidyPhotoCheck = (CheckBox) finder.findViewById(R.id.untidyPhotoIcon);
        View view = (View) finder.findViewById(R.id.remindersCloseBtnLayer);
        if (view != null) {
            view.setOnClickListener(new RemindersSaveClickListener(Menu_RemindersActivity_.this));
        }
        view = (View) finder.findViewById(R.id.untidyPhotoIcon);
        if (view != null) {
            view.setOnClickListener(new RemindersUntidyClickListener(Menu_RemindersActivity_.this));
        }
        view = (View) finder.findViewById(R.id.newPhotoIcon);
        if (view != null) {
            view.setOnClickListener(new RemindersNewPhotoClickListener(Menu_RemindersActivity_.this));
        }
        setupViews();
    }

    /**
     * Posting means openAlbums returns before the albums screen has been started.
     */
    @Override
    public final void openAlbums() {
        handler.post(new RemindersRunnable(Menu_RemindersActivity_.this));
    }

    /**
     * Returns at once; isSyncNeeded is not consulted on the calling thread, so onStart carries on
     * without waiting for it.
     */
    @Override
    public final void checkPurchase() {
        // The sync check runs off the UI thread.
        BackgroundExecutor.execute(new RemindersTask(Menu_RemindersActivity_.this, "", ""));
    }

    private void superCheckPurchase() {
        super.checkPurchase();
    }

    private void superOpenAlbums() {
        super.openAlbums();
    }
}
