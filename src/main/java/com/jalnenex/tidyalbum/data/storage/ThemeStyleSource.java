/*
 * Declares the three style maps every theme provides, each keyed by string.
 */
package com.jalnenex.tidyalbum.data.storage;

import java.util.Map;

public interface ThemeStyleSource {

    public abstract Map<String, Object> getAlbumStyles();

    public abstract Map<String, Object> getRollStyles();

    public abstract Map<String, Object> getAlbumViewStyles();
}
