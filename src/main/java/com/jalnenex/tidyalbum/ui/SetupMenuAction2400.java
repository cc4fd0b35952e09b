/*
 * Runnable that forwards to RollSetupMenu_.runAction2400 with the stored menu, so the call can be
 * posted.
 */
package com.jalnenex.tidyalbum.ui;

final class SetupMenuAction2400 implements Runnable {

	final RollSetupMenu_ menu;

	SetupMenuAction2400(RollSetupMenu_ menu) {
		this.menu = menu;
	}

	@Override
	public final void run() {
		RollSetupMenu_.runAction2400(menu);
	}

}
