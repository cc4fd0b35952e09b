/*
 * Lets the user search by tag. enterEditMode swaps the static label for an editable field, focuses
 * it and raises the keyboard. performSearch takes the typed text, searchAlbums stores the
 * repository's listTags matches in the results field, and showResults wraps them in a new
 * SearchResultAdapter for the list. Because results is shared between searchAlbums and
 * showResults, a search must finish before its results are shown.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenex.common.ui.ActivityHelper;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.CacheEntry;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.StringUtils;

import java.util.List;

public class Menu_SearchActivity extends MenuBaseActivity {
    /**
     * Written by searchAlbums and read by showResults; holds the matches for the last query.
     */
    private List<CacheEntry> results;
    ListView searchListView;
    TextView searchText;
    ImageView searchClearBtn;
    EditText searchTextEditMode;

    Context mContext;

    /**
     * Created once per activity, so enterEditMode can remove and re-add the same watcher object.
     */
    TextWatcher textWatcher = new SearchTextWatcher(this);
    AlbumPickListener itemListener = new AlbumOpener(this);

    final void setupViews() {
        // mContext is set before enterEditMode, which needs it to reach the input method service.
        mContext = this;
        ActivityHelper.init(mContext);
        enterEditMode();
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkPurchase();
    }

    void checkPurchase() {
        if (PhotoDataRepository.getInstance().isSyncNeeded()) {
            openAlbums();
        }
    }

    void openAlbums() {
        AlbumsActivity_.createIntentBuilder(this)
                .withProgress().withClearTop()
                .start();
    }

    /**
     * Builds a fresh adapter on every call rather than updating the old one; the query is passed
     * along with the results.
     */
    void showResults(String query) {
        SearchResultAdapter adapter = new SearchResultAdapter(mContext, results, query);
        adapter.setListener(itemListener);
        searchListView.setAdapter(adapter);
    }

    final void performSearch() {
        String query = searchTextEditMode.getText().toString();
        // An empty query neither searches nor sends the analytics event.
        if (!StringUtils.isEmpty(query)) {
            searchAlbums(query);

            AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Search", "Search", "", 0L);
        }
    }

    void searchAlbums(String query) {
        results = PhotoDataRepository.getInstance().listTags(query);
        String countLabel = "SEARCH COUNT:" + results.size();
        showResults(query);
    }

    public final void enterEditMode() {
        searchText.setVisibility(View.GONE);
        searchTextEditMode.setVisibility(View.VISIBLE);
        searchTextEditMode.setOnKeyListener(new SearchKeyListener(this));
        searchTextEditMode.setFocusableInTouchMode(true);
        searchTextEditMode.requestFocus();
        // Removing the watcher first keeps repeated calls, such as the one from clearSearch, from
        // registering it twice.
        searchTextEditMode.removeTextChangedListener(textWatcher);
        searchTextEditMode.addTextChangedListener(textWatcher);

        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT makes the keyboard request a hint only, so the system may decline to show
        // it.
        inputManager.showSoftInput(searchTextEditMode, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void showClearButton() {
        searchClearBtn.setVisibility(View.VISIBLE);
    }

    public final void clearSearch() {
        searchTextEditMode.setText("");
        enterEditMode();
    }

    public final void closeSearch() {
        // -1 equals Activity.RESULT_OK; no data intent is returned.
        setResult(-1, null);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the search, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeSearch();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
