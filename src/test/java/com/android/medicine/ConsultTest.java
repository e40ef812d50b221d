/*
 * Robolectric tests of one consult's screen, driven from the consult page of the chat tab.
 * consultPage fills the main and page fields the tests share, then waits for the two waiting
 * consults. Each test changes the server's state to act as the other side: a customer asking,
 * another pharmacist grabbing, a customer closing. It then advances the looper so the app's polls
 * or taps pick the change up. The assertions check both what the screens show and the consult's
 * status and messages at the server.
 */
package com.android.medicine;

import android.app.Activity;
import android.view.View;

import com.android.medicine.activity.quanzi.easychat.FG_Quanzi_Consult;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static com.android.medicine.ConsultSteps.consultTab;
import static com.android.medicine.ConsultSteps.customers;
import static com.android.medicine.ConsultSteps.list;
import static com.android.medicine.ConsultSteps.openConsult;
import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.awaitToast;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.launch;
import static com.android.medicine.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A consult: grabbing and answering it, the customer's answer by poll, its quick replies and
 * pictures; one another pharmacist took, ignored and given up ones, an answer that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest extends Backend {

	/**
	 * JUnit makes a new instance for each test, so these fields never carry over between tests.
	 * consultPage sets them, or the refused-consult test sets them itself.
	 */
	private Activity main;
	private FG_Quanzi_Consult page;

	/** The consult page of the pharmacist, with its waiting consults listed. */
	private void consultPage() {
		main = launch(LoggedIn.asPharmacist(server));
		page = consultTab(main);
		await("the waiting consults", () -> customers(list(page, 0)).size() == 2);
	}

	/** Whether the consult screen offers its input. */
	private static boolean input(Activity consult) {
		return consult.findViewById(R.id.FaceRelativeLayout).getVisibility() == View.VISIBLE;
	}

	@Test
	public void aWaitingConsultIsGrabbedAnsweredWithAQuickReplyAndTheCustomersAnswerComesByPoll() {
		consultPage();
		Activity consult = openConsult(main, page, 0, "陈先生");
		awaitShown(consult, "孩子发烧38.5度，可以吃布洛芬吗？");
		assertEquals("陈先生", Steps.text(consult, R.id.chat_title));
		await("the grab button alone", () -> !input(consult) && Ui.shows(consult, "抢答"));
		assertFalse(Ui.shows(consult, "快捷回复"));
		click(consult, R.id.coming_answer_btn);
		// The server reports status 4 once the consult is grabbed and status 2 once it is
		// answered. The test waits for both the server status and the input to appear.
		await("grabbed", () -> server.state().consultStatus(101) == 4 && input(consult));

		assertTrue(Ui.shows(consult, "快捷回复"));
		GroupChatSteps.quickReplies(consult);
		GroupChatSteps.tapQuickReply("您好，请问有什么可以帮您？", false);
		assertEquals("您好，请问有什么可以帮您？", Steps.text(consult, R.id.et_sendmessage));
		click(consult, R.id.btn_send);
		// Index 0 of the consult's messages holds the customer's question, so index 1 is the first
		// answer.
		await("answered", () -> server.state().consultStatus(101) == 2
				&& server.state().consultMessages(101).get(1).contains("您好，请问有什么可以帮您？"));

		server.state().customerAsks(101, "体重20公斤，吃多少？");
		// Six seconds of looper time lets the consult screen's poll fetch the customer's new
		// question.
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		awaitShown(consult, "体重20公斤，吃多少？");
	}

	@Test
	public void aPictureIsUploadedAndSentAsAnAnswer() throws Exception {
		consultPage();
		Activity consult = openConsult(main, page, 1, "吴女士");
		awaitShown(consult, "孕期感冒了可以吃什么药？");
		GroupChatSteps.pickPicture(consult);
		// The test waits for one upload to reach the server. The message the server then stores
		// begins with IMG and points at the uploaded file. The app marks its own copy as sent with
		// send status "1".
		Steps.awaitUploads(server, 1);
		await("the picture at the server", () -> server.state().consultMessages(202).size() > 1
				&& server.state().consultMessages(202).get(1).startsWith("IMG")
				&& server.state().consultMessages(202).get(1).contains("/api/file?name"));
		await("shown as sent", () -> GroupChatSteps.messages(consult).stream()
				.anyMatch(m -> "IMG".equals(m.getContentType()) && "1".equals(m.getSendStatus())));
	}

	@Test
	public void aConsultAnotherPharmacistTookIsRefusedFromTheListAndFromItsScreenWhoseRefusalLeavesTheListsRows() throws Exception {
		long ma = server.state().customerConsults("马大爷", "血压高能喝咖啡吗？");
		// The second consult is made at least 5 ms later, so it is newer, and the waiting list
		// puts it first, as the expected order shows.
		Thread.sleep(5); // the newer one first
		long qian = server.state().customerConsults("钱先生", "胃药饭前吃还是饭后吃？");
		main = launch(LoggedIn.asPharmacist(server));
		page = consultTab(main);
		await("the waiting consults", () -> customers(list(page, 0)).equals(Arrays.asList("钱先生", "马大爷", "陈先生", "刘女士")));
		Thread.sleep(300); // the tab's other loads at its start land first
		ShadowLooper.idleMainLooper();
		// The consult is taken at the server before the row is tapped. The tap gets the refusal
		// toast, and the list drops that row.
		server.state().consultTakenBy(102, "13800000005");
		ConsultSteps.tapConsult(list(page, 0), "刘女士");
		awaitToast("该问题已被其他药师抢答");
		await("the taken one gone", () -> customers(list(page, 0)).equals(Arrays.asList("钱先生", "马大爷", "陈先生")));

		Activity consult = openConsult(main, page, 0, "陈先生");
		awaitShown(consult, "孩子发烧38.5度，可以吃布洛芬吗？");
		server.state().consultTakenBy(101, "13800000005");
		// Toasts are reset so that awaitToast waits for the second refusal rather than matching
		// the first.
		ShadowToast.reset();
		click(consult, R.id.coming_answer_btn);
		awaitToast("该问题已被其他药师抢答");
		ShadowLooper.idleMainLooper(); // the list gets the refusal too
		assertEquals(View.GONE, consult.findViewById(R.id.FaceRelativeLayout).getVisibility());
		// A refusal met on the consult's screen keeps the input hidden and leaves the list's rows
		// as they were.
		assertEquals(Arrays.asList("钱先生", "马大爷", "陈先生"), customers(list(page, 0)));
		consult.finish();

		// A grab from a row, refused, drops its row; a later grab from a consult's screen opens no other consult.
		server.state().consultTakenBy(qian, "13800000005");
		// A grab from the row's own answer button, refused, drops only that row.
		ConsultSteps.row(list(page, 0), "钱先生").findViewById(R.id.ll_answer).performClick();
		await("the row grabbed by another gone", () -> customers(list(page, 0)).equals(Arrays.asList("马大爷", "陈先生")));
		Activity grabbed = openConsult(main, page, 0, "马大爷");
		awaitShown(grabbed, "血压高能喝咖啡吗？");
		click(grabbed, R.id.coming_answer_btn);
		await("grabbed", () -> server.state().consultStatus(ma) == 4 && input(grabbed));
		await("the grabbed one gone", () -> customers(list(page, 0)).equals(Collections.singletonList("陈先生")));
		// No activity is left started after the screen's grab, so a grab made from a consult's
		// screen opened no other consult.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void ignoredConsultsAndOneGivenUpLeaveTheWaitingListEmpty() {
		consultPage();
		Activity consult = openConsult(main, page, 1, "吴女士");
		awaitShown(consult, "孕期感冒了可以吃什么药？");
		click(consult, R.id.back_layout);
		// Going back from a consult being answered asks for confirmation. Confirming finishes the
		// screen and sets the consult's status to 1 at the server.
		await("the question", () -> Ui.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定放弃解答这个问题吗？"));
		Ui.tapInDialog("确定");
		await("given up", () -> consult.isFinishing() && server.state().consultStatus(202) == 1);

		Ui.click(main, "待抢答");
		for (String customer : Arrays.asList("刘女士", "陈先生")) {
			// Each waiting row is ignored through its ll_ignore button, and the test waits for
			// that row to leave the list before ignoring the next.
			ConsultSteps.row(list(page, 0), customer).findViewById(R.id.ll_ignore).performClick();
			await(customer + " ignored", () -> !customers(list(page, 0)).contains(customer));
		}
		assertEquals(Collections.emptyList(), customers(list(page, 0)));
		Ui.click(main, "解答中");
		await("the given up one no more answered", () -> customers(list(page, 1)).equals(Collections.singletonList("周先生")));
	}

	@Test
	public void anAnswerToAConsultTheCustomerClosedFailsAndIsMarked() {
		consultPage();
		Activity consult = openConsult(main, page, 1, "周先生");
		awaitShown(consult, "好的，需要吃多久？");
		server.state().closeConsult(201);
		type(consult, R.id.et_sendmessage, "一般吃两周");
		click(consult, R.id.btn_send);
		awaitToast("该问题已关闭，不能回复");
		// The failed answer keeps send status "0" and shows its error icon.
		View failed = GroupChatSteps.row(consult, m -> "0".equals(m.getSendStatus()) && m.getContentJson().contains("一般吃两周"));
		assertEquals(View.VISIBLE, failed.findViewById(R.id.send_error_img).getVisibility());
		// The server still holds the consult's three earlier messages, so the refused answer was
		// not stored.
		assertEquals(3, server.state().consultMessages(201).size());
		// The poll brings the consult's state.
		awaitShown(consult, "该咨询已关闭");
	}
}
