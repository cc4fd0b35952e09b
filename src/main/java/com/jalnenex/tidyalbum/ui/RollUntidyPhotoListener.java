/*
 * Callbacks for selecting a page, opening a photo, reporting progress and checking clickability.
 */
package com.jalnenex.tidyalbum.ui;

interface RollUntidyPhotoListener {
    void selectPage(int page);

    void openPhoto(int page, int pos);

    void setProgress(float position);

    boolean isClickable();
}
