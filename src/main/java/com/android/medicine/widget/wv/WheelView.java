package com.android.medicine.widget.wv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel view the listeners of this package report on. Nothing in the app shows one (the city
 * picker uses com.android.medicineCommon.widgetview.wv.WheelView), so it holds no wheel logic.
 */
public class WheelView extends View {

	/**
	 * Only the inflation constructor exists, so creating one from code also needs an AttributeSet.
	 */
	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
