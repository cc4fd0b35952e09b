/*
 * Runnable that forwards to RollSetupMenu_.runAction2100 with the stored menu, so the call can be
 * posted.
 */
package com.jalnenex.tidyalbum.ui;

final class SetupMenuAction2100 implements Runnable {

	final RollSetupMenu_ menu;

	SetupMenuAction2100(RollSetupMenu_ menu) {
		this.menu = menu;
	}

	@Override
	public final void run() {
		RollSetupMenu_.runAction2100(menu);
	}

}
