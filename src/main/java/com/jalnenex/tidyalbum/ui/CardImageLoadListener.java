/*
 * Shows a cover thumbnail once the image loader finishes, and animates it in the first time its
 * photo is seen. The set of seen photo ids lives on the adapter. A rebind of the same card
 * therefore snaps straight to the final pose, while the adapter's notifyDataSetChanged clears the
 * set so every thumbnail animates again.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.data.model.Photo;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class CardImageLoadListener extends SimpleImageLoadingListener {
  final RollUntidyCardAdapter adapter;
  final Photo card;
  final float translationX;
  final float translationY;
  final float fallbackTranslationY;

  /**
   * The second float is applied as rotation in degrees, the third as the final horizontal offset,
   * and the fourth as the horizontal offset the animation starts from.
   */
  CardImageLoadListener(RollUntidyCardAdapter adapter, Photo photo, float translationX, float translationY, float translationYBase) {
    this.adapter = adapter;
    this.card = photo;
    this.translationX = translationX;
    this.translationY = translationY;
    this.fallbackTranslationY = translationYBase;
  }

  @Override
  public final void onLoadingComplete(String imageUri, View imageView, Bitmap bitmap) {
    ImageView photoImage = (ImageView) imageView;
    if (adapter.loadedImageIds.contains(String.valueOf(card.id))) {
      photoImage.setVisibility(View.VISIBLE);
      ViewHelper.setAlpha(photoImage, 1.0F);
      ViewHelper.setRotation(photoImage, translationX);
      ViewHelper.setTranslationX(photoImage, translationY);
    } else {
      ViewHelper.setAlpha(photoImage, 0.5F);
      ViewHelper.setRotation(photoImage, 0.0F);
      ViewHelper.setTranslationX(photoImage, fallbackTranslationY);
      photoImage.setVisibility(View.VISIBLE);
      adapter.loadedImageIds.add(String.valueOf(card.id));
      ViewPropertyAnimator.animate(photoImage).rotation(translationX)
          .translationX(translationY).alpha(1.0F).setDuration(200L).start();
    }
  }
}
