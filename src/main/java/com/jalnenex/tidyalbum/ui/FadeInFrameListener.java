package com.jalnenex.tidyalbum.ui;

import com.b.a.am;
import com.b.a.at;

final class FadeInFrameListener implements at {

    private final FadeInPopupAction owner;
    private final float distance;

    FadeInFrameListener(FadeInPopupAction owner, float distance) {
        this.owner = owner;
        this.distance = distance;
    }

    @Override
    public void a(am animation) {
        float value = (float) animation.getAnimatedValue();
        float ratio;
        // ratio rises from 0 to 1 over 0 to 50, then falls back. For example, value 75 gives 0.5,
        // so both images are half transparent.
        if (value < 50) {
            ratio = value / 50f;
        } else {
            ratio = (100 - value) / 50f;
        }

        com.b.c.a_2.d(owner.popupLayer.popupImage, distance * ratio);
        com.b.c.a_2.setAlpha(owner.firstImage, 1 - ratio);
        com.b.c.a_2.setAlpha(owner.secondImage, ratio);
    }

}
