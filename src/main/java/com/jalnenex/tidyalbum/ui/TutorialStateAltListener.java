package com.jalnenex.tidyalbum.ui;

/**
 * Every callback is empty, so registering this listener changes no state at all.
 */
final class TutorialStateAltListener implements com.b.a.b {
    final TutorialActivity activity;

    TutorialStateAltListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final void d(com.b.a.a_2 animation) {
    }

    @Override
    public final void b(com.b.a.a_2 animation) {
    }

    @Override
    public final void a(com.b.a.a_2 animation) {
    }

    @Override
    public final void c(com.b.a.a_2 animation) {
    }
}
