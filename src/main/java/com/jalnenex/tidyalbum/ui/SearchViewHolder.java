/*
 * Holds a search row's child views and is stored as the row's tag, so a recycled row skips the
 * view lookups.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SearchViewHolder
{
	RelativeLayout imageLayout;
	ImageView photoImage;
	RelativeLayout itemLayout;
	RelativeLayout albumImageLayout;
	ImageView albumImage;
	ImageView goButton;
	TextView titleText;
	TextView descText;
}
