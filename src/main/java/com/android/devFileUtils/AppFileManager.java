package com.android.devFileUtils;

import android.content.Context;

import java.io.File;

/**
 * The app's own directories (photos, voice, logs, cached pictures), all under the app's external
 * files directory, or its internal files directory when there is no external storage.
 * 
 * @ClassName: AppFileManager
 */
public class AppFileManager {

	/* Sub directory of the pictures written by the app (compressed, cropped) */
	private static final String CACHE_PIC_DIR = "cachePic";
	/* Sub directory of downloaded voice messages, the one RecodeVoiceButton records into */
	private static final String AUDIO_DIR = "audios";

	private static AppFileManager instance;
	private Context context;

	private AppFileManager(Context context) {
		// The application context is kept when there is one, so this singleton holds no Activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized AppFileManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppFileManager(context);
		}
		return instance;
	}

	/**
	 * The app's root directory; created if missing.
	 */
	public File getAppDir() {
		// Checked on every call, so the root follows external storage as it becomes available or
		// goes away.
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		if (!dir.exists()) {
			// If mkdirs fails, the path is still answered, and the failure shows up when the file
			// is written.
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * The file name in the sub directory dir of the app directory. The directory is created; the
	 * file itself is left to the writer.
	 */
	public File createFile(String dir, String name) {
		File folder = new File(getAppDir(), dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return new File(folder, name);
	}

	/**
	 * A file for a picture the app writes (compressed or cropped copy).
	 */
	public File createCachePic(String name) {
		return createFile(CACHE_PIC_DIR, name);
	}

	/**
	 * Where the voice message at url is kept: the same file AudioDownloadQueue downloads it to.
	 */
	public File audioLocalSaveFile(String url) {
		// Built from String.hashCode, so the same url always maps to the same file; a negative
		// hash gives a name such as -1234.amr.
		return createFile(AUDIO_DIR, url.hashCode() + ".amr");
	}

	/**
	 * The path of a new, time-stamped voice recording (.amr) in dir; type 4 (voice) is the only
	 * type asked for.
	 */
	public String getOutputMediaFileUri(String dir, int type) {
		// Two calls in the same millisecond for the same dir answer the same path.
		return createFile(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
	}
}
