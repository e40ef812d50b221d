/*
 * Callback that receives a download's size as an int.
 */
package com.android.medicine.upgrade;

/**
 * 获取下载的文件大小
 */
public interface DownloadProgressListener {
    public void onDownloadSize(int size);
}
