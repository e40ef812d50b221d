package com.android.devHttpUtil;

/**
 * Control handed to a transfer of HttpUtils: a transfer whose control is cancelled stops before
 * its next block and reports a failure.
 * 
 * @ClassName: HttpControl
 */
public class HttpControl {

	private volatile boolean cancel;

	public HttpControl(boolean cancel) {
		this.cancel = cancel;
	}

	public boolean isCancel() {
		return cancel;
	}
}
