package com.jalnenex.tidyalbum.ui;

/**
 * Only runs markIdle on the activity and holds no other state.
 */
final class RollUntidyResetTaskB implements Executable {
    final RollUntidyActivity activity;

    RollUntidyResetTaskB(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        RollUntidyActivity.markIdle(activity);
    }
}
