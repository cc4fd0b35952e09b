package com.jalnenex.tidyalbum.ui;

/**
* Interface listening card swipe events.
*/
public interface SwipeCallback {
    /**
     * index is the list's data position of the swiped card.
     */
    void onArchive(int index);
    void onMoveToAlbum(int index);
    void onSwipeProgress(int index, float distance);
    void onSwipeEnd();
}
