/*
 * Runnable that forwards to RollSetupMenu_.runAction2000 with the stored menu, so the call can be
 * posted.
 */
package com.jalnenex.tidyalbum.ui;

final class SetupMenuAction2000 implements Runnable {

	final RollSetupMenu_ menu;

	SetupMenuAction2000(RollSetupMenu_ menu) {
		this.menu = menu;
	}

	@Override
	public final void run() {
		RollSetupMenu_.runAction2000(menu);
	}

}
