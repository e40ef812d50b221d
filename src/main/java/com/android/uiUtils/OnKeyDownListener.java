/*
 * Key-down callback that returns nothing to its caller.
 */
package com.android.uiUtils;

import android.view.KeyEvent;

public interface OnKeyDownListener {
    void onKeyDown(int keyCode, KeyEvent event);
}
