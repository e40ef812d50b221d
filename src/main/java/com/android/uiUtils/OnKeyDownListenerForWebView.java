/*
 * Key-down callback like OnKeyDownListener, but it returns a boolean.
 */
package com.android.uiUtils;

import android.view.KeyEvent;

public interface OnKeyDownListenerForWebView {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
