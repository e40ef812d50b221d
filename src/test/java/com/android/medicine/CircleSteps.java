package com.android.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.service.PostService;
import com.android.uiUtils.AC_NoActionBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.imageio.ImageIO;

import static com.android.medicine.Steps.await;
import static org.robolectric.Shadows.shadowOf;

/** What a user does in the circles: opening their screens, reading lists, and the post service at work. */
public class CircleSteps {

	private static ServiceController<PostService> postService;

	/**
	 * The device's media store as the picture chooser reads it: one picture, a PNG file in the
	 * app's cache. Installed by gallery().
	 */
	public static class Gallery extends ContentProvider {
		static File picture;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				switch (projection[i]) {
					case MediaStore.Images.Media._ID:
					case MediaStore.Images.Media.BUCKET_ID:
						row[i] = 1;
						break;
					case MediaStore.Images.Media.DISPLAY_NAME:
						row[i] = picture.getName();
						break;
					case MediaStore.Images.Media.DATA:
						row[i] = picture.getAbsolutePath();
						break;
				}
			}
			cursor.addRow(row);
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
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

	/** Puts one picture in the device's gallery, which the app may read. */
	public static void gallery() throws IOException {
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 400; x++) {
			for (int y = 0; y < 300; y++) {
				image.setRGB(x, y, (x * 255 / 400) << 8 | (y * 255 / 300));
			}
		}
		Gallery.picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "flower.png");
		ImageIO.write(image, "png", Gallery.picture);
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
	}

	/** Opens the fragment in AC_NoActionBar, the way the circle screens open one another. */
	public static Activity openScreen(Class<?> fragment, android.os.Bundle arguments) {
		return Steps.open(AC_NoActionBar.createAnotationIntent(RuntimeEnvironment.getApplication(), fragment.getName(), arguments));
	}

	/**
	 * Opens the next activity the app starts that hosts the fragment; activities started before it
	 * that host other screens (a guide, an update dialog) are passed over.
	 */
	public static Activity openStarted(Class<?> fragment) {
		Intent intent = await(fragment.getSimpleName() + " started", () -> {
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				String hosted = next.getStringExtra("fragmentClassName");
				if (hosted != null && hosted.replaceAll("_$", "").equals(fragment.getName())) {
					return next;
				}
			}
			return null;
		});
		return Steps.open(intent);
	}

	/**
	 * Lets the system run the services the app started: the post service, created once and kept
	 * running as the system keeps it, gets each start command in turn.
	 */
	public static void runServices() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (!PostService.class.getName().equals(intent.getComponent().getClassName())) {
				continue;
			}
			if (postService == null) {
				postService = Robolectric.buildService(PostService.class, intent).create();
			}
			postService.withIntent(intent).startCommand(0, 1);
			ShadowLooper.idleMainLooper();
		}
	}

	/** Stops the post service after a test. */
	public static void stopServices() {
		if (postService != null) {
			postService.destroy();
			postService = null;
		}
	}

	/** Waits until the screen shows the text in a shown text view. */
	public static void awaitShown(Activity screen, String text) {
		await("\"" + text + "\" on " + screen.getIntent().getStringExtra("fragmentClassName") + " (shows " + Screen.texts(screen) + ")",
				() -> Steps.shows(screen.getWindow().getDecorView(), text));
	}

	/** Waits until a shown text view of the screen holds a text containing the part. */
	public static void awaitShowing(Activity screen, String part) {
		await("\"" + part + "\" on " + screen.getIntent().getStringExtra("fragmentClassName") + " (shows " + Screen.texts(screen) + ")",
				() -> Screen.texts(screen).stream().anyMatch(t -> t.contains(part)));
	}

	/** The items of the list, as the adapter holds them, in list order. */
	@SuppressWarnings("unchecked")
	public static <T> List<T> items(Activity screen, int listId) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		List<T> items = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item != null) {
				items.add((T) item);
			}
		}
		return items;
	}

	/** Taps (or long-presses) the list row whose item the key maps to the text. */
	public static <T> void tapRow(Activity screen, int listId, Function<T, String> key, String text, boolean longPress) {
		ListView list = (ListView) screen.findViewById(listId);
		int position = await("row \"" + text + "\"", () -> {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				@SuppressWarnings("unchecked")
				T item = (T) list.getAdapter().getItem(i);
				if (item != null && text.equals(key.apply(item))) {
					return i;
				}
			}
			return null;
		});
		View row = list.getAdapter().getView(position, null, list);
		if (longPress) {
			list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
		} else {
			list.performItemClick(row, position, position);
		}
		ShadowLooper.idleMainLooper();
	}

	/** Clicks the button of the dialog shown last that reads the text. */
	public static void clickInDialog(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View button = find(dialog.getWindow().getDecorView(), text);
		if (button == null) {
			throw new AssertionError("no \"" + text + "\" in the dialog");
		}
		button.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** How many shown text views of the screen hold the text. */
	public static int countShown(Activity screen, String text) {
		return all(screen.getWindow().getDecorView(), text, new ArrayList<>()).size();
	}

	/** Clicks the first shown text view of the screen that holds the text. */
	public static void clickShown(Activity screen, String text) {
		View view = find(screen.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" on the screen (shows " + Screen.texts(screen) + ")");
		}
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	private static List<View> all(View view, String text, List<View> found) {
		if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all(((ViewGroup) view).getChildAt(i), text, found);
			}
		}
		return found;
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
