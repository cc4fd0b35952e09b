package com.jalnenex.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The ListView that BounceListView, and through it the selectable and card lists, are built on.
 */
public class ExtendedListView extends ListView {

	public ExtendedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtendedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
