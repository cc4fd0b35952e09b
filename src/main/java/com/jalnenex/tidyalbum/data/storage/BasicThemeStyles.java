/*
 * Supplies the basic theme's three style maps by returning ThemeResources' static maps directly,
 * so every call hands back the same map instance.
 */
package com.jalnenex.tidyalbum.data.storage;

import java.util.Map;

public final class BasicThemeStyles implements ThemeStyleSource {

    @Override
    public final Map<String, Object> getAlbumStyles() {
        return ThemeResources.albumBasicStyles;
    }

    @Override
    public final Map<String, Object> getRollStyles() {
        return ThemeResources.rollBasicStyles;
    }

    @Override
    public final Map<String, Object> getAlbumViewStyles() {
        return ThemeResources.albumViewBasicStyles;
    }
}
