package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.nineoldandroids.view.ViewHelper;

final class AlbumsSetupMenuLayoutListener extends AnimationEndAdapter {
    final AlbumsSetupMenu menu;

    AlbumsSetupMenuLayoutListener(AlbumsSetupMenu menu) {
        this.menu = menu;
    }

    public final void onAnimationEnd(Animation animation) {
        // The close icon's measured width plus a margin sets how far the panels are shifted.
        menu.extraWidth = menu.closeIcon.getWidth() + DimenUtils.dpToPx(20);
        // Integer halving truncates: an extraWidth of 101 gives -50 here and -101 below.
        ViewHelper.setTranslationX(menu.tidymarkLayout, -(menu.extraWidth / 2));
        ViewHelper.setTranslationX(menu.themeValueText, -menu.extraWidth);
    }
}
