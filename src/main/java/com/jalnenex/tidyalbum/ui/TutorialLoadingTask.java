/*
 * Polls PhotoDataRepository on a background thread and mirrors its numbers into the tutorial
 * activity's progress bar and text. Each pass publishes the item count and two getSelectedIndexes
 * entries for onProgressUpdate to render on the UI thread. Once the count reaches 100,
 * onPostExecute unlocks skipping and enables the last page's button.
 */
package com.jalnenex.tidyalbum.ui;

import android.os.AsyncTask;
import android.view.View;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.util.DateUtils;
import com.jalnenex.tidyalbum.util.StringUtils;

final class TutorialLoadingTask extends AsyncTask {
    final TutorialActivity activity;

    TutorialLoadingTask(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    /**
     * The byte argument is ignored; this overload only delegates to the one-argument constructor.
     */
    TutorialLoadingTask(TutorialActivity tutorialActivity, byte marker) {
        this(tutorialActivity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Poll the loading progress until it reaches 100
        while (true) {
            long beforeLoadTime = System.currentTimeMillis();
            int loadProgress = PhotoDataRepository.getInstance().getItemCount();
            // Only indexes 0 and 1 are read, so the returned array must hold at least two entries.
            int[] shapeScanProgress = PhotoDataRepository.getInstance().getSelectedIndexes();
            String progress = "progress:" + loadProgress + ", shapeScan:" + shapeScanProgress[0] + "/" + shapeScanProgress[1];
            publishProgress(new Integer[]{loadProgress, shapeScanProgress[0], shapeScanProgress[1]});
            // Only an exact value of 100 ends the loop, and the task result is then 100.
            if (loadProgress == 100) {
                return 100;
            }
            // Paces the loop using this pass's start time and a 50 ms figure before the next poll.
            DateUtils.waitAtLeast(beforeLoadTime, 50L);
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        activity.canSkipTour = true;
        activity.progressBar.setProgress(100);
        activity.progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.tutorial_global_bar_orange));
        // Casts whatever pageViews holds for lastPage; the pager adapter puts and removes those
        // entries as pages are created and destroyed.
        activity.enableLetsGoButton((View) activity.pageViews.get(activity.lastPage));
        // The text is hidden only if it still reads loading_tutorial1, so a formatted
        // loading_tutorial2 message stays visible after loading ends.
        if (activity.progressText.getText().toString().equals(activity.getResources().getString(R.string.loading_tutorial1))) {
            activity.progressText.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onProgressUpdate(Object[] progressValues) {
        Integer[] values = (Integer[]) progressValues;
        int totalShapes = values[0];
        int shapesPerSec = values[1];
        int estimatedTimeSec = values[2];
        activity.progressBar.setProgress(totalShapes);
        // A positive second value selects the formatted message: values 40, 3, 12 set the bar to
        // 40 and fill loading_tutorial2 with 3 and 12, while 0 or less shows loading_tutorial1.
        if (shapesPerSec > 0) {
            activity.progressText.setText(activity.mContext.getResources().getString(R.string.loading_tutorial2, new Object[]{StringUtils.formatNumber(shapesPerSec), StringUtils.formatNumber(estimatedTimeSec)}));
        } else {
            activity.progressText.setText(R.string.loading_tutorial1);
        }
    }
}
