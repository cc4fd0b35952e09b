/*
 * Outcome CardSwipeListener picks when a card drag is released.
 */
package com.jalnenex.tidyalbum.ui;

/**
* Swipe actions
*/
enum SwipeAction {
    ARCHIVE,
    MOVE_TO_ALBUM,
    CANCEL
}
