package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumRecommendClickListenerOne implements View.OnClickListener {
    final AlbumRecommendActivity_ mActivity;

    AlbumRecommendClickListenerOne(AlbumRecommendActivity_ activity) {
        mActivity = activity;
    }

    /**
     * Any click on the bound view goes to onCreateClicked; the view is ignored.
     */
    public final void onClick(View view) {
        mActivity.onCreateClicked();
    }
}
