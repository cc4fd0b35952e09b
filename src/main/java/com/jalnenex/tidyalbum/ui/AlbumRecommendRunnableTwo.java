package com.jalnenex.tidyalbum.ui;

final class AlbumRecommendRunnableTwo implements Runnable {
    final AlbumRecommendActivity_ mActivity;

    AlbumRecommendRunnableTwo(AlbumRecommendActivity_ activity) {
        mActivity = activity;
    }

    /**
     * Calls the activity's access$2000 on whichever thread runs this.
     */
    public final void run() {
        AlbumRecommendActivity_.access$2000(mActivity);
    }
}
