/*
 * Holds the app-wide current theme as a ThemeStyleSource and forwards each style lookup to it.
 * init must be called before getInstance, which otherwise returns null. Each init replaces the
 * instance and resets the theme to basic. setTheme chooses the source by comparing the key with
 * the ThemeType tags for "basic", "dark" and "custom".
 */
package com.jalnenex.tidyalbum.data.storage;

import android.content.Context;

import com.jalnenex.tidyalbum.ThemeType;
import com.jalnenex.tidyalbum.util.StringUtils;

import java.util.Map;

public final class ThemeManager {

    private Context mContext;

    /**
     * The basic theme applies until setTheme matches another tag.
     */
    private ThemeStyleSource styles = new BasicThemeStyles();

    private static ThemeManager instance;

    public static void init(Context context) {
        instance = new ThemeManager(context);
    }

    public static ThemeManager getInstance() {
        return instance;
    }

    private ThemeManager(Context context) {
        mContext = context;
    }

    /**
     * A key that matches none of the three tags leaves the current theme unchanged.
     */
    public final void setTheme(String themeKey) {
        if (StringUtils.isEqual(themeKey, ThemeType.tagForKey("basic"))) {
            styles = new BasicThemeStyles();

        } else if (StringUtils.isEqual(themeKey, ThemeType.tagForKey("dark"))) {
            styles = new DarkThemeStyles();

        } else if (StringUtils.isEqual(themeKey, ThemeType.tagForKey("custom"))) {
            styles = new CustomThemeStyles();
        }
    }

    /**
     * Returns the active theme's shared map rather than a copy, so a caller that caches the map
     * keeps the old theme after setTheme.
     */
    public final Map<String, Object> getAlbumStyles() {
        return styles.getAlbumStyles();
    }

    public final Map<String, Object> getRollStyles() {
        return styles.getRollStyles();
    }

    public final Map<String, Object> getAlbumViewStyles() {
        return styles.getAlbumViewStyles();
    }

}
