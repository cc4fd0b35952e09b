/*
 * Pager adapter for the three theme pages: dark, basic, and a last page whose button opens a
 * support mail. Each page is inflated when needed and shows either a purchase button or a
 * using/use pair, based on state shared with the activity: themeChanged, unusedFlag and
 * currentTheme. The first build of the dark page reads access and starts checkPurchase with a
 * PurchaseResultCallback, which later updates those flags. Every click listener reaches the
 * activity through this adapter's activity field.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.ThemeType;
import com.jalnenex.tidyalbum.util.StringUtils;

final class ThemePagerAdapter extends PagerAdapter {
    final Menu_ThemeActivity activity;

    public ThemePagerAdapter(Menu_ThemeActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    private LayoutInflater inflater;

    @Override
    public final int getCount() {
        // Fixed at three pages. Positions 0 to 2 map to dark, basic and the mail page; any other
        // position builds nothing.
        return 3;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the test.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final View view;
        if (position == 0) {
            RelativeLayout themeLayout = (RelativeLayout) inflater.inflate(
                    R.layout.menu_theme_viewpager_item_dark, null);

            RelativeLayout purchaseBtn = (RelativeLayout) themeLayout
                    .findViewById(R.id.themePurchaseBtn);
            TextView purchasePrice = (TextView) themeLayout
                    .findViewById(R.id.themePurchasePrice);
            RelativeLayout usingBtn = (RelativeLayout) themeLayout
                    .findViewById(R.id.themeUsingBtn);
            RelativeLayout useBtn = (RelativeLayout) themeLayout
                    .findViewById(R.id.themeUseBtn);

            // Until a purchase check has completed, access is read again on every build of this
            // page; after that, the flag left by PurchaseResultCallback is used.
            if (!activity.themeChanged)
                activity.unusedFlag = activity.hasDarkThemeAccess();

            // Without access, the purchase button is shown, and its PurchaseClickListener keeps
            // this layout for the activity.
            if (!activity.unusedFlag) {
                purchasePrice.setText("$0.99");
                purchaseBtn.setVisibility(View.VISIBLE);
                purchaseBtn.setOnClickListener(new PurchaseClickListener(this, themeLayout));
                // Runs only while no check has finished, so paging back later does not start
                // another check. A rebuild before the first result arrives can still start a
                // second one.
                if (!activity.themeChanged)
                    activity.checkPurchase(0, new PurchaseResultCallback(this, purchaseBtn, usingBtn, useBtn));
            } else {
                purchaseBtn.setVisibility(View.GONE);
                // With access, the current theme decides: the using badge if dark is already
                // active, otherwise the use button wired to switch to dark.
                if (StringUtils.isEqual(activity.currentTheme,
                        ThemeType.tagForKey("dark"))) {
                    usingBtn.setVisibility(View.VISIBLE);
                    useBtn.setVisibility(View.GONE);
                } else {
                    usingBtn.setVisibility(View.GONE);
                    useBtn.setVisibility(View.VISIBLE);
                    useBtn.setOnClickListener(new UseDarkThemeClickListener(this));
                }
                boolean themeChanged = activity.themeChanged;
            }
            view = themeLayout;
        } else if (position == 1) {
            RelativeLayout themeLayout = (RelativeLayout) inflater.inflate(
                    R.layout.menu_theme_viewpager_item_basic, null);

            RelativeLayout usingBtn = (RelativeLayout) themeLayout
                    .findViewById(R.id.themeUsingBtn);
            RelativeLayout useBtn = (RelativeLayout) themeLayout
                    .findViewById(R.id.themeUseBtn);

            // Basic needs no purchase, so only the current theme picks between the using badge and
            // the use button.
            if (StringUtils.isEqual(activity.currentTheme,
                    ThemeType.tagForKey("basic"))) {
                usingBtn.setVisibility(View.VISIBLE);
                useBtn.setVisibility(View.GONE);
            } else {
                usingBtn.setVisibility(View.GONE);
                useBtn.setVisibility(View.VISIBLE);
                useBtn.setOnClickListener(new UseBasicThemeClickListener(this));
            }

            view = themeLayout;
        } else if (position == 2) {
            RelativeLayout themeLayout = (RelativeLayout) inflater.inflate(
                    R.layout.menu_theme_viewpager_item_default, null);

            Button chooseBtn = (Button) themeLayout.findViewById(R.id.chooseButton);
            chooseBtn.setOnClickListener(new SupportEmailClickListener(this));

            view = themeLayout;
        } else
            view = null;

        // The position doubles as the child index. A null page for an out-of-range position is
        // returned without being added.
        if (view != null)
            container.addView(view, position);

        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as the key.
        container.removeView((View) object);
    }

}
