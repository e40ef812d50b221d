/*
 * Checks the expert and user pages under Robolectric against the test backend's server, logged in
 * as the pharmacist before each test. expertPage opens an expert's home page from the expert's id;
 * the tests follow and unfollow an expert, open a user's posts, replies, circles and experts, and
 * edit one's own name, avatar and fields.
 */
package com.android.medicine;

import android.app.Activity;
import android.os.Bundle;

import com.android.medicine.activity.quanzi.FG_CirclePersonInfo;
import com.android.medicine.activity.quanzi.FG_GoodField;
import com.android.medicine.activity.quanzi.FG_SpecialistHomePage;
import com.android.medicine.activity.quanzi.FG_UserDetails;
import com.android.medicine.activity.quanzi.my.FG_MyAttenSpecialist;
import com.android.medicine.activity.quanzi.my.FG_MyAttentionCircle;
import com.android.medicine.activity.quanzi.my.FG_MyFansList;
import com.android.medicine.activity.quanzi.my.FG_MyReplyPosts;
import com.android.medicine.activity.quanzi.my.FG_MySendingPosts;
import com.qw.qzforexpert.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.android.medicine.Steps.awaitShowing;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.awaitToast;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.openScreen;
import static com.android.medicine.Steps.openStarted;
import static com.android.medicine.Steps.type;
import static com.android.medicine.Ui.click;

@RunWith(RobolectricTestRunner.class)
public class ExpertPagesTest extends Backend {

	@Before
	public void logIn() {
		LoggedIn.asPharmacist(server);
	}

	/** An expert's page, opened with the expert's id as the circle screens open it. */
	private static Activity expertPage(String expertId) {
		Bundle b = new Bundle();
		b.putString("expert_id", expertId);
		return openScreen(FG_SpecialistHomePage.class, b);
	}

	@Test
	public void anExpertsPageShowsHisPostsAndRepliesAndFollowingHimMakesOneHisFan() {
		Activity page = expertPage("p1002");
		awaitShown(page, "营养师主页");
		awaitShown(page, "李营养师");
		awaitShown(page, "帖子(3)");
		awaitShown(page, "一日三餐怎么搭配更健康");
		click(page, "回帖(4)");
		awaitShowing(page, "同意一楼的说法。");

		// Following from this page must show in the pharmacist's followed list and, seen from the
		// expert's account, in the fan list.
		click(page, R.id.tv_follow);
		awaitToast("关注成功");
		awaitShown(page, "取消关注");
		awaitShown(Steps.open(FG_MyAttenSpecialist.createIntent(RuntimeEnvironment.getApplication(),
				FG_MyAttenSpecialist.TYPE_MYATTEN_SPECIAL, "p1001")), "李营养师");

		// Switches to the expert's own account, whose fan list now holds the pharmacist.
		LoggedIn.asDietician(server);
		awaitShown(openScreen(FG_MyFansList.class, null), "张药师");

		LoggedIn.asPharmacist(server);
		// A fresh page for the same expert must load the followed state from the server.
		page = expertPage("p1002");
		awaitShown(page, "取消关注");
		click(page, R.id.tv_follow);
		awaitToast("取消关注");
		awaitShown(page, "关注");

		// turned, the page is built anew with its posts
		awaitShown(Steps.recreate(page), "一日三餐怎么搭配更健康");
	}

	@Test
	public void aUsersPageOpensHisPostsRepliesCirclesAndExperts() {
		// A user's page opens from createIntent with the user's id; each entry below starts its
		// own list screen.
		Activity user = Steps.open(FG_UserDetails.createIntent(RuntimeEnvironment.getApplication(), "u2001"));
		awaitShown(user, "小王");
		awaitShown(user, "V3");
		click(user, R.id.ll_his_sendpost);
		awaitShown(openStarted(FG_MySendingPosts.class), "感冒了吃什么药好");
		click(user, R.id.ll_his_reply);
		awaitShown(openStarted(FG_MyReplyPosts.class), "我的回帖：第10条回复：谢谢药师的提醒。");
		click(user, R.id.ll_his_attention_circle);
		awaitShown(openStarted(FG_MyAttentionCircle.class), "慢病用药圈");
		click(user, R.id.ll_his_attention_specialist);
		awaitShown(openStarted(FG_MyAttenSpecialist.class), "张药师");
	}

	@Test
	public void oneRenamesOneselfChangesTheAvatarAndPicksOnesFields() throws Exception {
		Activity info = openScreen(FG_CirclePersonInfo.class, null);
		awaitShown(info, "慢病用药");
		awaitShown(info, "儿童用药");
		// A save with nothing changed yet is met by a prompt toast.
		click(info, R.id.custom_text);
		awaitToast("请完善个人信息");
		// The picked photo has to reach the server as one upload before its save toast.
		Steps.pickPhoto(info, R.id.civ_user);
		Steps.awaitUploads(server, 1);
		awaitToast("保存成功");
		type(info, R.id.cet_name, "张明药师");
		click(info, R.id.custom_text);
		awaitToast("保存成功");

		click(info, R.id.ll_good_field_total_title);
		Activity fields = openStarted(FG_GoodField.class);
		awaitShown(fields, "中医养生");
		// Two fields are tapped, and both show on the info screen after saving.
		click(fields, "孕妇用药");
		click(fields, "中医养生");
		click(fields, R.id.custom_text);
		awaitToast("保存成功");
		awaitShown(info, "中医养生");

		// Reopening the screen shows that the new name and fields were stored, not only shown.
		info = openScreen(FG_CirclePersonInfo.class, null);
		awaitShown(info, "张明药师");
		awaitShown(info, "孕妇用药");
	}
}
