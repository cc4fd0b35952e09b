/*
 * Shows how much storage the device photos and the app use, and offers a full data reset.
 * refreshUsage reads a size map from the repository and fills the size texts. A two-step popup
 * leads to resetAllData, which restores the basic theme, clears data and restarts at the splash
 * screen. callHelpView opens a help topic chosen by a two-digit tag, and back dismisses an open
 * popup before it closes the screen. fadeView and the isRunning flag coordinate fade animations
 * with the scroll listener, and routeToAlbums redirects to albums on start when a sync is needed.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.ThemeType;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.FileUtils;
import com.jalnenex.tidyalbum.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class Menu_SettingsUsageDataActivity extends MenuBaseActivity {
    BounceScrollView usageDataViewScroller;

    RelativeLayout usageDataTopMenu;

    TextView usageDataTitle;

    Popup layout_popup_initialize;

    TextView photoSize;

    TextView albumSizeDesc;

    TextView albumSize;

    RelativeLayout shadowLine;

    Popup layout_popup_initialize_confirm;

    boolean openedFromAlbums;
    Context mContext;
    /**
     * Set while a fade runs and cleared by resetRunning, so a second fade-in does not start over
     * one that is already running.
     */
    boolean isRunning = false;
    /**
     * Replaced on every refreshUsage call with the repository's current map.
     */
    Map<String, Long> usageSizes;

    // Fades the view in or out unless it already is in the requested state.
    static void fadeView(Menu_SettingsUsageDataActivity activity, View view, boolean show, int visibility) {
        // && binds tighter than ||. A visible view with show false always fades out, while a gone
        // view with show true fades in only when no fade is running. A view in any other state,
        // such as INVISIBLE, is left alone.
        if (view.getVisibility() == View.VISIBLE && !show
                || view.getVisibility() == View.GONE && show && !activity.isRunning) {
            activity.isRunning = true;
            Animation animation = AnimationUtils.loadAnimation(activity.mContext,
                    show ? R.anim.fade_in : R.anim.fade_out);
            // 200 ms. fillAfter false means the view returns to its own visibility when the
            // animation ends instead of holding the final frame.
            animation.setDuration(200L);
            animation.setFillAfter(false);
            animation.setAnimationListener(new UsageDataFadeOutListener(activity, view, visibility));
            view.startAnimation(animation);
        }
    }

    static boolean resetRunning(Menu_SettingsUsageDataActivity activity) {
        activity.isRunning = false;
        // Always returns false, whatever the flag held before.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
    }

    final void refreshUsage() {
        // The touch listener is re-attached on each refresh, replacing any earlier one.
        this.usageDataViewScroller
                .setOnTouchListener(new UsageDataScrollListener(this));
        this.usageSizes = PhotoDataRepository.getInstance().getAlbumIdMap();

        // All three keys must be present. The sum two lines below unboxes two of these Longs, so a
        // missing entry there throws NullPointerException.
        Long photoByteSize = this.usageSizes.get("osphotosize");
        Long albumDbSize = this.usageSizes.get("tidydbize");
        Long cacheByteSize = this.usageSizes.get("tidycachesize");

        String photoSizeUnit = FileUtils.formatFileSize(photoByteSize);
        this.photoSize.setText(photoSizeUnit);

        // The app figure is the database size plus the cache size; for example, 1024 + 2048 bytes
        // is formatted as 3072.
        String albumSizeUnit = FileUtils.formatFileSize(albumDbSize + cacheByteSize);
        this.albumSize.setText(albumSizeUnit);

        String appDbSizeUnit = FileUtils.formatFileSize(albumDbSize);
        String appCacheSizeUnit = FileUtils.formatFileSize(cacheByteSize);
        // The description format takes the database size first and the cache size second.
        String albumSizeDellText = this.mContext.getResources().getString(
                R.string.menu_settings_usage_data_app_desc, new Object[] {
                appDbSizeUnit, appCacheSizeUnit });
        this.albumSizeDesc.setText(albumSizeDellText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        routeToAlbums();
    }

    void routeToAlbums() {
        if (!PhotoDataRepository.getInstance().isSyncNeeded())
            return;
        if (this.openedFromAlbums) {
            openAlbumsSorted();
        } else {
            openAlbumsDefault();
        }
    }

    void openAlbumsDefault() {
        AlbumsActivity_.createIntentBuilder(this).withRollUntidy().withClearTop().start();
    }

    void openAlbumsSorted() {
        AlbumsActivity_.createIntentBuilder(this).withProgress().withClearTop().start();
    }

    public final void closeScreen() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down);
    }

    public final void showResetPopup() {
        this.layout_popup_initialize.show();
    }

    public final void showConfirmPopup() {
        this.layout_popup_initialize_confirm.show();
        this.layout_popup_initialize.hide();
    }

    public final void resetAllData() {
        // The basic theme tag is stored under "theme.type" and applied before clearData runs.
        String basicThemeValue = ThemeType.tagForKey("basic");

        HashMap<String, String> map = new HashMap<>();
        String tmpReloadData = "theme.type";
        map.put(tmpReloadData, basicThemeValue);

        PhotoDataRepository.getInstance().applyThemePrefs(map);

        ThemeManager.getInstance().setTheme(basicThemeValue);

        PhotoDataRepository.getInstance().clearData();
        // Starts the splash screen with new-task flags, then pushes this task to the back rather
        // than finishing it.
        SplashActivity_.createIntentBuilder(this).withNewTaskFlags().start();

        moveTaskToBack(true);
    }

    public void callHelpView(View layer) {
        String tagNumbers = layer.getTag().toString();

        // The tag needs at least two characters, both digits. For example, "23" gives category 2
        // and title 3. A shorter tag throws StringIndexOutOfBoundsException, and a non-digit
        // throws NumberFormatException.
        String groupNum = tagNumbers.substring(0, 1);
        String itemNum = tagNumbers.substring(1, 2);

        Menu_HelpViewActivity_.intentBuilder(this.mContext)
                .withFromAlbums(this.openedFromAlbums).withCategoryCode(Integer.parseInt(groupNum))
                .withTitleCode(Integer.parseInt(itemNum)).start();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent k) {
        switch (i) {
        case android.view.KeyEvent.KEYCODE_BACK:
            // The confirm popup is checked before the first popup. The screen closes only when no
            // popup was dismissed, and back is consumed in either case.
            boolean dismissPopup = ViewUtils.hideFirstVisible(
                    this.layout_popup_initialize_confirm,
                    this.layout_popup_initialize);
            if (!dismissPopup) {
                closeScreen();
            }
            return true;
        default:
            return super.onKeyDown(i, k);
        }
    }
}
