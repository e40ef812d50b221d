package com.android.medicine;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.activity.quanzi.FG_DraftBox;
import com.android.medicine.activity.quanzi.easychat.FG_ConsultDetail;
import com.android.medicine.activity.quanzi.easychat.FG_Quanzi_Consult;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.android.medicine.ConsultSteps.consultTab;
import static com.android.medicine.ConsultSteps.customers;
import static com.android.medicine.ConsultSteps.list;
import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The consult page of the chat tab: its three lists, a row opening its consult, the red points
 * its polls light, a list that fails to load.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultListTest extends Backend {

	@Test
	public void theListsShowThePharmacistsConsultsByStateAClosedOneAPageAtATimeAndARowOpensItsConsult() {
		Activity main = launch(LoggedIn.asPharmacist(server));
		FG_Quanzi_Consult page = consultTab(main);
		await("the waiting consults", () -> customers(list(page, 0)).equals(Arrays.asList("陈先生", "刘女士")));

		Activity consult = ConsultSteps.openConsult(main, page, 1, "周先生");
		awaitShown(consult, "好的，需要吃多久？");
		assertEquals("周先生", Steps.text(consult, R.id.chat_title));
		assertEquals(Arrays.asList("吴女士", "周先生"), customers(list(page, 1)));
		Steps.click(consult, R.id.back_layout);

		Ui.click(main, "已关闭");
		ListView closed = list(page, 2);
		await("a page of closed consults", () -> customers(closed).size() == 20);
		Ui.tap(ConsultSteps.footer(closed));
		await("the next page", () -> customers(closed).size() == 21);
		// back on the screen, the list loads its first page again in place of the shown ones
		new Instrumentation().callActivityOnPause(main);
		new Instrumentation().callActivityOnResume(main);
		await("the first page again", () -> customers(closed).size() == 20);
		Ui.tap(ConsultSteps.footer(closed));
		await("the next page", () -> customers(closed).size() == 21);
		Ui.tap(ConsultSteps.footer(closed));
		await("the end", () -> "没有更多了".equals(ConsultSteps.footer(closed).getText().toString()));
		ConsultSteps.tapConsult(closed, "咨询用户21");
		Activity done = Steps.openStarted(FG_ConsultDetail.class);
		awaitShown(done, "第21个问题：这个药怎么吃？");
		awaitShown(done, "该咨询已关闭");
	}

	@Test
	public void thePollsLightTheRedPointsOfTheTabsAndANewConsultsNotificationOpensTheWaitingList() {
		Activity main = launch(LoggedIn.asPharmacist(server));
		FG_Quanzi_Consult page = consultTab(main);
		await("the waiting consults", () -> customers(list(page, 0)).size() == 2);
		server.state().customerAsks(201, "饭后吃可以吗？");
		// The poll of the customers' answers runs every ten seconds.
		ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
		await("the red point of the answered ones", () -> shown(page, R.id.iv_answering_new));
		Ui.click(main, "解答中");
		await("that red point gone", () -> !shown(page, R.id.iv_answering_new));

		server.state().customerConsults("孙女士", "维生素C一天吃几片？");
		// The poll of new consults runs every fifteen seconds.
		ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
		await("the red point of the waiting ones", () -> shown(page, R.id.iv_to_answer_new));
		Activity drafts = Steps.openScreen(FG_DraftBox.class, null);
		new Instrumentation().callActivityOnNewIntent(main, notification("quanzi_consult_to_answer"));
		await("the new consult in the waiting list", () -> customers(list(page, 0)).contains("孙女士"));
		assertFalse(shown(page, R.id.iv_to_answer_new));
		assertTrue("the screens over the list closed", drafts.isFinishing());
	}

	/** Whether the page's view shows. */
	private static boolean shown(FG_Quanzi_Consult page, int id) {
		return page.getView().findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The intent of the notification that carries the flag, which a tap on it delivers. */
	private static Intent notification(String flag) {
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(notifications).getAllNotifications()) {
			Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
			if (intent.getBooleanExtra(flag, false)) {
				return intent;
			}
		}
		throw new AssertionError("no notification " + flag);
	}

	@Test
	public void aListThatFailsToLoadShowsTheErrorAndItsRetryLoadsItAgain() throws Exception {
		Activity main = launch(LoggedIn.asPharmacist(server));
		FG_Quanzi_Consult page = consultTab(main);
		await("the waiting consults", () -> customers(list(page, 0)).size() == 2);
		server.stop();
		Ui.click(main, "已关闭");
		// The other lists, reloaded by the polls, may fail too: the closed list's own panel counts.
		View closed = (View) list(page, 2).getParent().getParent();
		await("the closed list's error", () -> Ui.shows(closed, "加载失败，请重试"));
		// back on the screen, the waiting list reloads and fails too
		new Instrumentation().callActivityOnPause(main);
		new Instrumentation().callActivityOnResume(main);
		View waiting = (View) list(page, 0).getParent().getParent();
		await("the waiting list's error", () -> Ui.shows(waiting, "加载失败，请重试"));

		server = start();
		// The server back up knows the pharmacist by a new token.
		main.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("S_USER_TOKEN", server.state().tokenFor(LoggedIn.PHARMACIST)).commit();
		Ui.tap(closed, "重新加载");
		await("the closed consults", () -> customers(list(page, 2)).size() == 20);
		assertEquals(View.GONE, closed.findViewById(R.id.exceptionRl).getVisibility());
		Ui.tap(waiting, "重新加载");
		await("the waiting list's progress closed", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Arrays.asList("陈先生", "刘女士"), customers(list(page, 0)));
	}
}
