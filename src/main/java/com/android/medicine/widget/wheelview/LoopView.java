package com.android.medicine.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Wheel picker: a column of texts that is dragged or flung up and down; the text that comes to
 * rest between the two lines in the middle is the selected one. The list repeats endlessly
 * unless setNotLoop() is called.
 */
public class LoopView extends View {

	/** Rows shown at once, the selected one in the middle. */
	private static final int VISIBLE_ITEMS = 7;

	private final MessageHandler handler;
	private final GestureDetector gestureDetector;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	private ArrayList<String> items = new ArrayList<String>();
	private boolean loop = true;
	private int initPosition;
	/** How far the column has moved up from initPosition, in pixels. */
	private float totalScrollY;
	private float itemHeight;
	private float lastY;
	private float flingVelocity;

	private final Runnable flingRunnable = new Runnable() {
		@Override
		public void run() {
			// Velocity is in pixels per second and a frame is 0.016 s. A downward fling has
			// positive velocity and moves the column down, so the offset shrinks.
			totalScrollY -= flingVelocity * 0.016f;
			boolean hitEnd = clampScroll();
			// Each frame keeps 92% of the speed. Below 100 px/s, or at an end, the fling stops and
			// 2000 is sent, the same message smoothScroll repeats.
			flingVelocity *= 0.92f;
			handler.sendEmptyMessage(1000);
			if (hitEnd || Math.abs(flingVelocity) < 100) {
				handler.sendEmptyMessage(2000);
			} else {
				handler.postDelayed(this, 16);
			}
		}
	};

	public LoopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new MessageHandler(this);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				flingVelocity = velocityY;
				// Touch-up sends no 2000 after a fling; flingRunnable sends it when the fling
				// ends.
				handler.post(flingRunnable);
				return true;
			}
		});
		textPaint.setColor(Color.parseColor("#AAAAAA"));
		textPaint.setTextAlign(Paint.Align.CENTER);
		centerTextPaint.setColor(Color.parseColor("#333333"));
		centerTextPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.parseColor("#DDDDDD"));
		setTextSize(16);
	}

	/** The list ends at its first and last item instead of repeating. */
	public void setNotLoop() {
		loop = false;
		// Turning looping off may leave the offset beyond an end, so it is clamped at once.
		clampScroll();
		invalidate();
	}

	public void setArrayList(ArrayList<String> list) {
		items = list;
		// Keeps the offset between the new list's ends when not looping.
		clampScroll();
		requestLayout();
		invalidate();
	}

	/** Selects the item at position without scrolling. */
	public void setInitPosition(int position) {
		initPosition = position;
		// Offset reset so the given position sits in the middle.
		totalScrollY = 0;
		invalidate();
	}

	/** Text size in sp. */
	public void setTextSize(float size) {
		// scaledDensity follows the user's font size setting.
		float px = size * getResources().getDisplayMetrics().scaledDensity;
		textPaint.setTextSize(px);
		centerTextPaint.setTextSize(px);
		// Rows are twice the text size: 16sp at scaledDensity 2 gives 32px text and 64px rows.
		itemHeight = px * 2;
		requestLayout();
		invalidate();
	}

	/** Index of the item between the lines. */
	public int getCurrentIndex() {
		// Example: initPosition 3, totalScrollY 130 and 64px rows give 130/64 = 2.03, rounded to
		// 2, so index 5 before wrapping or clamping.
		return normalize(initPosition + Math.round(totalScrollY / itemHeight));
	}

	/** One step of moving the nearest item to the middle; the last step posts 3000 (itemSelected). */
	static void smoothScroll(LoopView view) {
		// The nearest whole row: an offset of 100 with 64px rows settles at 128.
		float target = Math.round(view.totalScrollY / view.itemHeight) * view.itemHeight;
		float offset = target - view.totalScrollY;
		if (Math.abs(offset) < 1) {
			view.totalScrollY = target;
			view.invalidate();
			view.handler.sendEmptyMessage(3000);
			return;
		}
		// Each step covers a fifth of the remaining distance and at least 1px, so the wheel ends
		// within 1px and then snaps.
		float step = offset * 0.2f;
		if (Math.abs(step) < 1) {
			step = Math.signum(offset);
		}
		view.totalScrollY += step;
		view.invalidate();
		// Repeats every 10 ms until the offset is within 1px of the target.
		view.handler.sendEmptyMessageDelayed(2000, 10);
	}

	/** Called by MessageHandler when the wheel comes to rest; callers read getCurrentIndex(). */
	void itemSelected() {
	}

	private int normalize(int index) {
		int size = items.size();
		// With an empty list this gives 0 even though there is no item.
		if (size == 0) {
			return 0;
		}
		if (loop) {
			// The double modulo keeps negative indexes in range: -1 in a list of 5 gives 4.
			return ((index % size) + size) % size;
		}
		return Math.max(0, Math.min(size - 1, index));
	}

	/** Keeps a non-looping list between its first and last item; true if it had to move it. */
	private boolean clampScroll() {
		// A looping list has no ends, and an empty one has nothing to clamp to.
		if (loop || items.isEmpty()) {
			return false;
		}
		// These offsets put item 0 or the last item in the middle. With initPosition 2 and 64px
		// rows, min is -128.
		float min = -initPosition * itemHeight;
		float max = (items.size() - 1 - initPosition) * itemHeight;
		float clamped = Math.max(min, Math.min(max, totalScrollY));
		boolean moved = clamped != totalScrollY;
		totalScrollY = clamped;
		return moved;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float maxTextWidth = 0;
		for (String item : items) {
			maxTextWidth = Math.max(maxTextWidth, centerTextPaint.measureText(item));
		}
		int width = (int) maxTextWidth + getPaddingLeft() + getPaddingRight();
		// Seven rows tall, with the selected row in the middle.
		int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		if (items.isEmpty()) {
			return;
		}
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Moves the baseline so the text is vertically centred on y.
		float baselineShift = -(fm.ascent + fm.descent) / 2;
		float position = totalScrollY / itemHeight;
		// One extra row past the visible seven on each side, so rows sliding in at the edges are
		// drawn too.
		int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
		int last = (int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1;
		for (int k = first; k <= last; k++) {
			int index = initPosition + k;
			if (loop) {
				index = normalize(index);
			} else if (index < 0 || index >= items.size()) {
				continue;
			}
			// Rows follow the fractional position: at position 1.5, row k = 1 sits half a row
			// above the centre.
			float y = centerY + (k - position) * itemHeight;
			// Only the row between the two lines uses the dark paint.
			Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerTextPaint : textPaint;
			canvas.drawText(items.get(index), centerX, y + baselineShift, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flung = gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any fling or settling in progress.
			handler.removeCallbacksAndMessages(null);
			lastY = event.getRawY();
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging down moves the column down, so the offset shrinks by the finger's movement.
			totalScrollY -= event.getRawY() - lastY;
			lastY = event.getRawY();
			clampScroll();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// After a fling, flingRunnable sends its own 2000 at the end. Sending one here too
			// would start settling during the fling.
			if (!flung) {
				handler.sendEmptyMessage(2000);
			}
			break;
		default:
			break;
		}
		// Every event is consumed, so the view receives the whole gesture.
		return true;
	}
}
