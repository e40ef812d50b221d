package com.android.medicine.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog showing a given view at the given gravity of the screen.
 */
public class CustomDialog extends Dialog {

	/**
	 * @param theme   dialog style
	 * @param view    the content
	 * @param gravity where the window sits, e.g. Gravity.CENTER
	 * @param marginDivisor the window leaves 1/marginDivisor of the screen width free, half on
	 *                each side (4 gives a window 3/4 of the screen wide); 0 or less keeps the
	 *                view's own width
	 */
	public CustomDialog(Context context, int theme, View view, int gravity, int marginDivisor) {
		super(context, theme);
		setContentView(view);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = gravity;
		if (marginDivisor > 0) {
			int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			// With a 1080px screen and marginDivisor 4: 1080 - 270 = 810px wide, with 135px free
			// on each side when centred.
			params.width = screenWidth - screenWidth / marginDivisor;
		}
		// The changed attributes take effect only once they are set back on the window.
		window.setAttributes(params);
	}
}
