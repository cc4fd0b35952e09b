package com.jalnenex.tidyalbum.ui;

/**
* ListView scroll states
*/
enum ScrollState {
    /**
     * Drags and flings are told apart on each axis; NO_SCROLL means no movement.
     */
    NO_SCROLL,
    SCROLL_X,
    SCROLL_Y,
    FLING_X,
    FLING_Y
}
