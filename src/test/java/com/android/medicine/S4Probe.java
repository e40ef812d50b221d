package com.android.medicine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.medicine.activity.AC_Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class S4Probe {

	@Test
	public void probe() throws Exception {
		StandInServer server = Backend.start();
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("APP_CONSTANT", 0).edit().putString("IS_LOGINED", "true").commit();
		app.getSharedPreferences("qzspInfo", 0).edit().putBoolean("S_USER_IS_LOGIN", true)
				.putString("S_USER_TOKEN", "tok").putString("S_USER_PASSPORTID", "p1").commit();
		Activity launcher = Screen.open(new Intent(app, AC_Launcher.class));
		Activity main = Screen.next(launcher);
		for (int i = 0; i < 30; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(100); }
		System.out.println("CALLING");
		com.android.medicine.api.my.API_My.getServiceTel(main);
		for (int i = 0; i < 10; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(100); }
		System.out.println("SCREEN " + main.getClass() + " " + Screen.texts(main));
		server.stop();
	}
}
