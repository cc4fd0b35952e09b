/*
 * Drives the filter header of the untidy-roll card list: a summary row (filter icon, text, arrow)
 * and a row of four filter buttons that can be faded in or out. bindFilterCallback must run first,
 * after the child views exist, because it looks up every child view and wires the click listeners.
 * Later calls rely on the callback it stores. Filter types 0 to 3 index the three icon arrays and
 * the buttons in the order all, time, location, folder. selectFilter collapses the menu, marks one
 * button as selected and rewrites the summary. toggleFilterMenu also needs the map from
 * setThemeInfo for the arrow drawable.
 */
package com.jalnenex.tidyalbum.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.StringUtils;

import java.util.HashMap;

public class RollUntidyCardListHeaderView extends LinearLayout {

	ViewGroup filterButtons;
	ImageButton filterAllButton;
	ImageButton filterTimeButton;
	ImageButton filterLocationButton;
	ImageButton filterFolderButton;
	ImageButton[] filterButtonArray;
	final Context mContext;
	ImageView filterIcon;
	TextView filterMenuText;
	ImageView filterMenuArrow;
	int unitTextColor;
	int descTextColor;
	HeaderCallbacks filterCallback;
	
	final int[] normalIcons = new int[] {R.drawable.filter_btn_all_nor, R.drawable.filter_btn_time_nor, 
			R.drawable.filter_btn_distance_nor, R.drawable.filter_btn_folder_nor};
	final int[] selectedIcons = new int[] {R.drawable.filter_btn_all_sel, R.drawable.filter_btn_time_sel, 
			R.drawable.filter_btn_distance_sel, R.drawable.filter_btn_folder_sel};
	final int[] filterIcons = new int[] {R.drawable.filter_icon_all, R.drawable.filter_icon_time, 
			R.drawable.filter_icon_distance, R.drawable.filter_icon_folder};
	
	/**
	 * Set through setThemeInfo; toggleFilterMenu reads an Integer drawable id under the key
	 * "rl_filterbar_arrow", so it must be set before the menu is first opened.
	 */
	HashMap<String, Object> themeInfo = null;
	/**
	 * Set to true when the menu starts fading in. While true, toggleFilterMenu does nothing. This
	 * class never clears it.
	 */
	boolean menuHidden = false;
	
