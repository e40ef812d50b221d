/*
 * Builds Intents that start AC_NoAdjust as host for a named class, forwarding an optional title
 * and argument Bundle to the inherited createIntent.
 */
package com.android.medicine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.uiUtils.AC_ContainFGBase;

public class AC_NoAdjust extends AC_ContainFGBase {
	public static Intent createAnotationIntent(Context context, String className) {
		// An underscore is appended to the class name; this overload sends an empty title and no
		// arguments.
		return createIntent(context, className + "_", "", null, AC_NoAdjust.class);
	}

	public static Intent createAnotationIntent(Context context, String className, Bundle b) {
		return createIntent(context, className + "_", "", b, AC_NoAdjust.class);
	}

	public static Intent createAnotationIntent(Context context, String className, String title, Bundle b) {
		return createIntent(context, className + "_", title, b, AC_NoAdjust.class);
	}

}
