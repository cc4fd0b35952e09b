/*
 * Caches the views of one archived-group list row, so ArchivedPhotosGroupAdapter looks them up
 * once per inflated row and then reuses them through the row's tag. photoImages holds the eight
 * thumbnails in display order for index-based binding.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnenex.common.ui.views.SquareImageView;

final class ArchivedGroupViewHolder {
    Button unarchiveButton;
    TextView groupTitleView;
    TextView moreView;
    ViewGroup photosGridView;
    SquareImageView photoImage1;
    SquareImageView photoImage2;
    SquareImageView photoImage3;
    SquareImageView photoImage4;
    SquareImageView photoImage5;
    SquareImageView photoImage6;
    SquareImageView photoImage7;
    SquareImageView photoImage8;
    SquareImageView[] photoImages;

    ArchivedGroupViewHolder() {
    }
}
