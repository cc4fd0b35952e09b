/*
 * Supplies the custom theme's style maps from ThemeResources. These match the basic theme's
 * entries except for the two roll card title colors.
 */
package com.jalnenex.tidyalbum.data.storage;

import java.util.Map;

public final class CustomThemeStyles implements ThemeStyleSource {

    @Override
    public final Map<String, Object> getAlbumStyles() {
        return ThemeResources.albumCustomStyles;
    }

    @Override
    public final Map<String, Object> getRollStyles() {
        return ThemeResources.rollCustomStyles;
    }

    @Override
    public final Map<String, Object> getAlbumViewStyles() {
        return ThemeResources.albumViewCustomStyles;
    }
}
