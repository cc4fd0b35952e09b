/*
 * Contract for a panel that is either shown at a given width or hidden.
 */
package com.jalnenex.tidyalbum.ui;

interface PanelController {
    void show(int width);

    void hide();
}
