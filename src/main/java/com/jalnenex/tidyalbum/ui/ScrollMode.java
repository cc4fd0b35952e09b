/*
 * Names the idle state and a drag or fling along each axis.
 */
package com.jalnenex.tidyalbum.ui;

enum ScrollMode {
	NO_SCROLL, SCROLL_X, SCROLL_Y, FLING_X, FLING_Y
}
