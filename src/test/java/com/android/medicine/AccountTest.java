package com.android.medicine;

import android.app.Activity;
import android.content.Intent;

import com.android.medicine.activity.AC_Main_Quanzi;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistCode;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistVerfity;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistVerfityResult;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.qzforexpert.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitStarted;
import static com.android.medicine.Steps.awaitToast;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.loginScreen;
import static com.android.medicine.Steps.passwordLogin;
import static com.android.medicine.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = Backend.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private Utils_SharedPreferences account() {
		return new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "qzspInfo");
	}

	@Test
	public void passwordLoginSavesTheAccountAndGoesWhereItsQualificationSends() {
		Activity login = loginScreen();
		click(login, R.id.login);
		awaitToast("请输入正确的手机号码");
		type(login, R.id.user_name, "13800000001");
		type(login, R.id.password, "wrong1");
		click(login, R.id.login);
		awaitToast("账号或密码错误");
		assertTrue(!account().getBoolean("S_USER_IS_LOGIN", false));

		assertEquals(AC_Main_Quanzi.class.getName(), passwordLogin("13800000001", "pharm123").getComponent().getClassName());
		assertTrue(account().getBoolean("S_USER_IS_LOGIN", false));
		assertEquals("张药师", account().getString("SPECIAL_NICK_NAME", ""));
		assertEquals(server.state().account("13800000001"), server.state().byToken(account().getString("S_USER_TOKEN", "")));

		assertEquals(FG_SpecialistVerfity.class.getName() + "_", passwordLogin("13800000003", "new12345").getStringExtra("fragmentClassName"));
		assertEquals(FG_SpecialistVerfityResult.class.getName() + "_", passwordLogin("13800000004", "wait1234").getStringExtra("fragmentClassName"));
	}
}
