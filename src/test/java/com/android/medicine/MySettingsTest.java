/*
 * Covers the settings reached from the my tab and the circle profile the my tab loads. The
 * settings tests turn the message-warning switches on and off, check feedback limits and sending,
 * and open the about screen's update check and web pages. Tests read results in three places: the
 * app's qzspInfo prefs, the server's state such as its notify flag and last feedback, and the
 * pages the server serves. Two tests stop the server to see that a failure leaves the saved switch
 * and shows an error toast, then start a new one.
 */
package com.android.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.loginAndRegist.FG_Protocol;
import com.android.medicine.activity.my.FG_About;
import com.android.medicine.activity.my.FG_FeedBack;
import com.android.medicine.activity.my.FG_FunctionInc;
import com.android.medicine.activity.my.FG_MsgWarn;
import com.android.medicine.activity.my.FG_ServiceInc;
import com.android.medicine.activity.my.FG_Setting;
import com.android.medicine.activity.quanzi.FG_Post;
import com.android.medicine.activity.quanzi.FG_PostsDetail;
import com.android.medicine.activity.quanzi.FG_V4CircleDetail;
import com.android.medicineCommon.richeditor.RichTextEditor;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.awaitToast;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my tab's circle profile and the settings: message warning, feedback, about and its pages. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsTest extends Backend {

	/** The settings screen, opened as the my tabs open it. */
	private static Activity settings() {
		// It needs the login prefs written first, since it opens FG_Setting with no bundle and no
		// launch through the launcher.
		return Steps.openScreen(FG_Setting.class, null);
	}

	/** The title of the page the screen's web view loaded, as the server serves it. */
	private static String pageTitle(Activity screen, int webViewId) throws Exception {
		// It fetches the URL the web view last loaded and cuts out the text between the title
		// tags. The 7 skips the length of "<title>", and a page with no title makes substring
		// throw.
		String url = shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream()) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			return page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>"));
		}
	}

	@Test
	public void theMyTabKeepsTheExpertsCircleProfileWhichAPostBeingSentShows() {
		// Opening the my tab fetches the expert's circle profile into qzspInfo: the nickname 张药师
		// and user type 3. A post sent afterwards then shows that name as its author.
		Activity main = Steps.launch(LoggedIn.asPharmacist(server));
		click(main, R.id.tab_03);
		Context app = RuntimeEnvironment.getApplication();
		Steps.await("the circle profile", () -> "张药师".equals(app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE)
				.getString("circle_nickname", "")));
		assertEquals(3, app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getInt("circle_usertype", 0));

		Activity circle = Steps.openScreen(FG_V4CircleDetail.class, FG_V4CircleDetail.createBundle(false, 0, "t2", "慢病用药圈"));
		awaitShown(circle, "慢病用药圈");
		click(circle, R.id.tv_write);
		Activity post = openStarted(FG_Post.class);
		// The editor's first child holds its fields; the title is child 0 and the body child 2.
		LinearLayout editor = (LinearLayout) ((RichTextEditor) post.findViewById(R.id.rich_text_editor)).getChildAt(0);
		((EditText) editor.getChildAt(0)).setText("秋冬季节如何预防感冒");
		((EditText) editor.getChildAt(2)).setText("勤洗手，多通风，注意保暖，适量运动。");
		click(post, R.id.tv_right);
		awaitShown(openStarted(FG_PostsDetail.class), "张药师");
	}

	@Test
	public void soundAndVibrationSwitchedOffLeaveTheNextNotificationSilent() {
		// The launcher intent is built first because LoggedIn.asStore also writes the login prefs
		// that the settings and message-warning screens read. The launch waits until both boxes
		// are switched off.
		Intent launcher = LoggedIn.asStore(server);
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putString("msg_box_list_timestamp", "1797156000000").commit();
		click(settings(), R.id.msg_remind_layout);
		Activity warn = openStarted(FG_MsgWarn.class);
		// Both boxes start checked, and one click on each turns it off.
		for (int box : new int[] {R.id.newMessage_sound_checkBox, R.id.newMessage_vibrate_checkBox}) {
			assertTrue(((CheckBox) warn.findViewById(box)).isChecked());
			click(warn, box);
		}

		Steps.launch(launcher);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = Steps.await("the notification", () -> shadowOf(manager).getAllNotifications().stream()
				.findFirst().orElse(null));
		assertNull(notification.sound);
		// Masking with both flags and getting 0 shows the notification asks for neither the
		// default sound nor the default vibration.
		assertEquals(0, notification.defaults & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
	}

	@Test
	public void theChatNotificationSwitchTurnsTheServersNotificationsOnAndOffAndStaysWhenTheServerFails() throws Exception {
		LoggedIn.asPharmacist(server);
		click(settings(), R.id.msg_remind_layout);
		Activity warn = openStarted(FG_MsgWarn.class);
		CheckBox notify = (CheckBox) warn.findViewById(R.id.cb_chat_notification_turn);
		// The switch starts off. Each click changes the server's notify flag first, and only on
		// success is KEY_SETTINGS_NOTIFICATION saved to match.
		assertFalse(notify.isChecked());
		Context app = RuntimeEnvironment.getApplication();
		click(warn, R.id.cb_chat_notification_turn);
		Steps.await("notifications on", () -> app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE)
				.getBoolean("KEY_SETTINGS_NOTIFICATION", false));
		assertTrue(server.state().appNotifyOpen());
		click(warn, R.id.cb_chat_notification_turn);
		Steps.await("notifications off", () -> !server.state().appNotifyOpen());
		Steps.await("the switch saved", () -> !app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE)
				.getBoolean("KEY_SETTINGS_NOTIFICATION", true));

		// With the server stopped, the click fails with the server-error toast and the saved value
		// stays false. The new server afterwards leaves the field holding a running server again.
		server.stop();
		click(warn, R.id.cb_chat_notification_turn);
		awaitToast("服务器异常，请稍后再试");
		assertFalse(app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getBoolean("KEY_SETTINGS_NOTIFICATION", true));
		server = start();
	}

	@Test
	public void feedbackMustNotBeEmptyIsCutAtTwoHundredCharactersAndIsSent() {
		LoggedIn.asStore(server);
		click(settings(), R.id.ll_feedback);
		Activity feedback = openStarted(FG_FeedBack.class);
		// Submitting an empty field only shows the empty-feedback toast.
		click(feedback, R.id.custom_text);
		awaitToast("请输入反馈内容");

		// Each sentence is 13 characters, so 21 of them give 273 and the first 201 are one over
		// the limit. The toast fires, the field keeps 200, and exactly those 200 reach the server.
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 21; i++) {
			text.append("订单页面希望能按日期筛选。");
		}
		Steps.type(feedback, R.id.input_text_et, text.substring(0, 201));
		awaitToast("最多只能输入200字");
		assertEquals("0字", Steps.text(feedback, R.id.fontNumTv));
		click(feedback, R.id.custom_text);
		awaitToast("提交成功，感谢您的反馈！");
		assertEquals(text.substring(0, 200), server.state().lastFeedback());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void aboutChecksForAnUpdateOnATapAndOpensTheServicesFunctionsAndProtocolPages() throws Exception {
		LoggedIn.asPharmacist(server);
		click(settings(), R.id.about_layout);
		Activity about = openStarted(FG_About.class);
		// The about screen shows V1.0, and a tap on the update row runs the same check that offers
		// 2.0.0.
		assertEquals("V1.0", Steps.text(about, R.id.versionTv));
		click(about, R.id.update_rl);
		Dialog update = Steps.await("the update", () -> ShadowDialog.getLatestDialog());
		assertEquals("版本号：2.0.0", ((TextView) update.findViewById(R.id.versionNameTv)).getText().toString());
		update.findViewById(R.id.cancelBtn).performClick();

		// The four arrays are read at the same index, so each row's fragment, web view id and
		// expected title line up. FG_FunctionInc and FG_Protocol both use wv_protocol.
		int[] rows = {R.id.service_criterion_rl, R.id.functionRl, R.id.rl_title_protocol};
		Class<?>[] pages = {FG_ServiceInc.class, FG_FunctionInc.class, FG_Protocol.class};
		int[] webViews = {R.id.webDataWv, R.id.wv_protocol, R.id.wv_protocol};
		String[] titles = {"服务规范", "功能介绍", "用户协议"};
		for (int i = 0; i < rows.length; i++) {
			click(about, rows[i]);
			Activity page = openStarted(pages[i]);
			// Idling lets each page's web view load its URL before pageTitle reads the last one
			// loaded.
			ShadowLooper.idleMainLooper();
			assertEquals(titles[i], pageTitle(page, webViews[i]));
		}
	}
}
