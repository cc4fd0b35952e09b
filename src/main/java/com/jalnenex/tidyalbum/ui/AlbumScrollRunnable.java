/*
 * Scrolls the activity's photo list, when run, to the row after the item's grid row, placed 200
 * pixels below the top.
 */
package com.jalnenex.tidyalbum.ui;

final class AlbumScrollRunnable implements Runnable {

    final AlbumActivity activity;
    final int itemIndex;
    final int columns;

    AlbumScrollRunnable(final AlbumActivity context, final int index, final int currentColumns) {
        activity = context;
        itemIndex = index;
        columns = currentColumns;
    }

    @Override
    public final void run() {
        // Integer division: index 7 with 3 columns gives row 2, so list position 3; zero columns
        // throws ArithmeticException.
        activity.photoListView.setSelectionFromTop(((itemIndex / columns) + 1), 200);
    }

}
