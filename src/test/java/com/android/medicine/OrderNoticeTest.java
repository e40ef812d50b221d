/*
 * Checks what tells a store about orders: the red point on the main screen, the notifications the
 * poll posts, and the order notices list. The tests drive Robolectric's looper to make polls run
 * and read notifications through shadows. The unread helper reads each notice row's new-message
 * mark. The last test opens the notices from the message box, then reads, deletes and marks them
 * all read, pausing and resuming the screen to make it reload.
 */
package com.android.medicine;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.AC_Main_Quanzi;
import com.android.medicine.activity.messagebox.FG_MessageBoxList;
import com.android.medicine.activity.messagebox.order.FG_OrderNotiList;
import com.android.medicine.activity.order.FG_OrderDetail;
import com.android.medicine.bean.messagebox.BN_NoticeVo;
import com.android.medicineCommon.bean.message.store.BN_MessageNew;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.android.medicine.CircleSteps.tapRow;
import static com.android.medicine.Steps.awaitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What tells the store of orders: the red point, the notifications of the poll, the order notices. */
@RunWith(RobolectricTestRunner.class)
public class OrderNoticeTest extends Backend {

	/** The contents of the unread notices of the list, as their rows mark them. */
	private static List<String> unread(Activity notices) {
		// Each row is built through the adapter's getView with no view to reuse, so rows off
		// screen are counted too. The content of a row is collected only when its iv_msg_new mark
		// is visible.
		ListView list = (ListView) notices.findViewById(R.id.x_list_view);
		List<String> unread = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(R.id.iv_msg_new).getVisibility() == View.VISIBLE) {
				unread.add(((TextView) row.findViewById(R.id.tv_content)).getText().toString());
			}
		}
		return unread;
	}

	@Test
	public void theRedPointShowsWhileOrdersWaitAndGoesWithTheNextPollOnceAllAreTaken() {
		Activity main = OrderSteps.ordersTab(server);
		View redPoint = main.findViewById(R.id.iv_chat_new_msg);
		Steps.await("the red point", () -> redPoint.getVisibility() == View.VISIBLE);
		OrderSteps.tapInRow(main, "王女士", R.id.bt_receive_order);
		OrderSteps.tapInRow(main, "李先生", R.id.bt_receive_order);
		OrderSteps.awaitOrders(main);
		// Taking every waiting order does not clear the point at once; it stays until the next
		// poll.
		assertEquals(View.VISIBLE, redPoint.getVisibility());
		// Ten seconds of main-looper time are enough to bring the next poll, which clears the
		// point.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		Steps.await("the red point gone", () -> redPoint.getVisibility() == View.GONE);
	}

	@Test
	public void thePollNotifiesOfTheOrderNoticesSinceItsLastRunAndTheNotificationOpensTheMainScreen() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = LoggedIn.asStore(server);
		// The poll ran last after the notice of 冯女士's cancelled order.
		app.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putString("msg_box_list_timestamp", "1796808600000").commit();
		Steps.launch(launcher);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Steps.await("two notifications", () -> shadowOf(manager).getAllNotifications().size() == 2);
		List<String> texts = new ArrayList<>();
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			// Each notification's custom view is inflated to read its text, and its content intent
			// must open AC_Main_Quanzi with msg_box_noti set.
			View shown = notification.contentView.apply(app, new FrameLayout(app));
			texts.add(((TextView) shown.findViewById(R.id.notification_text)).getText().toString());
			Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
			assertEquals(AC_Main_Quanzi.class.getName(), opens.getComponent().getClassName());
			assertTrue(opens.getBooleanExtra("msg_box_noti", false));
		}
		// The texts are sorted because the order of the notifications is not fixed.
		texts.sort(null);
		assertEquals(Arrays.asList("李先生下了新订单，请尽快接单", "王女士下了新订单，请尽快接单"), texts);
	}

	@Test
	public void theOrderNoticesOpenTheirOrderAndAreReadDeletedAndAllMarkedRead() {
		LoggedIn.asStore(server);
		Activity box = Steps.openScreen(FG_MessageBoxList.class, null);
		awaitShown(box, "订单消息");
		ListView boxList = (ListView) box.findViewById(R.id.listView);
		// The wait runs until the box has more than two rows; then every row whose notice has type
		// 2 is clicked, and the next step expects the order notices list to start.
		Steps.await("the order notices' row", () -> boxList.getAdapter().getCount() > 2);
		for (int i = 0; i < boxList.getAdapter().getCount(); i++) {
			Object item = boxList.getAdapter().getItem(i);
			if (item instanceof BN_NoticeVo && ((BN_NoticeVo) item).getType() == 2) {
				boxList.performItemClick(null, i, i);
			}
		}
		Activity notices = Steps.openStarted(FG_OrderNotiList.class);
		awaitShown(notices, "冯女士的订单已取消");
		assertEquals(Arrays.asList("李先生下了新订单，请尽快接单", "王女士下了新订单，请尽快接单"), unread(notices));

		tapRow(notices, R.id.x_list_view, (BN_MessageNew m) -> m.getContent(), "王女士下了新订单，请尽快接单", false);
		Activity order = Steps.openStarted(FG_OrderDetail.class);
		awaitShown(order, "王女士");
		awaitShown(order, "待接单");
		order.finish();
		// A pause and a resume make the notices screen reload, so the read state of the opened
		// notice shows.
		Instrumentation system = new Instrumentation();
		system.callActivityOnPause(notices);
		system.callActivityOnResume(notices);
		Steps.await("王女士's notice read", () -> unread(notices).equals(Arrays.asList("李先生下了新订单，请尽快接单")));

		// A long press on 冯女士's notice opens the dialog that deletes it.
		tapRow(notices, R.id.x_list_view, (BN_MessageNew m) -> m.getContent(), "冯女士的订单已取消", true);
		Ui.tapInDialog("删除");
		Steps.await("冯女士's notice gone", () -> !Ui.shows(notices, "冯女士的订单已取消"));

		Steps.click(notices, R.id.item_more_btn);
		// 全部标为已读 is tapped in the latest popup window, which the more button opened.
		Ui.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "全部标为已读");
		Steps.await("all read", () -> unread(notices).isEmpty());
		system.callActivityOnPause(notices);
		system.callActivityOnResume(notices);
		// After reloading, two notices are left from the three, since one was deleted, and none of
		// them is marked unread.
		Steps.await("the notices again", () -> ((ListView) notices.findViewById(R.id.x_list_view)).getAdapter().getCount() == 2);
		assertTrue(unread(notices).isEmpty());
	}
}
