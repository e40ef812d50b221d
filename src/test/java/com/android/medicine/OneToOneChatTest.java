package com.android.medicine;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.activity.quanzi.easychat.FG_EasyChatDetail;
import com.android.medicine.activity.quanzi.easychat.FG_Quanzi_P2P;
import com.android.medicineCommon.db.easychat.P2PMsgListInfo;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.launch;
import static com.android.medicine.Steps.type;
import static org.junit.Assert.assertEquals;

/**
 * The one-to-one chats, which the app has no route to: their list in its container, deleting one,
 * a chat with its history, poll and replies, its quick replies, and the red points of unread chats.
 */
@RunWith(RobolectricTestRunner.class)
public class OneToOneChatTest extends Backend {

	/** The list of the one-to-one chats, opened in its container while the main screen runs. */
	private Activity chats() {
		// No screen leads to the chats, so the container is started directly.
		return Steps.open(AC_ContainFGBase.createAnotationIntent(RuntimeEnvironment.getApplication(), FG_Quanzi_P2P.class.getName(), ""));
	}

	/** The names the list of chats shows, in order. */
	private static List<String> names(Activity chats) {
		List<String> names = new ArrayList<>();
		for (P2PMsgListInfo chat : GroupChatSteps.<P2PMsgListInfo>items((ListView) chats.findViewById(R.id.x_list_view))) {
			names.add(chat.getNickName());
		}
		return names;
	}

	/** Opens the chat with the one of the name from the list. */
	private static Activity openChat(Activity chats, String name) {
		// false makes it a tap; true makes it a long press.
		CircleSteps.tapRow(chats, R.id.x_list_view, (P2PMsgListInfo c) -> c.getNickName(), name, false);
		return Steps.openStarted(FG_EasyChatDetail.class);
	}

	@Test
	public void aChatShowsItsMessagesSendsATextAndGetsTheOtherSidesByPoll() {
		launch(LoggedIn.asPharmacist(server));
		Activity chats = chats();
		// The list shows the newest chat first.
		await("the chats, newest first", () -> names(chats).equals(Arrays.asList("小王", "健康达人")));
		Activity chat = openChat(chats, "小王");
		awaitShown(chat, "药师您好，想咨询一下降压药的事");
		// The title marks the other side as offline.
		assertEquals("小王（离线）", Steps.text(chat, R.id.chat_title));

		type(chat, R.id.et_sendmessage, "请问您现在吃的是哪种降压药？");
		click(chat, R.id.btn_send);
		// The server holds three messages of this chat, so the sent one is the fourth, at index 3.
		await("the reply at the server", () -> server.state().chatMessages(1).size() > 3
				&& server.state().chatMessages(1).get(3).contains("请问您现在吃的是哪种降压药？"));
		// A send status of "1" is what the await takes for a sent message.
		await("shown as sent", () -> GroupChatSteps.messages(chat).stream()
				.anyMatch(m -> "1".equals(m.getSendStatus()) && m.getContentJson().contains("哪种降压药")));

		// Only the chat's poll fetches what the other side writes.
		server.state().userWrites(1, "硝苯地平缓释片");
		// The chat's poll runs every five minutes.
		ShadowLooper.idleMainLooper(301, TimeUnit.SECONDS);
		awaitShown(chat, "硝苯地平缓释片");
	}

	@Test
	public void aChatIsDeletedByALongPress() {
		launch(LoggedIn.asPharmacist(server));
		Activity chats = chats();
		await("the chats", () -> names(chats).size() == 2);
		CircleSteps.tapRow(chats, R.id.x_list_view, (P2PMsgListInfo c) -> c.getNickName(), "健康达人", true);
		Ui.tapInDialog("删除");
		await("deleted", () -> names(chats).equals(Collections.singletonList("小王")));
		// Deleting reaches the server: only 小王's session is left for p1001.
		assertEquals(Collections.singletonList("小王"), server.state().chatSessionNames("p1001"));
	}

	@Test
	public void anUnreadChatLightsTheRedPointsTillItIsRead() {
		Activity main = launch(LoggedIn.asPharmacist(server));
		// The main screen polls the sessions five minutes after it opens.
		ShadowLooper.idleMainLooper(301, TimeUnit.SECONDS);
		await("the red point of the one-to-one chats", () -> main.findViewById(R.id.iv_red_point_p2p).getVisibility() == View.VISIBLE);
		Activity chats = chats();
		View unread = CircleSteps.row((ListView) chats.findViewById(R.id.x_list_view), (P2PMsgListInfo c) -> c.getNickName(), "小王");
		// The unread chat's row carries its own mark.
		assertEquals(View.VISIBLE, unread.findViewById(R.id.iv_p2p_msg_new).getVisibility());

		Activity chat = openChat(chats, "小王");
		awaitShown(chat, "药师您好，想咨询一下降压药的事");
		// The next poll, ten seconds on, finds the chat read.
		ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
		await("the red point gone", () -> main.findViewById(R.id.iv_red_point_p2p).getVisibility() == View.GONE);

		// What the open chat's poll (every five minutes) brings is read too.
		server.state().userWrites(1, "每天早上吃一片可以吗？");
		// Eleven seconds bring the sessions poll, which sees the new message as unread before the
		// open chat has fetched it.
		ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
		await("the red point again", () -> main.findViewById(R.id.iv_red_point_p2p).getVisibility() == View.VISIBLE);
		// With 11, 11 and 290 seconds the chat has been open 312 seconds, past its five-minute
		// poll.
		ShadowLooper.idleMainLooper(290, TimeUnit.SECONDS);
		awaitShown(chat, "每天早上吃一片可以吗？");
		// The sessions poll after that finds the fetched message read.
		ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
		await("the red point gone again", () -> main.findViewById(R.id.iv_red_point_p2p).getVisibility() == View.GONE);
	}

	@Test
	public void aQuickReplyIsRemovedFromTheChatsSheet() {
		launch(LoggedIn.asPharmacist(server));
		Activity chat = openChat(chats(), "小王");
		awaitShown(chat, "药师您好，想咨询一下降压药的事");
		GroupChatSteps.quickReplies(chat);
		// true makes it a long press, which offers deleting.
		GroupChatSteps.tapQuickReply("请按说明书服用，如有不适请及时就医。", true);
		Ui.tapInDialog("删除");
		Steps.awaitToast("删除成功!");
		// One of the two quick replies is left.
		assertEquals(Collections.singletonList("您好，请问有什么可以帮您？"), server.state().quickReplies("p1001"));
	}
}
