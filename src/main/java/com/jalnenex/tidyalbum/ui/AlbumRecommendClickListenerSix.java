package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumRecommendClickListenerSix implements View.OnClickListener {
    final AlbumRecommendActivity_ mActivity;

    AlbumRecommendClickListenerSix(AlbumRecommendActivity_ activity) {
        mActivity = activity;
    }

    /**
     * Any click on the bound view goes to finishWithResult; the view is ignored.
     */
    public final void onClick(View view) {
        mActivity.finishWithResult();
    }
}
