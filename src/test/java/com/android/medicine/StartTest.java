/*
 * Tests a fresh install: the launcher goes to the guide, and the guide's enter button opens the
 * login screen with both its password and code tabs.
 */
package com.android.medicine;

import android.app.Activity;
import android.content.Intent;

import com.android.medicine.activity.AC_Launcher;
import com.android.medicine.activity.loginAndRegist.FG_Guide_;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistLogin_;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Backend {

	@Test
	public void freshInstallOpensGuideWhoseEnterButtonOpensLoginWithBothTabs() {
		Activity guide = Steps.launch(new Intent(RuntimeEnvironment.getApplication(), AC_Launcher.class));
		// Screens are told apart by the fragment their container hosts, named here with its
		// trailing underscore.
		assertEquals(FG_Guide_.class.getName(), guide.getIntent().getStringExtra("fragmentClassName"));

		guide.findViewById(R.id.btn_enter).performClick();
		// The enter button starts the login activity, which is opened as the system would.
		Activity login = Steps.open(Steps.awaitStarted());
		assertEquals(FG_SpecialistLogin_.class.getName(), login.getIntent().getStringExtra("fragmentClassName"));
		// Both tab labels must be among the texts the login screen shows.
		assertTrue(Ui.texts(login).containsAll(java.util.Arrays.asList("密码登录", "验证码登录")));
	}
}
