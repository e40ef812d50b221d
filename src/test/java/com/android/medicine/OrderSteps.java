package com.android.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.medicine.bean.messagebox.order.BN_MyOrderListBodyData;
import com.android.medicine.widget.wheelview.LoopView;
import com.qw.qzforexpert.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

import static com.android.medicine.Steps.await;
import static org.robolectric.Shadows.shadowOf;

/** What a store does with its orders: the lists of the order tab, their rows, the panels of the order actions. */
public class OrderSteps {

	/** The store's main screen, launched as the store logs in, on its order tab. */
	public static Activity ordersTab(StandInServer server) {
		// Logging in as the store is what starts the main screen.
		Activity main = Steps.launch(LoggedIn.asStore(server));
		Steps.click(main, R.id.tab_04);
		return main;
	}

	/** Selects the tab of the order tab (0 waiting, 1 on its way, 2 done, 3 refused). */
	public static void tab(Activity main, int index) {
		((ViewPager) main.findViewById(R.id.tab1ViewPager)).setCurrentItem(index);
		// Idling lets the page change and its loading run before a caller reads the list.
		ShadowLooper.idleMainLooper();
	}

	/** Opens the order tab's "more" popup and taps its item. */
	public static void more(Activity main, int itemId) {
		Steps.click(main, R.id.tv_more);
		// The latest popup of the application is taken, so it must be the one tv_more just opened.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(itemId).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The order list the user sees: the list of a "more" item while one shows, else the one of the current tab. */
	public static ListView shownList(Activity screen) {
		// Idling first settles any pending show or hide of the "more" list.
		ShadowLooper.idleMainLooper();
		View more = screen.findViewById(R.id.ll_content);
		// isShown also requires every ancestor to be visible, which a check of this view's own
		// visibility would miss.
		if (more.isShown()) {
			return (ListView) more.findViewById(R.id.lv_order);
		}
		ViewPager pager = (ViewPager) screen.findViewById(R.id.tab1ViewPager);
		// Children are matched by offset, not by index, because the pager holds only the pages
		// near the current one. For example, a width of 1080 and item 2 give a left of 2160.
		for (int i = 0; i < pager.getChildCount(); i++) {
			// A page lies at its position times the pager's width (where the pager scrolls to).
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return (ListView) pager.getChildAt(i).findViewById(R.id.lv_order);
			}
		}
		throw new AssertionError("no order list shows");
	}

