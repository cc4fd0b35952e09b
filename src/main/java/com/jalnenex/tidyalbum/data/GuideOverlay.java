/*
 * Lists each guide overlay with two values: the preference key under which AppPreferences stores
 * its shown flag, and a string resource id.
 */
package com.jalnenex.tidyalbum.data;

import com.jalnenex.tidyalbum.R;

public enum GuideOverlay {
    ROLL_FILTER("guide.roll.filter", R.string.overlayguide_roll_filter),
    ROLL_CARD_EXPAND("guide.roll.cardexpand", R.string.overlayguide_roll_cardexpand),
    ROLL_PHOTO("guide.roll.photo", R.string.overlayguide_roll_photo),
    ROLL_CARD_SWIPE("guide.roll.cardswipe", R.string.overlayguide_roll_cardswipe),
	ROLL_TO_ARCHIVE("guide.roll.toarchive", R.string.overlayguide_roll_toarchive),
    ALBUMS_MOVE("guide.albums.move", R.string.overlayguide_albums_move),
	ALBUM_MULTISELECT("guide.album.multiselect", R.string.overlayguide_album_multiselect);

	private String key;
	private int resId;

	GuideOverlay(String key, int resId) {
		this.key = key;
		this.resId = resId;
	}

	/**
	 * Package-private, so only code in this package, such as AppPreferences, reads the preference
	 * key.
	 */
	final String getKey() {
		return key;
	}

	public final int getResId() {
		return resId;
	}
}
