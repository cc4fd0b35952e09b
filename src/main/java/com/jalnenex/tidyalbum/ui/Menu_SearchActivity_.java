/*
 * Extends Menu_SearchActivity to bind its layout and reroute its threading. onCreate sets the
 * layout, which triggers onViewChanged to find the list, label, clear button and edit field,
 * attach four click listeners and call setupViews. searchAlbums and checkPurchase go to
 * BackgroundExecutor, while showResults and openAlbums are posted to the main-looper handler.
 * onActivityResult reruns the search for one request and result pair.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds views and listeners into Menu_SearchActivity. It moves the search and sync check off
 * the UI thread and posts result display and navigation back to it.
 */
public final class Menu_SearchActivity_ extends Menu_SearchActivity
	implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier h = new OnViewChangedNotifier();

	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Static bridges to the base-class versions that the overrides below replace.
	 */
	static void callSuperSearchAlbums(Menu_SearchActivity_ activity_, String query) {
		activity_.superSearchAlbums(query);
	}

	static void callSuperShowResults(Menu_SearchActivity_ activity_, String query) {
		activity_.superShowResults(query);
	}

	static void callSuperCheckPurchase(Menu_SearchActivity_ activity_) {
		activity_.superCheckPurchase();
	}

	static void callSuperOpenAlbums(Menu_SearchActivity_ activity_) {
		activity_.superOpenAlbums();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// This instance's notifier becomes current while the base onCreate runs, and the listener
		// registered next goes onto it; the previous notifier is restored afterwards.
		OnViewChangedNotifier h = OnViewChangedNotifier.replaceNotifier(this.h);
		OnViewChangedNotifier.registerOnViewChangedListener(Menu_SearchActivity_.this);

		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(h);

		// Setting the layout calls notifyViewChanged through the override, binding views before
		// setupViews reads them.
		setContentView(R.layout.menu_search_activity);
	}

	@Override
	public final void setContentView(int resId) {
		super.setContentView(resId);
		h.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		h.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		h.notifyViewChanged(this);
	}

	public static SearchLauncher intentBuilder(Context ctx) {
		return new SearchLauncher(ctx);
	}

	@Override
	public final void onViewChanged(HasViews finder) {
		searchListView = (ListView) finder.findViewById(R.id.searchListView);
		searchText = (TextView) finder.findViewById(R.id.searchText);
		searchClearBtn = (ImageView) finder.findViewById(R.id.searchClearBtn);
		searchTextEditMode = (EditText) finder.findViewById(R.id.searchTextEditMode);
		// searchText is stored as a field above and also gets a click listener here; each listener
		// is attached only when its view is found.
		View view = (View) finder.findViewById(R.id.searchText);
		if(view != null) {
			view.setOnClickListener(new SearchClickListenerOne(Menu_SearchActivity_.this));
		}
		view = (View) finder.findViewById(R.id.searchTextEditMode);
		if(view != null) {
			view.setOnClickListener(new SearchClickListenerTwo(Menu_SearchActivity_.this));
		}
		view = (View) finder.findViewById(R.id.searchClearBtn);
		if(view != null) {
			view.setOnClickListener(new SearchClickListenerThree(Menu_SearchActivity_.this));
		}
		view = (View) finder.findViewById(R.id.searchCloseBtn);
		if(view != null) {
			view.setOnClickListener(new SearchClickListenerFour(Menu_SearchActivity_.this));
		}
		// Runs after every lookup, so enterEditMode inside setupViews finds searchText and
		// searchTextEditMode already set.
		setupViews();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 30 returning result 13 reruns performSearch, which searches the edit
		// field's current text; any other pair does nothing beyond the base call.
		switch(requestCode) {
			case 30:
				if (resultCode == 13) {
					performSearch();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public final void showResults(String query) {
		// The query is passed into the posted runnable, and this call returns before anything is
		// displayed.
		handler.post(new SearchQueryRunnable(Menu_SearchActivity_.this, query));
	}

	@Override
	public final void openAlbums() {
		handler.post(new SearchRunnable(Menu_SearchActivity_.this));
	}

	@Override
	public final void searchAlbums(String query) {
		// The query is carried by the SearchQueryTask handed to BackgroundExecutor; the base
		// searchAlbums is not called here, so results is still unchanged when this returns.
		BackgroundExecutor.execute(new SearchQueryTask(Menu_SearchActivity_.this, "", "", query));
	}

	/**
	 * Returns before any sync state is read, so onStart continues without waiting for it.
	 */
	@Override
	public final void checkPurchase() {
		// The sync check runs off the UI thread.
		BackgroundExecutor.execute(new SearchTask(Menu_SearchActivity_.this, "", ""));
	}

	private void superSearchAlbums(String query) {
		super.searchAlbums(query);
	}

	private void superShowResults(String query) {
		super.showResults(query);
	}

	private void superCheckPurchase() {
		super.checkPurchase();
	}

	private void superOpenAlbums() {
		super.openAlbums();
	}
}
