package com.android.medicine;

import android.content.Context;
import android.content.Intent;

import com.android.medicine.activity.AC_Launcher;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Puts the app in the state a login leaves it in, for an account of the stand-in server. */
public class LoggedIn {

	/** The pharmacist 张药师 (p1001), login type 1. */
	public static final String PHARMACIST = "13800000001";
	/** The dietician 李营养师 (p1002), login type 2, who works for no pharmacy. */
	public static final String DIETICIAN = "13800000002";
	/** The store 全维大药房 (p1006), login type 3. */
	public static final String STORE = "13800000006";

	/**
	 * Stores a new token of the account and the login's prefs (passport id, login type, names),
	 * with the circle guide already seen; answers the launcher's intent.
	 */
	private static Intent as(StandInServer server, String mobile, String passportId, int loginType, String nickName,
			String groupName) {
		// commit writes synchronously, so the launcher reads these values as soon as it starts.
		Context app = RuntimeEnvironment.getApplication();
		// The circle guide counts as seen, so it does not cover the main screen.
		app.getSharedPreferences("APP_CONSTANT", Context.MODE_PRIVATE).edit()
				.putString("IS_LOGINED", "true").putBoolean("quanzi_guide", true).commit();
		app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", server.state().tokenFor(mobile))
				.putString("S_USER_PASSPORTID", passportId)
				.putBoolean("S_USER_IS_LOGIN", true)
				.putString("special_login_phone", mobile)
				.putInt("SPECIAL_LOGIN_TYPE", loginType)
				.putString("SPECIAL_NICK_NAME", nickName)
				.putString("SPECIAL_GROUP_NAME", groupName)
				.putInt("authStatus", 2)
				.commit();
		// The intent is only built; callers that need the prefs alone may ignore it.
		return new Intent(app, AC_Launcher.class);
	}

	public static Intent asPharmacist(StandInServer server) {
		return as(server, PHARMACIST, "p1001", 1, "张药师", "");
	}

	public static Intent asDietician(StandInServer server) {
		return as(server, DIETICIAN, "p1002", 2, "李营养师", "");
	}

	public static Intent asStore(StandInServer server) {
		// Only the store has a group name, the same as its nick name.
		return as(server, STORE, "p1006", 3, "全维大药房", "全维大药房");
	}
}
