/*
 * Each run scrolls the owner's list by scrollStep in the active direction over 25 ms, then reposts
 * itself 2 ms later.
 */
package com.jalnenex.tidyalbum.ui;

final class AutoScrollRunnable implements Runnable {
	final ScrollTouchListener owner;

	AutoScrollRunnable(ScrollTouchListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.scrollingUp)
			owner.listView.smoothScrollBy(-owner.scrollStep, 25);
		else if (owner.scrollingDown)
			owner.listView.smoothScrollBy(owner.scrollStep, 25);
		// Reposts even when neither direction flag is set, so the loop ends only when the owner
		// removes this runnable from its handler.
		owner.handler.postDelayed(this, 2L);
	}
}
