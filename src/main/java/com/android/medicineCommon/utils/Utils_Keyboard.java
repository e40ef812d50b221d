/*
 * Reports the soft keyboard showing and hiding by watching layout changes of a root view. After
 * every global layout, the registered listener compares the root view's height with the visible
 * window frame. It calls the callback only when the inferred state flips.
 */
package com.android.medicineCommon.utils;

import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.android.debugLogUtils.DebugLog;

/**
 * 键盘可视工具类
 */
public class Utils_Keyboard {
    public interface OnKeyboardVisibilityListener {

        void onVisibilityChanged(boolean visible);
    }

    /**
     * 判断键盘是否可见
     *
     * @param rootView               activity或fragment的根视图
     * @param onKeyboardVisibilityListener
     */
    public static final void setKeyboardListener(final View rootView, final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // The threshold is this 100 dp alone, or 148 dp once the extra below applies.
            private final int DefaultKeyboardDP = 100;

            // Add height of button bar (48dp) to maxDiff on API 20 and above
            private final int EstimatedKeyboardDP = DefaultKeyboardDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? 48 : 0);

            // Reused on every layout pass instead of allocating a new Rect each time.
            private final Rect r = new Rect();

            // Starts false, so no callback fires until the keyboard is first detected as open.
            private boolean wasOpened;

            @Override
            public void onGlobalLayout() {
                // Convert the dp to pixels.
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, rootView.getResources().getDisplayMetrics());

                // Conclude whether the keyboard is shown or not.
                rootView.getWindowVisibleDisplayFrame(r);
                // Full root height minus the visible frame height. On a density-3 screen the 148
                // dp threshold is 444 px, so a 900 px gap reads as open.
                int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
                boolean isShown = heightDiff >= estimatedKeyboardHeight;

                // Repeated layouts in the same state are ignored.
                if (isShown == wasOpened) {
                    DebugLog.d("Keyboard state", "Ignoring global layout change...");
                    return;
                }

                wasOpened = isShown;
                onKeyboardVisibilityListener.onVisibilityChanged(isShown);
            }
        });
    }
}
