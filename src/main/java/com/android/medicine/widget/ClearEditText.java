package com.android.medicine.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end: shown while it has focus and text, a tap on it
 * empties the text. The icon is the layout's drawableRight, else the system clear icon.
 */
public class ClearEditText extends EditText {

	private Drawable mClearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.editTextStyle);
		// Index 2 is the right drawable; one from the layout already has its bounds.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
			// setCompoundDrawables uses the bounds as they are, so the fallback icon needs them
			// set. 1.2 times the text size keeps it close to the text height.
			int size = (int) (getTextSize() * 1.2f);
			mClearDrawable.setBounds(0, 0, size, size);
		}
		// Hidden at first; focus and text changes show it again.
		setClearIconVisible(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only while the icon is shown; without it the right end takes ordinary touches.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The total right padding includes the icon, so the icon spans from here to the inner
			// edge of the right padding.
			int iconLeft = getWidth() - getTotalPaddingRight();
			int iconRight = getWidth() - getPaddingRight();
			if (event.getX() > iconLeft && event.getX() < iconRight) {
				setText("");
				// Returned without passing the up event on, so the text view does not also handle
				// this tap.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearIconVisible(focused && length() > 0);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// also called from the super constructor, before mClearDrawable is set
		if (mClearDrawable != null) {
			setClearIconVisible(hasFocus() && text.length() > 0);
		}
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
	}
}
