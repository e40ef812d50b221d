package com.android.medicine;

import android.app.Activity;
import android.widget.ListView;

import com.android.medicine.activity.quanzi.easychat.FG_CustomerServiceList;
import com.android.medicine.activity.quanzi.easychat.setting.FG_Chat_Quick_Reply;
import com.android.medicine.activity.quanzi.easychat.setting.FG_Edit_Reply;
import com.android.medicine.bean.im.BN_ReplyContent;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static com.android.medicine.GroupChatSteps.chatTab;
import static com.android.medicine.GroupChatSteps.openChat;
import static com.android.medicine.Steps.await;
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
		Activity main = Steps.launch(launcher);
		chatTab(main);
		GroupChatSteps.goOnline(main);
		Activity chat = openChat(main, "王女士");
		awaitShown(chat, "麻烦药师帮我看看");
		return chat;
	}

	/** Opens the chat's quick reply sheet. */
	private static void sheet(Activity chat) {
		android.app.Dialog before = ShadowDialog.getLatestDialog();
		click(chat, R.id.ll_huashu);
		await("the quick reply sheet", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
	}

	/** Taps (or long-presses) the reply in the quick reply sheet shown last. */
	private static void tapReply(String content, boolean longPress) {
		ListView replies = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.marketing_activity_listview);
		for (int i = 0; i < replies.getCount(); i++) {
			if (content.equals(((BN_ReplyContent) replies.getItemAtPosition(i)).getContent())) {
				if (longPress) {
					replies.getOnItemLongClickListener().onItemLongClick(replies, replies.getAdapter().getView(i, null, replies), i, i);
				} else {
					replies.performItemClick(replies.getAdapter().getView(i, null, replies), i, i);
				}
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no quick reply " + content);
	}

	@Test
	public void theServiceButtonListsTheExpertsWhoServeTheSession() {
		Activity chat = chat(LoggedIn.asPharmacist(server));
		Ui.tap(chat.getWindow().getDecorView(), "客服(2)");
		Activity service = openStarted(FG_CustomerServiceList.class);
		awaitShown(service, "全维大药房");
		awaitShown(service, "张药师");
	}

	@Test
	public void aQuickReplyFillsTheInputANewOneIsAddedFromTheSheetAndOneIsRemovedByALongPress() {
		Activity chat = chat(LoggedIn.asPharmacist(server));
		sheet(chat);
		tapReply("您好，请问有什么可以帮您？", false);
		assertEquals("您好，请问有什么可以帮您？", text(chat, R.id.et_sendmessage));

		sheet(chat);
		Ui.tapInDialog("添加");
		Activity add = openStarted(FG_Edit_Reply.class);
		type(add, R.id.input_text_et, "请问您有药物过敏史吗？");
		click(add, R.id.custom_text);
		awaitToast("添加成功");
		assertEquals("请问您有药物过敏史吗？", text(chat, R.id.et_sendmessage));

		sheet(chat);
		tapReply("请按说明书服用，如有不适请及时就医。", true);
		Ui.tapInDialog("删除");
		awaitToast("删除成功!");
		assertEquals(Arrays.asList("您好，请问有什么可以帮您？", "请问您有药物过敏史吗？"),
				server.state().quickReplies("p1001"));
	}

	@Test
	public void withoutQuickRepliesTheAddPageOpensAtOnceAndAnEditOfTheSettingsIsSaved() {
		Activity chat = chat(LoggedIn.asStore(server));
		click(chat, R.id.ll_huashu);
		Activity add = openStarted(FG_Edit_Reply.class);
		// The page opens with the focus in its field.
		shadowOf(add).setCurrentFocus(add.findViewById(R.id.input_text_et));
		click(add, R.id.custom_text);
		awaitToast("快捷回复内容不能为空");
		type(add, R.id.input_text_et, "本店营业时间为8:00-22:00");
		click(add, R.id.custom_text);
		awaitToast("添加成功");

		Activity settings = Steps.openScreen(FG_Chat_Quick_Reply.class, null);
		CircleSteps.tapRow(settings, R.id.lv_quick_reply, (BN_ReplyContent r) -> r.getContent(), "本店营业时间为8:00-22:00",
				false);
		Activity edit = openStarted(FG_Edit_Reply.class);
		assertEquals("本店营业时间为8:00-22:00", text(edit, R.id.input_text_et));
		type(edit, R.id.input_text_et, "本店营业时间为8:00-21:00");
		click(edit, R.id.custom_text);
		awaitToast("修改成功");
		awaitShown(settings, "本店营业时间为8:00-21:00");
		assertEquals(Arrays.asList("本店营业时间为8:00-21:00"), server.state().quickReplies("p1006"));
	}
}
