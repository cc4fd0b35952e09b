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

/**
 * Subclass that binds the child views once inflation finishes. It also defers several
 * RollSetupMenu calls to the main thread.
 */
public final class RollSetupMenu_
    extends RollSetupMenu
    implements HasViews, OnViewChangedListener
{

    private boolean initialized = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private Handler uiHandler;

    public RollSetupMenu_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A main-looper handler, so posted calls run on the UI thread whatever thread calls them.
        // They run later, not before the call returns.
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
        // Binding runs only once, even if onFinishInflate is called again.
        if (!initialized) {
            initialized = true;
            injector.notifyViewChanged(this);
            
        }
        super.onFinishInflate();
    }

    private void setupInjection() {
        // The view's own notifier is swapped in only while registering, and the previous one is
        // then restored. This keeps the registration tied to this view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // The view fields stay null until this runs. Menu methods that touch them must not run
        // before inflation finishes.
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
        // Each click listener is attached only when its view exists in the inflated layout.
        View view = finder.findViewById(R.id.layout_theme);
        if (view != null) {
            view.setOnClickListener(new ThemeClickListener(this));
        }
        view = finder.findViewById(R.id.layout_archived);
        if (view != null) {
            view.setOnClickListener(new ArchivedClickListener(this));
        }
        view = finder.findViewById(R.id.layout_reminders);
        if (view != null) {
            view.setOnClickListener(new RemindersClickListener(this));
        }
        view = finder.findViewById(R.id.layout_help);
        if (view != null) {
            view.setOnClickListener(new HelpClickListener(this));
        }
        view = finder.findViewById(R.id.layout_settings);
        if (view != null) {
            view.setOnClickListener(new SettingsClickListener(this));
        }
        view = finder.findViewById(R.id.layout_goodies);
        if (view != null) {
            view.setOnClickListener(new GoodiesClickListener(this));
        }
        view = finder.findViewById(R.id.setupCloseLayout);
        if (view != null) {
            view.setOnClickListener(new CloseLayoutClickListener(this));
        }
        view = finder.findViewById(R.id.setupClose);
        if (view != null) {
            view.setOnClickListener(new CloseIconClickListener(this));
        }
    }

    /**
     * Each override posts a runnable that calls the matching superX method below. Because hide()
     * in the parent calls hideHost and spinCloseIcon, those parts of hide() run one message later
     * than the slide-out.
     */
    @Override
    public final void openSelected() {
        uiHandler.post(new OpenSelectedRunnable(this));
    }

    @Override
    public final void hideHost() {
        uiHandler.post(new HideHostRunnable(this));
    }

    @Override
    public final void resetMenu() {
        // The reset itself is deferred, and the hideHost it calls is posted once more.
        uiHandler.post(new ResetMenuRunnable(this));
    }

    @Override
    public final void show() {
        uiHandler.post(new ShowMenuRunnable(this));
    }

    @Override
    public final void updateSummary() {
        uiHandler.post(new UpdateSummaryRunnable(this));
    }

    @Override
    public final void spinCloseIcon() {
        uiHandler.post(new SpinCloseIconRunnable(this));
    }

    @Override
    public final void resetScroll() {
        uiHandler.post(new ResetScrollRunnable(this));
    }

    @Override
    public final void animateSelectionOut() {
        uiHandler.post(new AnimateSelectionOutRunnable(this));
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
