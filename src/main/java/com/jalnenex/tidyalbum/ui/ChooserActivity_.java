/*
 * Subclass that wires ChooserActivity to its layout. onCreate registers this activity with a
 * private notifier while the base onCreate runs, then sets chooser_activity. Every setContentView
 * variant fires the notifier, which binds listView, attaches the close listener and calls
 * setupList. recordChoice runs through BackgroundExecutor instead of on the calling thread, and
 * superRecordChoice exposes the base version.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooserActivity_ extends ChooserActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // Restores the previous notifier once the base onCreate is done, so only this activity's
        // own registration stays on viewInjector.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.chooser_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Each call reruns onViewChanged, so setupList runs again after every content change.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    // HasViews asks for a plain findViewById; this one hands back the platform's.
    @Override
    public View findViewById(int id)
    {
        return super.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        listView = (ListView)hasViews.findViewById(R.id.list);
        View view = hasViews.findViewById(R.id.intentClose);
        if(view != null)
            view.setOnClickListener(new ChooserButtonClickListener(this));
        // Called after listView is assigned, because setupList sets the adapter on it.
        setupList();
    }

    @Override
    public final void recordChoice(ResolveInfo resolveInfo)
    {
        // The ResolveTask is given this activity and the chosen ResolveInfo.
        BackgroundExecutor.execute(new ResolveTask(this, "", "", resolveInfo));
    }

    void superRecordChoice(ResolveInfo resolveInfo)
    {
        super.recordChoice(resolveInfo);
    }
}
