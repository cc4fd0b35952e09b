/*
 * Runnable that forwards to RollSetupMenu_.runAction1900 with the stored menu, so the call can be
 * posted.
 */
package com.jalnenex.tidyalbum.ui;

final class SetupMenuAction1900 implements Runnable {

	final RollSetupMenu_ menu;
	
	SetupMenuAction1900(RollSetupMenu_ menu) {
		this.menu = menu;
	}
	
	@Override
	public final void run() {
		RollSetupMenu_.runAction1900(menu);
	}
	
}
