package com.jalnenex.tidyalbum.ui;

final class AlbumRecommendRunnableTwo implements Runnable {
    final AlbumRecommendActivity_ mActivity;

    AlbumRecommendRunnableTwo(AlbumRecommendActivity_ activity) {
        mActivity = activity;
    }

    /**
     * Calls the activity's callSuperRefreshGrid on whichever thread runs this.
     */
    public final void run() {
        AlbumRecommendActivity_.callSuperRefreshGrid(mActivity);
    }
}
