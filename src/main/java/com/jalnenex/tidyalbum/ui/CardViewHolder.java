/*
 * Holds the views of one card row so that binding can skip repeated lookups. The private
 * constructor is reached only through the package constructor, whose byte argument is ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * ViewHolder to improve Cards ListView performance.
 */
final class CardViewHolder {
    RelativeLayout headerLayout;
    TextView headerText, subText, countText;
    ImageView coverImage, thumbImage, badgeImage;
    ImageButton moreButton;
    ListView photoList;
    RelativeLayout photoContainer;
    TextView emptyText;
    LinearLayout footerLayout;
    View divider;
    ImageView[] photoImages;
    private CardViewHolder() {
    }

    CardViewHolder(byte b) {
        this();
    }
}
