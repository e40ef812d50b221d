/*
 * Robolectric tests of the circle home screen. Each test launches the main screen for a user
 * logged in against the Backend's server, reads the home pager's fragments by index through
 * CircleSteps.page, and waits for each asynchronous load with Steps.await before it asserts. The
 * guide and red-point tests first put a value in, or take one out of, the app's shared
 * preferences. Those preferences decide what the launch shows. pullDown builds a drag gesture by
 * hand so that the refresh layout sees a real pull.
 */
package com.android.medicine;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.medicine.activity.quanzi.FG_QuanziGuide;
import com.android.medicine.activity.quanzi.FG_Quanzi_Msg;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.android.medicine.CircleSteps.names;
import static com.android.medicine.CircleSteps.page;
import static com.android.medicine.CircleSteps.posts;
import static com.android.medicine.Steps.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The circle home: hot posts, my circle, the categories, the guide and the circle messages' red point. */
@RunWith(RobolectricTestRunner.class)
public class CircleHomeTest extends Backend {

	/**
	 * Hot posts come ten to a page. The second page adds two posts, for 12 in all, and a third
	 * request finds nothing more.
	 */
	@Test
	public void hotPostsComePageByPageAndPullingRefreshesThem() {
		Activity main = launch(LoggedIn.asPharmacist(server));
		Ui.click(main, "热门帖");
		View hot = page(main, R.id.vp_contains, 1).getView();
		ListView list = (ListView) hot.findViewById(R.id.list_view);
		// posts unwraps the HeaderViewListAdapter, so its size counts posts only. getCount, used
		// for the selection below, also counts the list's header and footer rows.
		Steps.await("the first page", () -> posts(list).size() == 10);
		assertEquals("高血压患者的日常用药提醒", posts(list).get(0).getPostTitle());

		// Selecting a row two from the end of the count brings the list's end into view, which the
		// list takes as its cue to load the next page.
		list.setSelection(list.getCount() - 2);
		Steps.await("the second page", () -> posts(list).size() == 12);
		list.setSelection(list.getCount() - 2);
		Steps.awaitShown(main, "没有更多了");

		// The list is first scrolled back to its top, one list height per step. The looper idles
		// after each step so the scroll lays out before canScrollVertically is checked again.
		// Starting from the top makes the drag below act as a pull on the refresh layout rather
		// than a scroll of the list.
		while (list.canScrollVertically(-1)) {
			list.scrollListBy(-list.getHeight());
			ShadowLooper.idleMainLooper();
		}
		pullDown((ViewGroup) hot.findViewById(R.id.swipe_container));
		// The refresh replaces the list with a fresh first page: the count drops from 12 back to
		// 10 rather than growing.
		Steps.await("the refreshed first page", () -> posts(list).size() == 10);
	}

	@Test
	public void myCircleShowsMyPharmacysPostsAndTheCategoriesLetMeFollowACircle() {
		Activity main = launch(LoggedIn.asPharmacist(server));
		ListView mine = (ListView) page(main, R.id.vp_contains, 0).getView().findViewById(R.id.list_view);
		Steps.await("my circle's posts", () -> posts(mine).size() == 1);
		assertEquals("本店新到一批电子血压计", posts(mine).get(0).getPostTitle());
		assertEquals(View.VISIBLE, page(main, R.id.vp_contains, 0).getView().findViewById(R.id.tv_write).getVisibility());

		Ui.click(main, "全部圈子");
		View categories = page(main, R.id.vp_contains, 2).getView();
		Steps.awaitShown(main, "我的药房");
		assertEquals(names((ListView) categories.findViewById(R.id.lv_quanzi_attn)), java.util.Arrays.asList("慢病用药圈"));
		ListView recommended = (ListView) categories.findViewById(R.id.lv_quanzi_recomm);
		assertEquals(names(recommended), java.util.Arrays.asList("营养膳食圈", "母婴健康圈"));

		Ui.text(recommended.getChildAt(0), "关注").performClick();
		Steps.awaitToast("关注成功");
		Steps.await("the followed circle moved", () ->
				names((ListView) categories.findViewById(R.id.lv_quanzi_attn)).contains("营养膳食圈"));
		assertEquals(names(recommended), java.util.Arrays.asList("母婴健康圈"));
	}

