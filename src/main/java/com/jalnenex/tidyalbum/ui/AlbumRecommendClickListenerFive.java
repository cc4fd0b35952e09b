package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumRecommendClickListenerFive implements View.OnClickListener {
    final AlbumRecommendActivity_ mActivity;

    AlbumRecommendClickListenerFive(AlbumRecommendActivity_ activity) {
        mActivity = activity;
    }

    /**
     * Any click on the bound view goes to showDeletePopup; the view is ignored.
     */
    public final void onClick(View view) {
        mActivity.showDeletePopup();
    }
}
