package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
* Animation listener for swipe events.
*/
final class SwipeAnimatorListener extends com.b.a.c {
    SwipeAnimatorListener(CardSwipeListener owner, View view, int position, SwipeAction action) {
        this.owner = owner;
        this.swipeView = view;
        this.index = position;
        this.action = action;
    }

    final CardSwipeListener owner;
    final SwipeAction action;
    final int index;
    final View swipeView;

    @Override
    public void b(com.b.a.a_2 animation) {
        CardSwipeListener me = owner;
        View view = swipeView;

        // CANCEL never gets here, so only the two slide-off actions run a callback.
        if (action == SwipeAction.MOVE_TO_ALBUM) {
            me.swipeCallback.onMoveToAlbum(index);
        } else if (action == SwipeAction.ARCHIVE) {
            me.swipeCallback.onArchive(index);
        }

        owner.swipeCallback.onSwipeEnd();
    }

    @Override
    public void d(com.b.a.a_2 anim) {
        // State is reset only in this handler; the other one reports the action and onSwipeEnd.
        owner.resetState();
    }
}
