package com.jalnenex.tidyalbum.ui;

final class AlbumRecommendRunnableOne implements Runnable {
    final AlbumRecommendActivity_ mActivity;

    AlbumRecommendRunnableOne(AlbumRecommendActivity_ activity) {
        mActivity = activity;
    }

    /**
     * Calls the activity's callSuperOpenAlbumsAndFinish on whichever thread runs this.
     */
    public final void run() {
        AlbumRecommendActivity_.callSuperOpenAlbumsAndFinish(mActivity);
    }
}
