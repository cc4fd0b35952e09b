package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls onDismissedSuccessfully on the stored activity each time it runs.
 */
final class RollUntidyActivityTask implements java.lang.Runnable {
    
    RollUntidyActivityTask(RollUntidyActivity_ context) {
        activity = context;
    }
    
    @Override
	public final void run() {
        activity.onDismissedSuccessfully();
	}
    
    final RollUntidyActivity_ activity;
}
