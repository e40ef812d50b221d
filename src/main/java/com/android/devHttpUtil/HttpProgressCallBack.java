/*
 * Response callback that also receives a loading progress value through onLoading.
 */
package com.android.devHttpUtil;

/**
 * 有加载进度条回调函数 HttpProgressCallBack.java
 * 
 * @ClassName: HttpProgressCallBack
 */
public interface HttpProgressCallBack extends HttpResponseCallBack {
	
	public void onLoading(int process);

}
