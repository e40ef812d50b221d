/*
 * Runs a store's actions on its orders: accepting, refusing, cancelling, delivering, confirming by
 * the customer's code, acting on a stale order, and acting with the server down. Each test opens
 * the orders tab through ordersTab, acts from a row button or from an order's detail screen, and
 * then checks the toast and the lists with awaitOrders. The detail helper is the shared way into
 * an order's detail screen. The last test stops the server and replaces it before returning.
 */
package com.android.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.android.medicine.activity.order.FG_OrderDetail;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.android.medicine.OrderSteps.awaitOrders;
import static com.android.medicine.OrderSteps.keyInCode;
import static com.android.medicine.OrderSteps.more;
import static com.android.medicine.OrderSteps.ordersTab;
import static com.android.medicine.OrderSteps.pick;
import static com.android.medicine.OrderSteps.tab;
import static com.android.medicine.OrderSteps.tapInRow;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A store's actions on an order, from the list and from the order's detail; the list follows each one. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionTest extends Backend {

	/** The detail of the receiver's order, opened from the shown list, once it shows the order. */
	private static Activity detail(Activity main, String receiver) {
		// The detail is opened by tapping the receiver's row, then waiting for FG_OrderDetail to
		// start and for the receiver's name to appear, so later assertions see loaded data.
		OrderSteps.openOrder(main, receiver);
		Activity detail = Steps.openStarted(FG_OrderDetail.class);
		awaitShown(detail, receiver);
		return detail;
	}

	@Test
	public void acceptingShowsTheTakenNoticeUntilTheStoreTicksItAwayAndTheOrderGoesOnItsWay() {
		Activity main = ordersTab(server);
		// Only the first accept shows the taken notice; ticking cb_no_prompt before bt_ok keeps it
		// from showing again.
		tapInRow(main, "王女士", R.id.bt_receive_order);
		Dialog taken = OrderSteps.panel(R.id.bt_ok);
		taken.findViewById(R.id.cb_no_prompt).performClick();
		taken.findViewById(R.id.bt_ok).performClick();
		assertFalse(taken.isShowing());
		awaitOrders(main, "李先生");

		tapInRow(main, "李先生", R.id.bt_receive_order);
		awaitOrders(main);
		Steps.awaitShown(main, "暂无数据");
		// Two accepts were done but exactly one panel with bt_ok was shown, which proves the tick
		// took effect.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.bt_ok) != null).count());
		tab(main, 1);
		// The pull-down reloads tab 1 so it lists both newly accepted orders ahead of the four
		// that were already there.
		OrderSteps.pullDown(main);
		awaitOrders(main, "李先生", "王女士", "钱先生", "赵女士", "周先生", "孙女士");
	}

	@Test
	public void refusingTakesAReasonFromTheWheelAndMovesTheOrderToRefused() {
		Activity main = ordersTab(server);
		tapInRow(main, "李先生", R.id.bt_refuse_order);
		Dialog reasons = OrderSteps.panel(R.id.loopView);
		// 李先生 paid online: the panel says that he gets his money back.
		assertEquals(View.VISIBLE, reasons.findViewById(R.id.tv_subtitle).getVisibility());
		// Wheel index 1 is the reason that the detail later shows as 超出配送范围.
		pick(1, R.id.tv_sure);
		awaitToast("已拒绝接单");
		awaitOrders(main, "王女士");
		tab(main, 3);
		// The refused order now sits in tab 3 next to 吴女士, who was already there.
		awaitOrders(main, "李先生", "吴女士");
		Activity detail = detail(main, "李先生");
		awaitShown(detail, "拒单原因：超出配送范围");
		awaitShown(detail, "已拒绝");
	}

	@Test
	public void cancellingFromTheDetailTakesATypedReasonAndTheListFollows() {
		Activity main = ordersTab(server);
		tab(main, 1);
		Activity detail = detail(main, "钱先生");
		awaitShown(detail, "待发货");
		Steps.click(detail, R.id.bt_cancel_order);
		// Reason index 3 opens a second panel with a text field; submitting it empty gives the
		// 请填写原因 toast and keeps the panel open.
		pick(3, R.id.tv_sure);
		Dialog typed = OrderSteps.panel(R.id.et_reson);
		typed.findViewById(R.id.tv_sure).performClick();
		awaitToast("请填写原因");
		((EditText) typed.findViewById(R.id.et_reson)).setText("顾客电话无人接听");
		typed.findViewById(R.id.tv_sure).performClick();
		awaitShown(detail, "取消原因：顾客电话无人接听");
		awaitShown(detail, "已取消");
		// 钱先生 drops out of tab 1, leaving the other three orders.
		awaitOrders(main, "赵女士", "周先生", "孙女士");
	}

	@Test
	public void deliveringFromTheDetailPutsTheOrderOnItsWay() {
		Activity main = ordersTab(server);
		tab(main, 1);
		Activity detail = detail(main, "钱先生");
		// This order has no write-waybill button in its detail, so delivery goes straight through
		// btn_delivery.
		assertEquals(View.GONE, detail.findViewById(R.id.bt_write_order).getVisibility());
		Steps.click(detail, R.id.btn_delivery);
		awaitToast("已确认发货");
		awaitShown(detail, "配送中");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_confirm_order).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btn_delivery).getVisibility());
	}

	@Test
	public void confirmingTakesTheCustomersCodeAndAWrongCodeMayBeKeyedAgain() {
		Activity main = ordersTab(server);
		tab(main, 1);
		tapInRow(main, "周先生", R.id.bt_verify);
		Dialog panel = ShadowDialog.getLatestDialog();
		keyInCode("111111");
		// The wrong code 111111 keeps the panel open with the refusal text. The one-second idle
		// lets the panel accept input again before the right code is keyed.
		Steps.await("the refusal", () -> Ui.shows(panel.getWindow().getDecorView(), "确认码错误，请重新输入"));
		// The panel takes the code again a moment later.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(panel.isShowing());

		keyInCode("246810");
		// Each check idles the looper for half a second, so the wait keeps moving time until the
		// panel closes.
		Steps.await("the confirmation", () -> {
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			return !panel.isShowing();
		});
		awaitOrders(main, "钱先生", "赵女士", "孙女士");
		// The btn_tab8 item of the more popup lists the done orders, and the confirmed order has
		// to appear there.
		more(main, R.id.btn_tab8);
		Steps.await("周先生 among the done orders", () -> OrderSteps.receivers(main).contains("周先生"));
	}

	@Test
	public void eachActionOnAnOrderChangedOnAnotherScreenIsRefusedWithTheServersWords() {
		Activity main = ordersTab(server);
		// The detail screen is opened before the order changes in the list, so its later actions
		// go out against a stale status.
		Activity waiting = detail(main, "王女士");
		tapInRow(main, "王女士", R.id.bt_refuse_order);
		pick(0, R.id.tv_sure);
		awaitToast("已拒绝接单");
		Steps.click(waiting, R.id.btn_accept);
		awaitToast("订单状态已变化，请刷新后再试");
		Steps.click(waiting, R.id.btn_refuse);
		// The toast count is taken before the second pick because the expected text matches the
		// previous toast; only a rise in the count shows a new one.
		int toasts = ShadowToast.shownToastCount();
		pick(0, R.id.tv_sure);
		Steps.await("refusing refused", () -> ShadowToast.shownToastCount() > toasts);
		assertEquals("订单状态已变化，请刷新后再试", ShadowToast.getTextOfLatestToast());

		tab(main, 1);
		Activity accepted = detail(main, "钱先生");
		tapInRow(main, "钱先生", R.id.bt_delivery_order);
		awaitToast("已确认发货");
		Steps.click(accepted, R.id.btn_delivery);
		awaitToast("订单状态已变化，请刷新后再试");
		// The stale detail still shows 待发货 after the refusal.
		assertEquals("待发货", Steps.text(accepted, R.id.tv_order_status));

		tab(main, 3);
		Activity refused = detail(main, "吴女士");
		tapInRow(main, "吴女士", R.id.bt_refund);
		Dialog refund = OrderSteps.panel(R.id.et_input_remark);
		((EditText) refund.findViewById(R.id.et_input_remark)).setText("缺货");
		refund.findViewById(R.id.tv_sure).performClick();
		awaitToast("退款申请已提交");
		Steps.click(refused, R.id.btn_refund_order);
		refund = OrderSteps.panel(R.id.et_input_remark);
		((EditText) refund.findViewById(R.id.et_input_remark)).setText("缺货");
		refund.findViewById(R.id.tv_sure).performClick();
		awaitToast("该订单不能申请退款");
	}

	@Test
	public void anActionTheServerCannotBeReachedForLeavesTheOrderAsItWas() throws Exception {
		Activity main = ordersTab(server);
		// The row is looked up while the server still runs, so the tap below acts on the loaded
		// list.
		OrderSteps.row(main, "王女士");
		server.stop();
		tapInRow(main, "王女士", R.id.bt_receive_order);
		awaitToast("服务器异常，请稍后再试");
		// Both orders stay, in the same order, after the failed accept.
		assertEquals(java.util.Arrays.asList("李先生", "王女士"), OrderSteps.receivers(main));
		// The stopped server in Backend's field is replaced with a fresh one from start().
		server = start();
	}
}
