package com.android.medicine;

import android.app.Activity;
import android.content.Intent;

import com.android.medicine.activity.AC_Launcher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Starts the stand-in server and the app under Robolectric as a user would (README: "Start the
 * app") and prints what the first screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * Static, so that one server serves the whole class and is up before the application is
	 * created.
	 */
	private static StandInServer server;

	/** Before the application is created, so that its first requests reach the server. */
	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		// Stopped once all tests of the class have run.
		server.stop();
	}

	@Test
	public void start() {
		Activity screen = Steps.launch(new Intent(RuntimeEnvironment.getApplication(), AC_Launcher.class));
		// The launched activity hosts a fragment named in its intent's "fragmentClassName" extra.
		System.out.println("Screen: " + screen.getClass().getSimpleName() + " hosting "
				+ screen.getIntent().getStringExtra("fragmentClassName"));
		for (String text : Ui.texts(screen)) {
			System.out.println("  " + text);
		}
	}
}
