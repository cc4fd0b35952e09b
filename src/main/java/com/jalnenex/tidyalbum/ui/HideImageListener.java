package com.jalnenex.tidyalbum.ui;

import com.b.a.a_2;
import com.b.a.c;

/**
 * When the animator fires this callback, it passes 0 for the owner's image view.
 */
final class HideImageListener extends c {

    private final DragPopupAnimation owner;

    HideImageListener(DragPopupAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 animator) {
        com.b.c.a_2.e(owner.imageView, 0);
    }

}
