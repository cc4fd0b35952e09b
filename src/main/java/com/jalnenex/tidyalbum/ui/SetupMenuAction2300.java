/*
 * Runnable that forwards to RollSetupMenu_.runAction2300 with the stored menu, so the call can be
 * posted.
 */
package com.jalnenex.tidyalbum.ui;

final class SetupMenuAction2300 implements Runnable {

	final RollSetupMenu_ menu;

	SetupMenuAction2300(RollSetupMenu_ menu) {
		this.menu = menu;
	}

	@Override
	public final void run() {
		RollSetupMenu_.runAction2300(menu);
	}

}
