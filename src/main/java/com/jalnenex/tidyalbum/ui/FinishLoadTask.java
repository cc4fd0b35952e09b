package com.jalnenex.tidyalbum.ui;

import android.os.AsyncTask;

/**
 * Does no background work. It exists to run the finishing steps in onPostExecute on the main
 * thread.
 */
final class FinishLoadTask extends AsyncTask
{
    final Intent_ProcessPickAlbumActivity activity;

    protected final Object doInBackground(Object[] params)
    {
        return null;
    }

    protected final void onPostExecute(Object result)
    {
        Intent_ProcessPickAlbumActivity.access$2000(activity);
        Intent_ProcessPickAlbumActivity.access$2200(activity);
        Intent_ProcessPickAlbumActivity.access$2300(activity);
        Intent_ProcessPickAlbumActivity.access$2400(activity);
        // Only an exact "y" takes the first branch; null or any other value takes the second.
        if ("y".equals(activity.isMulti)) {
            Intent_ProcessPickAlbumActivity.access$2500(activity);
        } else {
            Intent_ProcessPickAlbumActivity.access$2600(activity);
        }
        Intent_ProcessPickAlbumActivity.access$2700(activity);
    }

    public FinishLoadTask(Intent_ProcessPickAlbumActivity pickAlbumActivity)
    {
        super();
        activity = pickAlbumActivity;
    }
}
