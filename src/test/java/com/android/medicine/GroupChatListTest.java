/*
 * Tests the chat tab's list of group chats, logged in as a pharmacist or as a store against the
 * test server. They check the list's order and red points, the all-read action and the list's
 * timed poll. They also check the online switch and the answer events it posts, a failed pull to
 * refresh, and how tapping a chat opens its one session, a session picker or the more-consult
 * list. Server data is changed between steps through server.state(), and failures are made with
 * server.stop().
 */
package com.android.medicine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.android.medicine.activity.quanzi.easychat.FG_GroupChatDetail;
import com.android.medicine.activity.quanzi.easychat.FG_MoreConsultList;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicineCommon.db.easychat.BN_ExpertSession;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;

import static com.android.medicine.GroupChatSteps.chatTab;
import static com.android.medicine.GroupChatSteps.customers;
import static com.android.medicine.GroupChatSteps.tapChat;
import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.launch;
import static com.android.medicine.Steps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The chat tab's group chats: the list, its poll, all read, online and offline, opening a chat. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatListTest extends Backend {

	/** Whether the view shows. */
	private static boolean shown(Activity screen, int id) {
		// Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void theChatsAreListedNewestFirstAndAllReadClearsTheRedPointsTillThePollBringsACustomersMessage() {
		Activity main = launch(LoggedIn.asPharmacist(server));
		chatTab(main);
		// The order in which the list first shows the server's chats, the newest first.
		assertEquals(Arrays.asList("王女士", "李先生", "赵阿姨"), customers(main));
		// Unread chats light both the tab's new-message dot and the consult red point.
		await("the red points", () -> shown(main, R.id.iv_chat_new_msg) && shown(main, R.id.iv_red_point_consult));

		Ui.click(main, "全部已读");
		await("the red points gone", () -> !shown(main, R.id.iv_chat_new_msg) && !shown(main, R.id.iv_red_point_consult));

		// Session 21 gets a new customer message at the server; the list does not show it until
		// the poll runs.
		server.state().customerSays(21, "维生素C和钙片能一起吃吗？");
		// The list's poll runs five minutes after the main screen opens.
		ShadowLooper.idleMainLooper(301, TimeUnit.SECONDS);
		// The polled chat moves to the top because it now has the newest message.
		await("the polled chat on top", () -> customers(main).get(0).equals("李先生"));
		awaitShown(main, "维生素C和钙片能一起吃吗？");
		await("the chat's red point", () -> shown(main, R.id.iv_red_point_consult));
	}

	@Test
	public void goingOnlineAndOfflineReachesTheServerAndASwitchThatFailsIsTakenBack() {
		Intent start = LoggedIn.asPharmacist(server);
		// The login keeps the account's online flag: the server has the pharmacist online.
		online(true);
		Activity main = launch(start);
		chatTab(main);
		// Each switch waits for its answer to reach the app, so none is on its way when the server stops.
		SwitchAnswers answers = new SwitchAnswers();
		// Registers on the default EventBus so that onEvent receives each ET_PostsDetail posted
		// while the switch is used.
		EventBus.getDefault().register(answers);
		Steps.click(main, R.id.iv_online_switch);
		// The count of 1 shows that the answer to the offline switch has arrived, not only that
		// the server changed.
		await("offline", () -> answers.count.get() == 1 && !server.state().online(LoggedIn.PHARMACIST));
		GroupChatSteps.goOnline(main);
		await("online", () -> answers.count.get() == 2 && server.state().online(LoggedIn.PHARMACIST));
		EventBus.getDefault().unregister(answers);

		// With the server stopped, the next switch, to offline, fails.
		server.stop();
		Steps.click(main, R.id.iv_online_switch);
		// Reading the flag back as true, without changing it, shows the app undid the offline
		// switch that failed.
		await("the switch taken back", () -> online(null));
		Steps.awaitToast("服务器异常，请稍后再试");
		// The switch icon is back to the online drawable.
		assertEquals(R.drawable.switch_online,
				shadowOf(((ImageView) main.findViewById(R.id.iv_online_switch)).getDrawable()).getCreatedFromResId());
	}

	/** Counts the answers to the online switch that reach the app. */
	public static class SwitchAnswers {
		/**
		 * Atomic because the bus may deliver the events on a thread other than the test's.
		 */
		final AtomicInteger count = new AtomicInteger();

		public void onEvent(ET_PostsDetail answer) {
			// Only answers of the online task count; other ET_PostsDetail events on the bus are
			// ignored.
			if (answer.taskId == ET_PostsDetail.TASKID_ONLINE) {
				count.incrementAndGet();
			}
		}
	}

	/** The app's online flag, set first when a value is given. */
	private static boolean online(Boolean value) {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE);
		if (value != null) {
			// commit writes synchronously, so the value is stored before the app is launched and
			// reads it.
			prefs.edit().putBoolean("quanzi_groupchat_online_flag", value).commit();
		}
		// Reads false when the key was never written.
		return prefs.getBoolean("quanzi_groupchat_online_flag", false);
	}

	@Test
	public void aRefreshThatFailsEndsWithTheErrorShown() {
		Activity main = launch(LoggedIn.asPharmacist(server));
		chatTab(main);
		View list = main.findViewById(R.id.x_list_view);
		// The server stops after the list has loaded, so only the refresh fails.
		server.stop();
		// The pull is made on the list's parent, the container that handles pull to refresh.
		CircleHomeTest.pullDown((android.view.ViewGroup) list.getParent());
		Steps.awaitToast("服务器异常，请稍后再试");
		// A translation of 0 shows the list is back in place after the error.
		await("the list back in place", () -> list.getTranslationY() == 0);
	}

	@Test
	public void aChatOfOneSessionOpensAtOnceOfSeveralOffersThemAndOfMoreThanThreeOffersTheMoreList() {
		Activity main = launch(LoggedIn.asPharmacist(server));
		chatTab(main);
		// 王女士 has one session, so the chat opens at once and is titled by its channel.
		tapChat(main, "王女士");
		Activity chat = openStarted(FG_GroupChatDetail.class);
		awaitShown(chat, "麻烦药师帮我看看");
		assertEquals("App咨询", Steps.text(chat, R.id.chat_title));

		tapChat(main, "李先生");
		// 李先生 has several sessions but no more than three, so the picker hides its more-consult
		// entry.
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_more_consult).getVisibility());
		GroupChatSteps.tapSession("微信咨询");
		awaitShown(openStarted(FG_GroupChatDetail.class), "可以，按体重给药，两次间隔至少6小时");

		tapChat(main, "赵阿姨");
		// 赵阿姨's picker shows three sessions together with the more entry, because she has more
		// than three.
		assertEquals(3, ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_session)).getCount());
		Ui.tapInDialog("更多咨询");
		Activity more = openStarted(FG_MoreConsultList.class);
		CircleSteps.tapRow(more, R.id.lv_list, (BN_ExpertSession s) -> s.getChannelName(), "门店扫码咨询", false);
		chat = openStarted(FG_GroupChatDetail.class);
		awaitShown(chat, "降糖药能和中药一起吃吗？");
		// Inside a chat, the more-consult button opens the list of the customer's sessions as
		// well.
		Steps.click(chat, R.id.iv_more_consult);
		awaitShown(openStarted(FG_MoreConsultList.class), "小程序咨询");
	}

	@Test
	public void theStoreFindsTheChatsOnItsFirstTabAndRepliesAsCustomerService() {
		// A store login lands on the main pager's first page, which lists the chats without a tab
		// click.
		Activity main = launch(LoggedIn.asStore(server));
		awaitShown(main, "王女士");
		assertEquals(0, ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
		GroupChatSteps.goOnline(main);
		Activity chat = GroupChatSteps.openChat(main, "王女士");
		awaitShown(chat, "麻烦药师帮我看看");
		Steps.type(chat, R.id.et_sendmessage, "您好，药师马上为您解答");
		Steps.click(chat, R.id.btn_send);
		// Index 17 is the first message after the 17 the session already holds; the size check
		// keeps get from throwing before the reply arrives.
		await("the reply at the server", () -> server.state().sessionMessages(11).size() > 17
				&& server.state().sessionMessages(11).get(17).contains("药师马上为您解答"));
		// The reply shows under the store's customer-service name.
		awaitShown(chat, "全维大药房（普通客服）");
	}
}
