package com.jalnenex.tidyalbum.ui;

/**
* ViewHolder for CardPhoto list
*/
final class PhotoRowHolder {

    /**
     * The same four views as the named fields, ordered as column offsets 0 to 3.
     */
    RollUntidyImageView[] images;
    RollUntidyImageView firstImage, secondImage, thirdImage, fourthImage;
}
