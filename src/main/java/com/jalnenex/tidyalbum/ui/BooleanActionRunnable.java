/*
 * Holds an activity and a boolean fixed at construction, and on each run passes that same boolean
 * to the activity's booleanAction.
 */
package com.jalnenex.tidyalbum.ui;

final class BooleanActionRunnable
        implements Runnable {

    public void run() {
        activity.booleanAction(flag);
    }

    BooleanActionRunnable(RollUntidyPhotoActivity_ rolluntidyphotoactivity_, boolean flag1) {
        activity = rolluntidyphotoactivity_;
        flag = flag1;
    }

    final RollUntidyPhotoActivity_ activity;
    final boolean flag;
}
