/*
 * Drives the circle message screens under Robolectric against the test backend's server, with the
 * main screen launched for the pharmacist before each test. One test lets a polled up-vote light
 * the main screen's red points and follows it through the message box into the message list,
 * checking that reading clears the points and the row's unread dot. Others feed a ban message
 * straight onto the event bus, read and delete a system message, and pick experts to notify. shown
 * and unreadDot read visibility off the live views, and Picked catches what the expert screen
 * posts on the bus.
 */
package com.android.medicine;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.android.medicine.activity.messagebox.FG_MessageBoxList;
import com.android.medicine.activity.quanzi.FG_NotiExport;
import com.android.medicine.activity.quanzi.FG_QZMsgCategory;
import com.android.medicine.activity.quanzi.FG_Quanzi_Msg;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.messagebox.BN_NoticeVo;
import com.android.medicine.bean.quanzi.HM_UpVote;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgBody;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgInfo;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsg;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.google.gson.Gson;
import com.qw.qzforexpert.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import static com.android.medicine.CircleSteps.tapRow;
import static com.android.medicine.Steps.await;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.openScreen;
import static com.android.medicine.Steps.openStarted;
import static com.android.medicine.Ui.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CircleMessageTest extends Backend {

	private Activity main;

	@Before
	public void openMainScreen() {
		main = Steps.launch(LoggedIn.asPharmacist(server));
	}

	/**
	 * Looks the view up on the main screen, so the id must be in its layout.
	 */
	private boolean shown(int id) {
		return main.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Whether the message box row of the title shows its unread dot. */
	private static boolean unreadDot(Activity box, String title) {
		// Only laid-out rows are searched and rows without a name view are skipped; the first row
		// showing the title decides, and no such row fails the test.
		ListView list = (ListView) box.findViewById(R.id.listView);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (row.findViewById(R.id.tv_pharmacy_user_name) != null && Ui.shows(row, title)) {
				return row.findViewById(R.id.tv_new_message_old).getVisibility() == View.VISIBLE;
			}
		}
		throw new AssertionError("no row " + title);
	}

	@Test
	public void aPolledMessageIsReadFromTheMessageBoxWhichClearsTheRedPointsAndTheDot() throws Exception {
		// 李营养师 up-votes 张药师's post in his own app, then the main screen's poll comes round.
		API_Circle.upVote(RuntimeEnvironment.getApplication(),
				new HM_UpVote(server.state().tokenFor("13800000002"), "p1001", "高血压患者的日常用药提醒", "", "p1"));
		// The sleep gives the up-vote time to reach the server; idling the main looper then moves
		// the clock 31 seconds on, so poll work timed within that span runs.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
		await("red points", () -> shown(R.id.iv_quanzi_msg_new) && shown(R.id.iv_my_new_msg));

		click(main, R.id.fl_quanzi_msg);
		Activity box = openStarted(FG_MessageBoxList.class);
		awaitShown(box, "李营养师赞了您");
		// The dot is checked before the row is read, so its absence later is due to the reading.
		assertTrue(unreadDot(box, "圈子消息"));
		tapRow(box, R.id.listView, (BN_NoticeVo n) -> n.getTitle(), "圈子消息", false);
		Activity messages = openStarted(FG_Quanzi_Msg.class);
		// The message list opens on the up-vote tab.
		assertTrue(((RadioButton) messages.findViewById(R.id.tab_zan)).isChecked());
		awaitShown(messages, "原帖：高血压患者的日常用药提醒");
		await("red points gone", () -> !shown(R.id.iv_quanzi_msg_new) && !shown(R.id.iv_my_new_msg));
		click(messages, R.id.tab_comment);
		awaitShown(messages, "谢谢药师！");

		// The box is opened again from its own intent, so its rows are loaded anew after the
		// reading.
		Activity again = Steps.open(box.getIntent());
		awaitShown(again, "圈子消息");
		await("the dot gone", () -> !unreadDot(again, "圈子消息"));
	}

	@Test
	public void aBanMessageIsRecordedWhileItsTabIsOpen() {
		Utils_SharedPreferences prefs = new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "qzspInfo");
		// The tab preference holds the same class, 99, as the posted message, and the flag starts
		// false, so only handling the message can set it.
		prefs.put("quanzi_msg_tab", 99);
		prefs.put("circle_silenced", false);
		EventBus.getDefault().post(new ET_QuanziMsg(ET_QuanziMsg.TASKID_GET_NEW, new Gson().fromJson(
				"{\"lastTimestamp\":\"1\",\"msglist\":[{\"msgClass\":99,\"msgType\":16}]}", BN_QZMsgBody.class)));
		// Idling runs any work the event left on the main looper before the flag is read.
		ShadowLooper.idleMainLooper();
		assertTrue(prefs.getBoolean("circle_silenced", false));
	}

	@Test
	public void systemMessagesAreReadFromTheMessageBoxAndDeleted() {
		click(main, R.id.fl_quanzi_msg);
		Activity box = openStarted(FG_MessageBoxList.class);
		awaitShown(box, "您的专家认证已通过审核");
		assertTrue(unreadDot(box, "系统消息"));

		tapRow(box, R.id.listView, (BN_NoticeVo n) -> n.getTitle(), "系统消息", false);
		Activity system = openStarted(FG_QZMsgCategory.class);
		awaitShown(system, "审核通过");
		// The row with id m2 is chosen through tapRow with true, and the dialog that follows
		// offers the deletion.
		tapRow(system, R.id.x_listview, (BN_QZMsgInfo m) -> m.getId(), "m2", true);
		tapInDialog("删除");
		await("message deleted", () -> !Ui.shows(system, "欢迎在圈子里分享您的专业知识。"));

		Activity again = Steps.open(box.getIntent());
		// Reopened, the box shows its empty text and the system row no longer has a dot.
		awaitShown(again, "暂无消息");
		assertFalse(unreadDot(again, "系统消息"));
	}

	/** Where the picked experts go: the screen posts their ids on the event bus. */
	public static class Picked {
		String experts;

		/**
		 * greenrobot EventBus calls this on the main thread for every String posted while the
		 * receiver is registered.
		 */
		public void onEventMainThread(String event) {
			experts = event;
		}
	}

	@Test
	public void expertsToNotifyArePickedFromAllOtherExperts() {
		Picked receiver = new Picked();
		EventBus.getDefault().register(receiver);
		// EventBus.getDefault() is shared by the whole process, so the receiver is unregistered
		// even when an assertion fails.
		try {
			Activity experts = openScreen(FG_NotiExport.class, null);
			awaitShown(experts, "李营养师");
			// The logged-in pharmacist is not offered as someone to notify.
			assertFalse(Ui.shows(experts, "张药师"));
			ListView list = (ListView) experts.findViewById(R.id.listview);
			for (int i = 0; i < list.getChildCount(); i++) {
				if (Ui.shows(list.getChildAt(i), "李营养师")) {
					list.getChildAt(i).findViewById(R.id.iv_export_check).performClick();
				}
			}
			click(experts, R.id.tv_right);
			// The posted text joins a fixed prefix with the picked expert's id: picking only p1002
			// gives FG_NotiExport_p1002.
			assertEquals("FG_NotiExport_p1002", await("picked experts", () -> receiver.experts));
		} finally {
			EventBus.getDefault().unregister(receiver);
		}
	}
}
