/*
 * Callback that receives a MotionEvent and returns nothing.
 */
package com.android.uiUtils;

import android.view.MotionEvent;

public interface DispatchTouchEventListener {
    void dispatchTouchEvent(MotionEvent ev);
}
