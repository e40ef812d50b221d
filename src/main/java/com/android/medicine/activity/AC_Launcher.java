package com.android.medicine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

/**
 * The launcher: the guide on the first run (FG_Guide marks it seen), the main screen when an
 * account is logged in, else the login screen.
 */
public class AC_Launcher extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing flag reads as "false", so a fresh install always sees the guide first.
		if (!"true".equals(new Utils_SharedPreferences(this, "APP_CONSTANT").getString("IS_LOGINED", "false"))) {
			Utils_Constant.jump2GuidePage(this);
		} else if (Utils_Constant.isLogined(this)) {
			startActivity(new Intent(this, AC_Main_Quanzi.class));
		} else {
			Utils_Constant.jump2LoginPage(this, false);
		}
		// Finished in every branch, so Back never returns to this screen.
		finish();
	}
}
