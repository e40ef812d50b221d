/*
 * Checks the main screen that a launch with LoggedIn's prefs opens. It checks which fragment each
 * pager page holds and which tab radio buttons are hidden for a pharmacist or a store login. It
 * also checks how tab clicks, swipes and back keys move between pages and the checked tab, and
 * what the screen gets from the server after opening and after five minutes. Every test starts
 * from a launcher intent, so the launcher's own routing to AC_Main_Quanzi is part of each run.
 */
package com.android.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.medicine.activity.AC_Main_Quanzi;
import com.android.medicine.activity.order.FG_MyOder;
import com.android.medicine.activity.quanzi.FG_Custom_My;
import com.android.medicine.activity.quanzi.FG_Quanzi_EasyChat;
import com.android.medicine.activity.quanzi.FG_Quanzi_HomePage;
import com.android.medicine.activity.quanzi.FG_Quanzi_My;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.android.medicine.Steps.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen: its tabs for both login types, back, service phone, update check, polls. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends Backend {

	/**
	 * Login type 1 gives three pages, circles, chat and my, with the circles tab first and
	 * checked. The tab_04 button is hidden because no page here needs it.
	 */
	@Test
	public void pharmacistGetsCircleChatAndMyTabsThatFollowSwipesAndBack() {
		Activity main = launch(LoggedIn.asPharmacist(server));
		assertEquals(AC_Main_Quanzi.class, main.getClass());
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
		FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
		assertTrue(pages.getItem(0) instanceof FG_Quanzi_HomePage);
		assertTrue(pages.getItem(1) instanceof FG_Quanzi_EasyChat);
		assertTrue(pages.getItem(2) instanceof FG_Quanzi_My);
		RadioButton circles = (RadioButton) main.findViewById(R.id.tab_01);
		assertTrue(circles.isChecked());
		assertEquals(View.GONE, main.findViewById(R.id.tab_04).getVisibility());

		// tab_03 maps to page 2. setCurrentItem(1) stands for a swipe, and the looper must idle
		// before the page-change listener's update of the checked tab is seen.
		main.findViewById(R.id.tab_03).performClick();
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		assertTrue(((RadioButton) main.findViewById(R.id.tab_02)).isChecked());

		// The first back, from page 1, only returns to page 0 and checks the circles tab. The
		// second, on page 0, shows the exit toast but keeps the screen. The third comes while that
		// toast's window is open and finishes the screen, so the order of the three presses
		// matters.
		back(main);
		assertTrue(circles.isChecked());
		assertEquals(0, pager.getCurrentItem());
		back(main);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	/**
	 * Login type 3 swaps the pages: chat comes first and checked, then orders, then the store's
	 * own my page, and the circles tab is hidden. Tabs follow fragments, not page indices: tab_02
	 * is checked at page 0 here but at page 1 for the pharmacist, while tab_04 maps to page 1.
	 */
	@Test
	public void storeGetsChatOrdersAndItsOwnMyTab() {
		Activity main = launch(LoggedIn.asStore(server));
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
		FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
		assertTrue(pages.getItem(0) instanceof FG_Quanzi_EasyChat);
		assertTrue(pages.getItem(1) instanceof FG_MyOder);
		assertTrue(pages.getItem(2) instanceof FG_Custom_My);
		assertEquals(View.GONE, main.findViewById(R.id.tab_01).getVisibility());
		assertTrue(((RadioButton) main.findViewById(R.id.tab_02)).isChecked());

		main.findViewById(R.id.tab_04).performClick();
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(2);
		ShadowLooper.idleMainLooper();
		assertTrue(((RadioButton) main.findViewById(R.id.tab_03)).isChecked());
		// The store's my page shows the group name and the mobile that LoggedIn.asStore stored.
		assertTrue(Ui.texts(main).containsAll(java.util.Arrays.asList("全维大药房", "13800000006")));
	}

	/**
	 * Opening the screen fetches the service phone into qzspInfo under ET_GetServiceTel and runs
	 * an update check. The server answers the update check with version 2.0.0, which is above the
	 * app's own, so the dialog appears and can be cancelled.
	 */
	@Test
	public void servicePhoneIsStoredAndANewerVersionIsOffered() {
		Activity main = launch(LoggedIn.asPharmacist(server));
		Steps.await("the service phone", () -> "400-8888-666".equals(main.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE)
				.getString("ET_GetServiceTel", "")));
		Steps.await("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update.isShowing());
		assertEquals("版本号：2.0.0", ((TextView) update.findViewById(R.id.versionNameTv)).getText().toString());

		update.findViewById(R.id.cancelBtn).performClick();
		assertFalse(update.isShowing());
	}

	@Test
	public void pollsRunAgainstTheServerAndTheNewChatLightsTheChatTab() {
		Activity main = launch(LoggedIn.asPharmacist(server));
		// The chat session polls start five minutes after the screen opens.
		ShadowLooper.idleMainLooper(301, java.util.concurrent.TimeUnit.SECONDS);
		Steps.await("the chat red point", () -> main.findViewById(R.id.iv_chat_new_msg).getVisibility() == View.VISIBLE);
		assertFalse(main.isFinishing());
	}

	/**
	 * Only the ACTION_DOWN event is sent, and the idle runs anything the key handling posts before
	 * the caller asserts.
	 */
	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}
}
