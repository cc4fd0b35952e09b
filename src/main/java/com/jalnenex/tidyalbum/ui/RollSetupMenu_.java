/*
 * Subclass that binds the menu's views and click handlers after inflation and moves eight methods
 * onto the main thread. Each constructor makes a main-looper Handler and registers this view with
 * its own OnViewChangedNotifier; onFinishInflate fires that notifier once, and onViewChanged fills
 * the parent's view fields and attaches click listeners. Each of the eight overrides posts a
 * runnable that reaches a static runAction method, then a super-prefixed method, then the parent
 * implementation. Because the parent calls these methods on itself, inner calls such as hideHost
 * inside resetMenu or spinCloseIcon inside hide are posted again and run after the outer method
 * finishes.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RollSetupMenu_
    extends RollSetupMenu
    implements OnViewChangedListener
{

    /**
     * Guards onFinishInflate so fields and listeners are bound at most once per view.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Main-looper handler shared by all eight posting overrides, so their work runs on the UI
     * thread whichever thread calls them.
     */
    private Handler uiHandler;

    public RollSetupMenu_(Context context, AttributeSet attrs) {
        super(context, attrs);
        uiHandler = new Handler(Looper.getMainLooper());
        setupInjection();
    }

    public RollSetupMenu_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        uiHandler = new Handler(Looper.getMainLooper());
        setupInjection();
    }

    @Override
    public final void onFinishInflate() {
        // Binding happens here, after inflation has added the child views, so the id lookups can
        // find them; super runs after the binding in either case.
        if (!initialized) {
            initialized = true;
            injector.notifyViewChanged(new HasViews() {
                // View.findViewById is final and generic; this finder stands in for the view.
                public View findViewById(int id) {
                    return RollSetupMenu_.this.findViewById(id);
                }
            });
            
        }
        super.onFinishInflate();
    }

    private void setupInjection() {
        // replaceNotifier makes injector the current notifier and returns the previous one, so the
        // registration lands in injector; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Fields are assigned without null checks, so an id absent from the layout leaves its
        // field null and parent methods using it throw; the click listeners below are attached
        // only when their view exists.
        tidyText = (TextView) finder.findViewById(R.id.text_tidy);
        helpLayout = (RelativeLayout) finder.findViewById(R.id.layout_help);
        tidymarkLayout = (RelativeLayout) finder.findViewById(R.id.layout_tidymark);
        archivedCount = (TextView) finder.findViewById(R.id.menuArchivedCount);
        menuBackground = (RelativeLayout) finder.findViewById(R.id.menuBackground);
        goodiesNewIcon = (ImageView) finder.findViewById(R.id.icon_goodies_new);
        themeValue = (TextView) finder.findViewById(R.id.menuThemeValue);
        remindersLayout = (RelativeLayout) finder.findViewById(R.id.layout_reminders);
        remindersValue = (TextView) finder.findViewById(R.id.menuRemindersValue);
        archivedLayout = (RelativeLayout) finder.findViewById(R.id.layout_archived);
        closeIcon = (ImageView) finder.findViewById(R.id.setupClose);
        themeNewIcon = (ImageView) finder.findViewById(R.id.icon_theme_new);
        settingsLayout = (RelativeLayout) finder.findViewById(R.id.layout_settings);
        goodiesLayout = (RelativeLayout) finder.findViewById(R.id.layout_goodies);
        themeLayout = (RelativeLayout) finder.findViewById(R.id.layout_theme);
        View view = finder.findViewById(R.id.layout_theme);
        if (view != null) {
            // Each option row gets its own listener built with this menu; the close area and the
            // close icon itself get two different listeners.
            view.setOnClickListener(new SetupMenuThemeClickListener(this));
        }
        view = finder.findViewById(R.id.layout_archived);
        if (view != null) {
            view.setOnClickListener(new SetupMenuArchivedClickListener(this));
        }
        view = finder.findViewById(R.id.layout_reminders);
        if (view != null) {
            view.setOnClickListener(new SetupMenuRemindersClickListener(this));
        }
        view = finder.findViewById(R.id.layout_help);
        if (view != null) {
            view.setOnClickListener(new SetupMenuHelpClickListener(this));
        }
        view = finder.findViewById(R.id.layout_settings);
        if (view != null) {
            view.setOnClickListener(new SetupMenuSettingsClickListener(this));
        }
        view = finder.findViewById(R.id.layout_goodies);
        if (view != null) {
            view.setOnClickListener(new SetupMenuGoodiesClickListener(this));
        }
        view = finder.findViewById(R.id.setupCloseLayout);
        if (view != null) {
            view.setOnClickListener(new SetupMenuDismissClickListener(this));
        }
        view = finder.findViewById(R.id.setupClose);
        if (view != null) {
            view.setOnClickListener(new SetupMenuScrollEndClickListener(this));
        }
    }

    @Override
    public final void openSelected() {
        // Posting defers the parent code to a later turn of the main loop even when called on the
        // main thread, so nothing it changes has changed yet when this returns.
        uiHandler.post(new SetupMenuAction1900(this));
    }

    @Override
    public final void hideHost() {
        uiHandler.post(new SetupMenuAction2000(this));
    }

    @Override
    public final void resetMenu() {
        uiHandler.post(new SetupMenuAction2100(this));
    }

    @Override
    public final void show() {
        uiHandler.post(new SetupMenuAction2200(this));
    }

    @Override
    public final void updateSummary() {
        uiHandler.post(new SetupMenuAction2300(this));
    }

    @Override
    public final void spinCloseIcon() {
        uiHandler.post(new SetupMenuAction2400(this));
    }

    @Override
    public final void resetScroll() {
        uiHandler.post(new SetupMenuAction2500(this));
    }

    @Override
    public final void animateSelectionOut() {
        uiHandler.post(new SetupMenuAction2600(this));
    }

    // Entry points of the posted SetupMenuAction runnables, in the order of the overrides above
    static void runAction1900(RollSetupMenu_ menu) {
        // Each runAction method only forwards to the matching super-prefixed method, which calls
        // the parent version and so skips the posting override.
        menu.superOpenSelected();
    }

    static void runAction2000(RollSetupMenu_ menu) {
        menu.superHideHost();
    }

    static void runAction2100(RollSetupMenu_ menu) {
        menu.superResetMenu();
    }

    static void runAction2200(RollSetupMenu_ menu) {
        menu.superShow();
    }

    static void runAction2300(RollSetupMenu_ menu) {
        menu.superUpdateSummary();
    }

    static void runAction2400(RollSetupMenu_ menu) {
        menu.superSpinCloseIcon();
    }

    static void runAction2500(RollSetupMenu_ menu) {
        menu.superResetScroll();
    }

    static void runAction2600(RollSetupMenu_ menu) {
        menu.superAnimateSelectionOut();
    }

    // Run the parent implementations from the posted runnables
    void superOpenSelected() {
        super.openSelected();
    }

    void superHideHost() {
        super.hideHost();
    }

    void superResetMenu() {
        super.resetMenu();
    }

    void superShow() {
        super.show();
    }

    void superUpdateSummary() {
        super.updateSummary();
    }

    void superSpinCloseIcon() {
        super.spinCloseIcon();
    }

    void superResetScroll() {
        super.resetScroll();
    }

    void superAnimateSelectionOut() {
        super.animateSelectionOut();
    }
}
