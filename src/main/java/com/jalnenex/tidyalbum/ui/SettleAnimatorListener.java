package com.jalnenex.tidyalbum.ui;

/**
* Animator listener for settling image view.
*/
final class SettleAnimatorListener extends com.b.a.c {

    SettleAnimatorListener(CardSwipeListener owner) {
        this.owner = owner;
    }

    final CardSwipeListener owner;

    /**
     * Both handlers reset, so the swipe listener unlocks however the settle ends.
     */
    @Override
    public void b(com.b.a.a_2 anim) {
        owner.resetState();
    }

    @Override
    public void d(com.b.a.a_2 anim) {
        owner.resetState();
    }
}
