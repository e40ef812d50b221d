package com.android.medicineCommon.widgetview.wv;

/**
 * Called whenever the current item of a wheel changes, by code or by scrolling.
 */
public interface OnWheelChangedListener {
	/**
	 * Only called when the index really changes, so oldValue never equals newValue.
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