	@Test
	public void anExpertOfNoPharmacyIsAskedToGetOne() {
		// A dietician with no pharmacy gets the no-pharmacy note on my circle in place of the
		// write button.
		Activity main = launch(LoggedIn.asDietician(server));
		View mine = page(main, R.id.vp_contains, 0).getView();
		Steps.await("the no-pharmacy note", () -> mine.findViewById(R.id.ll_no_pharmacy).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, mine.findViewById(R.id.tv_write).getVisibility());
	}

	@Test
	public void theGuideShowsOnceAndClosesFromItsLastPage() {
		android.content.Intent launcher = LoggedIn.asPharmacist(server);
		// The guide's flag is removed before the launch so the guide starts as if it had never
		// been seen.
		RuntimeEnvironment.getApplication().getSharedPreferences("APP_CONSTANT", Context.MODE_PRIVATE).edit()
				.remove("quanzi_guide").commit();
		launch(launcher);
		Activity guide = Steps.openStarted(FG_QuanziGuide.class);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_contains);
		// Idling lets the pager lay out its pages. Its child order need not follow page order, so
		// the page with the smaller left edge is taken as the first.
		ShadowLooper.idleMainLooper();
		View first = pages.getChildAt(0);
		View second = pages.getChildAt(1);
		if (first.getLeft() > second.getLeft()) {
			first = second;
			second = pages.getChildAt(0);
		}
		// The button on the first page moves the pager to page 1 and leaves the guide open. The
		// same button on the last page finishes the guide and sets the flag the test cleared.
		first.findViewById(R.id.tv_func).performClick();
		assertEquals(1, pages.getCurrentItem());
		assertFalse(guide.isFinishing());
		second.findViewById(R.id.tv_func).performClick();
		assertTrue(guide.isFinishing());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("APP_CONSTANT", Context.MODE_PRIVATE)
				.getBoolean("quanzi_guide", false));
	}

	@Test
	public void newCircleMessagesLightTheRedPointsUntilTheirPagesAreSeen() {
		android.content.Intent launcher = LoggedIn.asPharmacist(server);
		// The app polled the circle messages before, up to a time before the new reply.
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putString("quanzi_msg_timestamp", "1796000000000").commit();
		Activity main = launch(launcher);
		// One new reply lights three points: iv_my_new_msg, iv_quanzi_msg_new and iv_msg_new.
		Steps.await("the red point", () -> main.findViewById(R.id.iv_my_new_msg).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_quanzi_msg_new).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_msg_new).getVisibility());

		main.findViewById(R.id.tab_03).performClick();
		main.findViewById(R.id.rl_msg).performClick();
		Activity messages = Steps.openStarted(FG_Quanzi_Msg.class);
		// Each of the messages screen's three tabs is opened in turn, idling after each one,
		// before the test expects the points to be gone.
		for (int tab : new int[] {R.id.tab_zan, R.id.tab_mention, R.id.tab_system}) {
			messages.findViewById(tab).performClick();
			ShadowLooper.idleMainLooper();
		}
		Steps.await("the red points gone", () -> main.findViewById(R.id.iv_my_new_msg).getVisibility() == View.GONE);
		assertEquals(View.GONE, main.findViewById(R.id.iv_quanzi_msg_new).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.iv_msg_new).getVisibility());
	}

	/** Drags the content of the pull-to-refresh layout down and lets go. */
	static void pullDown(ViewGroup layout) {
		// The gesture shares one down time and stays at the layout's horizontal middle. It moves
		// from y 10 through 40 and 200 to 400, a 390-pixel drag, with moves 10 ms apart and the up
		// at 50 ms. The final idle lets the refresh the release starts post its work.
		long now = SystemClock.uptimeMillis();
		float x = layout.getWidth() / 2f;
		float[] ys = {10, 40, 200, 400};
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, ys[0], 0));
		for (int i = 1; i < ys.length; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, ys[i], 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
		ShadowLooper.idleMainLooper();
	}
}
