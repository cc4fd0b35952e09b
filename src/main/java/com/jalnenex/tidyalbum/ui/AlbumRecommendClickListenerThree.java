package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumRecommendClickListenerThree implements View.OnClickListener {
    final AlbumRecommendActivity_ mActivity;

    AlbumRecommendClickListenerThree(AlbumRecommendActivity_ activity) {
        mActivity = activity;
    }

    /**
     * Any click on the bound view goes to showCreatePopup; the view is ignored.
     */
    public final void onClick(View view) {
        mActivity.showCreatePopup();
    }
}
