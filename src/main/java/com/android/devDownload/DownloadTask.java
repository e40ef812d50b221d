package com.android.devDownload;

import com.android.devHttpUtil.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务: downloads url into saveFile on the background executor and reports to its
 * DownloadTaskListener (on that background thread).
 * 
 * @ClassName: DownloadTask
 */
public class DownloadTask {

	/* errorDownload codes */
	public static final int ERROR_FILE_EXIST = 1;
	public static final int ERROR_NO_MEMORY = 2;
	public static final int ERROR_NETWORK = 3;

	private final String url;
	private final File saveFile;
	private final DownloadTaskListener listener;
	private volatile long downloadSize;
	private volatile long totalSize;

	public DownloadTask(String url, File saveFile, DownloadTaskListener listener) {
		this.url = url;
		this.saveFile = saveFile;
		this.listener = listener;
	}

	public String getUrl() {
		return url;
	}

	public File getSaveFile() {
		return saveFile;
	}

	/**
	 * 0..100; 0 while the size is unknown.
	 */
	public int getDownloadPercent() {
		return totalSize > 0 ? (int) (downloadSize * 100 / totalSize) : 0;
	}

	public void start() {
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				listener.preDownload(DownloadTask.this);
				try {
					download();
					listener.finishDownload(DownloadTask.this);
				} catch (FileAlreadyExistException e) {
					listener.errorDownload(DownloadTask.this, ERROR_FILE_EXIST, e.getMessage());
				} catch (NoMemoryException e) {
					listener.errorDownload(DownloadTask.this, ERROR_NO_MEMORY, e.getMessage());
				} catch (IOException e) {
					saveFile.delete();
					listener.errorDownload(DownloadTask.this, ERROR_NETWORK, e.getMessage());
				}
			}
		});
	}

	private void download() throws IOException, FileAlreadyExistException, NoMemoryException {
		if (saveFile.exists()) {
			throw new FileAlreadyExistException(saveFile.getAbsolutePath() + " already exists");
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			totalSize = conn.getContentLength();
			File dir = saveFile.getAbsoluteFile().getParentFile();
			dir.mkdirs();
			if (totalSize > dir.getUsableSpace()) {
				throw new NoMemoryException("not enough space for " + totalSize + " bytes in " + dir);
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(saveFile);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					downloadSize += len;
					listener.updateProcess(this);
				}
			} finally {
				in.close();
				out.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
