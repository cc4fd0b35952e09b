/*
 * AsyncTask with an empty background step whose onPostExecute finishes pick-album setup on the
 * main thread: header and footer spacing, grid type, then grid setup, in that order.
 */
package com.jalnenex.tidyalbum.ui;

import android.os.AsyncTask;

final class FinishLoadTask extends AsyncTask
{
    final Intent_ProcessPickAlbumActivity activity;

    protected final Object doInBackground(Object[] params)
    {
        return null;
    }

    protected final void onPostExecute(Object result)
    {
        Intent_ProcessPickAlbumActivity.addHeaderSpace(activity);
        Intent_ProcessPickAlbumActivity.addFooterSpace(activity);
        Intent_ProcessPickAlbumActivity.applyGridType(activity);
        Intent_ProcessPickAlbumActivity.setupGrid(activity);
        // An isMulti of "y" starts select mode, while any other value, null included, shows the
        // album info. The select hint follows in both cases.
        if ("y".equals(activity.isMulti)) {
            Intent_ProcessPickAlbumActivity.enterSelectMode(activity);
        } else {
            Intent_ProcessPickAlbumActivity.showAlbumInfo(activity);
        }
        Intent_ProcessPickAlbumActivity.showSelectHint(activity);
    }

    public FinishLoadTask(Intent_ProcessPickAlbumActivity pickAlbumActivity)
    {
        super();
        activity = pickAlbumActivity;
    }
}
