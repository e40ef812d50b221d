/*
 * Stand-in for HasViews of the served androidannotations-api 3.3.2, whose findViewById returns
 * View: since Android 8 View.findViewById is a final generic method, which cannot implement that
 * form, so the classes generated for @EViewGroup did not compile against SDK 35. This one has the
 * generic form; the generated code and its bytecode are the same.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

	<T extends View> T findViewById(int id);
}
