/*
 * Subclass that binds AlbumsSetupMenu's view fields and click listeners after inflation, through
 * the androidannotations OnViewChangedNotifier, and routes six base methods through a main-thread
 * Handler. The constructors register this view with its own notifier. onFinishInflate fires that
 * notifier once, and onViewChanged then looks up the children by id and sizes the background. The
 * overridden methods post runnables instead of running inline. The super-prefixed methods give
 * access to the base versions that those overrides hide.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlbumsSetupMenu_ extends AlbumsSetupMenu
    implements OnViewChangedListener
{

    /**
     * Guards against a second onFinishInflate call rebinding fields and adding another set of
     * click listeners.
     */
    private boolean viewsInjected = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted work always runs on the UI thread, whatever thread made
     * the call.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public AlbumsSetupMenu_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initInjector();
    }

    public AlbumsSetupMenu_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initInjector();
    }

    @Override
    public final void onFinishInflate()
    {
        if (!viewsInjected)
        {
            viewsInjected = true;
            // Lookups go through this view's findViewById, so only this menu's own subtree is
            // searched.
            viewInjector.notifyViewChanged(new HasViews() {
                // View.findViewById is final and generic; this finder stands in for the view.
                public android.view.View findViewById(int id) {
                    return AlbumsSetupMenu_.this.findViewById(id);
                }
            });
        }
        // Runs after the fields are bound, so base inflation handling sees non-null views.
        super.onFinishInflate();
    }

    private void initInjector()
    {
        // Installs this view's notifier only for the registration, then restores the previous one,
        // so the listener is added to viewInjector and not to whatever notifier was active.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        goodiesLayout = (RelativeLayout)hasViews.findViewById(R.id.layout_goodies);
        themeLayout = (RelativeLayout)hasViews.findViewById(R.id.layout_theme);
        themeNewIcon = (ImageView)hasViews.findViewById(R.id.icon_theme_new);
        closeIcon = (ImageView)hasViews.findViewById(R.id.setupClose);
        tidyText = (TextView)hasViews.findViewById(R.id.text_tidy);
        themeValueText = (TextView)hasViews.findViewById(R.id.menuThemeValue);
        searchLayout = (LinearLayout)hasViews.findViewById(R.id.layout_search);
        goodiesNewIcon = (ImageView)hasViews.findViewById(R.id.icon_goodies_new);
        newAlbumLayout = (RelativeLayout)hasViews.findViewById(R.id.layout_newalbum);
        helpLayout = (RelativeLayout)hasViews.findViewById(R.id.layout_help);
        settingsLayout = (RelativeLayout)hasViews.findViewById(R.id.layout_settings);
        tidymarkLayout = (RelativeLayout)hasViews.findViewById(R.id.layout_tidymark);
        menuBackgroundLayout = (RelativeLayout)hasViews.findViewById(R.id.menuBackground);
        // Each click target is checked for null, so a layout without one of these ids still binds
        // the rest.
        View view = hasViews.findViewById(R.id.setupClose);
        if (view != null)
            view.setOnClickListener(new AlbumsSetupMenuShowClickListener(this));
        view = hasViews.findViewById(R.id.layout_help);
        if (view != null)
            view.setOnClickListener(new AlbumsSetupMenuLeftClickListener(this));
        view = hasViews.findViewById(R.id.layout_newalbum);
        if (view != null)
            view.setOnClickListener(new AlbumsSetupMenuRightClickListener(this));
        view = hasViews.findViewById(R.id.layout_theme);
        if (view != null)
            view.setOnClickListener(new AlbumsSetupMenuToggleClickListener(this));
        view = hasViews.findViewById(R.id.layout_settings);
        if (view != null)
            view.setOnClickListener(new AlbumsSetupMenuCloseClickListener(this));
        view = hasViews.findViewById(R.id.setupCloseLayout);
        if (view != null)
            view.setOnClickListener(new AlbumsSetupMenuSaveClickListener(this));
        view = hasViews.findViewById(R.id.layout_search);
        if (view != null)
            view.setOnClickListener(new AlbumsSetupMenuOpenClickListener(this));
        view = hasViews.findViewById(R.id.layout_goodies);
        if (view != null)
            view.setOnClickListener(new AlbumsSetupMenuDoneClickListener(this));
        // Runs last because it dereferences menuBackgroundLayout, which is only bound a few lines
        // above.
        updateMenuWidth();
    }

    @Override
    public final void resetMenu()
    {
        // The posted runnable runs on a later pass of the main loop, even when called from the
        // main thread, so its work happens after this call returns.
        mainHandler.post(new AlbumsSetupMenuInitRunnable(this));
    }

    @Override
    public final void openSelected()
    {
        // Deferred like resetMenu, so the launch happens after the current event finishes.
        mainHandler.post(new AlbumsSetupMenuHideRunnable(this));
    }

    @Override
    public final void spinCloseIcon()
    {
        mainHandler.post(new AlbumsSetupMenuSlideRunnable(this));
    }

    @Override
    public final void hideHost()
    {
        // Because hide() calls this, the host changes state on a later main-loop pass, after
        // isShowing is already cleared.
        mainHandler.post(new AlbumsSetupMenuResetRunnable(this));
    }

    @Override
    public final void scrollToStart()
    {
        mainHandler.post(new AlbumsSetupMenuRefreshRunnable(this));
    }

    @Override
    public final void showHost()
    {
        mainHandler.post(new AlbumsSetupMenuUpdateRunnable(this));
    }

    /**
     * Calls the base resetMenu directly, skipping the posting override above.
     */
    void superResetMenu()
    {
        super.resetMenu();
    }

    void superOpenSelected()
    {
        super.openSelected();
    }

    void superSpinCloseIcon()
    {
        super.spinCloseIcon();
    }

    void superHideHost()
    {
        super.hideHost();
    }

    void superScrollToStart()
    {
        super.scrollToStart();
    }

    void superShowHost()
    {
        super.showHost();
    }
}
