package com.android.medicine;

import android.app.Activity;
import android.content.Intent;

import com.android.medicine.activity.AC_Launcher;

import org.junit.Test;
import server.StandInServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the stand-in server and the app under Robolectric as a user would (README: "Start the
 * app") and prints what the first screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer server = StandInServer.start();
		Activity launcher = Screen.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AC_Launcher.class));
		Activity screen = Screen.next(launcher);
		System.out.println("Screen: " + screen.getClass().getSimpleName() + " hosting "
				+ screen.getIntent().getStringExtra("fragmentClassName"));
		for (String text : Screen.texts(screen)) {
			System.out.println("  " + text);
		}
		server.stop();
	}
}
