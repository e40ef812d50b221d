/*
 * Callback that gets an exception argument and the response text on completion.
 */
package com.android.devHttpUtil;

/**
 * HttpResponseCallBack.java
 * 
 * @ClassName: HttpResponseCallBack
 */
public interface HttpResponseCallBack {
	public void onComplete(Exception isSucess, String response);
}
