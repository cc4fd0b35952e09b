/*
 * Receives a single tap with no coordinates or view.
 */
package com.jalnenex.common.ui.photoview;

public interface ViewTapListener {
  void onSingleTap();
}
