package com.jalnenex.tidyalbum.ui;

final class RollUntidyRunnableG implements Runnable {
    final RollUntidyActivity_ activity;

    RollUntidyRunnableG(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RollUntidyActivity_.access$3400(activity);
    }
}
