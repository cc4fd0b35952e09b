/*
 * Slide-in menu on a horizontal scroll view with six panels: search, new album, theme, settings,
 * help and goodies. show() fills in the theme label and version text, shows the host, and plays a
 * slide-in animation. Each select method records currentIndex and currentView together, fades out
 * the other panels and raises the chosen one. hideSelectedPanel(), fadeInOtherPanels() and
 * resetMenu() undo that state, and openSelected() launches the screen for currentIndex. setHost()
 * must run before show() or hide(), because both reach menuHost.
 */
package com.jalnenex.tidyalbum.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.PageEventListener;
import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.ThemeType;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.Map;

public class AlbumsSetupMenu extends HorizontalScrollView implements ViewVisibilityToggle {

	/**
	 * -1 means no panel is selected; 0 to 5 are the panel indexes used by the select methods and
	 * by both offset arrays, so any other value would run past those arrays.
	 */
	int currentIndex = -1;
	View currentView = null;
    /**
     * End positions for the return slide, read with the same index as slideOffsets; every entry is
     * 0, so a panel always lands back at its layout position.
     */
    private final static float[] zeroOffsets = {0, 0, 0, 0, 0, 0};
    // Vertical offsets (relative to each panel's own height) that move the selected panel to the top
    private final static float[] slideOffsets = {
            0, 
            -1, 
            -2, 
            -3, 
            -4, 
            -5 };

	TextView tidyText;
	TextView themeValueText;
	ImageView closeIcon;

	LinearLayout searchLayout;
	RelativeLayout newAlbumLayout;
	RelativeLayout themeLayout;
	RelativeLayout settingsLayout;
	RelativeLayout helpLayout;
	RelativeLayout goodiesLayout;

	/**
	 * Faded out with the panels when one is selected and faded back in by fadeInOtherPanels.
	 */
	RelativeLayout tidymarkLayout;
	/**
	 * Width set by updateMenuWidth once the views are bound.
	 */
	RelativeLayout menuBackgroundLayout;
	ImageView themeNewIcon;
	ImageView goodiesNewIcon;

	/**
	 * Set by showSelectedPanel and cleared only by resetMenu. While it is false, hideIfUnselected
	 * closes the menu and overScrollBy treats flings differently.
	 */
	public boolean isSelected = false;
    public boolean isShowing = false;

	Context mContext;
	/**
	 * Added to the screen width in updateMenuWidth. It starts at 0, so the background starts
	 * exactly as wide as the screen.
	 */
	int extraWidth = 0;

	private ViewVisibilityToggle menuHost;
	
