/*
 * Tests two store flows through the app's own screens, using the server inherited from Backend: a
 * refund request for a refused order, and an invoice picture upload. The refund test walks the
 * refund dialog through three refused inputs, each answered by a toast, then a valid one, and
 * waits for the order's row to show its review state. The invoice test opens the upload screen
 * directly and picks a gallery picture, pausing and resuming the screen around the gallery
 * activity. It then checks that the server records a file link with the order.
 */
package com.android.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.android.medicine.activity.order.FG_OrderUploadInvoice;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.android.medicine.OrderSteps.ordersTab;
import static com.android.medicine.OrderSteps.tapInRow;
import static com.android.medicine.Steps.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A refund for an order the store refused or cancelled, and the invoice of an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderRefundInvoiceTest extends Backend {

	@Test
	public void aRefundIsAskedForWithinTheOrdersAmountAndARemarkAndTheOrderThenAwaitsReview() {
		Activity main = ordersTab(server);
		OrderSteps.tab(main, 3);
		// Tab 3 holds the refused orders, and tapInRow fails unless the row shows a refund button.
		tapInRow(main, "吴女士", R.id.bt_refund);
		// Waits for the dialog holding the amount field, passing over a progress dialog that may
		// show beside it.
		Dialog refund = OrderSteps.panel(R.id.et_input_money);
		EditText money = (EditText) refund.findViewById(R.id.et_input_money);
		// The field starts with the order's full amount, 61.0, which is the upper bound the first
		// entry exceeds.
		assertEquals("61.0", money.getText().toString());
		// Each entry is amount, remark and expected toast: 61.5 is above the 61.0 order, 0.001 is
		// below the 0.01 minimum, and 30 is in range but has no remark.
		String[][] refused = {{"61.5", "", "退款金额不能大于订单金额"}, {"0.001", "", "退款金额不能小于0.01"},
				{"30", "", "请输入退款申请备注"}};
		for (String[] entry : refused) {
			money.setText(entry[0]);
			((EditText) refund.findViewById(R.id.et_input_remark)).setText(entry[1]);
			refund.findViewById(R.id.tv_sure).performClick();
			awaitToast(entry[2]);
		}
		((EditText) refund.findViewById(R.id.et_input_remark)).setText("缺货，退一半货款");
		refund.findViewById(R.id.tv_sure).performClick();
		awaitToast("退款申请已提交");
		// The row is rebuilt from the adapter on each poll, so the check sees refreshed data: the
		// review icon shown and the refund button gone.
		Steps.await("the refund under review", () -> {
			View row = OrderSteps.row(main, "吴女士");
			return row.findViewById(R.id.iv_refund_status).getVisibility() == View.VISIBLE
					&& row.findViewById(R.id.bt_refund).getVisibility() == View.GONE;
		});
	}

	@Test
	public void anInvoicePictureIsUploadedAndSavedWithTheOrder() throws Exception {
		// Nothing in the app opens the invoice screen: it opens in the container its code names.
		LoggedIn.asStore(server);
		Activity invoice = Steps.openScreen(FG_OrderUploadInvoice.class, FG_OrderUploadInvoice.createBundle("o1011", ""));
		// Saving before any picture is chosen is refused first.
		Ui.click(invoice, "保存");
		awaitToast("请先选择图片");

		MediaSteps.mediaStore(1);
		Steps.click(invoice, R.id.iv_invoice0);
		Ui.tapInDialog("从相册选择");
		Instrumentation system = new Instrumentation();
		// The screen is paused by hand while the gallery is on top and resumed after it closes, as
		// on a device.
		system.callActivityOnPause(invoice);
		Activity gallery = Steps.open(Steps.awaitStarted());
		GridView grid = MediaSteps.gridOf(gallery);
		// The done button counts picks against a limit of three: 0/3 before the tap, 1/3 after.
		Steps.await("the gallery's picture", () -> Ui.shows(gallery, "完成(0/3)") && grid.getCount() == 1);
		grid.performItemClick(null, 0, 1);
		Ui.click(gallery, "完成(1/3)");
		system.callActivityOnResume(invoice);
		ShadowLooper.idleMainLooper();
		// The first slot's delete icon shows only once a picture fills that slot.
		assertEquals(View.VISIBLE, invoice.findViewById(R.id.iv_del0).getVisibility());

		Ui.click(invoice, "保存");
		// The save first uploads the picture; the invoice is stored with a link to the uploaded
		// file.
		Steps.awaitUploads(server, 1);
		Steps.await("the invoice saved", () -> server.state().invoiceOf("o1011") != null);
		assertTrue(server.state().invoiceOf("o1011").contains("/api/file?name="));
		Steps.await("the screen closed", invoice::isFinishing);
	}
}
