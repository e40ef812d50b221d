package com.android.medicineCommon.widgetview.wv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items: the current item sits in the middle row under the foreground
 * drawable, with two items above and below it. Dragging moves the wheel item by item; on release
 * it settles on the item closest to the middle. Every change of the current item is reported to
 * the changing listeners.
 */
public class WheelView extends View {
	/**
	 * Odd, so one row sits in the middle with two above and two below.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private AbstractWheelTextAdapter viewAdapter;
	private int currentItem = 0;
	private boolean isCyclic = false;
	/**
	 * During a drag these are notified once per item step.
	 */
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Drawable centerDrawable;

	/** Items around the current one, laid out off screen and drawn by this view. */
	private final LinearLayout itemsLayout;
	/**
	 * Set whenever the items, the current item or the size change. onDraw rebuilds itemsLayout
	 * before drawing.
	 */
	private boolean itemsDirty = true;
	/**
	 * Taken from the first real item measured. While it is 0, touch is ignored.
	 */
	private int itemHeight = 0;
	/** Vertical drag distance not yet turned into item changes. */
	private int scrollingOffset = 0;
	private float lastTouchY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// A drag in progress is dropped; currentItem is kept.
		scrollingOffset = 0;
		itemsDirty = true;
		requestLayout();
		invalidate();
	}

	public AbstractWheelTextAdapter getViewAdapter() {
		return viewAdapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Cyclic wheels wrap: with 10 items, -1 becomes 9 and 12 becomes 2. Non-cyclic wheels
			// ignore out-of-range indices.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			itemsDirty = true;
			invalidate();
			// Listeners run after currentItem is updated, so getCurrentItem() already returns the
			// new index.
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		itemsDirty = true;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	public void setWheelForeground(int resource) {
		centerDrawable = getContext().getResources().getDrawable(resource);
		invalidate();
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/**
	 * Fills itemsLayout with the visible items plus one more on each side (drawn while dragging)
	 * and lays it out at the given width.
	 */
	private void buildItems(int width) {
		itemsLayout.removeAllViews();
		// half is 3: two visible rows on each side plus one for partial rows while dragging, so 7
		// rows are built.
		int half = VISIBLE_ITEMS / 2 + 1;
		int count = getItemsCount();
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			int index = i;
			if (isCyclic && count > 0) {
				index = ((i % count) + count) % count;
			}
			View item = viewAdapter == null ? null : viewAdapter.getItem(index, null, itemsLayout);
			// Rows past the ends of a non-cyclic wheel are blank, so the current item always stays
			// in the fourth row.
			if (item == null) {
				item = new View(getContext());
				itemsLayout.addView(item, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, Math.max(itemHeight, 1)));
			} else {
				itemsLayout.addView(item, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The first real item fixes itemHeight for every row.
				if (itemHeight == 0) {
					item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
					itemHeight = item.getMeasuredHeight();
				}
			}
		}
		// Empty rows take the height of the text rows.
		for (int i = 0; i < itemsLayout.getChildCount(); i++) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemsLayout.getChildAt(i).getLayoutParams();
			params.height = Math.max(itemHeight, 1);
		}
		// An UNSPECIFIED height lets the layout be 7 rows tall, taller than the view.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
		itemsDirty = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Rows are built here once to learn itemHeight, because the measured height depends on it.
		if (itemHeight == 0 && width > 0) {
			buildItems(width);
		}
		// Five rows, e.g. 48 px rows give 240 px, unless the parent's spec limits it. Before any
		// item is measured, a row counts as 1 px.
		int height = Math.max(itemHeight, 1) * VISIBLE_ITEMS;
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The width may have changed, so rows are rebuilt at the new width on the next draw.
		itemsDirty = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (itemsDirty) {
			buildItems(getWidth());
		}
		int half = VISIBLE_ITEMS / 2 + 1;
		int centerTop = (getHeight() - itemHeight) / 2;
		canvas.save();
		// Keeps the extra rows of the taller layout inside this view.
		canvas.clipRect(0, 0, getWidth(), getHeight());
		// Layout row 3, the current item, lands at centerTop. Example: height 240 with 48 px rows
		// gives centerTop 96 and the layout starting at -48.
		canvas.translate(0, centerTop - half * itemHeight + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
		// Drawn last, over the middle row.
		if (centerDrawable != null) {
			centerDrawable.setBounds(0, centerTop, getWidth(), centerTop + itemHeight);
			centerDrawable.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// No touch handling until there are items and a measured row height.
		if (!isEnabled() || getItemsCount() == 0 || itemHeight == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			if (getParent() != null) {
				// Keeps a scrolling parent from taking the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A downward drag is positive and shows earlier items.
			scrollingOffset += (int) (event.getY() - lastTouchY);
			lastTouchY = event.getY();
			applyOffset();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Settles on the item nearest to the middle row.
			if (Math.abs(scrollingOffset) > itemHeight / 2) {
				// Example: +30 with 48 px rows goes to the previous item.
				setCurrentItem(currentItem - Integer.signum(scrollingOffset));
			}
			// The remainder is dropped and the wheel snaps back without animation.
			scrollingOffset = 0;
			invalidate();
			break;
		}
		return true;
	}

	/**
	 * Turns each full item height of drag into one item step; a drag past the first or last item
	 * of a non-cyclic wheel stops there.
	 */
	private void applyOffset() {
		int count = getItemsCount();
		// Example: a 100 px downward drag with 48 px rows makes two steps back and leaves 4 px.
		while (Math.abs(scrollingOffset) >= itemHeight) {
			int step = scrollingOffset > 0 ? -1 : 1;
			int next = currentItem + step;
			if (!isCyclic && (next < 0 || next >= count)) {
				// At an end, the remaining drag is discarded so the wheel stays on the first or
				// last item.
				scrollingOffset = 0;
				break;
			}
			setCurrentItem(next);
			scrollingOffset += step * itemHeight;
		}
	}
}
