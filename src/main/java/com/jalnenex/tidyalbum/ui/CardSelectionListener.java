/*
 * Callback for a change in which photos of one card are selected.
 */
package com.jalnenex.tidyalbum.ui;

interface CardSelectionListener {

  void onCardSelectionChanged(int position);
}