	public RollUntidyCardListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public RollUntidyCardListHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}
	
	/**
	 * Must be called once the layout's children are inflated. Every other method dereferences the
	 * views, colors or callback stored here.
	 */
	final void bindFilterCallback(HeaderCallbacks parent) {
		this.filterCallback = parent;
		filterIcon = (ImageView) findViewById(R.id.filterIcon);
		filterMenuText = (TextView) findViewById(R.id.filterMenuText);
		filterMenuArrow = (ImageView) findViewById(R.id.filterMenuArrow);
		
		filterButtons = (ViewGroup) findViewById(R.id.filterButtons);
		filterAllButton = (ImageButton)findViewById(R.id.filterAllButton);
		filterTimeButton = (ImageButton)findViewById(R.id.filterTimeButton);
		filterLocationButton = (ImageButton)findViewById(R.id.filterLocationButton);
		filterFolderButton = (ImageButton)findViewById(R.id.filterFolderButton);
		unitTextColor = mContext.getResources().getColor(R.color.rolluntidy_filtermenutext_unit);
		descTextColor = mContext.getResources().getColor(R.color.rolluntidy_filtermenutext_desc);
		
		RelativeLayout desc = (RelativeLayout) findViewById(R.id.filterDesc);
		desc.setOnClickListener(new HeaderTapListener(this));
		filterAllButton.setOnClickListener(new FirstTabClickListener(this));
		filterTimeButton.setOnClickListener(new SecondTabClickListener(this));
		filterLocationButton.setOnClickListener(new ThirdTabClickListener(this));
		filterFolderButton.setOnClickListener(new FourthTabClickListener(this));

	}
	public void setThemeInfo(HashMap<String, Object> themeInfo) {
		this.themeInfo = themeInfo;
		
	}
	/**
	 * Only acts when the menu isn't blocked and the callback reports it is clickable. A visible
	 * menu fades out over 100 ms. A hidden one is made INVISIBLE and then fades in over 500 ms. In
	 * both cases a runnable is posted for the end of the fade.
	 */
	final void toggleFilterMenu() {
		if(!menuHidden && filterCallback.isClickable()) {
			filterCallback.onExpandStart();
			if(isFilterMenuVisible()) {
				filterMenuArrow.setImageResource(R.drawable.filter_btn_arrow_down);
		        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);   
		
		        alphaAnim.setDuration(100);   
		        // Fill-after keeps the final alpha once the animation ends, so the buttons don't
		        // flash back to full opacity before the hide runnable runs.
		        alphaAnim.setFillAfter(true); 
		        // Delayed by exactly the animation duration so the runnable runs once the fade has
		        // finished; the Handler posts to the calling thread's looper.
		        new Handler().postDelayed(new HideAnimationRunnable(this), alphaAnim.getDuration());
		        filterButtons.startAnimation(alphaAnim);
			} else { 
				menuHidden = true;
				filterMenuArrow.setImageResource((Integer)themeInfo.get("rl_filterbar_arrow"));
				// Kept INVISIBLE rather than GONE, so the buttons keep their space while they fade
				// in.
				filterButtons.setVisibility(View.INVISIBLE);
		        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);   
		
		        alphaAnim.setDuration(500);   
		        alphaAnim.setFillAfter(true); 
		        new Handler().postDelayed(new ShowAnimationRunnable(this), alphaAnim.getDuration());
		        filterButtons.startAnimation(alphaAnim);
			}
		}
	}

	/**
	 * Reports no animation to callers of getAnimation, whatever animation was started on this
	 * view.
	 */
	@Override 
	public Animation getAnimation() {
	      return null; 
	}
	
	final boolean isFilterMenuVisible() {
		return filterButtons.getVisibility() == View.VISIBLE;
	}
	
	final void showFilterMenu() { 

		filterCallback.onExpandStart();
		// Reads the theme map from ThemeManager rather than the field set by setThemeInfo; this
		// local hides that field.
		HashMap<String, Object> themeInfo = (HashMap<String, Object>) ThemeManager.getInstance().getRollStyles();
		filterMenuArrow.setImageResource((Integer)themeInfo.get("rl_filterbar_arrow"));
		filterButtons.setVisibility(View.VISIBLE); 
	}
	
	/**
	 * filterType must be 0 to 3; a larger value goes past the end of the icon and button arrays.
	 * The menu is hidden with GONE before the buttons and summary are updated, and the callback's
	 * onExpandStart and onCollapse bracket the change.
	 */
	final void selectFilter(int filterType, int filterValue) {
		filterCallback.onExpandStart();
		filterButtons.setVisibility(View.GONE);
		filterMenuArrow.setImageResource(R.drawable.filter_btn_arrow_down);
		// Built lazily here, so highlightFilterButton and resetFilterButton only work after
		// selectFilter has run at least once.
		if(filterButtonArray == null) {
			filterButtonArray = new ImageButton[] {
					filterAllButton, filterTimeButton, filterLocationButton, filterFolderButton
			};
		}
		// Only the three other buttons are reset; the chosen one is given its selected icon just
		// below, so it never shows the normal icon in between.
		for(int type = 0; type < 4; type++) {
			if(type!= filterType) {
				filterButtonArray[type].setImageResource(normalIcons[type]);
			}
		}
		highlightFilterButton(filterType);
		filterIcon.setImageResource(filterIcons[filterType]);		
		if(filterType == 0) {
	    	String text = mContext.getResources().getString(R.string.filter_all);
	    	filterMenuText.setTextColor(descTextColor);
	    	filterMenuText.setText(text);
		} else if(filterType == 1) {
	    	// The callback maps filterValue to a string resource id, which becomes the colored
	    	// part of the summary. The location case below does the same through getHeightAt.
	    	setFilterText(R.string.filter_time, filterCallback.getModeAt(filterValue));
		} else if(filterType == 2) {
	    	setFilterText(R.string.filter_location, filterCallback.getHeightAt(filterValue));
		} else if(filterType == 3) {
	    	setFilterText(R.string.filter_folder, R.string.filter_folder_param);

		}
		filterCallback.onCollapse();
	}
	
	/**
	 * Formats the description with the parameter text as its format argument. Then only the
	 * parameter's occurrence is recolored with unitTextColor; the rest keeps the view's current
	 * color.
	 */
	private void setFilterText(final int descResId, final int paramResId) {
    	String paramText = mContext.getResources().getString(paramResId);
    	String filterText = mContext.getResources().getString(descResId, paramText);
    	SpannableString filterDesc = StringUtils.colorizeParts(filterText, new String[] {paramText}, new int[] {unitTextColor});
    	filterMenuText.setText(filterDesc);
    	
	}

	/**
	 * Spans the card width horizontally and a fixed band from 75 dp to 165 dp vertically. For
	 * example, a 1080 px screen with 30 px padding gives left 30 and right 1050.
	 */
	Rect getFilterRect() {
		
		int cardPaddingLeft = mContext.getResources().getDimensionPixelSize(R.dimen.roll_card_paddinglr);
		int cardWidth = Globals.screenWidth-cardPaddingLeft*2;
		int top = DimenUtils.dpToPx(75);
		int bottom = DimenUtils.dpToPx(165);
		return new Rect(cardPaddingLeft, top, cardWidth+cardPaddingLeft, bottom);
	}

    /**
     * Requires filterButtonArray, which selectFilter creates.
     */
    final void highlightFilterButton(int filterType) {
    	filterButtonArray[filterType].setImageResource(selectedIcons[filterType]);
    }

	/**
	 * Restores the normal icon for button type unless it is the active filterType, which keeps its
	 * highlight.
	 */
	final void resetFilterButton(int filterType, int type) {
		if(type != filterType) {
			filterButtonArray[type].setImageResource(normalIcons[type]);
		}
	}

}
