/*
 * Loads a card's title and subtitle off the main thread and writes them into two text views, but
 * only if those views still show the same card. doInBackground checks that the adapter's card data
 * still matches the timestamp. It then fetches the title parts and marks the card's rank in the
 * adapter's geocodedPositions map. onPostExecute applies the result on the UI thread.
 */
package com.jalnenex.tidyalbum.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.jalnenex.tidyalbum.data.model.SortKey;
import com.jalnenex.tidyalbum.util.StringUtils;

import java.lang.ref.WeakReference;

/**
* Async task for loading labels
*/
final class LabelLoaderTask extends AsyncTask<Object, Void, String[]> {
    final RollUntidyCardAdapter host;
    private long timestamp;
    private int position;
    /**
     * Weak references let recycled or destroyed text views be collected while the task is still
     * running.
     */
    private WeakReference<TextView> primaryView, secondaryView;

    LabelLoaderTask(RollUntidyCardAdapter host, long timestamp, int position, TextView headerText, TextView subText) {
        this.host = host;
        this.timestamp = timestamp;
        this.position = position;
        this.primaryView = new WeakReference<TextView>(headerText);
        this.secondaryView = new WeakReference<TextView>(subText);
    }

    @Override
    protected String[] doInBackground(Object... obj) {
        String strings[] = null;
        // Stale card data returns null, which onPostExecute treats as nothing to show.
        if(host.cards.isValid(timestamp)) {
            strings = host.cards.getGroupTitleParts(host.mContext, position);
            SortKey sortKey = host.getCardAt(position);
            if (sortKey != null) {
                host.geocodedPositions.put(sortKey.rank, true);
            }
        }

        return strings;
    }

    @Override
    protected void onPostExecute(String[] strings) {
        if (primaryView == null || secondaryView == null) {
            return;
        }

        if (strings != null) {

            TextView primary = primaryView.get();
            TextView secondary = secondaryView.get();
            if (primary != null && secondary != null) {
                // Each view's tag holds the position it is bound to, so a view recycled for
                // another card is left untouched. A view with no tag would make this throw.
                if (!primary.getTag().equals(position)) {
                    return;
                }
                if(!secondary.getTag().equals(position)) {
                    return;
                }

                // An empty first part hides the header line. The second part is always written.
                if (StringUtils.isEmpty(strings[0])) {
                    primary.setVisibility(View.GONE);
                } else {
                    RollUntidyCardAdapter.setTitleText(primary, strings[0]);
                    primary.setVisibility(View.VISIBLE);
                }
                RollUntidyCardAdapter.setTitleText(secondary, strings[1]);
            }

        }
    }

}
