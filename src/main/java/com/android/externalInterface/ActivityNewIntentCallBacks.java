/*
 * Declares a single callback that hands an Intent to a fragment-side handler.
 */
package com.android.externalInterface;

import android.content.Intent;

public interface ActivityNewIntentCallBacks {
    public void onFragmentNewIntent(Intent intent);
}