	public AlbumsSetupMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Must come after mContext is assigned, because the distance is read from that context's
        // display density.
        computeBounceDistance();
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AlbumsSetupMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        computeBounceDistance();
    }

    void fadeOutCloseIcon() {
        ImageView imageView = (ImageView) findViewById(R.id.setupClose);
        // Fades the close icon out over 100 ms. The listener gets the icon so it can act when the
        // fade ends.
        FadeHelper.fadeOut(mContext, imageView, 100L, new AlbumsSetupMenuSlideOutListener(this, imageView));
    }

    void fadeInCloseIcon() {
        ImageView imageView = (ImageView) findViewById(R.id.setupClose);
        // Made invisible first so the 200 ms fade-in starts from a hidden icon rather than
        // flashing at full opacity.
        imageView.setVisibility(View.INVISIBLE);
        FadeHelper.fadeIn(mContext, imageView, 200L, new AlbumsSetupMenuSlideInListener(this, imageView));
    }

    void updateMenuWidth() {
    	RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) menuBackgroundLayout.getLayoutParams();
    	// For example, a screen width of 1080 px with extraWidth 0 gives a 1080 px background.
    	lp.width = Globals.screenWidth + extraWidth;
    	menuBackgroundLayout.setLayoutParams(lp);
    }
    
    public final void updateNewBadges() {
    	String theme = AppPreferences.getMenuTheme(mContext);
    	// The badge is hidden only when the stored preference equals "y"; any other stored value
    	// leaves it visible.
    	themeNewIcon.setVisibility(StringUtils.isEqual(theme, "y") ? View.GONE : View.VISIBLE);
    	
    	String goodies = AppPreferences.getMenuGoodies(mContext);
    	goodiesNewIcon.setVisibility(StringUtils.isEqual(goodies, "y") ? View.GONE : View.VISIBLE);
    }
    
	final void selectSearch() {
		currentIndex = 0;
		currentView = searchLayout;
		showSelectedPanel();
	}
	
	final void selectNewAlbum() {
		currentIndex = 1;
		currentView = newAlbumLayout;
		showSelectedPanel();
	}
	
	final void selectTheme() {
		currentIndex = 2;
		currentView = themeLayout;
		// The theme value label is faded while the theme panel is raised; hideSelectedPanel fades
		// it back in.
		FadeHelper.fadeOut(mContext, themeValueText);
		showSelectedPanel();
	}
	
	final void selectSettings() {
		currentIndex = 3;
		currentView = settingsLayout;
		showSelectedPanel();
	}
	
	final void selectHelp() {
		currentIndex = 4;
		currentView = helpLayout;
		showSelectedPanel();
	}

	
	final void selectGoodies() {
		currentIndex = 5;
		currentView = goodiesLayout;
		showSelectedPanel();
	}

    /**
     * Does nothing while currentIndex is -1. Every branch casts mContext to Activity to set the
     * fade transition, so this view must live in an Activity context. Only search is started for a
     * result, and it also fades its own panel out.
     */
    protected void openSelected() {
        if (currentIndex == 0) {
			fadeOutView(searchLayout);
            Menu_SearchActivity_.intentBuilder(mContext).startForResult();
            ((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
        } else if (currentIndex == 1) {
            Menu_NewAlbumActivity_.intentBuilder(mContext).start();
            ((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
        } else if (currentIndex == 2) {
            Menu_ThemeActivity_.newThemeAdapter(mContext).setFromAlbums(true).launch();
            ((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		} else if (currentIndex == 3) {
            Menu_SettingsActivity_.createBuilder(mContext).setFromAlbums(true).launch();
            ((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		} else if (currentIndex == 4) {
            Menu_HelpActivity_.intentBuilder(mContext).withFromAlbums(true).launch();
            ((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
		} else if (currentIndex == 5) {
            Menu_GoodiesActivity_.intentFor(mContext).withFromAlbums(true).launch();
            ((Activity)mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
        }
    }

    /**
     * A no-op while nothing is selected. Otherwise every panel except the current one fades over
     * 300 ms, the mark fades too, and the chosen panel slides up.
     */
    private void showSelectedPanel() {
        if (currentIndex != -1) {
            isSelected = true;

            if (currentIndex != 0) {
                fadeOutView(searchLayout);
            }

            if (currentIndex != 1) {
                fadeOutView(newAlbumLayout);
            }

            if (currentIndex != 2) {
                fadeOutView(themeLayout);
            }

            if (currentIndex != 3) {
                fadeOutView(settingsLayout);
            }

            if (currentIndex != 4) {
                fadeOutView(helpLayout);
            }

            if (currentIndex != 5) {
                fadeOutView(goodiesLayout);
            }

            fadeOutView(tidymarkLayout);

            // The Y move is measured in multiples of the panel's own height. For example, settings
            // (index 3) goes from 0 to -3, rising by three of its heights over 400 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0, 
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, slideOffsets[currentIndex]);

            translateAnimation.setDuration(400);
            // fillAfter keeps the panel drawn at its raised position after the animation ends,
            // instead of snapping back.
            translateAnimation.setFillAfter(true);
            translateAnimation.setAnimationListener(new AlbumsSetupMenuSelectedListener(this));

            currentView.startAnimation(translateAnimation);
        }
	}
	
	/**
	 * Runs the slide in reverse, from the raised offset back to 0. fillAfter is false, so the
	 * panel ends at its layout position. currentIndex and isSelected are left unchanged.
	 */
	public final void hideSelectedPanel() {
		if (currentIndex != -1) {
			TranslateAnimation translateAnimation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, slideOffsets[currentIndex], 
					TranslateAnimation.RELATIVE_TO_SELF, zeroOffsets[currentIndex]);

			translateAnimation.setDuration(400);
			translateAnimation.setFillAfter(false);
			translateAnimation.setAnimationListener(new AlbumsSetupMenuShowListener(this));
			
			currentView.startAnimation(translateAnimation);
			FadeHelper.fadeIn(mContext, themeValueText);
		}
	}

	/**
	 * With currentIndex -1, all six panels and the mark fade in.
	 */
	public final void fadeInOtherPanels() {
		if (currentIndex != 0) {
			fadeInView(searchLayout);
		}
		
		if (currentIndex != 1) {
			fadeInView(newAlbumLayout);
		}
		
		if (currentIndex != 2) {
			fadeInView(themeLayout);
		}
		
		if (currentIndex != 3) {
			fadeInView(settingsLayout);
		}
		
		if (currentIndex != 4) {
			fadeInView(helpLayout);
		}

		if (currentIndex != 5) {
			fadeInView(goodiesLayout);
		}
		
		fadeInView(tidymarkLayout);
	}

    private void fadeOutView(View view) {
        FadeHelper.fadeOut(mContext, view, 300);
    }

	final void fadeInView(View view) {
		FadeHelper.fadeIn(mContext, view, 300);
	}

    /**
     * Used to close the menu only when no panel has been raised.
     */
    final void hideIfUnselected() {
        if (!isSelected) {
            hide();
        }
    }

    final void hideIfUnselectedAfterSlide() {
        if (!isSelected) {
            hide();
        }
    }

	/**
	 * Undoes a selection instantly and closes without the slide-out animation. currentIndex and
	 * currentView keep their last values; only isSelected is cleared.
	 */
	public void resetMenu() {
        if (currentIndex >= 0) {
            final TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, slideOffsets[currentIndex], 
                TranslateAnimation.RELATIVE_TO_SELF, zeroOffsets[currentIndex]);

            // A zero-length animation resets the translation immediately
            translateAnimation.setDuration(0);
            translateAnimation.setFillAfter(false);
            currentView.startAnimation(translateAnimation);
        }

        // Forces every panel, the theme label, the mark and the close icon visible, so the next
        // show() starts from a complete menu.
        searchLayout.setVisibility(View.VISIBLE);
        newAlbumLayout.setVisibility(View.VISIBLE);
        themeLayout.setVisibility(View.VISIBLE);
        settingsLayout.setVisibility(View.VISIBLE);
        helpLayout.setVisibility(View.VISIBLE);
        goodiesLayout.setVisibility(View.VISIBLE);
        themeValueText.setVisibility(View.VISIBLE);
        tidymarkLayout.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) findViewById(R.id.setupClose);
        imageView.setVisibility(View.VISIBLE);

		// Drops any horizontal drag offset left from a previous overscroll.
		scrollTo(0, 0);
		
		isSelected = false;
        hideHost();
        isShowing = false;
        setVisibility(View.GONE);
	}

    @Override
	public final void show() {
        showHost();

        // The theme comes from the "theme.type" entry of the repository's settings map and is
        // shown upper-cased. The header reads "Tidy" followed by the app version name.
        AlbumRepository realm = PhotoDataRepository.getInstance();
        Map<String, String> alarmSettingsMap = realm.getAlarmSettingsMap();
        String themeName = alarmSettingsMap.get("theme.type");
        themeValueText.setText(ThemeType.getThemeLabel(mContext, themeName).toUpperCase());
        tidyText.setText("Tidy " + realm.getAppVersionName());
		updateNewBadges();

		setVisibility(View.VISIBLE);

		// Clickable and long-clickable, so touches on the open menu are consumed by it rather than
		// passing to views behind it.
		setClickable(true);
		setLongClickable(true);

        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.menu_slide_in_right);
        animation.setDuration(250);
        animation.setFillAfter(false);
        // The animation lasts 250 ms, overriding the value loaded from the resource.
        animation.setAnimationListener(new AlbumsSetupMenuLayoutListener(this));
        startAnimation(animation);

        spinCloseIcon();

        // Set at the start of the slide-in, not when the animation ends.
        isShowing = true;
	}

    public void showHost() {
        menuHost.show();
    }

    @Override
    public final void hide() {
        // A 250 ms slide-out whose end is handled by the hide listener. The host is hidden and
        // isShowing cleared right away rather than after the animation.
        Animation menuSlideOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.menu_slide_out_right);
        menuSlideOutAnimation.setDuration(250);
        menuSlideOutAnimation.setFillAfter(false);
        menuSlideOutAnimation.setAnimationListener(new AlbumsSetupMenuHideListener(this));
        startAnimation(menuSlideOutAnimation);

        hideHost();
        spinCloseIcon();

        isShowing = false;
    }

    public void hideHost() {
        menuHost.hide();
    }
    
	protected void spinCloseIcon() { 
    	ImageView iv = (ImageView) findViewById(R.id.setupClose); 
    	// One full counter-clockwise turn about the icon's centre in 500 ms; it plays on both show
    	// and hide.
    	final RotateAnimation anim = new RotateAnimation(0f, -360f,
    			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,	0.5f);
    	anim.setDuration(500L);
    	iv.startAnimation(anim);
    }

	final void setHost(ViewVisibilityToggle host) {
		menuHost = host;
	}
	
	/**
	 * Compared directly with scrollX, so it is in pixels. bounceThresholdDp is in dp and gets
	 * converted.
	 */
	private static int overScrollThreshold = 150;
	private static int bounceThresholdDp = 150;
	private int bounceDistance;
	
	private PageEventListener bounceScrollListener;
	boolean overscrolledPastThreshold = false;

    public void setBounceScrollViewListener(PageEventListener listener) {
		bounceScrollListener = listener;
	}
	
	private void computeBounceDistance() {
		// Converts dp to pixels using the display density. For example, 150 dp at density 2.0
		// gives 300 px.
		bounceDistance = (int) (bounceThresholdDp * mContext.getResources().getDisplayMetrics().density);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {		
		// On release, an overscroll past the threshold closes the menu and clears the flag.
		// Otherwise the close icon's rotation is reset to 0 and the view scrolls back to the
		// start. The superclass still receives every event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (overscrolledPastThreshold) {
				overscrolledPastThreshold = false;
				hide();
			} else {
				ViewHelper.setRotation(closeIcon, 0.0f);
				scrollToStart();
			}
		}
		
		return super.onTouchEvent(event);
	}

    void scrollToStart() {
		scrollTo(0, 0);
	}

    /**
     * Any scroll to the right of the start clears the flag and allows no horizontal overscroll. A
     * pull left beyond -150 px sets the flag. Any pull left allows up to bounceDistance of
     * overscroll.
     */
    @Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
			boolean isTouchEvent) {

   	    int offset = 0;
        if (scrollX > 0) {
            overscrolledPastThreshold = false;
        } else if (scrollX < -overScrollThreshold) {
            overscrolledPastThreshold = true;
            offset = bounceDistance;
        } else {
            offset = bounceDistance;
        }

        // A non-touch (fling) overscroll on an unselected menu is dropped once the flag is set.
        // Without the flag, the menu snaps back to the start before the scroll is applied.
        if (!isSelected && !isTouchEvent && overscrolledPastThreshold) {
        	// Ignore, since we've closed already
            return false;
        } else if (!isSelected && !isTouchEvent && !overscrolledPastThreshold) {
            scrollToStart();
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, offset,
                    maxOverScrollY, isTouchEvent);
        } else {
        	return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, offset,
        			maxOverScrollY, isTouchEvent);
        }
	}
	
	/**
	 * Reports every overscroll position to the listener, if one is set, before the scroll view
	 * applies it.
	 */
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		if (bounceScrollListener != null) {
			bounceScrollListener.onPageScrolled(scrollX, scrollY);
		}
		
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
}
