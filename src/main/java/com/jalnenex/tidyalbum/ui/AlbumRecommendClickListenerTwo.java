package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumRecommendClickListenerTwo implements View.OnClickListener {
    final AlbumRecommendActivity_ mActivity;

    AlbumRecommendClickListenerTwo(AlbumRecommendActivity_ activity) {
        mActivity = activity;
    }

    /**
     * Any click on the bound view goes to onAlbumSelected; the view is ignored.
     */
    public final void onClick(View view) {
        mActivity.onAlbumSelected();
    }
}
