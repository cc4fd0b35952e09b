/*
 * View helpers that read a view's vertical screen position and hide the first visible view among
 * several.
 */
package com.jalnenex.tidyalbum.util;

import android.view.View;

import com.jalnenex.tidyalbum.ui.ViewVisibilityToggle;

public final class ViewUtils {

    public static int getScreenY(View view)
    {
        // getLocationOnScreen fills x and then y, so index 1 is the top edge in screen pixels.
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        return pos[1];
    }

    /**
     * Stops at the first non-null VISIBLE view in argument order. It hides that view through its
     * own hide() when it implements ViewVisibilityToggle and otherwise sets it GONE. Returns false
     * when no view qualifies, including an empty argument list.
     */
    public static boolean hideFirstVisible(View... views) {
        for (View view : views) {
            if (view != null) {
                if (view.getVisibility() == View.VISIBLE) {
                    if (view instanceof ViewVisibilityToggle) {
                        ((ViewVisibilityToggle) view).hide();
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