	/** The orders of the list, without its header and footer. */
	private static List<BN_MyOrderListBodyData> orders(ListView list) {
		// Headers and footers make the list wrap its adapter. Positions in the wrapped adapter
		// leave them out, and a list without them fails this cast.
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<BN_MyOrderListBodyData> orders = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			orders.add((BN_MyOrderListBodyData) adapter.getItem(i));
		}
		return orders;
	}

	/** The receivers of the orders the shown list holds, in its order. */
	public static List<String> receivers(Activity screen) {
		List<String> receivers = new ArrayList<>();
		for (BN_MyOrderListBodyData order : orders(shownList(screen))) {
			receivers.add(order.getReceiver());
		}
		return receivers;
	}

	/** Waits until the shown list holds the orders of these receivers, in this order. */
	public static void awaitOrders(Activity screen, String... receivers) {
		List<String> expected = java.util.Arrays.asList(receivers);
		// The message records the list as it showed at the start. The comparison itself is
		// repeated on every poll.
		await("orders of " + expected + " (shown: " + receivers(screen) + ")", () -> receivers(screen).equals(expected));
	}

	/** The row of the receiver's order in the shown list, built as the list builds it. */
	public static View row(Activity screen, String receiver) {
		ListView list = shownList(screen);
		// Returning null means "not yet", so this polls until the receiver's order is loaded. The
		// position counts in the wrapped adapter.
		int position = await("the order of " + receiver + " in " + receivers(screen), () -> {
			List<BN_MyOrderListBodyData> orders = orders(list);
			for (int i = 0; i < orders.size(); i++) {
				if (orders.get(i).getReceiver().equals(receiver)) {
					return i;
				}
			}
			return null;
		});
		// This is a new view with no view to reuse, so it shows the item's data as of this call.
		// Callers fetch the row again rather than keep it.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list);
	}

	/** Taps the button of the receiver's order row. */
	public static void tapInRow(Activity screen, String receiver, int buttonId) {
		View button = row(screen, receiver).findViewById(buttonId);
		// performClick would still fire on a hidden button, so a hidden one fails here with its
		// resource name.
		if (button.getVisibility() != View.VISIBLE) {
			throw new AssertionError("the order of " + receiver + " offers no " + screen.getResources().getResourceEntryName(buttonId));
		}
		button.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Opens the detail of the receiver's order from the shown list. */
	public static void openOrder(Activity screen, String receiver) {
		ListView list = shownList(screen);
		// The row is fetched only to wait for the order to load.
		row(screen, receiver);
		// The full adapter is counted here, headers included, because performItemClick takes
		// ListView positions. Header items fail the instanceof check.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof BN_MyOrderListBodyData && ((BN_MyOrderListBodyData) item).getReceiver().equals(receiver)) {
				list.performItemClick(null, i, i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
	}

	/** Taps the footer of the shown list, which loads its next page. */
	public static void loadMore(Activity screen) {
		ListView list = shownList(screen);
		// The last item of the full adapter is the footer.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The dialog showing that holds the view (a progress dialog may show as well). */
	public static Dialog panel(int viewId) {
		// A progress dialog can show at the same time, so the dialog is picked by the view it
		// holds.
		return await("a dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId),
				() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(viewId) != null)
						.findFirst().orElse(null));
	}

	/**
	 * Turns the wheel of the panel shown last down to the item (as a finger drags it, a row's
	 * height a step) and taps the panel's button.
	 */
	public static void pick(int index, int buttonId) {
		Dialog panel = panel(R.id.loopView);
		LoopView wheel = (LoopView) panel.findViewById(R.id.loopView);
		// The panels' wheels show their rows at 20 sp, a row twice as high.
		drag(wheel, 500, 500 - index * 2 * 20 * wheel.getResources().getDisplayMetrics().scaledDensity);
		// One second lets the wheel finish settling on a row before its index is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		if (wheel.getCurrentIndex() != index) {
			throw new AssertionError("the wheel stopped at " + wheel.getCurrentIndex() + ", not " + index);
		}
		panel.findViewById(buttonId).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Pulls the shown list down, as a finger does to refresh it. */
	public static void pullDown(Activity screen) {
		// The drag runs from near the top down 990 px.
		drag((View) shownList(screen).getParent(), 10, 1000);
	}

	/** Drags a finger over the view from one height to another, slowly enough not to fling. */
	private static void drag(View view, float fromY, float toY) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		// Ten moves of a tenth each, 100 ms apart, spread any drag over one second. For 990 px
		// that is 99 px a step.
		for (int i = 1; i <= 10; i++) {
			time += 100;
			view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 10, toY, 0));
		ShadowLooper.idleMainLooper();
	}

	/** Taps the item of the screen's options menu (its action bar) that has the title. */
	public static void tapMenu(Activity screen, String title) {
		// The menu exists only once the activity's own creation callback fills it, so a RoboMenu
		// is filled directly.
		Menu menu = new RoboMenu(screen);
		screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		for (int i = 0; i < menu.size(); i++) {
			// getTitle returns a CharSequence. A null title becomes "null" and matches no title.
			if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
				screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	/** Keys the code in on the confirm panel shown last. */
	public static void keyInCode(String code) {
		for (char digit : code.toCharArray()) {
			// The digits are tapped one by one, in the code's order.
			Ui.tapInDialog(String.valueOf(digit));
		}
	}
}
