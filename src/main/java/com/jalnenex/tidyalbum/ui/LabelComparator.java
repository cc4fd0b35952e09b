/*
 * Orders chooser targets by label using the default locale's Collator. It prefers the label
 * freshly loaded through the package manager and falls back to the stored label when that load
 * returns null.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.pm.PackageManager;

import java.text.Collator;
import java.util.Comparator;

final class LabelComparator implements Comparator
{

    public LabelComparator(PackageManager packagemanager)
    {
        collator = Collator.getInstance();
        mPm = packagemanager;
    }

    public final int compare(Object obj, Object obj1)
    {
        ChooserTarget first = (ChooserTarget)obj;
        ChooserTarget second = (ChooserTarget)obj1;
        CharSequence s = first.resolveInfo.loadLabel(mPm);
        if (s == null)
            s = first.label;
        CharSequence s1 = second.resolveInfo.loadLabel(mPm);
        if (s1 == null)
            s1 = second.label;
        return collator.compare(s.toString(), s1.toString());
    }

    private final Collator collator;
    private PackageManager mPm;
}
