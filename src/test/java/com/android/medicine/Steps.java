package com.android.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.android.medicine.activity.AC_NoAdjust;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistCode;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistLogin;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** What a user does: opening screens, typing, clicking, waiting for the server's answer. */
public class Steps {

	private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

	/**
	 * Creates, starts and resumes the activity of the intent, as the system would; activities
	 * that finish are destroyed while the steps wait.
	 */
	public static Activity open(Intent intent) {
		destroyFinished();
		Class<? extends Activity> cls;
		try {
			cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		opened.add(controller);
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	/** Builds the screen anew, as the system does when the phone is turned, and returns the new one. */
	public static Activity recreate(Activity screen) {
		for (ActivityController<? extends Activity> controller : opened) {
			if (controller.get() == screen) {
				controller.recreate();
				ShadowLooper.idleMainLooper();
				return controller.get();
			}
		}
		throw new AssertionError("not opened: " + screen);
	}

	/** Starts the app with the launcher's intent and answers the screen the launcher goes on to. */
	public static Activity launch(Intent launcher) {
		open(launcher);
		return open(awaitStarted());
	}

	/** Opens the fragment in AC_NoActionBar with the arguments (or none), as the app opens most of its screens. */
	public static Activity openScreen(Class<?> fragment, Bundle arguments) {
		return open(AC_NoActionBar.createAnotationIntent(RuntimeEnvironment.getApplication(), fragment.getName(), arguments));
	}

	/** Destroys the finished activities. */
	private static void destroyFinished() {
		for (Iterator<ActivityController<? extends Activity>> i = opened.iterator(); i.hasNext(); ) {
			ActivityController<? extends Activity> controller = i.next();
			if (controller.get().isFinishing()) {
				i.remove();
				controller.pause().stop().destroy();
			}
		}
	}

	/**
	 * Ends the app after a test: its service and activities are destroyed, the application
	 * terminates, and the events already on their way to the main thread are delivered (EventBus
	 * keeps one main thread message pending, which must not be left in the looper that the next
	 * test resets).
	 */
	public static void closeAll() {
		CircleSteps.stopServices();
		for (ActivityController<? extends Activity> controller : opened) {
			controller.pause().stop().destroy();
		}
		opened.clear();
		RuntimeEnvironment.getApplication().onTerminate();
		for (int i = 0; i < 10; i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper, letting a little time pass, until the value is there (not null, not false). */
	public static <T> T await(String what, Supplier<T> value) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			destroyFinished();
			T v = value.get();
			if (v != null && !Boolean.FALSE.equals(v)) {
				return v;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("waited in vain for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
		ShadowLooper.idleMainLooper();
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	public static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	public static void awaitToast(String text) {
		await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits until the screen shows the text in a shown text view. */
	public static void awaitShown(Activity screen, String text) {
		await("\"" + text + "\" on " + screen.getIntent().getStringExtra("fragmentClassName") + " (shows " + Ui.texts(screen) + ")",
				() -> Ui.shows(screen, text));
	}

	/** Waits until a shown text view of the screen holds a text containing the part. */
	public static void awaitShowing(Activity screen, String part) {
		await("\"" + part + "\" on " + screen.getIntent().getStringExtra("fragmentClassName") + " (shows " + Ui.texts(screen) + ")",
				() -> Ui.texts(screen).stream().anyMatch(t -> t.contains(part)));
	}

	/** The next activity the app started. */
	public static Intent awaitStarted() {
		return await("a started activity", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** The next activity the app started, which must host the fragment. */
	public static Intent awaitStarted(Class<?> fragment) {
		Intent intent = awaitStarted();
		if (!hosts(intent, fragment)) {
			throw new AssertionError("started " + intent.getComponent() + " hosting "
					+ intent.getStringExtra("fragmentClassName") + ", not " + fragment.getSimpleName());
		}
		return intent;
	}

	/** Whether the intent's activity hosts the fragment (as the code names it, with or without "_"). */
	private static boolean hosts(Intent intent, Class<?> fragment) {
		String hosted = intent.getStringExtra("fragmentClassName");
		return hosted != null && hosted.replaceAll("_$", "").equals(fragment.getName());
	}

	/**
	 * Opens the next activity the app starts that hosts the fragment; activities started before it
	 * that host other screens (a guide, an update dialog) are passed over.
	 */
	public static Activity openStarted(Class<?> fragment) {
		return open(await(fragment.getSimpleName() + " started", () -> {
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (hosts(next, fragment)) {
					return next;
				}
			}
			return null;
		}));
	}

	/** The login screen, opened as Utils_Constant.jump2LoginPage opens it. */
	public static Activity loginScreen() {
		return open(AC_NoAdjust.createAnotationIntent(RuntimeEnvironment.getApplication(), FG_SpecialistLogin.class.getName()));
	}

	/** Logs in on the password tab and answers the screen the app went to. */
	public static Intent passwordLogin(String mobile, String password) {
		Activity login = loginScreen();
		type(login, R.id.user_name, mobile);
		type(login, R.id.password, password);
		click(login, R.id.login);
		return awaitStarted();
	}

	/** On the code tab: types the mobile and the picture code it shows, and goes on to the SMS code screen. */
	public static Activity requestCode(StandInServer server, String mobile) {
		Activity login = loginScreen();
		type(login, R.id.phone_number, mobile);
		type(login, R.id.verification_code, await("picture code", () -> server.state().imageCode(mobile)));
		click(login, R.id.btn_next_step);
		return open(awaitStarted(FG_SpecialistCode.class));
	}

	/** Enters the digits on the code screens' keyboard. */
	public static void keyIn(Activity screen, String digits) {
		int[] keys = {R.id.tv_keyboard_zero, R.id.tv_keyboard_one, R.id.tv_keyboard_two, R.id.tv_keyboard_three,
				R.id.tv_keyboard_four, R.id.tv_keyboard_five, R.id.tv_keyboard_six, R.id.tv_keyboard_seven,
				R.id.tv_keyboard_eight, R.id.tv_keyboard_nine};
		for (char c : digits.toCharArray()) {
			click(screen, keys[c - '0']);
		}
	}

	/** Logs in by SMS code and answers the screen the app went to. */
	public static Intent codeLogin(StandInServer server, String mobile) {
		Activity code = requestCode(server, mobile);
		keyIn(code, await("verify code", () -> server.state().verifyCode(mobile)));
		Intent next = awaitStarted();
		// The user waits out the code screen's 60 s before asking for another code.
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		return next;
	}

	/**
	 * Chooses a picture the way the screen offers it: the view opens the chooser dialog, "pick
	 * photo" opens FG_PickPhoto, the gallery hands back an image file, the cropper's submit item
	 * hands the cropped file back to the screen.
	 */
	public static void pickPhoto(Activity screen, int viewId) throws IOException {
		click(screen, viewId);
		Dialog chooser = ShadowDialog.getLatestDialog();
		chooser.findViewById(R.id.photosLl).performClick();
		Intent pick = awaitStarted(com.android.img.FG_PickPhoto.class);
		Activity picker = open(pick);
		Intent gallery = awaitStarted();
		shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image())));
		ShadowLooper.idleMainLooper();
		shadowOf(picker).clickMenuItem(0);
		await("cropped picture", picker::isFinishing);
		shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	/** Waits until the server holds the number of uploads, and a moment for the app to take in the last answer. */
	public static void awaitUploads(StandInServer server, int count) {
		await(count + " uploads", () -> server.state().uploadCount() >= count);
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** A photo in the gallery: a PNG file. */
	static File image() throws IOException {
		BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 320; x++) {
			for (int y = 0; y < 240; y++) {
				image.setRGB(x, y, (x * 255 / 320) << 16 | (y * 255 / 240) << 8 | 0x80);
			}
		}
		File file = File.createTempFile("gallery", ".png", RuntimeEnvironment.getApplication().getCacheDir());
		ImageIO.write(image, "png", file);
		return file;
	}
}
