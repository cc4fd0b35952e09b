/*
 * Shows how many photos are untidy, tidy and archived, and swaps each section's description text
 * depending on those counts. The subclass Menu_SettingsUsagePhotoActivity_ binds the views and
 * reads the "fromAlbums" extra, then calls populateUsage once the layout is set, so populateUsage
 * needs every view field assigned before it runs. On each start, navigateOnStart checks whether a
 * photo sync is needed and, if so, leaves for the albums screen chosen by fromAlbums. The back key
 * closes the screen with a fade and slide-down transition, and help rows open the help view.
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
import com.jalnenex.tidyalbum.data.PhotoDataRepository;

import java.util.Map;

public class Menu_SettingsUsagePhotoActivity extends MenuBaseActivity {

    /**
     * Guards fadeView so that a second fade-in cannot start while one is flagged as running;
     * clearRunning resets it.
     */
    boolean isRunning = false;
    Context mContext;

    /**
     * Filled from the "fromAlbums" intent extra. It picks the albums entry after a needed sync and
     * is passed on to the help view.
     */
    boolean fromAlbums = false;

    BounceScrollView usagePhotoScroller;
    RelativeLayout usagePhotoTopMenu;
    TextView usagePhotoTitleView;

    TextView untidyPhotoDescTitleView;
    TextView untidyPhotoDescView;
    TextView untidyPhotoCountView;

    TextView tidyPhotoDescTitleView;
    TextView tidyPhotoDescView;
    TextView tidyPhotoCountView;

    TextView archivePhotoDescTitleView;
    TextView archivePhotoDescView;
    TextView archivePhotoCountView;

    RelativeLayout goHelpArchiveLayout;
    RelativeLayout shadowLine;

    /**
     * Counts keyed "untidycount", "tidycount" and "archivedcount", read once in populateUsage.
     */
    private Map<String, Long> usageCounts;

    // Fades the view in or out unless it is already in the target state
    static void fadeView(Menu_SettingsUsagePhotoActivity activity, View view, boolean fadeIn, int visibility) {
        // Since && binds tighter than ||, the isRunning guard applies only to the fade-in case, so
        // a fade-out of a visible view starts even while isRunning is set. The visibility argument
        // goes to UsagePhotoFadeOutListener together with the view.
        if (view.getVisibility() == View.VISIBLE && !fadeIn || view.getVisibility() == View.GONE && fadeIn && !activity.isRunning) {
            activity.isRunning = true;
            Animation animation = AnimationUtils.loadAnimation(activity.mContext, fadeIn ? R.anim.fade_in : R.anim.fade_out);
            animation.setDuration(200L);
            animation.setFillAfter(false);
            animation.setAnimationListener(new UsagePhotoFadeOutListener(activity, view, visibility));
            view.startAnimation(animation);
        }
    }

    /**
     * Resets the fade guard and always returns false.
     */
    static boolean clearRunning(Menu_SettingsUsagePhotoActivity activity) {
        activity.isRunning = false;
        return false;
    }

    // ================ INITIALIZE ACTIVITY ===================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

    }

    // ================ POPULATE VIEWS ===================
    final void populateUsage() {

        usagePhotoScroller.setOnTouchListener(new UsagePhotoScrollListener(this));
        usageCounts = PhotoDataRepository.getInstance().getAlbumIdMap();
        Long untidyCount = usageCounts.get("untidycount");
        Long tidyCount = usageCounts.get("tidycount");
        Long archivedCount = usageCounts.get("archivedcount");

        untidyPhotoCountView.setText(untidyCount.toString());
        tidyPhotoCountView.setText(tidyCount.toString());
        archivePhotoCountView.setText(archivedCount.toString());

        // The alternate texts are chosen in opposite directions: untidy switches when its count is
        // above zero, while tidy and archived switch when theirs is exactly zero. For counts 3, 0
        // and 5, the untidy and tidy sections switch to their second texts and the archive section
        // keeps its layout text.
        if (untidyCount != null && untidyCount > 0) {
            untidyPhotoDescTitleView.setText(R.string.menu_settings_usage_photos_untidyphotos_title2);
            untidyPhotoDescView.setText(R.string.menu_settings_usage_photos_untidyphotos_desc2);
        }

        if (tidyCount != null && tidyCount == 0) {
            tidyPhotoDescTitleView.setText(R.string.menu_settings_usage_photos_tidyphotos_title2);
            tidyPhotoDescView.setText(R.string.menu_settings_usage_photos_tidyphotos_desc2);
        }

        if (archivedCount != null && archivedCount == 0) {
            archivePhotoDescTitleView.setText(R.string.menu_settings_usage_photos_archived_title2);
            archivePhotoDescView.setText(R.string.menu_settings_usage_photos_archived_desc2);
            // The archive help row is made visible only when nothing is archived; otherwise it
            // keeps the visibility the layout gives it.
            goHelpArchiveLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including a return from another screen, so a sync that became
        // needed in the meantime sends the user back to the albums.
        navigateOnStart();
    }

    void navigateOnStart() {
        if (PhotoDataRepository.getInstance().isSyncNeeded()) {
            // fromAlbums decides which albums entry to return to when a sync is needed.
            if (fromAlbums) {
                openAlbumsArchive();
            } else {
                openAlbumsTidy();
            }
        }
    }

    void openAlbumsTidy() {
        AlbumsActivity_.createIntentBuilder(this).withRollUntidy().withClearTop().start();
    }

    void openAlbumsArchive() {
        AlbumsActivity_.createIntentBuilder(this).withProgress().withClearTop().start();
    }

    // =============== EVENT ===================
    public final void closeActivity() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down);
    }

    public void callHelpView(View MenuPressed) {

        String menuTag = MenuPressed.getTag().toString();
        // The view's tag carries two digits: the first becomes the help category code and the
        // second the title code, so tag "31" opens category 3, title 1. A tag shorter than two
        // characters throws in substring, and a non-digit throws in parseInt.
        String menuNum = menuTag.substring(0,1);
        String subMenuNum = menuTag.substring(1,2);

        Menu_HelpViewActivity_.intentBuilder(mContext).withFromAlbums(fromAlbums).withCategoryCode(Integer.parseInt(menuNum)).withTitleCode(Integer.parseInt(subMenuNum)).start();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes through closeActivity, so the exit uses the same fade-in and slide-down
        // transition as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
