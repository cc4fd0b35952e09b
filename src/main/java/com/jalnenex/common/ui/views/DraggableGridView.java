/*
 * Lays out its children in a fixed three-column grid sized from the screen dimensions, and lets
 * the user reorder them by long-pressing and dragging. setAdapter builds one child per adapter
 * item plus a trailing "new album" item, and addRecommendView can slot a single tagged recommend
 * item in front of it; neither special item can be dragged or used as a drop target. A long click
 * takes dragIndex from the touch-down point, onTouch then moves that child, auto-scrolls the
 * parent ScrollView near the screen edges and animates the other children into shifted cells, and
 * on release finishRearrange reorders the real children and reports the move. Cell sizes, margins,
 * child count and lastIndex are static, so every instance shares and overwrites them.
 */
package com.jalnenex.common.ui.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumCache;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.ui.FadeHelper;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.NullChecks;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

@SuppressLint("WrongCall")
public class DraggableGridView extends ViewGroup implements
		View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
	/**
	 * Height in dp that createShadowBitmap gives the row shadow before setBackGroundBitMap
	 * measures the real item height.
	 */
	public static final int DRAWBITMAP_ADJUST_SIZE = 105;
	private static final int INVALID_POSITION = -1;
	/**
	 * Reset by every addView/removeViewAt override to the last child's index; after setAdapter
	 * this is the "new album" item, which clicks report as -1 and drags never move or target.
	 */
	private static int lastIndex = 0; // 마지막 아이템의 Index
	static int cellWidth = 0; // 아이템 너비
	static int cellHeight = 0; // 아이템 높이
	private static int topMargin = 0; // 그리드 상단 마진
	private static int bottomMargin = 0; // DraggableGridView 의 레이아웃
										 // bottomMargin
	private static int gridLeftMargin = 0; // 3개 in a line 놓이는 좌측 마진
	private static int cellGap = 0; // 셀(아이템)간 Y축 Gap 높이
	/**
	 * Snapshot taken in onMeasure; onLayout and onDraw loop over it rather than getChildCount(),
	 * so they rely on a measure pass having run after the children change.
	 */
	private static int childCount = 0; // 아이템 개수
	private static int measuredWidth = 0; // 뷰의 너비 설정값
	static int measuredHeight = 0; // 뷰의 높이 설정값
	private static int minHeight = 0; // 뷰의 최소 높이 설정값 ( 4줄 미만은 강제로 4줄로 높이를 강제함 )
	private static int imageHeight = 0; // 뷰의 배경 높이 설정값
	private final int columnCount = 3; // 3개 in a line 을 고정한다.
	private BaseAdapter adapter; // 아답터 객체
	ScrollView parentScrollView; // 부모 스크롤뷰 객체
	private PositionListener rearrangeListener; // 드래깅 리스너
	private AdapterView.OnItemClickListener itemClickListener; // 아이템 클릭 리스너
	private Context mContext;
	/**
	 * Runs scrollRunnable; the scrollingUp/scrollingDown flags keep onTouch from posting it twice.
	 */
	Handler handler = new Handler();
	/**
	 * One entry per child index giving the cell that child is currently animated into during a
	 * drag; INVALID_POSITION means it still shows in its own index's cell.
	 */
	private ArrayList<Integer> positionMap = new ArrayList<Integer>(); // 아이템
																	   // 포지션
																	   // 변환맵
																	   // (이맵으로
																	   // 현재
																	   // 포지션을
																	   // 실제
																	   // 포지션으로
																	   // 찾음)
	private int animDuration = 150; // 애니메이션 시간 설정값
	int dragIndex = INVALID_POSITION; // 드래그 중인 아이템 인덱스
	int lastX = INVALID_POSITION; // 마지막 x축 포지션
	private int lastY = INVALID_POSITION; // 마지막 y축 포지션
	int lastRawY = INVALID_POSITION; // 마지막 최상단으로 부터의 높이 (화면상의 포지션이 아님 스크린 전체에서의 최상단부로
									 // 부터의 y축 높이)
	private int targetIndex = INVALID_POSITION; // 타겟 인덱스 (드래그 아이템이 놓일 인덱스)
	private boolean enabled = true; // 아이템 사용여부 판별
	boolean scrollingUp = false; // 스크롤업 여부
	boolean scrollingDown = false; // 스크롤다운 여부
	private int topScrollZone = 0; // 화면의 최상위 스크롤 존
	private int bottomScrollZone = 0; // 화면의 최하위 스크롤 존
	int scrollStartY = 0; // 자동 스크롤 시작 시점의 부모 스크롤 y값
	int gridGap = 10;

	private boolean backgroundReady = false;
	private Bitmap shadowBitmap = null;
	/**
	 * Gets this view so it can read the scrolling flags and parentScrollView; onTouch posts and
	 * removes it.
	 */
	protected Runnable scrollRunnable = new DragScrollRunnable(this);

	public DraggableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setChildrenDrawingOrderEnabled(true);
		gridGap = (int)(Globals.screenHeight * 0.015f );
		// 스크롤존 설정
		topScrollZone = (int)(Globals.screenHeight * 0.15f);
		bottomScrollZone = (int)(Globals.screenHeight * 0.85f);
		topMargin = (int)(Globals.screenHeight * 0.09f);
		bottomMargin = (int)(Globals.screenHeight * 0.05f);
		gridLeftMargin = (int)(Globals.screenWidth * 0.055f);
		cellGap = (int)(Globals.screenHeight * 0.025f);
		// For a 1080 x 1920 screen gridLeftMargin is 59, cellWidth is (1080 - 118) / 3 = 320,
		// cellGap is 48 and cellHeight is 368, so each cell is its width plus the vertical gap.
		cellWidth = (Globals.screenWidth - gridLeftMargin * 2) / 3;
		cellHeight = cellWidth + cellGap;

		// The grid itself receives clicks, long clicks and touches; which item was hit is
		// recovered later from the touch-down point through getLastIndex.
		super.setOnClickListener(this); // 아이템 클릭시
		setOnTouchListener(this); // 아이템 터치리스너
		setOnLongClickListener(this); // 아이템 롱클릭리스너

		createShadowBitmap(); // 쉐도우비트맵 생성
	}

	/**
	 * Rebuilds the children only when the new adapter differs or adding is true; a null old or new
	 * adapter counts as a change. Items are compared in order by id, title, coverId and coverUrl,
	 * so every adapter item must be an Album.
	 */
	public final void setAdapter(BaseAdapter adapt, boolean adding) {
		// 신규의 리스트와 구버전의 리스트가 변경된것이 있는지 확인한다.
		boolean isChanged = false;
		if (adapter == null || adapt == null) {
			isChanged = true;
		} else {

			int oldSize = adapter.getCount();
			int newSize = adapt.getCount();

			if (oldSize != newSize) {
				isChanged = true;
			} else {
				for (int i = 0; i < newSize; i++) {
					Album oldAlbum = (Album) adapter.getItem(i);
					Album newAlbum = (Album) adapt.getItem(i);

					if (oldAlbum.id != newAlbum.id) {
						isChanged = true;
						break;
					}

					if (StringUtils.isEqual(oldAlbum.title, newAlbum.title) == false) {
						isChanged = true;
						break;
					}

					if (StringUtils.isEqual(oldAlbum.coverId,
							newAlbum.coverId) == false) {
						isChanged = true;
						break;
					}

					if (StringUtils
							.isEqual(oldAlbum.coverUrl, newAlbum.coverUrl) == false) {
						isChanged = true;
						break;
					}
				}
			}
		}

		if (isChanged || adding) {

			// Clearing first also drops any recommend item, so addRecommendView has to add it
			// again.
			removeAllViews(); // 모든 아이템들을 지운다.

			adapter = adapt;
			int count = adapter.getCount();

			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			for (int i = 0; i < count; i++) {
				// A freshly inflated item is offered to getView as its convertView.
				View item = mInflater
						.inflate(R.layout.albums_grid_item, null);

				addView(adapter.getView(i, item, this));
			}

			// The trailing "new album" item has no adapter entry; adding it last makes it
			// lastIndex.
			View last = ((LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.albums_grid_item, null);

			// 새앨범 처리
			TextView title = (TextView) last.findViewById(R.id.albumTitle);
			title.setText(getResources().getString(R.string.album_name_new));

			// 썸네일 이미지를 가져온다.
			ImageView thumb = (ImageView) last.findViewById(R.id.albumThumbBG);
			HashMap<String, Object> styles = (HashMap<String, Object>) ThemeManager.getInstance().getAlbumStyles();
			thumb.setImageResource((int)styles.get("as_newicon"));

			// 글자를 바꾼다.
			title.setTextColor(mContext.getResources().getColor((int)styles.get("as_albumtitle")));

			// 마지막에 새 앨범 추가용 아이템을 넣어준다.
			addView(last);
		}
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Adds at most one recommend item: if any child already carries the AlbumCache tag nothing
	 * happens. It is inserted at lastIndex, the current slot of the "new album" item, which is
	 * pushed one place on and so stays last. With a cover URL the adapter must be an AlbumAdapter.
	 */
	public final void addRecommendView(Album album, boolean run) {

		// 이미 추천 앨범 아이템이 있으면 추가하지 않는다.
		boolean isAdded = false;

		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);

			if (AlbumCache.isTagged(view)) {
				isAdded = true;
				break;
			}
		}

		if (isAdded == true)
			return;

		// 새 아이템을 가져온다.
		View last = ((LayoutInflater) mContext
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.albums_grid_item, null);

		adapter.getCount();

		// 썸네일 이미지를 가져온다.
		HashMap<String, Object> styles = (HashMap<String, Object>) ThemeManager.getInstance().getAlbumStyles();
		TextView title = (TextView) last.findViewById(R.id.albumTitle);
		title.setText(getResources().getString(R.string.album_name_recommend));
		ImageView thumb = (ImageView) last.findViewById(R.id.albumThumb);
		ImageView thumbBG = (ImageView) last.findViewById(R.id.albumThumbBG);
		thumbBG.setImageResource(R.drawable.album_frame_auto);
		// 커버 이미지가 없으면 기본 프레임을 보여준다.
		if (NullChecks.isEmpty(album.coverUrl) == false) {
			((AlbumAdapter)adapter).loadThumbnail(thumb, album.type, album.coverUrl);
		} else {
			thumbBG.setImageResource((int)styles.get("as_framed"));
		}

		// 글자를 바꾼다.
		title.setTextColor(mContext.getResources().getColor((int)styles.get("as_albumtitle")));

		if (run) {
			FadeHelper.playBounceSqueeze(last, new GridAnimationListener(this));
		}

		// The tag makes isSpecialChild true for this item, so it can't be dragged or become a drop
		// target.
		AlbumCache.markTagged(last);

		// 새 앨범 추가용 아이템 자리에 넣어준다.
		addView(last, lastIndex);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {// gets the dimensions of the view
		// Height grows to hold every row plus bottomMargin and never falls below four rows: in the
		// 1080 x 1920 example with 7 children the last cell ends at 2 x 368 + 172 + 368 = 1276,
		// but minHeight is 4 x 368 + 172 + 96 = 1740, which wins.
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		childCount = getChildCount();
		if (childCount != 0) {
			int cellBottom = getCellPoint(childCount - 1).y + cellHeight;
			if (measuredHeight <= cellBottom)
				measuredHeight = cellBottom + bottomMargin;
		}
		minHeight = (cellHeight * 4) + topMargin + bottomMargin;
		if (measuredHeight <= minHeight)  //상단높이 + (아이템높이 * 4) + 하단높이
			measuredHeight = minHeight;  //<-- minimum height
		// Zero specs are UNSPECIFIED, so children pick their own size; onLayout still forces each
		// into a cellWidth x cellHeight box.
		measureChildren(0, 0);
		setMeasuredDimension(measuredWidth,
				measuredHeight);// Sets the size of the view
	}

	/**
	 * Loads the theme's row shadow image at full screen width and the provisional
	 * DRAWBITMAP_ADJUST_SIZE height.
	 */
	public final void createShadowBitmap() {
		int measureShadowHeight = DimenUtils.dpToPx(DRAWBITMAP_ADJUST_SIZE);
		HashMap<String, Object> styles = (HashMap<String, Object>) ThemeManager.getInstance().getAlbumStyles();
		shadowBitmap = BitmapFactory.decodeResource(this.getResources(), (int)styles.get("as_shadowrow"));
		shadowBitmap = Bitmap.createScaledBitmap(shadowBitmap, Globals.screenWidth, measureShadowHeight, false);  //그리드 하단 그림자바
	}

	/**
	 * Must be set before a drag reaches a scroll zone, since onTouch reads it without a null
	 * check.
	 */
	public void setParentScrollView(ScrollView scrollView) {
		this.parentScrollView = scrollView;
	}

	/**
	 * Each add appends one INVALID_POSITION entry so positionMap keeps an entry for every child
	 * index, and moves lastIndex to the last child.
	 */
	@Override
	public void addView(View child) {// Adds an item to the end
		super.addView(child);
		positionMap.add(INVALID_POSITION);
		lastIndex = getChildCount() - 1;
	}

	@Override
	public void addView(View child, int index) {// added the item at a specified
												// index
		super.addView(child, index);
		positionMap.add(INVALID_POSITION);
		lastIndex = getChildCount() - 1;
	}

	@Override
	public void removeViewAt(int index) {// Remove the view at the specified
										 // position in the group
		super.removeViewAt(index);
		// Drops the entry at the same index so later entries stay aligned with their children.
		positionMap.remove(index);
		lastIndex = getChildCount() - 1;
	}

	/**
	 * Measures, in window coordinates, from the top of the first child's gridframelayout to the
	 * bottom of its albumThumb and rescales shadowBitmap to that height. It runs once unless
	 * backBtnPress forces a new pass, stays pending while the height is still 0, and catches and
	 * ignores any exception.
	 */
	public void setBackGroundBitMap(boolean backBtnPress) {
		// 데이터 초기화가 필요한 경우가 있고 두번 해줄 필요에 없는 경우가 있음
		try {
			if (backgroundReady == false
					|| backBtnPress) {

				View view = this.getChildAt(0);
				if (view != null) {
					LinearLayout layout = (LinearLayout) view.findViewById(R.id.gridframelayout);
					ImageView image = (ImageView) view.findViewById(R.id.albumThumb);	 //이미지높이기준잡을 이미지뷰
					if ((layout != null) && (image != null)) {
						int[] loc1 = new int[2];
						int[] loc2 = new int[2];
						layout.getLocationInWindow(loc1);
						image.getLocationInWindow(loc2);
						imageHeight = loc2[1]+image.getHeight() - loc1[1];
					}
				}
				if (imageHeight != 0) {
					shadowBitmap = Bitmap.createScaledBitmap(shadowBitmap, Globals.screenWidth, imageHeight, false);
					backgroundReady = true;
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Returns the window rect of the second child's thumbnail, moved down by topMargin, with its
	 * height extended by the distance from the item frame's top to the background image's top. An
	 * empty Rect comes back when there is no second child or a lookup throws.
	 */
	public final Rect getChildPosition() {
		Rect rect = new Rect();
		View item = this.getChildAt(1);
		if (item != null) {
			try {
				LinearLayout gridTop = (LinearLayout) item.findViewById(R.id.gridframelayout);
				ImageView gridimage = (ImageView) item.findViewById(R.id.albumThumbBG);
				View gridimage2 = (ImageView) item.findViewById(R.id.albumThumb);	  //이미지높이기준잡을 이미지뷰
					int[] loc1 = new int[2];
					int[] loc2 = new int[2];
					int[] loc3 = new int[2];
					gridTop.getLocationInWindow(loc1);
					gridimage2.getLocationInWindow(loc2);
					gridimage.getLocationInWindow(loc3);
					rect.left = loc2[0];
					rect.top = loc2[1]+topMargin;
					rect.right = loc2[0]+gridimage2.getWidth();
					int gridBodyHeight = gridimage2.getHeight()+(loc3[1]-loc1[1]);
					rect.bottom = loc2[1]+topMargin+gridBodyHeight;
			}catch(Exception e) {
				e.getMessage();
			}
		}
		return rect;
	}

	/**
	 * x takes the column from index % 3 and y the row from index / 3; index 4 gives x = 320 + 59
	 * and y = 368 + 172 in the 1080 x 1920 example.
	 */
	private static Point getCellPoint(int index) { // 셀의 포인트(위치값)
		int row = index % 3;
		int col = index / 3;
		int x = (row * cellWidth) + gridLeftMargin;
		int y = (col * cellHeight) + topMargin;
		Point p = new Point(x, y);
		return p;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < childCount; i++) {
			// The dragged child is skipped so the finger-following layout set in onTouch is not
			// snapped back to its cell.
			if (i != dragIndex) { // 드래깅 아이템을 제외한 나머지 아이템을 배치
				Point xy = getCellPoint(i);
				View item = getChildAt(i);
				item.layout(xy.x, xy.y, (xy.x + cellWidth), (xy.y + cellHeight));
			}
		}
		// The shadow height is measured only between drags, when every child sits in its cell.
		if (dragIndex == INVALID_POSITION) { // 드래그 중이 아닐때만
			setBackGroundBitMap(false);
		}

	}

	@Override
	protected void onDraw(Canvas cs) {
		super.onDraw(cs);
		if (shadowBitmap != null) {
			// Rows are counted for childCount + 1 items: 7 children give ceil(8 / 3) = 3, raised
			// to 4; 12 children give ceil(13 / 3) = 5. One shadow is drawn at the top of each row.
			int numRows = (int) Math.ceil((double) (childCount + 1)
					/ (double) columnCount);
			if (numRows < 4) { // 줄 수가 4보다 작으면 4로 고정함
				numRows = 4;
			}

			for (int i = 0; i < numRows; i++) {
				int y = (cellHeight * i) + topMargin; // 셀하이트 만큼을 범위구역으로 하여 좌표구함
				cs.drawBitmap(shadowBitmap, 0, y, null);  //그림 찍기
			}
		}
	}

	/**
	 * Moves the dragged child to the end of the drawing order and shifts the later ones forward by
	 * one, so it is drawn above its neighbours; with 5 children and dragIndex 1 the order is 0, 2,
	 * 3, 4, 1.
	 */
	@Override
	protected int getChildDrawingOrder(int childCount, int index) {// 드래그 중인 아이템을 마지막에 그린다.
		int position = 0;
		if (dragIndex == INVALID_POSITION) {
			position = index;
			// no re-ordering needed
		} else if (index == childCount - 1) {// 마지막 순서에 드래그 아이템을 그린다
			position = dragIndex;
		} else if (index >= dragIndex) {  //드래그 아이템 이후는 한칸씩 밀림
			position = index + 1;
		} else {
			position = index;
		}
		return position;
	}

	/**
	 * Returns the first child whose hit rect holds the point, passing over the dragged child; only
	 * when no other child is hit does it fall back to the dragged child's index, or else
	 * INVALID_POSITION. The labelled break leaves just the block and keeps scanning, while the
	 * plain break ends the loop.
	 */
	private int getIndexAt(int x, int y) {// 인덱스얻기
		int index = INVALID_POSITION, dragIndex = INVALID_POSITION;
		for (int i = 0, c = getChildCount(); i < c; i++) {
			get:
			{
				Rect bounds = new Rect();
				View item = getChildAt(i);
				item.getHitRect(bounds);
				if (bounds.contains(x, y)) {
					if (this.dragIndex == i) {
						dragIndex = i;
						break get;
					}
					// break to top
					index = i;
					break;
				}
			}
		}
		if (index == INVALID_POSITION) {
			index = dragIndex;
		}
		return index;
	}

	@Override
	public void onClick(View v) {
		// The touch-down point picks the item: the trailing item is reported with position and id
		// -1, any other hit item with its index and its row (index / 3) as id, and a miss reports
		// nothing. The AdapterView argument is always null.
		if (enabled && itemClickListener != null) {
			if (getLastIndex() == lastIndex) { // 마지막값
				itemClickListener.onItemClick(null, getChildAt(getLastIndex()),
						-1, -1);
			} else if (getLastIndex() != INVALID_POSITION) {
				itemClickListener.onItemClick(null, getChildAt(getLastIndex()),
						getLastIndex(), getLastIndex() / columnCount);
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		boolean result = false;// onlong value setter
		// Stops the parent from taking the following moves as scroll gestures when the grid sits
		// three levels below a ScrollView.
		if (getParent().getParent().getParent() instanceof ScrollView) {
			this.requestDisallowInterceptTouchEvent(true); // 부모 스크롤뷰가 터치이벤트를 가로채지 못하게 막는다.
		}
		if (enabled) {
			int index = getLastIndex();
			if (index != INVALID_POSITION) {
				if (index == lastIndex || isSpecialChild(index)) { // 마지막 "앨범 추가" 아이템
					return false;
				}
				dragIndex = index;
				View lastView = getChildAt(dragIndex);
				// The item is laid out at 1.5 times its cell around the cell centre, then scaled
				// from 0.667 to 1 about the centre of that larger box, so it seems to grow from
				// cell size (480 x 0.667 is about 320 for a 320 px cell) to 1.5 times. Alpha drops
				// to 0.5, and fillAfter keeps both until the drop clears the animation.
				int lastViewX = getCellPoint(dragIndex).x + cellWidth / 2;
				int lastViewY = getCellPoint(dragIndex).y + cellHeight / 2;
				int lastLeft = lastViewX - cellWidth * 3 / 4 ;
				int lastTop = lastViewY - cellHeight * 3 / 4 ;
				int lastRight = lastLeft + cellWidth * 3 / 2 ;
				int lastBottom = lastTop + cellHeight * 3 / 2 ;
				lastView.layout(lastLeft, lastTop, (lastRight), (lastBottom)); //셀의 중심값에 따라 layout범위를 계산
				float fromScale = 0.667f;
				float toScale = 1.0f;
				float width = cellWidth * 3 / 4;
				float height = cellHeight * 3 / 4;
				AnimationSet set = new AnimationSet(true);
				ScaleAnimation scale = new ScaleAnimation(fromScale, toScale,
						fromScale, toScale, width, height);
				scale.setDuration(animDuration);
				AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.5f);
				alpha.setDuration(animDuration);
				set.addAnimation(scale);
				set.addAnimation(alpha);
				set.setFillEnabled(true); // make animation persist
				set.setFillAfter(true); // change alpha
				lastView.clearAnimation();
				lastView.startAnimation(set);
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Every new gesture re-enables clicks and records the down point that getLastIndex,
			// onClick and onLongClick use.
			enabled = true;
			lastX = (int) ev.getX();
			lastY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragIndex != INVALID_POSITION) {
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				int rawY = (int) ev.getRawY();
				// Inside a scroll zone the item is not moved; scrolling starts once per zone
				// entry, guarded by the flags, and stops when the parent is at its top or has no
				// content left below.
				if ((rawY < topScrollZone) || (rawY > bottomScrollZone)) { // 스크롤존에 들어오면 부모 스크롤뷰를 자동 스크롤한다.
					if (rawY < topScrollZone) {
						if (parentScrollView.getScrollY() != 0) {
							if (!scrollingUp) {
								//start the scroller
								scrollStartY = parentScrollView.getScrollY();
								scrollingUp = true;
								scrollingDown = false;
								handler.post(scrollRunnable);
							}
						} else {
							scrollingUp = false;
							scrollingDown = false;
							handler.removeCallbacks(scrollRunnable);
						}
					} else if (rawY > bottomScrollZone) {
						// Remaining distance is the bottom of the parent's last child minus the
						// bottom of the visible area; zero means the parent can't scroll further
						// down.
						int scrollDelta = parentScrollView.getChildAt(
								parentScrollView.getChildCount() - 1).getBottom()
								- (parentScrollView.getHeight() + parentScrollView.getScrollY());
						if (scrollDelta != 0) { //스크롤의 할수있는 거리가남았으면 ok
							if (!scrollingDown) {
								//start the scroller
								scrollStartY = parentScrollView.getScrollY();
								scrollingUp = false;
								scrollingDown = true;
								handler.post(scrollRunnable);
							}
						} else {
							scrollingUp = false;
							scrollingDown = false;
							handler.removeCallbacks(scrollRunnable);
						}
					}
				} else {
					scrollingUp = false;
					scrollingDown = false;
					handler.removeCallbacks(scrollRunnable);
					// 드래그 아이템을 터치 위치 중심으로 옮긴다.
					int viewX = x - cellWidth * 1 / 2;
					int viewY = y - cellHeight * 1 / 2;
					int viewRight = viewX + cellWidth * 2 / 2;
					int viewDown = viewY + cellHeight * 2 / 2;
					getChildAt(dragIndex).layout(viewX, viewY, viewRight, viewDown);
					int index = getIndexAt(x, y);
					// Shifts the others only when the finger reaches a new valid cell that is
					// neither the trailing item nor the recommend item.
					if ((targetIndex != index) && (index != INVALID_POSITION) && (index != lastIndex) && !isSpecialChild(index)) { //타겟 위치가 바뀌었다면 나머지 아이템들을 이동시킨다
						for (int i = 0; i < getChildCount(); i++) {
							View child = getChildAt(i);
							if (i != dragIndex) {
								// Children between the drag origin and the target move one cell
								// toward the origin: dragging 1 onto 4 puts children 2, 3 and 4
								// into cells 1, 2 and 3, dragging 4 onto 1 puts 1, 2 and 3 into 2,
								// 3 and 4, and all others return to their own cell.
								int position = i;
								if ((dragIndex < index) &&
										(i >= dragIndex + 1) &&
										(i <= index)) {
									position = i - 1;
								} else if ((index < dragIndex) && (i >= index) &&
										(i < dragIndex)) {
									position = i + 1;
								}
								// The animation starts from the cell recorded in positionMap, or
								// the child's own cell if none, so a child already moved by an
								// earlier step goes on from where it is shown.
								int lastPos = INVALID_POSITION;
								if (positionMap.get(i) != INVALID_POSITION) {
									lastPos = positionMap.get(i);
								} else {
									lastPos = i;
								}
								if (lastPos != position) {
									Point last = getCellPoint(lastPos);
									Point curr = getCellPoint(position);
									// TranslateAnimation offsets are relative to the child's
									// layout, which stays at its own cell, so both ends are given
									// as offsets from getLeft/getTop.
									Point lastOffset = new Point(last.x - child.getLeft(), last.y - child.getTop());
									Point currOffset = new Point(curr.x - child.getLeft(), curr.y - child.getTop());
									TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, lastOffset.x,
											Animation.ABSOLUTE, currOffset.x, Animation.ABSOLUTE, lastOffset.y,
											Animation.ABSOLUTE, currOffset.y);
									translate.setDuration(animDuration);
									translate.setFillEnabled(true);
									translate.setFillAfter(true);
									child.clearAnimation();
									child.startAnimation(translate);
									positionMap.set(i, position);
								}
							}
						}
						targetIndex = index;
					}
				}
			}
			// Updated on every move, drag or not, so a long click fired mid-gesture hits the item
			// now under the finger.
			lastX = (int) ev.getX();
			lastY = (int) ev.getY();
			lastRawY = (int) ev.getRawY();
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Without a target the item is only laid back into its cell; clearing the animation
			// removes the grow and fade that fillAfter had kept.
			if (dragIndex != INVALID_POSITION) {
				View lastView = getChildAt(dragIndex);
				if (targetIndex != INVALID_POSITION) {
					finishRearrange();
				} else {
					View item = lastView;
					Point xy = getCellPoint(dragIndex);
					item.layout(xy.x, xy.y, (xy.x + cellWidth), (xy.y + cellHeight));
				}
				lastView.clearAnimation();
				if (lastView instanceof ImageView) {
					ViewHelper.setAlpha((ImageView) lastView, 255);
				}
				targetIndex = INVALID_POSITION;
				dragIndex = INVALID_POSITION;
			}
			scrollingUp = false;
			scrollingDown = false;
			handler.removeCallbacks(scrollRunnable);
			break;
		}
		return dragIndex != INVALID_POSITION;
	}

	/**
	 * The listener hears (from, to) before the children are reordered. The dragged view is then
	 * bubbled to targetIndex by adjacent swaps, which is the same as removing it and inserting it
	 * there, and all views are re-added in the new order.
	 */
	private void finishRearrange() {
		ArrayList<View> items = new ArrayList<View>();
		if (rearrangeListener != null) {
			rearrangeListener.onPositionChanged(dragIndex, targetIndex);
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.clearAnimation();
			items.add(child);
		}
		removeAllViews();
		while (dragIndex != targetIndex) { // 아이템이동(removeview를 사용해 아이템들의 포지션값과 view를 모두 지우고 재정렬한다.)
			if (targetIndex == items.size()) {
				// move to last
				items.add(items.remove(dragIndex));
				dragIndex = targetIndex;
			} else if (dragIndex < targetIndex) {
				Collections.swap(items, dragIndex, dragIndex + 1);
				dragIndex++;
			} else if (dragIndex > targetIndex) {
				Collections.swap(items, dragIndex, dragIndex - 1);
				dragIndex--;
			}
		}
		for (int i = 0; i < items.size(); i++) {
			// Each index's displayed-cell record is reset, since after re-adding every child sits
			// in its own cell.
			positionMap.set(i, INVALID_POSITION);
			addView(items.get(i));
		}

		// Calling onLayout directly places the children at once; it reuses the measured
		// childCount, which still fits because the same number of views were re-added.
		this.onLayout(true, getLeft(), getTop(), getRight(), getBottom());
	}

	public int getLastIndex() {
		// Hit-tests the last point recorded by onTouch on down and move events.
		return getIndexAt(lastX, lastY);
	}

	public void setOnRearrangeListener(PositionListener pl) {
		this.rearrangeListener = pl;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener ocl) {
		itemClickListener = ocl;
	}

	private boolean isSpecialChild(int index) {
		// True for the recommend item added by addRecommendView.
		return AlbumCache.isTagged(getChildAt(index));
	}

}
