package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that calls superShowBlurBackground on the stored activity each time it runs.
 */
final class RollUntidyActivityTask implements java.lang.Runnable {
    
    RollUntidyActivityTask(RollUntidyActivity_ context) {
        activity = context;
    }
    
    @Override
	public final void run() {
        activity.superShowBlurBackground();
	}
    
    final RollUntidyActivity_ activity;
}
