/*
 * Keeps a grid row's four cell views on the row's tag, avoiding repeated lookups.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

final class AlbumGridViewHolder
{
  ImageView photoView1;
  ImageView photoView2;
  ImageView photoView3;
  ImageView photoView4;
}
