package com.jalnenex.tidyalbum.ui;

/**
 * scale is captured when the runnable is created and passed unchanged to superMaybeShowPhotoGuide.
 */
final class RollUntidyFloatRunnable
    implements Runnable
{

    final RollUntidyActivity_ activity;
    final float scale;

    RollUntidyFloatRunnable(RollUntidyActivity_ activity, float scale) {
        this.activity = activity;
        this.scale = scale;
    }

    @Override
    public final void run() {
        activity.superMaybeShowPhotoGuide(scale);
    }

}
