/*
 * Callbacks through which a header reports expand, collapse and hide, and queries clickability,
 * filter modes and heights.
 */
package com.jalnenex.tidyalbum.ui;

/**
* Interface for receiving header events.
*/
interface HeaderCallbacks {
    void onExpandStart();
    void onCollapse();
    void onHideFinished();
    boolean isClickable();
    void setMode(int filterMode);
    int getModeAt(int position);
    int getHeightAt(int index);
}
