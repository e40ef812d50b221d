/*
 * Sends an order by a logistics company. It opens the waybill form from an order row, checks that
 * an empty waybill number is refused, submits a number, and then follows the order's
 * check-logistics button to the tracking web page.
 */
package com.android.medicine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.medicine.activity.order.FG_FillLogistics;
import com.android.medicine.activity.order.FG_LogisticsDetails;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.android.medicine.OrderSteps.ordersTab;
import static com.android.medicine.OrderSteps.tapInRow;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sending an order by a logistics company: the company, the waybill, the tracking page. */
@RunWith(RobolectricTestRunner.class)
public class OrderLogisticsTest extends Backend {

	@Test
	public void aWaybillTypedForTheChosenCompanySendsTheOrderWhoseTrackingPageThenOpens() {
		Activity main = ordersTab(server);
		OrderSteps.tab(main, 1);
		tapInRow(main, "赵女士", R.id.bt_write_order);
		// Company index 2 is the one the waybill screen then names as 中通快递.
		OrderSteps.pick(2, R.id.btn_submit);
		Activity waybill = Steps.openStarted(FG_FillLogistics.class);
		awaitShown(waybill, "中通快递");
		OrderSteps.tapMenu(waybill, "提交");
		awaitToast("没有填写运单号");
		// The number is typed with spaces, but the logistics page and the tracking URL below show
		// it with no spaces.
		Steps.type(waybill, R.id.et_input, "ZT 2026 1214 001");
		OrderSteps.tapMenu(waybill, "提交");
		// The form is already finishing right after a valid submit, ahead of the 运单已提交 toast.
		assertTrue(waybill.isFinishing());
		awaitToast("运单已提交");

		// The lambda gives back the row only once its check-logistics button is visible and null
		// before that; the row it returns is checked below.
		View row = Steps.await("the order sent", () -> {
			View r = OrderSteps.row(main, "赵女士");
			return r.findViewById(R.id.bt_check_logistics).getVisibility() == View.VISIBLE ? r : null;
		});
		assertEquals(View.GONE, row.findViewById(R.id.bt_write_order).getVisibility());
		tapInRow(main, "赵女士", R.id.bt_check_logistics);
		Activity logistics = Steps.openStarted(FG_LogisticsDetails.class);
		awaitShown(logistics, "ZT20261214001");
		Steps.click(logistics, R.id.bt_check_logistics);
		Intent tracking = Steps.awaitStarted();
		assertEquals(FG_WebviewPage.class.getName(), tracking.getStringExtra("fragmentClassName"));
		// The tracking URL is built from the company name and the waybill number.
		assertTrue(tracking.getExtras().toString().contains("http://m.kuaidi.com/all/中通快递/ZT20261214001.html"));
	}
}
