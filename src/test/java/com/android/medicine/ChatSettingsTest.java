/*
 * Robolectric test of the chat settings screens against the per-test server. It turns the
 * notification switch off and checks that the server flag and the local preference both change,
 * then adds a quick reply through the edit screen and deletes a seeded one from the list. It ends
 * by comparing the server's stored replies for the pharmacist, in order.
 */
package com.android.medicine;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;

import com.android.medicine.activity.quanzi.easychat.setting.FG_Chat_Quick_Reply;
import com.android.medicine.activity.quanzi.easychat.setting.FG_Chat_Setting;
import com.android.medicine.activity.quanzi.easychat.setting.FG_Edit_Reply;
import com.android.medicine.bean.im.BN_ReplyContent;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.awaitToast;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The chat settings, which the app has no route to: the notification switch and the quick replies. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest extends Backend {

	@Test
	public void theSettingsSwitchTheNotificationsOffAndTheirQuickRepliesAreAddedAndRemoved() {
		// Starts the main activity already logged in as the seeded pharmacist.
		Activity main = Steps.launch(LoggedIn.asPharmacist(server));
		// The chat tab's list stores the server's switch, which is on.
		GroupChatSteps.chatTab(main);
		Activity settings = Steps.openScreen(FG_Chat_Setting.class, null);
		CheckBox notifications = (CheckBox) settings.findViewById(R.id.cb_chat_notification_turn);
		assertTrue(notifications.isChecked());
		click(settings, R.id.cb_chat_notification_turn);
		// Both sides must change: the preference is read with a default of true, so a missing key
		// does not pass.
		await("switched off", () -> !server.state().appNotifyOpen() && !settings.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE)
				.getBoolean("KEY_SETTINGS_NOTIFICATION", true));
		assertFalse(notifications.isChecked());

		Ui.click(settings, "快捷回复");
		Activity replies = openStarted(FG_Chat_Quick_Reply.class);
		awaitShown(replies, "请按说明书服用，如有不适请及时就医。");
		Ui.click(replies, "添加");
		Activity add = openStarted(FG_Edit_Reply.class);
		Steps.type(add, R.id.input_text_et, "请问您有药物过敏史吗？");
		click(add, R.id.custom_text);
		awaitToast("添加成功");
		// The list screen under the edit screen must show the new reply once it comes back.
		awaitShown(replies, "请问您有药物过敏史吗？");

		// Taps the row whose reply content equals the given text, which opens the dialog offering
		// deletion.
		CircleSteps.tapRow(replies, R.id.lv_quick_reply, (BN_ReplyContent r) -> r.getContent(), "您好，请问有什么可以帮您？", true);
		Ui.tapInDialog("删除");
		awaitToast("删除成功!");
		assertFalse(Ui.shows(replies, "您好，请问有什么可以帮您？"));
		// The server keeps the remaining seeded reply first, then the newly added one.
		assertEquals(Arrays.asList("请按说明书服用，如有不适请及时就医。", "请问您有药物过敏史吗？"), server.state().quickReplies("p1001"));
	}
}
