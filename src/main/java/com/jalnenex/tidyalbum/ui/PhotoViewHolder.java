/*
 * Caches a row's cell views; fourthImage is only filled for four-column rows.
 */
package com.jalnenex.tidyalbum.ui;

final class PhotoViewHolder {
	AlbumImageView firstImage, secondImage, thirdImage, fourthImage;
}
