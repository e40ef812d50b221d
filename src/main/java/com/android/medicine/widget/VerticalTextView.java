package com.android.medicine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose text runs vertically: top to bottom, or bottom to top when the layout gives it
 * gravity "bottom".
 */
public class VerticalTextView extends TextView {

	private final boolean topDown;

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int gravity = getGravity();
		// Bottom gravity only selects the direction. The text itself is laid out from the top, as
		// in an ordinary TextView.
		if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
			setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
			topDown = false;
		} else {
			topDown = true;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measured as a normal TextView lying on its side
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// Width and height are swapped back, so the view takes the rotated size.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint textPaint = getPaint();
		// TextView.onDraw is not called, so colour and drawable state must be put on the paint
		// here before the layout is drawn directly.
		textPaint.setColor(getCurrentTextColor());
		textPaint.drawableState = getDrawableState();

		canvas.save();
		if (topDown) {
			canvas.translate(getWidth(), 0);
			canvas.rotate(90);
		} else {
			canvas.translate(0, getHeight());
			canvas.rotate(-90);
		}
		// Applied after the rotation, so the padding offsets are measured along the rotated axes.
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
		getLayout().draw(canvas);
		canvas.restore();
	}
}
