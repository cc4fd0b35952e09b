/*
 * Runs the chosen action once a swiped card has flown off screen. It calls archive or move to
 * album for the card position captured at release, then onSwipeEnd. A canceled animation only
 * resets the swipe listener's flags and reports no action.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
* Animation listener for swipe events.
*/
final class SwipeAnimatorListener extends AnimatorListenerAdapter {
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
    public void onAnimationEnd(Animator animation) {
        CardSwipeListener me = owner;
        View view = swipeView;

        if (action == SwipeAction.MOVE_TO_ALBUM) {
            me.swipeCallback.onMoveToAlbum(index);
        } else if (action == SwipeAction.ARCHIVE) {
            me.swipeCallback.onArchive(index);
        }

        // This path leaves the owner's animating flag set. It is cleared only when resetState
        // runs, for example through resetView.
        owner.swipeCallback.onSwipeEnd();
    }

    @Override
    public void onAnimationCancel(Animator anim) {
        owner.resetState();
    }
}
