/*
 * Extends the settings usage screen with view binding, intent extra injection and thread handling
 * built on the AndroidAnnotations API. onCreate first registers this activity with its own
 * view-change notifier and reads the "fromAlbums" extra, then calls the superclass onCreate and
 * sets the layout. Every setContentView variant notifies the listener, which makes onViewChanged
 * look up all views, wire the close button and call populateUsage. navigateOnStart is moved to a
 * background task, and both album redirects it may trigger are posted back to the main looper
 * through handler_.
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;

public final class Menu_SettingsUsagePhotoActivity_
    extends Menu_SettingsUsagePhotoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. onCreate installs it as the current one so that
     * registerOnViewChangedListener in init_ attaches to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the album redirects start activities on the UI thread whichever
     * thread calls them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the named runnable and task classes to reach the superclass implementations.
    static void callSuperOpenAlbumsArchive(Menu_SettingsUsagePhotoActivity_ activity) {
        // Each of these three static methods forwards to the matching private super method at the
        // end of the class.
        activity.superOpenAlbumsArchive();
    }

    static void callSuperOpenAlbumsTidy(Menu_SettingsUsagePhotoActivity_ activity) {
        activity.superOpenAlbumsTidy();
    }

    static void callSuperNavigateOnStart(Menu_SettingsUsagePhotoActivity_ activity) {
        activity.superNavigateOnStart();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so only registrations
        // made during init_ and the superclass onCreate go to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so fromAlbums is already set from the extras when the
        // superclass code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last. The overriding setContentView then fires onViewChanged, which is
        // where populateUsage runs.
        setContentView(R.layout.menu_settings_usage_photo_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies only after the view is in place, so findViewById
        // in onViewChanged sees the new layout.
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

    /**
     * Returns a new UsagePhotoLauncher built with the given context.
     */
    public static UsagePhotoLauncher createLauncher(Context context) {
        return new UsagePhotoLauncher(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        tidyPhotoCountView = ((TextView) hasViews.findViewById(R.id.tidyPhoto));
        usagePhotoScroller = ((BounceScrollView) hasViews.findViewById(R.id.usagePhotoViewScroller));
        archivePhotoDescView = ((TextView) hasViews.findViewById(R.id.archivePhotoDesc));
        usagePhotoTitleView = ((TextView) hasViews.findViewById(R.id.usagePhotoTitle));
        untidyPhotoDescTitleView = ((TextView) hasViews.findViewById(R.id.untidyPhotoDescTitle));
        archivePhotoCountView = ((TextView) hasViews.findViewById(R.id.archivePhoto));
        untidyPhotoDescView = ((TextView) hasViews.findViewById(R.id.untidyPhotoDesc));
        tidyPhotoDescView = ((TextView) hasViews.findViewById(R.id.tidyPhotoDesc));
        untidyPhotoCountView = ((TextView) hasViews.findViewById(R.id.untidyPhoto));
        archivePhotoDescTitleView = ((TextView) hasViews.findViewById(R.id.archivePhotoDescTitle));
        usagePhotoTopMenu = ((RelativeLayout) hasViews.findViewById(R.id.usagePhotoTopMenu));
        shadowLine = ((RelativeLayout) hasViews.findViewById(R.id.shadowLine));
        goHelpArchiveLayout = ((RelativeLayout) hasViews.findViewById(R.id.goHelpArchiveList));
        tidyPhotoDescTitleView = ((TextView) hasViews.findViewById(R.id.tidyPhotoDescTitle));
        View viewById_ = hasViews.findViewById(R.id.usagePhotoCloseButtonLayer);
        // The close layer is optional: if the layout lacks it, no click listener is attached.
        if (viewById_!= null) {
            viewById_.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    closeActivity();
                }

            }
            );
        }
        // Runs after every view field above is assigned, since populateUsage writes into the count
        // and description views and sets the scroller's touch listener.
        populateUsage();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The field keeps its default of false when the extra is missing or the bundle is
            // null.
            if (extras_.containsKey("fromAlbums")) {
                fromAlbums = extras_.getBoolean("fromAlbums");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps fromAlbums in step with the intent the activity now holds.
        injectExtras_();
    }

    @Override
    public final void openAlbumsArchive() {
        // The superclass body runs later on the main looper instead of inline, so the caller
        // returns before the albums screen starts.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                Menu_SettingsUsagePhotoActivity_.super.openAlbumsArchive();
            }

        }
        );
    }

    @Override
    public final void openAlbumsTidy() {
        // Same posting as openAlbumsArchive, so the tidy redirect also starts from the main
        // thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                Menu_SettingsUsagePhotoActivity_.super.openAlbumsTidy();
            }

        }
        );
    }

    @Override
    public final void navigateOnStart() {
        // The sync check runs on a background thread with zero delay. A redirect it triggers
        // is posted back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                // Runs the superclass sync check. Its openAlbumsArchive and openAlbumsTidy calls
                // land on the overrides above and are therefore posted to the main thread.
                Menu_SettingsUsagePhotoActivity_.super.navigateOnStart();
            }

        }
        );
    }

    /**
     * Private bridge reached through callSuperOpenAlbumsArchive; the two below serve
     * callSuperOpenAlbumsTidy and callSuperNavigateOnStart the same way.
     */
    private void superOpenAlbumsArchive() {
        super.openAlbumsArchive();
    }

    private void superOpenAlbumsTidy() {
        super.openAlbumsTidy();
    }

    private void superNavigateOnStart() {
        super.navigateOnStart();
    }

}
