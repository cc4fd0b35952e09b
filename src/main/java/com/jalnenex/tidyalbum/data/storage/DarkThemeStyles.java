/*
 * Supplies the dark theme's style maps from ThemeResources. They use the same keys as the basic
 * and custom maps, so callers can look up a key without knowing the active theme.
 */
package com.jalnenex.tidyalbum.data.storage;

import java.util.Map;

public final class DarkThemeStyles implements ThemeStyleSource {

    @Override
    public final Map<String, Object> getAlbumStyles() {
        return ThemeResources.albumDarkStyles;
    }

    @Override
    public final Map<String, Object> getRollStyles() {
        return ThemeResources.rollDarkStyles;
    }

    @Override
    public final Map<String, Object> getAlbumViewStyles() {
        return ThemeResources.albumViewDarkStyles;
    }
}
