/*
 * List adapter that draws each photo group as a card with up to three fanned cover thumbnails, a
 * title and a count, and opens at most one card into a grid of its photos. expandedPosition,
 * collapsingPosition and the two animating flags are shared with the listener classes.
 * AdapterCardClickListener sets them and calls updateVisibleCard, which reruns getView on the
 * visible row; getView then starts the height animations, whose listeners restore layout and clear
 * the flags. Grid adapters of opened cards are kept in a two-entry cache, and getRowHeight derives
 * heights from the same numbers the layout uses.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.SortKey;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.FileUris;
import com.jalnenex.tidyalbum.util.RandomUtil;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RollUntidyCardAdapter extends BaseAdapter {

  private static final float SMALL_TITLE_TEXTSIZE = 16.0F;
  private static final float LARGE_TITLE_TEXTSIZE = 25.0F;
  /**
   * Height of the description strip under the grid; it is added to the grid height to give the
   * footer height of an open card.
   */
  private final int cardDescHeight;
  /**
   * Height of a collapsed row, which resetCardLayout restores.
   */
  private final int cardHeight;
  private final ImageSize imageSize;
  private final DisplayImageOptions displayOptions;
  /**
   * Ids of photos whose thumbnail has already animated in; cleared on every notifyDataSetChanged.
   */
  final Set<String> loadedImageIds;
  final PhotoRepository cards;
  /**
   * Side of one grid cell in pixels. It stays 0 until the first bind of an open card measures it,
   * and getPhotosGridHeight multiplies by it.
   */
  private int cardPhotoWidth;
  boolean animatingExpand;
  boolean animatingCollapse;
  final Context mContext;
  /**
   * -1 means no card is closing. collapseCard resets it to -1 each time it runs, so a later bind
   * does not repeat the collapse.
   */
  int collapsingPosition = -1;
  /**
   * Position of the single open card, or -1 when none is open.
   */
  int expandedPosition = -1;
  private LayoutInflater inflater;
  /**
   * Holds grid adapters for the two most recently opened positions, so reopening a card keeps its
   * adapter; resetExpansion empties it.
   */
  private android.support.v4.util.LruCache<Integer, CardPhotoAdapter> expandedCache;
  final RollUntidyPhotoListener cardListener;
  /**
   * Horizontal step between the fanned cover thumbnails.
   */
  private final float titleImageOffset;
  /**
   * Value 2 selects the geocoded title path in getView; every other value reads titles directly.
   */
  private final int mode;
  /**
   * Keyed by the group's rank, not its list position. A true entry lets mode 2 read titles
   * directly; otherwise LabelLoaderTask is started.
   */
  SparseBooleanArray geocodedPositions = new SparseBooleanArray();
  private final ImageLoader imageLoader;

  @Override
  public final Object getItem(int position) {
    // Returns the group's SortKey, not a Photo.
    return getCardAt(position);
  }

  public RollUntidyCardAdapter(Context context, PhotoRepository cards, int mode,
                               RollUntidyPhotoListener listener) {
    this.mContext = context;
    this.cards = cards;
    this.mode = mode;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    cardListener = listener;
    animatingExpand = false;
    animatingCollapse = false;
    cardHeight = getDimenPixels(context, R.dimen.roll_card_height);
    cardDescHeight = getDimenPixels(context, R.dimen.roll_carddesc_height);
    titleImageOffset = getDimenPixels(context, R.dimen.roll_titleimage_tx_unit);
    int imageSizePx = getDimenPixels(context, R.dimen.roll_titleimage_uil);
    imageSize = new ImageSize(imageSizePx, imageSizePx);
    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
    // Covers are decoded as RGB_565 (2 bytes per pixel, no alpha), cached on disk and in memory,
    // and squared by BitmapPostProcessor. resetViewBeforeLoading blanks the view while a load is
    // pending.
    displayOptions = builder.resetViewBeforeLoading(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).postProcessor(new BitmapPostProcessor(this)).build();
    imageLoader = ImageLoader.getInstance();
    loadedImageIds = new HashSet<>();
    expandedCache = new android.support.v4.util.LruCache<>(2);
  }

  final boolean isLastExpanded(int position) {
    // True only when the open card is also the last card.
    return position == getCount() - 1 && position == expandedPosition;
  }

  final boolean hasExpandedCard() {
    return expandedPosition != -1;
  }

  final boolean isAnimating() {
    return animatingExpand || animatingCollapse;
  }

  @Override
  public final void notifyDataSetChanged() {
    // Clearing the seen ids makes every thumbnail replay its fade-in on the next bind.
    loadedImageIds.clear();
    super.notifyDataSetChanged();
  }

  @Override
  public final int getCount() {
    return cards.size();
  }

  public final SortKey getCardAt(int position) {
    return cards.getGroup(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View view, ViewGroup group) {
    CardViewHolder viewHolder;
    float transformY;
    // A holder is built once per inflated row and stored as its tag, so recycled rows skip the
    // lookups.
    if (view == null) {
      view = inflater.inflate(R.layout.rolluntidy_list_item, group, false);
      viewHolder = new CardViewHolder((byte) 0);
      viewHolder.headerText = (TextView) view.findViewById(R.id.cardTitle1);
      viewHolder.subText = (TextView) view.findViewById(R.id.cardTitle2);
      viewHolder.countText = (TextView) view.findViewById(R.id.cardImageCount);
      viewHolder.headerLayout = (RelativeLayout) view.findViewById(R.id.cardTitleImages);
      viewHolder.coverImage = (ImageView) view.findViewById(R.id.cardTitleImage1);
      viewHolder.thumbImage = (ImageView) view.findViewById(R.id.cardTitleImage2);
      viewHolder.badgeImage = (ImageView) view.findViewById(R.id.cardTitleImage3);
      viewHolder.photoImages = new ImageView[]{viewHolder.coverImage, viewHolder.thumbImage, viewHolder.badgeImage};
      viewHolder.photoContainer = (RelativeLayout) view.findViewById(R.id.card);
      viewHolder.divider = view.findViewById(R.id.cardBottomLine);
      viewHolder.footerLayout = (LinearLayout) view.findViewById(R.id.cardPhotoContainer);
      viewHolder.photoList = (ListView) view.findViewById(R.id.cardPhotosGridListView);
      viewHolder.emptyText = (TextView) view.findViewById(R.id.selectedPhotoCount);
      viewHolder.moreButton = (ImageButton) view.findViewById(R.id.selectPhotosButton);
      view.setTag(viewHolder);
    } else {
      viewHolder = (CardViewHolder) view.getTag();
    }
    // Thumbnails and count are not rebound for the row whose animation is running, so the header
    // being faded keeps its images.
    if ((!animatingCollapse || position != collapsingPosition) &&
        (!animatingExpand || position != expandedPosition)) {
      int imageCount = cards.getPhotoCount(position);
      // Counts above 999 show as "999+".
      String countText = String.valueOf(imageCount > 999 ? "999+" : imageCount);
      viewHolder.countText.setText(countText);
      List<Photo> photos = cards.getPhotoList(position);
      final int photoCount = photos.size();
      // title images are fanned out horizontally around the center
      if (photoCount > 2) {
        transformY = -1.0F * titleImageOffset;
      } else if (photoCount == 2) {
        transformY = -1.0F * titleImageOffset / 2.0F;
      } else {
        transformY = 0.0F;
      }
      // Every slot starts hidden, and CardImageLoadListener shows it when its image arrives. Slots
      // without a photo get a fixed drawable. A photo with a null url leaves its slot hidden with
      // no load started.
      for (int i = 0; i < 3; i++) {
        ImageView imagePust = viewHolder.photoImages[i];
        imagePust.setVisibility(View.GONE);
        if (photoCount <= i) {
          imagePust.setImageDrawable(null);
          imagePust.setImageResource(R.drawable.transparent);
          imageLoader.displayImage("drawable://2130838061", imagePust, displayOptions);
        } else {
          Photo photo = photos.get(i);
          if (photo != null && photo.url != null) {
            // With an offset of 20 px and three photos, the base is -20, so the slots end at -20,
            // 0 and 20; two photos give -10 and 10.
            float transformY2 = transformY + titleImageOffset * i;
            // A new random rotation is drawn on every bind.
            int translationX = RandomUtil.nextRandomInt(61) - 30;
            imageLoader.displayImage(FileUris.toFileUri(photo.url), new ImageViewAware(imagePust), displayOptions, imageSize, new CardImageLoadListener(this, photo, translationX, transformY2, transformY), null);
          }
        }
      }
    }
    // Titles follow the same skip rule as the thumbnails for the row being animated.
    if ((!animatingCollapse || position != collapsingPosition) &&
        (!animatingExpand || position != expandedPosition)) {
      String[] labels;
      // Only this mode passes titles through setTitleText, which may change the size of the second
      // line; the other mode sets the text as is.
      if (mode == 2) {
        if (geocodedPositions.get(getCardAt(position).rank)) {
          labels = cards.getGroupTitleParts(mContext, position);
          if (StringUtils.isEmpty(labels[0])) {
            viewHolder.headerText.setVisibility(View.GONE);
          } else {
            setTitleText(viewHolder.headerText, labels[0]);
            viewHolder.headerText.setVisibility(View.VISIBLE);
          }
          setTitleText(viewHolder.subText, labels[1]);
        } else {
          viewHolder.headerText.setVisibility(View.GONE);
          viewHolder.headerText.setTag(position);
          viewHolder.subText.setTag(position);
          // Until geocoding is done, the header line is hidden and a placeholder sits on the
          // second line while LabelLoaderTask runs with the repository timestamp and this
          // position.
          viewHolder.subText.setText(R.string.location_gettinginfo);
          new LabelLoaderTask(this, cards.getTimestamp(), position, viewHolder.headerText,
              viewHolder.subText).execute();
        }
      } else {
        labels = cards.getGroupTitleParts(mContext, position);
        if (StringUtils.isEmpty(labels[0])) {
          viewHolder.headerText.setVisibility(View.GONE);
        } else {
          viewHolder.headerText.setText(labels[0]);
          viewHolder.headerText.setVisibility(View.VISIBLE);
        }
        viewHolder.subText.setText(labels[1]);
      }
    }
    // A new click listener is attached on every bind, with the list itself as the group.
    viewHolder.photoContainer.setOnClickListener(new AdapterCardClickListener(this, group));
    // Any row that is neither closing nor open is forced to the collapsed layout below, which also
    // covers recycled rows that were open before.
    boolean needCollapse = true;
    if (collapsingPosition == position) {
      needCollapse = false;
      // collapseCard chooses between animating and snapping from the animating flag and
      // collapsingPosition, not from which row it is given.
      collapseCard(viewHolder, view);
    }
    if (expandedPosition == position) {
      int currentPos = expandedPosition;
      int photoCount = cards.getPhotoCount(currentPos);
      final ListView gridListView = viewHolder.photoList;
      final ImageView upperShadow = (ImageView) viewHolder.footerLayout.findViewById(R.id.cardPhotosUpperShadow);
      final ImageView underShadow = (ImageView) viewHolder.footerLayout.findViewById(R.id.cardPhotosUnderShadow);
      // Over 12 photos, more than the three rows of four shown, the grid scrolls and gets edge
      // shadows; otherwise both shadows are hidden.
      if (photoCount > 12) {
        gridListView.setVerticalScrollBarEnabled(true);
        gridListView.setOnScrollListener(new PhotoGridScrollListener(this, gridListView, upperShadow, underShadow));
      } else {
        gridListView.setVerticalScrollBarEnabled(false);
        gridListView.setOnScrollListener(null);
        ViewHelper.setAlpha(upperShadow, 0.0F);
        ViewHelper.setAlpha(underShadow, 0.0F);
      }
      if (cardPhotoWidth == 0) {
        // Computed once, from the first measured card width. A 800 px wide container with 3 dp
        // converting to 6 px gives 800 / 4 - 6 = 194.
        cardPhotoWidth = viewHolder.photoContainer.getMeasuredWidth() / 4 - DimenUtils.dpToPx(3);
      }
      CardPhotoAdapter gridAdapter = expandedCache.get(currentPos);
      if (gridAdapter == null) {
        gridAdapter = new CardPhotoAdapter(mContext, cards, currentPos, cardPhotoWidth,
            cardListener, new CardSelectionBinder(this, viewHolder));
        expandedCache.put(currentPos, gridAdapter);
      } else {
        // A cached adapter is refreshed so that its selection marks match the repository.
        gridAdapter.notifyDataSetChanged();
      }
      viewHolder.photoList.setAdapter(gridAdapter);
      viewHolder.photoList.getLayoutParams().height = getPhotosGridHeight(currentPos);
      bindSelectionButton(currentPos, viewHolder.emptyText, viewHolder.moreButton);
      viewHolder.moreButton.setOnClickListener(new PhotoSelectToggleListener(
          this, currentPos, gridAdapter, viewHolder));
      viewHolder.footerLayout.setVisibility(View.VISIBLE);
      AnimatorSet animatorSet;
      // Animated open: the footer grows from 0 to its full height while the header fades from 1 to
      // 0 over 200 ms, and ExpandAnimationListener fixes the layout at the end. Otherwise the open
      // layout is applied at once.
      if (animatingExpand) {
        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int cardHeight = getExpandedPhotosHeight(currentPos);
        ValueAnimator heightAnimator = FadeHelper.animateHeight(viewHolder.footerLayout, 0, cardHeight);
        heightAnimator.addListener(new ExpandAnimationListener(this, view, currentPos, viewHolder, gridAdapter));
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(viewHolder.headerLayout, "alpha", new float[]{1.0F, 0.0F}), heightAnimator);
        animatorSet.setDuration(200L);
        animatorSet.start();
      } else {
        expandCardLayout(view, currentPos, viewHolder);
        ViewHelper.setAlpha(viewHolder.headerLayout, 0.0F);
        animatingExpand = false;
      }
      // The event is sent on every bind of the open row, including rebinds from updateVisibleCard.
      AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
          "Group", "Tap", "", 0L);
      needCollapse = false;
    }
    if (needCollapse) {
      collapseCard(viewHolder, view);
    }

    @SuppressWarnings("unchecked")
    HashMap<String, Object> styles = (HashMap<String, Object>) ThemeManager.getInstance().getRollStyles();
    // Each style entry is unboxed from Integer, so a missing key throws NullPointerException here.
    int resId = ((Integer) styles.get("rl_cardbg"));
    viewHolder.photoContainer.setBackgroundResource(resId);
    resId = ((Integer) styles.get("rl_cardbggrid"));
    viewHolder.footerLayout.setBackgroundResource(resId);
    resId = ((Integer) styles.get("rl_cardbgbottom"));
    viewHolder.divider.setBackgroundResource(resId);
    resId = mContext.getResources().getColor(((Integer) styles.get("rl_cardtitles")).intValue());
    int color = mContext.getResources().getColor(((Integer) styles.get("rl_cardtitleb")).intValue());
    viewHolder.headerText.setTextColor(resId);
    viewHolder.subText.setTextColor(color);
    return view;
  }

  // wide characters count double, capitals one and a half, when picking the title size
  static void setTitleText(TextView textView, String title) {
    // Weighted length example: "ABc" counts 1.5 + 1.5 + 1 = 4.
    float length = 0.0F;
    int length_bytes;
    char title_char;
    if (title != null) {
      for (int i = 0; i < title.length(); i++) {
        String charStr = title.substring(i, i + 1);
        title_char = charStr.charAt(0);
        // Uses the platform default charset, so any character that encodes to more than one byte
        // counts as wide.
        length_bytes = charStr.getBytes().length;
        if (length_bytes > 1) {
          length += 2.0F;
        } else if (title_char >= 'A' && title_char <= 'Z') {
          length = (float) (length + 1.5);
        } else {
          length += 1.0F;
        }
      }
    }
    // Only the second title line is resized. A weight above 18 gives 16 sp, so twelve capitals (18
    // exactly) still get 25 sp.
    if (textView.getId() == R.id.cardTitle2) {
      if (length > 18.0F) {
        textView.setTextSize(SMALL_TITLE_TEXTSIZE);
      } else {
        textView.setTextSize(LARGE_TITLE_TEXTSIZE);
      }
    }
    textView.setText(title);
  }

  /**
   * Rebinds one card in place if its row is on screen. It returns false when the card is outside
   * the visible range or has no child view, and callers then fall back to a full refresh.
   */
  boolean updateVisibleCard(RollUntidyCardListView view, int card) {
    int firstVisiblePos = view.getFirstVisiblePosition();
    int lastVisiblePos = view.getLastVisiblePosition();
    if (card < firstVisiblePos || card > lastVisiblePos) {
      return false;
    }
    // The child index adds the header count. For card 6, first visible 4 and one header, the index
    // is 3.
    View cardWrapView = view.getChildAt(card - firstVisiblePos + view.getHeaderViewsCount());
    if (cardWrapView != null) {
      getView(card, cardWrapView, view);
      return true;
    }
    return false;
  }

  /**
   * Snaps the row closed when no collapse animation is pending. Otherwise the footer shrinks from
   * its open height to 0 while the header fades back in over 200 ms, and CollapseAnimationListener
   * resets the layout and clears the flag. Either way collapsingPosition returns to -1.
   */
  private void collapseCard(CardViewHolder viewHolder, View cardWrapView) {
    AnimatorSet animatorSet;
    if (!animatingCollapse || collapsingPosition == -1) {
      // Detaching the grid adapter stops a closed card from keeping its photo list bound.
      viewHolder.photoList.setAdapter(null);
      ViewHelper.setAlpha(viewHolder.headerLayout, 1.0F);
      resetCardLayout(cardWrapView, viewHolder);
      animatingCollapse = false;
    } else {
      cardWrapView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      int cardHeight = getExpandedPhotosHeight(collapsingPosition);
      ValueAnimator heightAnimator = FadeHelper.animateHeight(viewHolder.footerLayout, cardHeight, 0);
      heightAnimator.addListener(new CollapseAnimationListener(this, cardWrapView, viewHolder));
      animatorSet = new AnimatorSet();
      animatorSet.playTogether(ObjectAnimator.ofFloat(viewHolder.headerLayout, "alpha", new float[]{0.0F, 1.0F}), heightAnimator);
      animatorSet.setDuration(200L);
      animatorSet.start();
    }
    collapsingPosition = -1;
  }

  /**
   * Rebinds the open card only if it is visible; nothing is refreshed otherwise.
   */
  final void refreshExpandedCard(RollUntidyCardListView parentView) {
    if (expandedPosition != -1) {
      updateVisibleCard(parentView, expandedPosition);
    }
  }

  void expandCardLayout(View cardWrapView, int position, CardViewHolder viewHolder) {
    // The row wraps its content, so its height follows the fixed footer height set next.
    cardWrapView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    android.view.ViewGroup.LayoutParams layoutParams = viewHolder.footerLayout.getLayoutParams();
    layoutParams.height = getExpandedPhotosHeight(position);
    viewHolder.footerLayout.setLayoutParams(layoutParams);
  }

  /**
   * Returns a row to the collapsed height with a zero-height, hidden footer.
   */
  void resetCardLayout(View cardWrapView, CardViewHolder viewHolder) {
    ViewGroup.LayoutParams wrapParams = cardWrapView.getLayoutParams();
    if(wrapParams == null) {
      wrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
    } else {
      wrapParams.height = cardHeight;
    }

    ViewGroup.LayoutParams layoutParams = viewHolder.footerLayout.getLayoutParams();
    layoutParams.height = 0;
    viewHolder.footerLayout.setLayoutParams(layoutParams);
    viewHolder.footerLayout.setVisibility(View.GONE);
  }

  final int getItemHeight() {
    return cardHeight;
  }

  /**
   * Closes the open card without animation and rebuilds every row. If a card was open, it is
   * marked as closing; turning animatingCollapse off sends collapseCard down its snap path. The
   * cached grid adapters are dropped afterwards.
   */
  final void resetExpansion(int rank) {
    if (rank == expandedPosition) {
      collapsingPosition = rank;
    } else {
      if (expandedPosition != -1) {
        collapsingPosition = expandedPosition;
      }
    }
    expandedPosition = -1;
    animatingCollapse = false;
    String message = "notifyDataSetChanged. position:" + rank;
    notifyDataSetChanged();
    expandedCache.evictAll();
  }

  /**
   * Collapsed rows report cardHeight, and the open row adds its footer. For example, cardHeight
   * 300, 5 photos, 200 px cells and a 60 px strip give 300 + 2 × 200 + 60 = 760.
   */
  final int getRowHeight(int offset) {
    int totalHeight = cardHeight;
    if (offset == expandedPosition) {
      totalHeight += getExpandedPhotosHeight(offset);
    }
    return totalHeight;
  }

  private int getExpandedPhotosHeight(int rank) {
    return getPhotosGridHeight(rank) + cardDescHeight;
  }

  // at most three rows of four photos; extra room when the grid scrolls
  private int getPhotosGridHeight(int rank) {
    int photoCount = cards.getPhotoCount(rank);
    // 13 photos with 200 px cells give min(3, 4) × 200 = 600, plus 10 dp because the grid scrolls.
    // Zero photos give 0.
    int height = Math.min(3, (int) Math.ceil(photoCount / 4.0)) * cardPhotoWidth;
    if (photoCount > 12) {
      height += DimenUtils.dpToPx(10);
    }
    return height;
  }

  /**
   * Writes the pluralized selected count, or the not-selected text when nothing is chosen. The
   * button shows its on icon only when every photo of the card is selected.
   */
  void bindSelectionButton(int card, TextView textView, ImageButton button) {
    int selectCount = cards.getGroupSelectedCount(card);
    textView.setText(selectCount > 0 ? mContext.getResources().getQuantityString(R.plurals.photo_selected_count, selectCount, StringUtils.formatNumber(selectCount)) : mContext.getResources().getString(R.string.roll_card_notselected));
    if (cards.isGroupFullySelected(card)) {
      button.setImageResource(R.drawable.roll_card_select_btn_on);
    } else {
      button.setImageResource(R.drawable.roll_card_select_btn_off);
    }
  }

  private static int getDimenPixels(Context context, int id) {
    return context.getResources().getDimensionPixelSize(id);
  }
}
