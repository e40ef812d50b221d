/*
 * Tests a group chat's list of serving experts and the quick replies of its sheet. Each test opens
 * 王女士's chat online, either as the pharmacist, whose replies the server keeps under p1001, or as
 * the store, under p1006. The tests check the input field, the toasts, and the list of replies the
 * server holds at the end.
 */
package com.android.medicine;

import android.app.Activity;

import com.android.medicine.activity.quanzi.easychat.FG_CustomerServiceList;
import com.android.medicine.activity.quanzi.easychat.setting.FG_Chat_Quick_Reply;
import com.android.medicine.activity.quanzi.easychat.setting.FG_Edit_Reply;
import com.android.medicine.bean.im.BN_ReplyContent;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.android.medicine.GroupChatSteps.chatTab;
import static com.android.medicine.GroupChatSteps.openChat;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.awaitToast;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.openStarted;
import static com.android.medicine.Steps.text;
import static com.android.medicine.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Who serves a group chat, and the quick replies of its sheet. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatReplyTest extends Backend {

	/** 王女士's chat, opened by the one logged in with the launcher's intent, who went online. */
	private Activity chat(android.content.Intent launcher) {
		// The launcher intent chooses the account; going online before opening keeps the chat's
		// input bar.
		Activity main = Steps.launch(launcher);
		chatTab(main);
		GroupChatSteps.goOnline(main);
		Activity chat = openChat(main, "王女士");
		awaitShown(chat, "麻烦药师帮我看看");
		return chat;
	}

	@Test
	public void theServiceButtonListsTheExpertsWhoServeTheSession() {
		Activity chat = chat(LoggedIn.asPharmacist(server));
		// The service button's label counts the two serving experts; it is found by its text among
		// the window's views.
		Ui.tap(chat.getWindow().getDecorView(), "客服(2)");
		Activity service = openStarted(FG_CustomerServiceList.class);
		awaitShown(service, "全维大药房");
		awaitShown(service, "张药师");
	}

	@Test
	public void aQuickReplyFillsTheInputANewOneIsAddedFromTheSheetAndOneIsRemovedByALongPress() {
		Activity chat = chat(LoggedIn.asPharmacist(server));
		GroupChatSteps.quickReplies(chat);
		// A plain tap copies the reply into the input field rather than sending it.
		GroupChatSteps.tapQuickReply("您好，请问有什么可以帮您？", false);
		assertEquals("您好，请问有什么可以帮您？", text(chat, R.id.et_sendmessage));

		GroupChatSteps.quickReplies(chat);
		Ui.tapInDialog("添加");
		Activity add = openStarted(FG_Edit_Reply.class);
		type(add, R.id.input_text_et, "请问您有药物过敏史吗？");
		// Clicking custom_text saves the new reply.
		click(add, R.id.custom_text);
		awaitToast("添加成功");
		// A reply added from the sheet is also put into the chat's input.
		assertEquals("请问您有药物过敏史吗？", text(chat, R.id.et_sendmessage));

		GroupChatSteps.quickReplies(chat);
		// A long press goes through the list's long-click listener, which offers the delete entry.
		GroupChatSteps.tapQuickReply("请按说明书服用，如有不适请及时就医。", true);
		Ui.tapInDialog("删除");
		awaitToast("删除成功!");
		// The server keeps the two remaining replies in order, which shows the delete reached it.
		assertEquals(Arrays.asList("您好，请问有什么可以帮您？", "请问您有药物过敏史吗？"),
				server.state().quickReplies("p1001"));
	}

	@Test
	public void withoutQuickRepliesTheAddPageOpensAtOnceAndAnEditOfTheSettingsIsSaved() {
		Activity chat = chat(LoggedIn.asStore(server));
		// This store has no quick replies, so the button opens the add page instead of the sheet.
		click(chat, R.id.ll_huashu);
		Activity add = openStarted(FG_Edit_Reply.class);
		// The page opens with the focus in its field.
		shadowOf(add).setCurrentFocus(add.findViewById(R.id.input_text_et));
		click(add, R.id.custom_text);
		// An empty field is refused with a toast and nothing is added.
		awaitToast("快捷回复内容不能为空");
		type(add, R.id.input_text_et, "本店营业时间为8:00-22:00");
		click(add, R.id.custom_text);
		awaitToast("添加成功");

		// The settings screen opens without a bundle.
		Activity settings = Steps.openScreen(FG_Chat_Quick_Reply.class, null);
		CircleSteps.tapRow(settings, R.id.lv_quick_reply, (BN_ReplyContent r) -> r.getContent(), "本店营业时间为8:00-22:00",
				false);
		Activity edit = openStarted(FG_Edit_Reply.class);
		assertEquals("本店营业时间为8:00-22:00", text(edit, R.id.input_text_et));
		type(edit, R.id.input_text_et, "本店营业时间为8:00-21:00");
		click(edit, R.id.custom_text);
		awaitToast("修改成功");
		// The settings list shows the edited text after the edit page saves.
		awaitShown(settings, "本店营业时间为8:00-21:00");
		// The edit replaced the entry rather than adding a second one.
		assertEquals(Arrays.asList("本店营业时间为8:00-21:00"), server.state().quickReplies("p1006"));
	}
}
