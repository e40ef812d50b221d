/*
 * Runs the circle pages under Robolectric against the test backend's server, each test logging in
 * as the pharmacist. openCircle walks from the main screen's circle home to a circle's detail
 * screen the way a tap does, and titles reads the post titles of one tab page straight from its
 * adapter, idling the main looper first so it can sit inside a repeated await check. The tests
 * cover a circle's posts by tab, following it, its expert list, empty and failing cases, the older
 * details page with its masters, and picking a circle to post to.
 */
package com.android.medicine;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.quanzi.FG_AllCircle;
import com.android.medicine.activity.quanzi.FG_CircleDetails;
import com.android.medicine.activity.quanzi.FG_LookMaster;
import com.android.medicine.activity.quanzi.FG_V4CircleDetail;
import com.android.medicine.activity.quanzi.FG_V4SpecialList;
import com.android.medicine.bean.quanzi.BN_MbrInfoVo;
import com.android.medicine.bean.quanzi.BN_Posts;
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

import static com.android.medicine.CircleSteps.names;
import static com.android.medicine.CircleSteps.page;
import static com.android.medicine.Steps.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A circle's pages: its posts by tab, its experts and masters, following it, and all circles. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest extends Backend {

	@Test
	public void aFollowedCircleShowsItsPostsByTabAndIsUnfollowedAndFollowedAgain() {
		Activity circle = openCircle("慢病用药圈");
		Steps.awaitShown(circle, "关注：2");
		assertTrue(Ui.shows(circle, "帖子：6"));
		// titles idles the looper on each call, so every check of the await lets loading go on.
		Steps.await("all its posts", () -> titles(circle, 0).size() == 6);
		assertEquals("感冒了吃什么药好", titles(circle, 0).get(0));
		((ViewPager) circle.findViewById(R.id.tab1ViewPager)).setCurrentItem(1);
		Steps.await("its experts' posts", () -> titles(circle, 1).equals(Arrays.asList("高血压患者的日常用药提醒", "降糖药和饮食的配合")));

		TextView follow = (TextView) circle.findViewById(R.id.tv_attention);
		assertEquals("取消关注", follow.getText().toString());
		// One button toggles the following and its text tells the state, so the first click
		// unfollows and the second follows again.
		follow.performClick();
		Steps.await("unfollowed", () -> "关注".equals(follow.getText().toString()));
		follow.performClick();
		Steps.awaitToast("关注成功");
		assertEquals("取消关注", follow.getText().toString());

		// turned, the screen is built anew with its pages
		Activity turned = Steps.recreate(circle);
		Steps.await("the posts once turned", () -> titles(turned, 0).size() == 6);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	@Test
	public void aCirclesExpertListShowsWhomIFollowAndFollowsAnother() {
		Activity circle = openCircle("慢病用药圈");
		circle.findViewById(R.id.ll_special_list_containner).performClick();
		Activity experts = Steps.openStarted(FG_V4SpecialList.class);
		// This panel being shown marks that no expert is followed yet.
		Steps.await("the experts", () -> experts.findViewById(R.id.no_my_attention_container).getVisibility() == View.VISIBLE);
		ListView recommended = (ListView) experts.findViewById(R.id.list_recommend_circle);
		assertEquals("李营养师", ((BN_MbrInfoVo) recommended.getItemAtPosition(0)).getNickName());

		// Tapping the first recommended row's follow button moves that expert from the recommended
		// list to the followed one.
		Ui.text(recommended.getChildAt(0), "关注").performClick();
		Steps.awaitToast("关注成功");
		Steps.await("the expert followed", () -> experts.findViewById(R.id.ll_no_recommend).getVisibility() == View.VISIBLE);
		ListView followed = (ListView) experts.findViewById(R.id.list_my_attention);
		assertEquals("李营养师", ((BN_MbrInfoVo) followed.getItemAtPosition(0)).getNickName());
	}

	@Test
	public void aCircleWithoutPostsOrExpertsSaysSo() {
		Activity circle = openCircle("母婴健康圈");
		Steps.await("the empty posts", () -> page(circle, R.id.tab1ViewPager, 0).getView().findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
		Steps.await("no experts", () -> circle.findViewById(R.id.rl_no_special).getVisibility() == View.VISIBLE);
	}

	@Test
	public void theExpertListShowsAServerErrorWhenTheServerFails() {
		Activity circle = openCircle("慢病用药圈");
		// The server is stopped only after the circle has loaded, so just the expert list's
		// request fails.
		server.stop();
		circle.findViewById(R.id.ll_special_list_containner).performClick();
		Activity experts = Steps.openStarted(FG_V4SpecialList.class);
		Steps.awaitShown(experts, "服务器异常，请稍后再试");
		assertEquals(View.GONE, experts.findViewById(R.id.x_scrollveiw).getVisibility());
	}

	@Test
	public void theCircleDetailsShowTheMastersAndTakeAnApplication() throws Exception {
		LoggedIn.asPharmacist(server);
		// Nothing opens this older circle page; it opens as its createIntent says.
		Activity circle = Steps.open(FG_CircleDetails.createIntent(RuntimeEnvironment.getApplication(), 0, "t3", "营养膳食圈"));
		Steps.awaitShown(circle, "营养膳食圈");
		assertEquals(View.VISIBLE, circle.findViewById(R.id.tv_no_master).getVisibility());
		// The hot posts fill tab 0 of a pager with the same id the newer circle screen uses.
		Steps.await("the hot posts", () -> titles(circle, 0).size() == 5);
		// five posts are fewer than a page: there is no more to load, also once the page is sized
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertTrue(Ui.shows(circle, "没有更多了"));

		circle.findViewById(R.id.rl_look_master).performClick();
		Activity masters = Steps.openStarted(FG_LookMaster.class);
		// The apply button is read once; the later checks see its text and enabled state change in
		// place.
		TextView apply = (TextView) masters.findViewById(R.id.btn_master);
		Steps.await("the apply button", () -> masters.findViewById(R.id.ll_detail_bottom).getVisibility() == View.VISIBLE);
		assertEquals("申请圈主", apply.getText().toString());
		apply.performClick();
		Steps.awaitToast("申请已提交，请等待审核");
		// Once applied, the button shows the applied label and is disabled, so it cannot apply
		// twice.
		assertEquals("已申请", apply.getText().toString());
		assertFalse(apply.isEnabled());

		Activity turned = Steps.recreate(circle);
		Steps.await("the hot posts once turned", () -> titles(turned, 0).size() == 5);
	}

	@Test
	public void allCirclesOffersTheCirclesToPostToAndClosesOnAChoice() {
		// Only logs in; no main screen is launched.
		LoggedIn.asPharmacist(server);
		// As the post screen opens it, to pick the circle of a post.
		Bundle pick = new Bundle();
		pick.putBoolean("is_select_post_circle", true);
		Activity all = Steps.openScreen(FG_AllCircle.class, pick);
		ListView list = (ListView) all.findViewById(R.id.listview);
		// Only the circles one may post to are listed, in this order.
		Steps.await("the circles", () -> names(list).equals(Arrays.asList("全维大药房", "慢病用药圈")));
		// Picking the second circle finishes the screen at once, with no further step.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(all.isFinishing());
	}

	/** Opens the circle from the circle home's categories, as a tap on it does. */
	private Activity openCircle(String name) {
		// The circle home is page 2 of the main pager, opened through its tab.
		Activity main = launch(LoggedIn.asPharmacist(server));
		Ui.click(main, "全部圈子");
		View categories = page(main, R.id.vp_contains, 2).getView();
		Steps.awaitShown(main, name);
		// Both the followed and the recommended lists are searched, and a circle found in both is
		// tapped in each; the position doubles as the child index, so the circle must be among the
		// rows laid out from the top.
		for (int id : new int[] {R.id.lv_quanzi_attn, R.id.lv_quanzi_recomm}) {
			ListView list = (ListView) categories.findViewById(id);
			int at = names(list).indexOf(name);
			if (at >= 0) {
				list.performItemClick(list.getChildAt(at), at, at);
			}
		}
		// Returns the detail screen the tap started.
		return Steps.openStarted(FG_V4CircleDetail.class);
	}

	/** The titles of the posts a tab of the circle lists. */
	private static List<String> titles(Activity circle, int tab) {
		// Idles first so pending list updates are applied before the adapter is read.
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) page(circle, R.id.tab1ViewPager, tab).getView().findViewById(R.id.lv_healthinfo);
		List<String> titles = new ArrayList<>();
		// getCount covers every adapter item, shown or not, unlike getChildCount in the other
		// helpers.
		for (int i = 0; i < list.getCount(); i++) {
			titles.add(((BN_Posts) list.getItemAtPosition(i)).getPostTitle());
		}
		return titles;
	}
}
