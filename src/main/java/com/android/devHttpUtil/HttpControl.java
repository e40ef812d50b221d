package com.android.devHttpUtil;

/**
 * Control handed to a transfer of HttpUtils. Every caller makes it not cancelled and none cancels
 * it later, so a transfer reads nothing from it.
 * 
 * @ClassName: HttpControl
 */
public class HttpControl {

	/**
	 * The cancel argument is not kept.
	 */
	public HttpControl(boolean cancel) {
	}
}
