/*
 * Builds the popup text from a plural resource, choosing the plural form by the task's count and
 * formatting the album name and count into it.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.util.StringUtils;

final class CreateAlbumPopupTextProvider implements TextSource {
    final CreateAlbumPopupTask popup;

    CreateAlbumPopupTextProvider(CreateAlbumPopupTask createAlbumPopupTask) {
        this.popup = createAlbumPopupTask;
    }

    @Override
    public final String getText() {
        // Android picks the quantity form by locale, e.g. count 1 gives the "one" form in English
        // and 3 gives "other", with arguments (albumName, formatted count).
        return this.popup.activity.mContext.getResources().getQuantityString(R.plurals.album_function_createalbum_popup, this.popup.count, new Object[]{this.popup.albumName, StringUtils.formatNumber(this.popup.count)});
    }
}
