package com.android.devDownload;

/**
 * 下载的进度回调接口
 * @ClassName: DownloadTaskListener
 */
public interface DownloadTaskListener {
	
	/**
	 * Called while a task is downloading so listeners can read its current progress from the task.
	 */
	public void updateProcess(DownloadTask downloadTask);
	
	/**
	 * 下载完毕时的回调函数
	 * @param downloadTask
	 */
	public void finishDownload(DownloadTask downloadTask);
	
	/**
	 * 准备下载任务时的回调函数
	 * @param downloadTask
	 */
	public void preDownload(DownloadTask downloadTask);
	
	/**
	 * Called when a download fails, with a numeric code and a readable message describing the
	 * failure.
	 */
	public void errorDownload(DownloadTask downloadTask, int errorCode, String errorMsg);
}
