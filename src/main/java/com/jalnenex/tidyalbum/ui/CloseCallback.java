package com.jalnenex.tidyalbum.ui;

/**
 * Called when the menu is closed
 */
interface CloseCallback {

	/**
	 * Takes no arguments. TidyActivityCloseCallback forwards it to handleClose().
	 */
	void onClose();

}
