package com.android.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.android.debugLogUtils.Log2FileUtil;
import com.android.devFileUtils.AppFileManager;
import com.android.medicine.activity.my.AC_CopyDB;
import com.android.medicine.activity.my.FG_About;
import com.android.medicine.activity.my.FG_H5Test;
import com.android.medicine.activity.my.FG_Setting;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.service.ConfigReceiver;
import com.android.medicine.upgrade.NotificationService;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.logModule.FG_UploadLogFile;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import static com.android.medicine.Steps.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloading an update, and the debug tools: H5 test page, database copy, log upload, config broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndDebugToolsTest extends Backend {

	/**
	 * The app's database file. The app opens it once a process (its helper is a singleton, which
	 * Robolectric keeps from an earlier test, in that test's folder), so it is opened here where
	 * this test's app keeps its databases.
	 */
	private static File database() {
		Context app = RuntimeEnvironment.getApplication();
		// Opening and closing creates the file if it is absent, so the returned path exists in
		// this test's folder.
		app.openOrCreateDatabase("medicine.sqlite", Context.MODE_PRIVATE, null).close();
		return app.getDatabasePath("medicine.sqlite");
	}

	/** Where the tools copy the app's database to: the app's own folder, which other apps can't read. */
	private static File copiedDb() {
		// getExternalFilesDir(null) is the app-specific external folder, which is where the copy
		// tools write.
		return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "medicine.sqlite");
	}

	@Test
	public void theUpdateButtonDownloadsTheNewVersionMarksItCompleteAndAsksToInstallIt() throws Exception {
		LoggedIn.asPharmacist(server);
		click(Steps.openScreen(FG_Setting.class, null), R.id.about_layout);
		click(Steps.openStarted(FG_About.class), R.id.update_rl);
		Dialog update = Steps.await("the update", () -> ShadowDialog.getLatestDialog());
		update.findViewById(R.id.updateBtn).performClick();

		Context app = RuntimeEnvironment.getApplication();
		// Clicking update starts a service instead of downloading in the activity. Robolectric
		// only records started services, so the test takes the start intent, checks that it
		// targets NotificationService, and drives the service by hand.
		Intent start = Steps.await("the download service", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
		ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, start).create();
		// Runs onStartCommand with no flags and start id 1, which begins the download.
		service.startCommand(0, 1);
		try {
			// When the download finishes, the app asks to install the file through a file-provider
			// content URI rather than a raw file path.
			Intent install = Steps.awaitStarted();
			assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
			assertEquals("content://com.qw.qzforexpert.fileProvider/update/2.0.0.apk", install.getData().toString());
			File apk = new File(Environment.getExternalStorageDirectory(), "QZ_Store/update/2.0.0.apk");
			assertEquals("全维药事专家版 2.0.0 安装包", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
			assertTrue(app.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE).getBoolean("download_complete_flag", false));
		} finally {
			service.destroy();
		}
	}

	@Test
	public void theH5TestPageOpensTheTypedAddressAndCopiesTheDatabaseLikeTheCopyScreen() throws Exception {
		// Launching first gives a live main activity, which later serves as the context for the
		// AC_CopyDB intent.
		Activity main = Steps.launch(LoggedIn.asStore(server));
		File db = database();
		Activity h5Test = Steps.openScreen(FG_H5Test.class, null);
		String address = FinalDataBase.BASE_URL_H5_NEW + "QWSH/web/guide/html/cldd/clddjs.html";
		Steps.type(h5Test, R.id.et_url, address);
		click(h5Test, R.id.btn_load);
		Intent page = Steps.awaitStarted();
		assertEquals(FG_WebviewPage.class.getName(), page.getStringExtra("fragmentClassName"));
		// The typed address must travel in the web page's extras, and the field is cleared after
		// loading.
		assertTrue(page.getExtras().toString().contains(address));
		assertEquals("", Steps.text(h5Test, R.id.et_url));

		click(h5Test, R.id.btn_load_DB);
		Steps.awaitToast("拷贝完成");
		assertArrayEquals(Files.readAllBytes(db.toPath()), Files.readAllBytes(copiedDb().toPath()));
		// Deleting the copy, and asserting that the delete succeeded, means the copy screen below
		// has to write a fresh one.
		assertTrue(copiedDb().delete());

		Activity copy = Steps.open(new Intent(main, AC_CopyDB.class));
		assertEquals("拷贝位置:" + copiedDb().getAbsolutePath(), Steps.text(copy, R.id.tv_db_show));
		assertArrayEquals(Files.readAllBytes(db.toPath()), Files.readAllBytes(copiedDb().toPath()));
	}

	@Test
	public void theLogFileIsUploadedWhenTheServerAsksForItAndThenDeleted() {
		LoggedIn.asStore(server);
		Log2FileUtil.saveLog2Sdcard("订单列表加载完成");
		// createFile returns the log file's path; checking that it exists shows the line was
		// written there.
		File log = AppFileManager.getInstance(RuntimeEnvironment.getApplication()).createFile("fileLog", "Android_Log.txt");
		assertTrue(log.exists());
		Steps.open(AC_NoActionBar.createIntent(RuntimeEnvironment.getApplication(), FG_UploadLogFile.class.getName(), "", null,
				AC_NoActionBar.class));
		// Opening the upload screen sends the log; the server files it under the key used here.
		Steps.await("the log uploaded", () -> server.state().log("p1006") != null);
		assertTrue(server.state().log("p1006").endsWith(" 订单列表加载完成\n"));
		// The local file is removed only after the upload, so this waits rather than asserting at
		// once.
		Steps.await("the log deleted", () -> !log.exists());
	}

	@Test
	public void theConfigBroadcastPointsTheAppAtAnotherServerOrCopiesTheDatabase() throws Exception {
		Steps.launch(LoggedIn.asStore(server));
		database();
		// Waits for the main screen's first answers to be written, so the database does not change
		// between the copy and the comparison.
		Thread.sleep(300); // the main screen's first answers are written to the database first
		ShadowLooper.idleMainLooper();
		Context app = RuntimeEnvironment.getApplication();
		ComponentName receiver = new ComponentName(app, ConfigReceiver.class);
		// The explicit component sends the broadcast to ConfigReceiver, and the KEY extra selects
		// the action; idling the main looper delivers it.
		app.sendBroadcast(new Intent().setComponent(receiver).putExtra("KEY", "KEY_COPY_DB"));
		ShadowLooper.idleMainLooper();
		assertArrayEquals(Files.readAllBytes(database().toPath()), Files.readAllBytes(copiedDb().toPath()));

		// KEY_SIT rewrites the static base address, which the assertion reads directly.
		app.sendBroadcast(new Intent().setComponent(receiver).putExtra("KEY", "KEY_SIT"));
		ShadowLooper.idleMainLooper();
		assertEquals("http://m.api.sit.example/api/", FinalDataBase.baseUrl_new);
	}
}
