/*
 * Robolectric tests of the expert account flows against a local HTTP server that Backend starts
 * for each test: password login, code login, registration, a lost token and logout. Each test
 * drives screens through the Steps helpers, waits for toasts or started activities, and checks
 * both the app's session preferences and the server's state, so a pass means the session is held
 * on both sides. Routing after login is checked through the fragment class name that
 * AC_ContainFGBase.createIntent puts in the next intent, including the trailing underscore that
 * createAnotationIntent adds.
 */
package com.android.medicine;

import android.app.Activity;
import android.content.Intent;

import android.webkit.WebView;

import com.android.medicine.activity.AC_Main_Quanzi;
import com.android.medicine.activity.my.FG_Setting;
import com.android.medicine.activity.loginAndRegist.FG_Protocol;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistLogin;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistRegister;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistRegisterCode;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistRegisterNext;
import com.android.medicine.utils.FinalData;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistCode;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistVerfity;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistVerfityResult;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitStarted;
import static com.android.medicine.Steps.awaitToast;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.loginScreen;
import static com.android.medicine.Steps.passwordLogin;
import static com.android.medicine.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Backend {

	private Utils_SharedPreferences account() {
		// Preference file where the app keeps the login flag, token, nickname and last phone
		// number.
		return new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "qzspInfo");
	}

	@Test
	public void passwordLoginSavesTheAccountAndGoesWhereItsQualificationSends() {
		Activity login = loginScreen();
		// Clicking with empty fields must give the phone-number toast.
		click(login, R.id.login);
		awaitToast("请输入正确的手机号码");
		type(login, R.id.user_name, "13800000001");
		type(login, R.id.password, "wrong1");
		click(login, R.id.login);
		awaitToast("账号或密码错误");
		// A refused login must leave no session stored.
		assertFalse(account().getBoolean("S_USER_IS_LOGIN", false));
		type(login, R.id.password, "pharm123");
		click(login, R.id.login);
		assertEquals(AC_Main_Quanzi.class.getName(), awaitStarted().getComponent().getClassName());
		assertTrue(account().getBoolean("S_USER_IS_LOGIN", false));
		assertEquals("张药师", account().getString("SPECIAL_NICK_NAME", ""));
		// The stored token must map on the server to the same account as the phone number.
		assertEquals(server.state().account("13800000001"), server.state().byToken(account().getString("S_USER_TOKEN", "")));

		// Seeded accounts in other qualification states are sent to the verification screens
		// rather than the main screen; passwordLogin returns the intent it started.
		assertEquals(FG_SpecialistVerfity.class.getName() + "_", passwordLogin("13800000003", "new12345").getStringExtra("fragmentClassName"));
		assertEquals(FG_SpecialistVerfityResult.class.getName() + "_", passwordLogin("13800000004", "wait1234").getStringExtra("fragmentClassName"));
	}

	@Test
	public void codeLoginTakesTheSentCodeOnce() {
		Activity code = Steps.requestCode(server, "13800000002");
		// The sent code is polled from the server's records until it exists.
		String sent = await("verify code", () -> server.state().verifyCode("13800000002"));
		Steps.keyIn(code, sent);
		assertEquals(AC_Main_Quanzi.class.getName(), awaitStarted().getComponent().getClassName());
		assertEquals("13800000002", account().getString("special_login_phone", ""));

		// A fresh code screen given the same code must refuse it, as each code is accepted once.
		Activity again = Steps.openScreen(FG_SpecialistCode.class, FG_SpecialistCode.createBundle("13800000002"));
		Steps.keyIn(again, sent);
		awaitToast("验证码错误或已失效");
		// Advances the main looper's clock by 61 seconds so delayed tasks posted by the screen run
		// before the test ends.
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
	}

	@Test
	public void registerTakesANewMobileWithItsCodeAndLogsItIn() {
		Activity login = loginScreen();
		click(login, R.id.tv_register);
		Activity register = Steps.open(awaitStarted(FG_SpecialistRegister.class));
		click(register, R.id.service_tv);
		WebView protocol = Steps.open(awaitStarted(FG_Protocol.class)).findViewById(R.id.wv_protocol);
		// The protocol page loads from the H5 domain, which Backend points at this server.
		assertEquals(FinalData.domian_h5 + "/h5/expert/protocol", shadowOf(protocol).getLastLoadedUrl());

		type(register, R.id.phone_number, "13800000001");
		// The picture code is likewise read from the server's state.
		type(register, R.id.verification_code, await("picture code", () -> server.state().imageCode("13800000001")));
		click(register, R.id.next_step);
		awaitToast("该手机号码已经注册，请直接登录");

		type(register, R.id.phone_number, "13900000009");
		type(register, R.id.verification_code, await("picture code", () -> server.state().imageCode("13900000009")));
		click(register, R.id.next_step);
		Activity code = Steps.open(awaitStarted(FG_SpecialistRegisterCode.class));
		Steps.keyIn(code, await("verify code", () -> server.state().verifyCode("13900000009")));
		Activity next = Steps.open(awaitStarted(FG_SpecialistRegisterNext.class));
		type(next, R.id.password, "abc123");
		click(next, R.id.register_login);
		awaitStarted(FG_SpecialistVerfity.class);
		// A new account is logged in straight after registering and sent to the verification
		// screen.
		assertTrue(account().getBoolean("S_USER_IS_LOGIN", false));
		assertEquals(server.state().account("13900000009"), server.state().byToken(account().getString("S_USER_TOKEN", "")));
		assertEquals(FG_SpecialistVerfity.class.getName() + "_", passwordLogin("13900000009", "abc123").getStringExtra("fragmentClassName"));
	}

	@Test
	public void aLostTokenSendsTheExpertBackToLogin() {
		// Plants a session with a token the freshly started server never issued, so the opened
		// screen's request is answered as a lost login.
		account().put("S_USER_IS_LOGIN", true);
		account().put("S_USER_TOKEN", "from-an-earlier-session");
		Steps.openScreen(FG_SpecialistVerfityResult.class, null);
		awaitStarted(FG_SpecialistLogin.class);
		awaitToast("您的账号已在其他设备登录，请重新登录");
		// The app must clear the stored login flag along with sending the user to login.
		assertFalse(account().getBoolean("S_USER_IS_LOGIN", false));
	}

	@Test
	public void logoutEndsTheSessionAndOpensLogin() {
		passwordLogin("13800000001", "pharm123");
		String token = account().getString("S_USER_TOKEN", "");
		Activity settings = Steps.openScreen(FG_Setting.class, null);
		click(settings, R.id.btn_logout);
		// Confirms the logout in the dialog the button opens.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_log_out).performClick();
		awaitStarted(FG_SpecialistLogin.class);
		// Logout must revoke the token on the server, not only locally.
		assertNull(server.state().byToken(token));
		assertFalse(account().getBoolean("S_USER_IS_LOGIN", false));
	}
}
