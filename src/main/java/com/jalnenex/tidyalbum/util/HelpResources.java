/*
 * Maps 1-based help positions to string resource ids. helpTitleIds lists section titles, and
 * helpItemIds holds each section's item ids in the same row order. Both getters subtract 1, so
 * position 0 or one past the end throws ArrayIndexOutOfBoundsException.
 */
package com.jalnenex.tidyalbum.util;

import com.jalnenex.tidyalbum.R;

public final class HelpResources {
	// Resources for displaying help texts, these should follow the keys used in strings.xml 'menu_help_xxxxx'  
	public static int[] helpTitleIds = {
		R.string.menu_help_gettingtidy,
		R.string.menu_help_memories,
		R.string.menu_help_albums,
		R.string.menu_help_dummy,
		R.string.menu_help_photos,
		R.string.menu_help_theme,		
		R.string.menu_help_more,
		R.string.menu_help_support,
		R.string.menu_help_purchase };
	/**
	 * Row order must match helpTitleIds. The fourth row is empty, so any getHelpItemId call with
	 * groupPosition 4 throws. getHelpItemId(2, 3) reads [1][2], menu_help_memories_3.
	 */
	public static int[][] helpItemIds = { 
		{ 	R.string.menu_help_gettingtidy_1, 
			R.string.menu_help_gettingtidy_2,
			R.string.menu_help_gettingtidy_3,
			R.string.menu_help_gettingtidy_4, },
		{		R.string.menu_help_memories_1,
				R.string.menu_help_memories_2,
				R.string.menu_help_memories_3, },
		{		R.string.menu_help_albums_1, 
				R.string.menu_help_albums_2, },
		{},				
		{		R.string.menu_help_photos_1,
				R.string.menu_help_dummy,
				R.string.menu_help_dummy,
				R.string.menu_help_photos_3, },
		{		R.string.menu_help_theme_1, },
		{		R.string.menu_help_more_1, 
				R.string.menu_help_more_2, 
				R.string.menu_help_more_3,
				R.string.menu_help_more_4, },
		{		R.string.menu_help_support_1,
				R.string.menu_help_support_2, },					
		{		R.string.menu_help_purchase_1, } 
		};
	
    public static int getHelpTitleId(int position) { 
    	// Position 1 returns the first title.
    	return helpTitleIds[position - 1];
    }
    
    public static int getHelpItemId(int groupPosition, int childPosition) { 
    	return helpItemIds[groupPosition - 1][childPosition - 1];
    }

}
