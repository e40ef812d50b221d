/*
 * Contract for a touch gesture detector that reports drag, fling and scale to an
 * OnGestureListener.
 */
package com.android.medicineCommon.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean onTouchEvent(MotionEvent ev);

	void setOnGestureListener(OnGestureListener listener);

	boolean isScaling();

	boolean isDragging();
}
