/*
 * Selects which analytics tracker AlbumRepository.getTracker is asked for.
 */
package com.jalnenex.tidyalbum.data;

public enum TrackerType {
    APP_TRACKER, GLOBAL_TRACKER
}
