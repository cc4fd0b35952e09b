package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumRecommendClickListenerFour implements View.OnClickListener {
    final AlbumRecommendActivity_ mActivity;

    AlbumRecommendClickListenerFour(AlbumRecommendActivity_ activity) {
        mActivity = activity;
    }

    /**
     * Any click on the bound view goes to onDeleteDenied; the view is ignored.
     */
    public final void onClick(View view) {
        mActivity.onDeleteDenied();
    }
}
