/*
 * Shows and saves the reminder settings. setupViews reads alarm.use and alarm.type from the
 * repository's theme settings map into the toggle and two checkboxes, the icon methods keep the
 * checkboxes exclusive, and saveAndClose writes the choices back through applyAlarmPrefs before
 * finishing. The view fields must be bound before setupViews runs. onStart leaves for the albums
 * screen whenever a sync is needed.
 */
package com.jalnenex.tidyalbum.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class Menu_RemindersActivity extends MenuBaseActivity {
    private Map<String, String> settings;
    private String alarmUse;
    private String alarmType;

    private boolean changed;

    RelativeLayout newPhotoLayout;
    CheckBox newPhotoCheck;
    RelativeLayout untidyPhotoLayout;
    CheckBox untidyPhotoCheck;
    ToggleButton alarmToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    final void setupViews() {
        settings = PhotoDataRepository.getInstance().getThemeSettingsMap();
        alarmUse = settings.get("alarm.use");
        alarmType = settings.get("alarm.type");
        // Any value other than "n" turns the alarm on, including a missing key: null gives !false,
        // which is true.
        setAlarmState(!"n".equals(alarmUse));
        // Only "ut" selects the untidy-photo box; null or any other type falls back to the
        // new-photo box.
        if ("ut".equals(alarmType)) {
            newPhotoCheck.setChecked(false);
            untidyPhotoCheck.setChecked(true);
        } else {
            newPhotoCheck.setChecked(true);
            untidyPhotoCheck.setChecked(false);
        }
        // Attached after the initial setChecked calls, so restoring the saved state does not fire
        // the listener.
        alarmToggle.setOnCheckedChangeListener(new RemindersSwitchListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkPurchase();
        AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Reminders");
    }

    /**
     * When a sync is needed, leaves this screen for the albums menu.
     */
    void checkPurchase() {
        if (PhotoDataRepository.getInstance().isSyncNeeded()) {
            openAlbums();
        }
    }

    void openAlbums() {
        AlbumsActivity_.createIntentBuilder(this)
                .withRollUntidy().withClearTop()
                .start();
    }

    /**
     * Keeps the toggle's checked state, its on/off drawable and the visibility of both option rows
     * in step; GONE also frees the rows' layout space.
     */
    final void setAlarmState(boolean on) {
        if (on) {
            alarmToggle.setBackgroundResource(R.drawable.menu_btn_switch_on);
            alarmToggle.setChecked(true);
            newPhotoLayout.setVisibility(View.VISIBLE);
            untidyPhotoLayout.setVisibility(View.VISIBLE);
        } else {
            alarmToggle.setBackgroundResource(R.drawable.menu_btn_switch_off);
            alarmToggle.setChecked(false);
            newPhotoLayout.setVisibility(View.GONE);
            untidyPhotoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Together with untidyPhotoIcon, this makes the two checkboxes act as a pair in which exactly
     * one ends up checked.
     */
    public final void newPhotoIcon() {
        newPhotoCheck.setChecked(true);
        untidyPhotoCheck.setChecked(false);
    }

    public final void untidyPhotoIcon() {
        untidyPhotoCheck.setChecked(true);
        newPhotoCheck.setChecked(false);
    }

    public final void saveAndClose() {
        String useValue = (alarmToggle.isChecked()) ? "y" : "n";
        String checkValue = "";
        // The new-photo box wins if both are checked; if neither is checked, alarm.type is saved
        // empty.
        if (newPhotoCheck.isChecked()) {
            checkValue = "np";
        } else if (untidyPhotoCheck.isChecked()) {
            checkValue = "ut";
        }
        AlbumRepository store = PhotoDataRepository.getInstance();
        HashMap<String, String> alarmMap = new HashMap<String, String>();
        alarmMap.put("alarm.use", useValue);
        alarmMap.put("alarm.type", checkValue);
        store.applyAlarmPrefs(alarmMap);
        changed = true;

        // changed was set just above, so the result code passed here is 2.
        setResult(changed ? 2 : -1);
        finish();
        // Called right after finish so that the fade pair replaces the default exit animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves before closing; returning true stops the default back handling from finishing
        // the activity a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
