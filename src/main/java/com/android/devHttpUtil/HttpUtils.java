package com.android.devHttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * HTTP through java.net.HttpURLConnection: blocking requests that answer the response text (null
 * on any failure), and uploads/downloads that run on the background executor and report through
 * an HttpProgressCallBack on that background thread.
 * 
 * @ClassName: HttpUtils
 */
public class HttpUtils {

	/**
	 * Both are in milliseconds: 15 s to connect and 30 s to wait on a read.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;
	private static final String CHARSET = "UTF-8";

	private static HttpUtils instance;

	/* Grows as needed, so a task that waits for another task never starves it. */
	private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HttpUtils-background");
			// Daemon threads, so a running transfer does not keep the JVM alive.
			t.setDaemon(true);
			return t;
		}
	});

	private HttpUtils() {
	}

	public static synchronized HttpUtils getInstance() {
		if (instance == null) {
			instance = new HttpUtils();
		}
		return instance;
	}

	/**
	 * Runs the task on the background executor.
	 */
	public void exeBackgroundTask(Runnable task) {
		executor.execute(task);
	}

	/**
	 * The url with the params appended as an encoded query string.
	 */
	public static String syncGetUrl(String url, Map<String, Object> params) {
		String query = encodeParams(params);
		// With no non-null params the url is answered unchanged, without a trailing "?".
		if (query.length() == 0) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + query;
	}

	/**
	 * Sends the params in the query string with the given method ("GET", "DELETE") and answers the
	 * response text, or null if the request failed or the server answered an error status.
	 */
	public String syncGet(String url, Map<String, Object> params, String method) {
		HttpURLConnection conn = null;
		try {
			conn = open(syncGetUrl(url, params), method);
			return readResponse(conn);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// Disconnect runs whether the request succeeded or threw.
				conn.disconnect();
			}
		}
	}

	/**
	 * Sends the params as a url-encoded form body with the given method ("POST", "PUT") and answers
	 * the response text, or null if the request failed or the server answered an error status.
	 */
	public String syncPost(String url, Map<String, Object> params, String method) {
		HttpURLConnection conn = null;
		try {
			// Encoded before the connection opens, so the exact length is known for
			// setFixedLengthStreamingMode.
			byte[] body = encodeParams(params).getBytes(CHARSET);
			conn = open(url, method);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			// The body is streamed rather than buffered, and exactly body.length bytes must be
			// written.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			// The body must be fully written and closed before readResponse asks for the status.
			out.close();
			return readResponse(conn);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Posts the params as multipart/form-data in the background: File values become file parts,
	 * other values text parts. onLoading gets the percentage of the body sent, onComplete the
	 * response text or the failure.
	 */
	public void exePostUploadFile(final String url, final Map<String, Object> params, final HttpControl control,
			final HttpProgressCallBack callBack) {
		exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					// A random boundary makes a clash with file content unlikely; it opens every
					// part head and the tail.
					String boundary = "----HttpUtils" + UUID.randomUUID().toString().replace("-", "");
					// Each part is a head (bytes) and, for a file part, the file that follows it.
					List<byte[]> heads = new ArrayList<byte[]>();
					List<File> files = new ArrayList<File>();
					long total = 0;
					if (params != null) {
						for (Map.Entry<String, Object> entry : params.entrySet()) {
							Object value = entry.getValue();
							// A null value sends no part at all.
							if (value == null) {
								continue;
							}
							StringBuilder head = new StringBuilder();
							head.append("--").append(boundary).append("\r\n");
							if (value instanceof File) {
								File file = (File) value;
								head.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
										.append("\"; filename=\"").append(file.getName()).append("\"\r\n");
								head.append("Content-Type: application/octet-stream\r\n\r\n");
								files.add(file);
								// The length is read now for the fixed Content-Length, so if the
								// file changes size before it is streamed, the upload fails.
								total += file.length();
							} else {
								head.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
										.append("\"\r\n\r\n");
								head.append(String.valueOf(value));
								// A null slot keeps files aligned with heads by index.
								files.add(null);
							}
							byte[] headBytes = head.toString().getBytes(CHARSET);
							heads.add(headBytes);
							// The +2 is the CRLF written after each part; e.g. one text part with
							// a 100-byte head gives 102 plus the tail length.
							total += headBytes.length + 2;
						}
					}
					byte[] tail = ("--" + boundary + "--\r\n").getBytes(CHARSET);
					total += tail.length;

					conn = open(url, "POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
					// Must equal the bytes written below exactly: every head, the file contents, a
					// CRLF per part, and the tail.
					conn.setFixedLengthStreamingMode(total);
					OutputStream out = conn.getOutputStream();
					long sent = 0;
					// Starts at -1 so that the first report, even one of 0 percent, reaches the
					// callback.
					int lastPercent = -1;
					byte[] buffer = new byte[8192];
					for (int i = 0; i < heads.size(); i++) {
						out.write(heads.get(i));
						sent += heads.get(i).length;
						File file = files.get(i);
						if (file != null) {
							InputStream in = new FileInputStream(file);
							try {
								int len;
								while ((len = in.read(buffer)) != -1) {
									out.write(buffer, 0, len);
									sent += len;
									// Checked after each chunk of up to 8 KB, but reported only
									// when the whole percentage changes.
									lastPercent = reportProgress(callBack, sent, total, lastPercent);
								}
							} finally {
								in.close();
							}
						}
						out.write("\r\n".getBytes(CHARSET));
						sent += 2;
						lastPercent = reportProgress(callBack, sent, total, lastPercent);
					}
					out.write(tail);
					out.close();
					// Reports 100 once the tail is written, unless 100 was the last value
					// reported.
					reportProgress(callBack, total, total, lastPercent);
					String response = readResponse(conn);
					if (response == null) {
						// A non-2xx answer becomes an IOException so it reaches onComplete as a
						// failure.
						throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
					}
					if (callBack != null) {
						callBack.onComplete(null, response);
					}
				} catch (IOException e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onComplete(e, null);
					}
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	/**
	 * Downloads the url into saveFile in the background. onLoading gets the percentage received
	 * (when the server tells the length), onComplete the saved path or the failure; a failed
	 * download leaves no file behind.
	 */
	public void exeDownloadFile(final String url, final File saveFile, final HttpControl control,
			final HttpProgressCallBack callBack) {
		exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = open(url, "GET");
					int code = conn.getResponseCode();
					// An error status ends the download here, before anything is written to
					// saveFile.
					if (code < 200 || code >= 300) {
						throw new IOException("HTTP " + code + " from " + url);
					}
					// This is -1 when the server does not give a length, and then no progress is
					// reported.
					long total = conn.getContentLength();
					File dir = saveFile.getParentFile();
					if (dir != null && !dir.exists()) {
						dir.mkdirs();
					}
					InputStream in = conn.getInputStream();
					// Not in append mode, so any earlier content of saveFile is replaced.
					OutputStream out = new FileOutputStream(saveFile);
					try {
						byte[] buffer = new byte[8192];
						long received = 0;
						int lastPercent = -1;
						int len;
						while ((len = in.read(buffer)) != -1) {
							out.write(buffer, 0, len);
							received += len;
							if (total > 0) {
								lastPercent = reportProgress(callBack, received, total, lastPercent);
							}
						}
					} finally {
						in.close();
						out.close();
					}
					if (callBack != null) {
						callBack.onComplete(null, saveFile.getAbsolutePath());
					}
				} catch (IOException e) {
					e.printStackTrace();
					// Any failure, an error status included, deletes saveFile, even a file that
					// existed before the call.
					saveFile.delete();
					if (callBack != null) {
						callBack.onComplete(e, null);
					}
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	private static HttpURLConnection open(String url, String method) throws IOException {
		URL target = new URL(url);
		// Some callers join a base ending in "/" with a path starting with "/"; a request target
		// starting with "//" reads as an authority and is refused, so repeated slashes are merged.
		target = new URL(target.getProtocol(), target.getHost(), target.getPort(), target.getFile().replaceAll("/{2,}", "/"));
		HttpURLConnection conn = (HttpURLConnection) target.openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		// Responses are never taken from a cache, so every call reaches the server.
		conn.setUseCaches(false);
		return conn;
	}

	/**
	 * The response text of a 2xx answer, null for any other status.
	 */
	private static String readResponse(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		// For a non-2xx status the body is left unread and null is answered.
		if (code < 200 || code >= 300) {
			return null;
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			// Decoded as UTF-8 whatever charset the server names.
			return new String(bytes.toByteArray(), CHARSET);
		} finally {
			in.close();
		}
	}

	private static String encodeParams(Map<String, Object> params) {
		StringBuilder query = new StringBuilder();
		if (params == null) {
			return "";
		}
		try {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Null values are left out rather than sent as "null". e.g. {a=1, b=null, c="x y"}
				// gives "a=1&c=x+y", in the map's iteration order.
				if (entry.getValue() == null) {
					continue;
				}
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET));
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	/**
	 * Calls onLoading when the whole percentage changed; answers the percentage last reported.
	 */
	private static int reportProgress(HttpProgressCallBack callBack, long done, long total, int lastPercent) {
		// Whole percent, rounded down: 4,000 of 8,192 bytes gives 48. The multiply is done in
		// long, so large files do not overflow.
		int percent = total > 0 ? (int) (done * 100 / total) : 0;
		if (callBack != null && percent != lastPercent) {
			callBack.onLoading(percent);
		}
		return percent;
	}
}
