/*
 * Receives onActivityResult arguments for an activity started from a fragment.
 */
package com.android.uiUtils.logModule;

import android.content.Intent;

public interface OnActivityForResultListener {
	/*
	主要在fragment中启动activity，并且在onActivityResult中监听结果
	 */
	void activityForResultHandler(int requestCode, int resultCode, Intent data);
}
