package com.android.medicine;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.support.v4.content.FileProvider;

import com.qw.qzforexpert.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitStarted;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.open;
import static org.robolectric.Shadows.shadowOf;

/** The device's camera and media store, and what a user does with them: taking photos. */
public class MediaSteps {

	/**
	 * The device's media store: its pictures (PNG files in the app's cache), newest first; a new
	 * entry gets a file in the cache that the camera writes. Installed by mediaStore().
	 */
	public static class Pictures extends ContentProvider {
		/**
		 * Static, so the provider instance and shoot() share it; a picture with id n is
		 * files.get(n - 1). It outlives a test until mediaStore() clears it.
		 */
		static final List<File> files = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// Ids run from size down to 1, so the newest picture comes first: with 3 pictures the
			// rows are 3, 2, 1.
			for (int id = files.size(); id > 0; id--) {
				// A URI that ends in an id gives only that row; the URI of all gives every row.
				if (id(uri) > 0 && id(uri) != id) {
					continue;
				}
				// Columns not handled below stay null.
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					switch (projection[i]) {
						case MediaStore.Images.Media._ID:
							row[i] = id;
							break;
						case MediaStore.Images.Media.BUCKET_ID:
							// Every picture is in the same bucket, 1.
							row[i] = 1;
							break;
						case MediaStore.Images.Media.DISPLAY_NAME:
							row[i] = files.get(id - 1).getName();
							break;
						case MediaStore.Images.Media.DATA:
							row[i] = files.get(id - 1).getAbsolutePath();
							break;
					}
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Only the File is made; the file itself exists once the camera writes it.
			files.add(new File(getContext().getCacheDir(), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
			// The id is the new count, so the first insert into an empty store gets id 1.
			return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
		}

		/** The id of a picture's URI, -1 for the URI of all. */
		static long id(Uri uri) {
			String last = uri.getLastPathSegment();
			// For example, a URI ending in /3 gives 3.
			return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Puts the number of pictures in the device's media store, which the app may read. */
	public static void mediaStore(int pictures) throws IOException {
		// Cleared first, since the static list would otherwise keep the pictures of an earlier
		// test.
		Pictures.files.clear();
		for (int i = 0; i < pictures; i++) {
			Pictures.files.add(Steps.image());
		}
		// Registered under the media store's authority, so the app's MediaStore URIs reach
		// Pictures.
		Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
	}

	/** The picture chooser's grid. */
	public static GridView gridOf(Activity chooser) {
		ViewGroup root = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
		return (GridView) root.getChildAt(1);
	}

	/** The device has a camera and a camera app that takes pictures for other apps. */
	public static void camera() {
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// A camera activity with ACTION_IMAGE_CAPTURE and CATEGORY_DEFAULT is needed for the
		// capture intent to resolve; implicit starts require the default category.
		packages.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.CaptureActivity");
		packages.addActivityIfNotPresent(camera);
		IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
		capture.addCategory(Intent.CATEGORY_DEFAULT);
		packages.addIntentFilterForActivity(camera, capture);
	}

	/**
	 * The camera app shoots a picture into the file behind the content URI the capture intent
	 * names (a picture of the media store, or a file the app's FileProvider shares), and hands
	 * back OK.
	 */
	public static void shoot(Activity screen, Intent capture) throws Exception {
		// The capture intent must name EXTRA_OUTPUT, or getAuthority() throws.
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File file;
		if (MediaStore.AUTHORITY.equals(output.getAuthority())) {
			// A media store URI's id n is the picture files.get(n - 1).
			file = Pictures.files.get((int) Pictures.id(output) - 1);
		} else {
			// getPathStrategy is private; calling it maps the URI to a file by the paths
			// configured for that authority.
			Method strategy = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
			strategy.setAccessible(true);
			Object paths = strategy.invoke(null, RuntimeEnvironment.getApplication(), output.getAuthority());
			Method fileFor = paths.getClass().getMethod("getFileForUri", Uri.class);
			fileFor.setAccessible(true);
			file = (File) fileFor.invoke(paths, output);
		}
		// Any file already there is replaced.
		Files.copy(Steps.image().toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// No data intent: the picture is in the output file.
		shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Takes a photo the way the screen offers it: the view opens the chooser dialog, "take photo"
	 * opens FG_TakePhoto, the camera shoots, the cropper's submit item hands the cropped file back
	 * to the screen.
	 */
	public static void takePhoto(Activity screen, int viewId) throws Exception {
		click(screen, viewId);
		ShadowDialog.getLatestDialog().findViewById(R.id.cameraLl).performClick();
		Intent take = awaitStarted(com.android.img.FG_TakePhoto.class);
		Activity photo = open(take);
		// FG_TakePhoto starts the capture; the camera's result goes back to it.
		shoot(photo, awaitStarted());
		// Menu item 0 is the cropper's submit.
		shadowOf(photo).clickMenuItem(0);
		await("cropped photo", photo::isFinishing);
		// Robolectric does not pass a finished activity's result back, so it is handed to the
		// screen here.
		shadowOf(screen).receiveResult(take, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
		ShadowLooper.idleMainLooper();
	}
}
