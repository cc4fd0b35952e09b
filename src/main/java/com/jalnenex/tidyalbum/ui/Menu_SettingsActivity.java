/*
 * Shows the settings screen. setupViews fills the usage and storage text from the repository's
 * count map, sets the favorite-album and all-photos toggles from the status settings map, and
 * labels the distance unit. saveAndClose writes both toggles back as "y" or "n" through
 * applyPasscodePrefs. The open methods start detail screens that carry fromAlbums, and
 * onDistanceResult relabels the distance unit from a returned extra. isRunning gates
 * animateVisibility so that only one fade runs at a time.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.FileUtils;

import java.util.HashMap;
import java.util.Map;

public class Menu_SettingsActivity extends MenuBaseActivity {
    private Map<String, String> settings;
    private Map<String, Long> usageCounts;

    /**
     * While true, animateVisibility starts no new fade.
     */
    boolean isRunning = false;
    /**
     * Forwarded to every detail screen, and it decides which albums intent checkPurchase starts.
     */
    boolean fromAlbums;

    Context mContext;

    BounceScrollView settingsScroll;

    RelativeLayout settingUsageLayout;
    RelativeLayout settingPhotoLayout;
    RelativeLayout settingDistanceLayout;
    ToggleButton favoriteAlbumOnOffButton;
    ToggleButton allPhotosOnOffButton;

    TextView menuSettingsUsageText;
    TextView menuSettingsSizeText;
    TextView menuSettingsDistanceText;

    // Fades the view in or out unless an animation is already running
    static void animateVisibility(Menu_SettingsActivity activity, View view, boolean show, int visibility) {
        // && binds tighter than ||, so this reads (visible and hiding) or (gone and showing), and
        // only when no fade is running. For example, a VISIBLE view with show=false fades out,
        // while a GONE view with show=false, or an INVISIBLE view either way, is left alone.
        if ((view.getVisibility() == View.VISIBLE && !show || view.getVisibility() == View.GONE && show) && !activity.isRunning) {
            // Set before the fade starts, so a second call during this fade is ignored.
            activity.isRunning = true;
            Animation animation = AnimationUtils.loadAnimation(activity.mContext, show ? R.anim.fade_in : R.anim.fade_out);
            // 100 ms replaces the resource's duration; with fillAfter false the view returns to
            // its unanimated look when the fade ends, and the target visibility goes to the
            // listener.
            animation.setDuration(100L);
            animation.setFillAfter(false);
            animation.setAnimationListener(new SettingsAnimationListener(activity, view, visibility));
            view.startAnimation(animation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set here, before setupViews and animateVisibility use it.
        mContext = this;
    }

    final void setupViews() {
        settingsScroll.setOnTouchListener(new SettingsScrollListener(this));
        settingsScroll.setBounceScrollViewListener(new SettingsSeekListener(this));

        usageCounts = PhotoDataRepository.getInstance().getAlbumIdMap();
        Long untidyPhotoCount = usageCounts.get("untidycount");
        Long tidyPhotoCount = usageCounts.get("tidycount");
        Long archivedPhotoCount = usageCounts.get("archivedcount");
        Long osphotosize = usageCounts.get("osphotosize");
        Long tidydbsize = usageCounts.get("tidydbize");
        Long tidycachesize = usageCounts.get("tidycachesize");

        // Total item count: for example, 10 untidy + 25 tidy + 5 archived gives 40, shown as "40"
        // followed by the usage unit string.
        Long usage = untidyPhotoCount + tidyPhotoCount + archivedPhotoCount;

        menuSettingsUsageText.setText(usage.toString() + " " + getResources().getString(R.string.menu_settings_usage_unit).toString());
        // The OS photo size is formatted on its own, while the database and cache sizes are summed
        // first and formatted as one figure.
        menuSettingsSizeText.setText(FileUtils.formatFileSize(osphotosize) + " + " + FileUtils.formatFileSize(tidydbsize + tidycachesize));

        settings = PhotoDataRepository.getInstance().getStatusSettingsMap();
        String showAllPhotos = settings.get("setting.albums.allphoto");
        String isGood = settings.get("setting.albums.favorite");
        // equalsIgnoreCase accepts "y" or "Y"; any other value, or a missing key, leaves the
        // toggle off.
        if ("y".equalsIgnoreCase(isGood)) {
            favoriteAlbumOnOffButton.setChecked(true);
            favoriteAlbumOnOffButton.setBackgroundResource(R.drawable.menu_btn_switch_on);
        } else {
            favoriteAlbumOnOffButton.setChecked(false);
            favoriteAlbumOnOffButton.setBackgroundResource(R.drawable.menu_btn_switch_off);
        }
        if ("y".equalsIgnoreCase(showAllPhotos)) {
            allPhotosOnOffButton.setChecked(true);
            allPhotosOnOffButton.setBackgroundResource(R.drawable.menu_btn_switch_on);
        } else {
            allPhotosOnOffButton.setChecked(false);
            allPhotosOnOffButton.setBackgroundResource(R.drawable.menu_btn_switch_off);
        }

        // Attached after the initial setChecked calls, so loading the saved state does not trigger
        // these listeners.
        favoriteAlbumOnOffButton.setOnCheckedChangeListener(new SettingsSwitchListenerA(this));
        allPhotosOnOffButton.setOnCheckedChangeListener(new SettingsSwitchListenerB(this));

        // The stored bucket hash is labelled with the same mapping used for a returned distance
        // unit.
        String bucketHash = PhotoDataRepository.getInstance().getCurrentBucketHash();
        menuSettingsDistanceText.setText(distanceUnitLabel(bucketHash));
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkPurchase();
        AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Settings");
    }

    /**
     * Acts only when a sync is needed: fromAlbums picks the withProgress albums intent, otherwise
     * the withRollUntidy one.
     */
    void checkPurchase() {
        if (PhotoDataRepository.getInstance().isSyncNeeded()) {
            if (fromAlbums) {
                openAlbums();
            } else {
                openAlbumsFromSettings();
            }
        }
    }

    void openAlbumsFromSettings() {
        AlbumsActivity_.createIntentBuilder(this)
                .withRollUntidy().withClearTop()
                .start();
    }

    void openAlbums() {
        AlbumsActivity_.createIntentBuilder(this)
                .withProgress().withClearTop()
                .start();
    }

    final void onDistanceResult(final int resultCode, final Intent data) {
        // Anything other than RESULT_OK, or a missing extras bundle, is ignored, and the label
        // keeps its previous text.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String unitType = (String) bundle.get("distanceUnitType");
                menuSettingsDistanceText.setText(distanceUnitLabel(unitType));
            }
        }
    }

    /**
     * Only "i" yields the mile label; "m", null and any other value all yield the meter label.
     */
    private String distanceUnitLabel(String unitType) {
        String buckets;
        if ("m".equals(unitType)) {
            buckets = getResources().getString(R.string.menu_settings_distance_unit_meter).toString();
        } else if ("i".equals(unitType)) {
            buckets = getResources().getString(R.string.menu_settings_distance_unit_mile).toString();
        } else {
            buckets = getResources().getString(R.string.menu_settings_distance_unit_meter).toString();
        }
        return buckets;
    }

    public final void saveAndClose() {
        // Both keys are always written, as "y" or "n", so the saved map always has exactly two
        // entries.
        Map<String, String> newAlbumMap = new HashMap<String, String>();
        if (favoriteAlbumOnOffButton.isChecked()) {
            newAlbumMap.put("setting.albums.favorite", "y");
        } else {
            newAlbumMap.put("setting.albums.favorite", "n");
        }
        if (allPhotosOnOffButton.isChecked()) {
            newAlbumMap.put("setting.albums.allphoto", "y");
        } else {
            newAlbumMap.put("setting.albums.allphoto", "n");
        }
        // No setResult is called before finish, so the caller receives the default canceled
        // result.
        PhotoDataRepository.getInstance().applyPasscodePrefs(newAlbumMap);
        finish();
        // Must follow finish directly for the fade pair to replace the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public final void openUsageData() {
        // Each detail screen receives fromAlbums, and the slide-up transition applies to the start
        // just made.
        Menu_SettingsUsageDataActivity_.createBuilder(mContext).setFromAlbums(fromAlbums).start();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    public final void openUsagePhoto() {
        Menu_SettingsUsagePhotoActivity_.createLauncher(mContext).setFromAlbums(fromAlbums).start();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    public final void openDistance() {
        // This builder starts its screen through launch rather than start.
        Menu_SettingsDistanceActivity_.createBuilder(mContext).setFromAlbums(fromAlbums).launch();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    public final void openPurchaseHistory() {
        Menu_SettingsPurchaseHistoryActivity_.createBuilder(mContext).setFromAlbums(fromAlbums).start();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the toggles before closing and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
