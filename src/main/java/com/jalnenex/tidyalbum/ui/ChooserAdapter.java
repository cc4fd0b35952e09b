/*
 * List adapter for a chooser screen. The constructor resolves each supplied intent to an activity,
 * wraps it with its label in a ChooserTarget and sorts the targets by label. getView then shows
 * the label and icon for each row. intentForPosition turns a row into an explicit intent aimed at
 * that activity, starting from the target's own intent, or from a copy of the base intent when the
 * target has none.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ChooserAdapter extends BaseAdapter
{
    private final LayoutInflater inflater;
    private final Intent mIntent;
    final ChooserActivity activity;
    private List<ChooserTarget> targets;

    public ChooserAdapter(ChooserActivity chooseractivity, Context context, Intent intent, Intent intents[])
    {
        super();
        activity = chooseractivity;
        // Copied with its component cleared, so it serves as a neutral base that intentForPosition
        // then points at a chosen activity.
        mIntent = new Intent(intent);
        mIntent.setComponent(null);
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        targets = new ArrayList<ChooserTarget>();
        if(intents != null)
        {
            for(int i = 0; i < intents.length; i++)
            {
                Intent intent1 = intents[i];
                // Null entries and intents that resolve to no activity are skipped. As a result,
                // targets can be shorter than intents, and row positions need not match indexes in
                // the input array.
                if(intent1 == null)
                    continue;
                ActivityInfo activityinfo = intent1.resolveActivityInfo(chooseractivity.getPackageManager(), 0);
                if(activityinfo == null)
                {
                    String s = "No activity found for " + intent1;
                    continue;
                }
                // A ResolveInfo is built by hand around the resolved ActivityInfo. For a
                // LabeledIntent, the source package, label and icon are copied in, so loadLabel
                // and loadIcon can use those supplied values.
                ResolveInfo resolveinfo = new ResolveInfo();
                resolveinfo.activityInfo = activityinfo;
                if(intent1 instanceof LabeledIntent)
                {
                    LabeledIntent labeledintent = (LabeledIntent)intent1;
                    resolveinfo.resolvePackageName = labeledintent.getSourcePackage();
                    resolveinfo.labelRes = labeledintent.getLabelResource();
                    resolveinfo.nonLocalizedLabel = labeledintent.getNonLocalizedLabel();
                    resolveinfo.icon = labeledintent.getIconResource();
                }
                targets.add(new ChooserTarget(chooseractivity, resolveinfo, resolveinfo.loadLabel(chooseractivity.getPackageManager()), intent1));
            }

        }
        // Sorted only when there are two or more targets, using locale-aware collation of the
        // loaded labels.
        if(targets.size() > 1)
            Collections.sort(targets, new LabelComparator(chooseractivity.packageManager));
    }

    public final ResolveInfo getResolveInfo(int i)
    {
        return targets != null ? ((ChooserTarget)targets.get(i)).resolveInfo : null;
    }

    public final Intent intentForPosition(int i)
    {
        if(targets == null)
            return null;
        ChooserTarget target = (ChooserTarget)targets.get(i);
        Intent intent;
        if(target.intent != null)
            intent = new Intent(target.intent);
        else
            intent = new Intent(mIntent);
        android.content.pm.ActivityInfo activityinfo = target.resolveInfo.activityInfo;
        intent.setComponent(new ComponentName(activityinfo.applicationInfo.packageName, activityinfo.name));
        return intent;
    }

    public final int getCount()
    {
        return targets != null ? targets.size() : 0;
    }

    /**
     * Items are just their positions; row data comes from getResolveInfo or intentForPosition.
     */
    public final Object getItem(int i)
    {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    /**
     * Reuses the recycled row when one is given, otherwise inflates a new one without attaching it
     * to the parent.
     */
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1 = view;
        if(view1 == null)
            view1 = inflater.inflate(R.layout.photosender_list_item, viewgroup, false);
        ChooserTarget target = (ChooserTarget)targets.get(i);
        TextView textview = (TextView)view1.findViewById(R.id.text1);
        ImageView imageview = (ImageView)view1.findViewById(R.id.icon);
        textview.setText(target.label);
        // The icon is loaded on first display and cached on the target, so later binds of the same
        // row skip the package manager.
        if(target.icon == null)
            target.icon = target.resolveInfo.loadIcon(activity.packageManager);
        imageview.setImageDrawable(target.icon);
        return view1;
    }
}
