package com.jalnenex.tidyalbum.ui;

final class RollUntidyActivityIndexTask implements java.lang.Runnable {
    
    /**
     * Fixed at construction, so every run passes this same value to superOpenSelectAlbum.
     */
    final int index;
    
    RollUntidyActivityIndexTask(RollUntidyActivity_ context, int index0) {
        activity = context;
        index = index0;
    }
    
    @Override
	public final void run() {
        activity.superOpenSelectAlbum(index);
	}
    
    final RollUntidyActivity_ activity;
}
