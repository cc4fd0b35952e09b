package com.jalnenex.tidyalbum.ui;

/**
 * Only the b callback acts, hiding the logo after a delay; the other callbacks do nothing.
 */
final class TutorialStateListener implements com.b.a.b {
    final TutorialActivity activity;

    TutorialStateListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final void d(com.b.a.a_2 animation) {
    }

    @Override
    public final void b(com.b.a.a_2 animation) {
        activity.hideLogoAfterDelay();
    }

    @Override
    public final void a(com.b.a.a_2 animation) {
    }

    @Override
    public final void c(com.b.a.a_2 animation) {
    }
}
