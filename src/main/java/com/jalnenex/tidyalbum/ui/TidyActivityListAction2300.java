/*
 * Runnable that holds an untyped item list and passes it to superPopulateShareIcons when run, so
 * the call can be posted.
 */
package com.jalnenex.tidyalbum.ui;

import java.util.List;

final class TidyActivityListAction2300 implements Runnable {

	final List items;
	
	final RollTidyActivity_ activity;

	TidyActivityListAction2300(RollTidyActivity_ activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void run() {
		activity.superPopulateShareIcons(items);
	}

}
