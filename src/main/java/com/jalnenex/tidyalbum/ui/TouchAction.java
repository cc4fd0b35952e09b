package com.jalnenex.tidyalbum.ui;

/**
 * What a drag across the photo grid does to the photos it passes: set by the photo it starts on.
 */
enum TouchAction {
	NONE,
	SELECT,
	UNSELECT
}
