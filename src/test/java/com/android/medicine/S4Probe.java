package com.android.medicine;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class S4Probe {

	@Test
	public void probe() throws Exception {
		StandInServer server = Backend.start();
		Activity main = Screen.next(Screen.open(LoggedIn.asPharmacist(server)));
		for (int i = 0; i < 30; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(100); }
		System.out.println("SCREEN " + main.getClass() + " " + Screen.texts(main));
		server.stop();
	}
}
