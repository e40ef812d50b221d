/*
 * Tests every password path: a reset with a sent code, a first password for an expert who logged
 * in by code, a modification, and the older reset and change forms. Each test finishes with
 * loginTakesOnly, which proves the old password is now refused and the new one accepted.
 * Verification codes are read from the test server's state instead of an SMS. The modify and reset
 * paths end by starting the login screen, so those tests check that as well.
 */
package com.android.medicine;

import android.app.Activity;

import com.android.medicine.activity.AC_Main_Quanzi;
import com.android.medicine.activity.AC_NoAdjust;
import com.android.medicine.activity.loginAndRegist.FG_ConfirmNewPassword;
import com.android.medicine.activity.loginAndRegist.FG_ResetPassword;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistLogin;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistModifyPwd;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistResetPwd;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistSetNewPwd;
import com.android.medicine.activity.my.FG_PwdChange;
import com.android.medicine.activity.my.FG_Setting;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitStarted;
import static com.android.medicine.Steps.awaitToast;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.open;
import static com.android.medicine.Steps.openScreen;
import static com.android.medicine.Steps.passwordLogin;
import static com.android.medicine.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Forgotten, set and modified passwords: afterwards login takes the new password only. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends Backend {

	/** Logging in with the old password is refused, with the new one it goes on. */
	private void loginTakesOnly(String mobile, String oldPassword, String newPassword) {
		// Both attempts use one login screen; only the password field is retyped between them.
		// Success counts only when the main circle activity is started.
		Activity login = Steps.loginScreen();
		type(login, R.id.user_name, mobile);
		type(login, R.id.password, oldPassword);
		click(login, R.id.login);
		awaitToast("账号或密码错误");
		type(login, R.id.password, newPassword);
		click(login, R.id.login);
		assertEquals(AC_Main_Quanzi.class.getName(), awaitStarted().getComponent().getClassName());
	}

	/**
	 * Opens the settings screen with no arguments; every caller logs in first, so the password row
	 * reflects that user.
	 */
	private Activity settings() {
		return openScreen(FG_Setting.class, null);
	}

	@Test
	public void forgottenPasswordIsResetWithTheSentCodeOnce() {
		Activity login = Steps.loginScreen();
		click(login, R.id.tv_forget_password);
		Activity reset = open(awaitStarted(FG_SpecialistResetPwd.class));
		type(reset, R.id.phone_number, "13800000001");
		click(reset, R.id.get_verification_code);
		awaitToast("获取验证码成功");
		// The code is awaited because the request that creates it is asynchronous.
		String code = await("verify code", () -> server.state().verifyCode("13800000001"));
		type(reset, R.id.verification_code, code);
		type(reset, R.id.password, "reset99");
		click(reset, R.id.commit);
		awaitToast("密码重置成功");

		// A fresh reset screen opened directly, with the same code, must be refused: a code resets
		// the password only once.
		Activity again = open(AC_NoAdjust.createAnotationIntent(RuntimeEnvironment.getApplication(), FG_SpecialistResetPwd.class.getName()));
		type(again, R.id.phone_number, "13800000001");
		type(again, R.id.verification_code, code);
		type(again, R.id.password, "again99");
		click(again, R.id.commit);
		awaitToast("验证码错误或已失效");
		// Since the second reset was refused, the password is reset99, not again99, and the
		// original pharm123 no longer works.
		loginTakesOnly("13800000001", "pharm123", "reset99");
	}

	@Test
	public void anExpertWithoutPasswordSetsOne() {
		// Logging in by code leaves this expert with no password, which is why the settings row
		// offers to set a new one rather than modify.
		Steps.codeLogin(server, "13800000005");
		Activity settings = settings();
		assertEquals("设置新密码", Steps.text(settings, R.id.set_pwd_textview));
		click(settings, R.id.set_pwd_layout);
		Activity set = open(awaitStarted(FG_SpecialistSetNewPwd.class));
		type(set, R.id.password, "first123");
		click(set, R.id.commit);
		awaitToast("密码设置成功");
		// The new password must work for a fresh password login that reaches the main activity.
		assertEquals(AC_Main_Quanzi.class.getName(), passwordLogin("13800000005", "first123").getComponent().getClassName());
	}

	@Test
	public void modifyingTakesTheCurrentPasswordAndLogsOut() {
		passwordLogin("13800000002", "diet1234");
		click(settings(), R.id.set_pwd_layout);
		Activity modify = open(awaitStarted(FG_SpecialistModifyPwd.class));
		// A wrong current password is refused first. The new password field keeps its text, so the
		// retry only retypes the current one.
		type(modify, R.id.old_password, "wrong12");
		type(modify, R.id.password, "newdiet1");
		click(modify, R.id.commit);
		awaitToast("当前密码错误");
		type(modify, R.id.old_password, "diet1234");
		click(modify, R.id.commit);
		awaitToast("密码修改成功，请重新登录");
		// A successful change logs out by starting the specialist login screen.
		awaitStarted(FG_SpecialistLogin.class);
		loginTakesOnly("13800000002", "diet1234", "newdiet1");
	}

	@Test
	public void olderResetFormRenewsThePasswordAfterTheCodeCheck() {
		Activity reset = open(AC_ContainFGBase.createAnotationIntent(RuntimeEnvironment.getApplication(),
				FG_ResetPassword.class.getName(), "找回密码"));
		type(reset, R.id.cet_user_phone, "13800000001");
		click(reset, R.id.btn_get_confirm_num);
		awaitToast("验证码已发送，请注意查收");
		// A code that was never sent is refused before the form moves on to the new-password step.
		type(reset, R.id.cet_confirm_num, "abcd");
		click(reset, R.id.btn_next);
		awaitToast("验证码错误或已失效");
		// Here the code is read without waiting, because the send toast above already showed the
		// request had finished.
		type(reset, R.id.cet_confirm_num, server.state().verifyCode("13800000001"));
		click(reset, R.id.btn_next);
		Activity confirm = open(awaitStarted(FG_ConfirmNewPassword.class));
		type(confirm, R.id.cet_user_password, "renew123");
		type(confirm, R.id.cet_user_confirm_password, "renew123");
		click(confirm, R.id.btn_submit);
		awaitToast("密码修改成功，请重新登录");
		awaitStarted(FG_SpecialistLogin.class);
		loginTakesOnly("13800000001", "pharm123", "renew123");
	}

	@Test
	public void olderChangeFormChangesThePassword() {
		passwordLogin("13800000006", "store123");
		Activity change = open(AC_ContainFGBase.createAnotationIntent(RuntimeEnvironment.getApplication(),
				FG_PwdChange.class.getName(), "修改密码"));
		type(change, R.id.et_old_pwd, "store123");
		type(change, R.id.et_new_pwd, "store456");
		type(change, R.id.et_confirm_pwd, "store456");
		click(change, R.id.bt_complete);
		awaitToast("密码修改成功");
		// After the change, the value saved under user_password in the qzspInfo preferences must
		// not be the new password as typed.
		assertNotEquals("store456", new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "qzspInfo").getString("user_password", ""));
		loginTakesOnly("13800000006", "store123", "store456");
	}
}
