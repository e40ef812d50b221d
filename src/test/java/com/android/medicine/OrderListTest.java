/*
 * Checks the store's order list screen: its four tabs, the four status items of the "more" popup,
 * paging, the guide link, a drug's web page and reloading after a failed load. Each test opens the
 * tab with ordersTab and compares the shown receivers with awaitOrders. The failure test stops the
 * server and then starts it again with a fresh login.
 */
package com.android.medicine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.activity.order.FG_OrderDetail;
import com.android.medicine.bean.messagebox.order.BN_OrderDetailListBodyData;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.android.medicine.OrderSteps.awaitOrders;
import static com.android.medicine.OrderSteps.more;
import static com.android.medicine.OrderSteps.ordersTab;
import static com.android.medicine.OrderSteps.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store's order tab: its four tabs, the four statuses of its "more" popup, paging, the guide. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends Backend {

	/**
	 * The ten receivers on the first page of tab 2; the btn_tab8 item lists the same ten.
	 */
	private static final String[] FINISHED = {"施先生", "吕女士", "何先生", "许女士", "尤先生", "秦女士", "朱先生", "杨女士", "韩先生", "沈女士"};

	@Test
	public void theTabsAndTheMoreItemsListTheStoresOrdersByStatusTenAPage() {
		Activity main = ordersTab(server);
		awaitOrders(main, "李先生", "王女士");
		tab(main, 1);
		awaitOrders(main, "钱先生", "赵女士", "周先生", "孙女士");
		tab(main, 2);
		awaitOrders(main, FINISHED);
		OrderSteps.loadMore(main);
		// copyOf pads the array to 11 entries with null; slot 10 is then filled with the one order
		// that loadMore adds past the ten-row first page.
		String[] all = java.util.Arrays.copyOf(FINISHED, 11);
		all[10] = "蒋先生";
		awaitOrders(main, all);
		tab(main, 3);
		awaitOrders(main, "吴女士");

		// The items and orders arrays are read in step, so items[i] must list orders[i].
		int[] items = {R.id.btn_tab5, R.id.btn_tab6, R.id.btn_tab7, R.id.btn_tab8};
		String[][] orders = {{"郑先生"}, {"吴女士"}, {"陈先生", "冯女士"}, FINISHED};
		for (int i = 0; i < items.length; i++) {
			more(main, items[i]);
			// While a more item is shown, the tab pager is hidden; tab(main, 0) below brings it
			// back.
			assertEquals(View.GONE, main.findViewById(R.id.tab1ViewPager).getVisibility());
			awaitOrders(main, orders[i]);
		}
		tab(main, 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.tab1ViewPager).getVisibility());
		awaitOrders(main, "李先生", "王女士");

		Steps.click(main, R.id.custom_text);
		Intent guide = Steps.awaitStarted();
		assertEquals(FG_WebviewPage.class.getName(), guide.getStringExtra("fragmentClassName"));
		// The guide is checked through the string form of the extras, so only the path has to
		// appear somewhere in them.
		assertTrue(guide.getExtras().toString().contains("/h5/QWSH/web/guide/html/cldd/clddjs.html"));
	}

	@Test
	public void aDrugOfAnOrderOpensItsPageOnTheMobileSite() throws Exception {
		Activity main = ordersTab(server);
		OrderSteps.openOrder(main, "李先生");
		Activity detail = Steps.openStarted(FG_OrderDetail.class);
		CircleSteps.row((ListView) detail.findViewById(R.id.lv_orders), (BN_OrderDetailListBodyData p) -> p.getProName(), "医用外科口罩")
				.performClick();
		Activity page = Steps.openStarted(FG_WebviewPage.class);
		// The web page's URL ends with the product id of the tapped drug row, and the served page
		// holds that product's block.
		assertTrue(page.getIntent().getStringExtra("url").endsWith("#/product/detail?id=bp-106"));
		assertTrue(H5Steps.served(page).contains("data-branch=\" bp-106 \" hidden><h4>医用外科口罩</h4>"));
	}

	@Test
	public void aListThatFailsToLoadSaysSoAndLoadsAgainOnATap() throws Exception {
		Activity main = ordersTab(server);
		awaitOrders(main, "李先生", "王女士");
		server.stop();
		// Moving to tab 1 and then to tab 2 makes tab 2 load while the server is down.
		tab(main, 1);
		tab(main, 2);
		// The list's grandparent holds both the failure text and swipe_container, so both are
		// checked inside it.
		View page = (View) OrderSteps.shownList(main).getParent().getParent();
		Steps.await("the failure", () -> Ui.shows(page, "加载失败，请重试"));
		assertEquals(View.GONE, page.findViewById(R.id.swipe_container).getVisibility());

		server = start();
		// The store logs in again against the new server before the retry tap.
		LoggedIn.asStore(server);
		Ui.tap(page, "加载失败，请重试");
		awaitOrders(main, FINISHED);
		// After the reload the failure layout is gone and the first page is back.
		assertEquals(View.GONE, page.findViewById(R.id.exceptionRl).getVisibility());
	}
}
