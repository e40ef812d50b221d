/*
 * Exercises the post detail screen, FG_PostsDetail, logged in as the pharmacist. Post p1 acts as
 * the pharmacist's own post (it can be deleted and put on top); p2 is another's (it can be
 * reported). openPost opens a post by id and waits until either the post or the deleted note
 * shows. replies idles the main looper before reading the reply container, so counts reflect the
 * latest load. menu opens the title bar's more button and taps an item in the newest popup window.
 * Steps that send work through services only finish after CircleSteps.runServices.
 */
package com.android.medicine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.quanzi.FG_PostsDetail;
import com.android.medicine.activity.quanzi.FG_Post_Edit;
import com.android.medicine.activity.quanzi.FG_ZanList;
import com.android.medicine.bean.quanzi.BN_MbrInfo;
import com.android.medicine.utils.ShareBoardActivity;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.android.medicine.CircleSteps.page;
import static com.android.medicine.Steps.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post: its content and replies, replying, up-votes, collecting, reporting, deleting, topping, sharing. */
@RunWith(RobolectricTestRunner.class)
public class PostTest extends Backend {

	@Test
	public void aHotPostShowsItsContentAndItsRepliesPageByPage() {
		// The hot posts sit on page 1 of the main screen's view pager, reached after tapping the
		// hot tab.
		Activity main = launch(LoggedIn.asPharmacist(server));
		Ui.click(main, "热门帖");
		ListView hot = (ListView) page(main, R.id.vp_contains, 1).getView().findViewById(R.id.list_view);
		// The first page of hot posts holds ten rows; the row at position 1 is the one opened.
		Steps.await("the hot posts", () -> CircleSteps.posts(hot).size() == 10);
		hot.performItemClick(hot.getChildAt(1), 1, 1);
		Activity post = Steps.openStarted(FG_PostsDetail.class);
		Steps.awaitShown(post, "高血压患者的日常用药提醒");
		assertTrue(Ui.shows(post, "降压药要每天按时服用，不能自行停药。"));
		assertTrue(Ui.shows(post, "早晚各测一次血压"));
		// The first page of replies is ten. Tapping see more loads the remaining two, for twelve
		// in all, and shows the no-more note.
		assertEquals(10, replies(post).getChildCount());

		Ui.tap(post.getWindow().getDecorView(), "查看更多");
		Steps.await("the second page of replies", () -> replies(post).getChildCount() == 12);
		assertTrue(Ui.shows(post, "第12条回复：谢谢药师的提醒。"));
		assertTrue(Ui.shows(post, "没有更多了"));
	}

	@Test
	public void aReplyWrittenOnItsOwnScreenShowsUnderThePost() {
		Activity post = openPost("p2");
		// p2 starts with one reply, so one new reply makes two.
		assertEquals(1, replies(post).getChildCount());
		post.findViewById(R.id.ll_bottom_name).performClick();
		Activity edit = Steps.openStarted(FG_Post_Edit.class);
		// Sending with an empty box is refused with a toast and the editor stays open.
		edit.findViewById(R.id.tv_right).performClick();
		Steps.awaitToast("回复内容不能为空");

		((EditText) edit.findViewById(R.id.et_order_commnet)).setText("多喝温水，注意休息。");
		edit.findViewById(R.id.tv_right).performClick();
		Steps.awaitToast("评论成功");
		// A sent reply closes the editor, and the detail screen then shows two replies.
		assertTrue(edit.isFinishing());
		Steps.await("the new reply", () -> replies(post).getChildCount() == 2);
		assertTrue(Ui.shows(post, "多喝温水，注意休息。"));
	}

	@Test
	public void upVotesAndCollectingAreTakenBackBySecondTaps() {
		Activity post = openPost("p2");
		TextView votes = (TextView) post.findViewById(R.id.tv_praise_num);
		// The post's count goes 0, then 1, then back to 0: a second tap takes the up-vote back.
		assertEquals("0", votes.getText().toString());
		post.findViewById(R.id.ll_praise).performClick();
		Steps.await("the up-vote", () -> "1".equals(votes.getText().toString()));
		post.findViewById(R.id.ll_praise).performClick();
		Steps.await("the up-vote taken back", () -> "0".equals(votes.getText().toString()));

		// My own reply: its flower counts my up-vote too.
		TextView replyVotes = (TextView) replies(post).getChildAt(0).findViewById(R.id.tv_praise_num);
		// The reply starts at 1 because the user's own vote is already counted, so a tap makes it
		// 2.
		assertEquals("1", replyVotes.getText().toString());
		replyVotes.performClick();
		Steps.await("the reply's up-vote", () -> "2".equals(replyVotes.getText().toString()));

		// Collecting also toggles: the first tap collects, the second cancels, each with its own
		// toast.
		post.findViewById(R.id.iv_collect).performClick();
		Steps.awaitToast("收藏成功");
		post.findViewById(R.id.iv_collect).performClick();
		Steps.awaitToast("已取消收藏");
	}

	@Test
	public void anothersPostIsReported() {
		Activity post = openPost("p2");
		menu(post, "举报");
		// Turned while the reasons show, the sheet comes back with them and still reports.
		Activity turned = Steps.recreate(post);
		// The recreated activity has to load the post again before the reason sheet can be tapped.
		Steps.await("the post", () -> turned.findViewById(R.id.fl_post).getVisibility() == View.VISIBLE);
		// The first entry of the report reasons array is picked.
		Ui.tapInDialog(firstReason());
		CircleSteps.runServices();
		Steps.awaitToast("举报成功");
	}

	@Test
	public void myOwnPostIsDeletedAndThenShowsAsDeleted() {
		Activity post = openPost("p1");
		menu(post, "删除帖子");
		// Deleting asks for confirmation in a dialog; the delete is confirmed only after services
		// run. Success closes the detail screen.
		Ui.tapInDialog("删除");
		CircleSteps.runServices();
		Steps.awaitToast("删除成功");
		assertTrue(post.isFinishing());

		Activity again = openPost("p1");
		// Reopened, p1 shows the deleted note instead of the post; openPost accepts either view
		// for this case.
		Steps.await("the deleted note", () -> again.findViewById(R.id.ll_post_del).getVisibility() == View.VISIBLE);
		assertTrue(Ui.shows(again, "该帖已被删除"));
	}

	@Test
	public void anExpertPutsHisPostOnTopOnce() {
		// Nothing in the app stores the circle user type that the menu asks for; an expert's is 3.
		RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit()
				.putInt("circle_usertype", 3).commit();
		Activity post = openPost("p1");
		menu(post, "置顶");
		Steps.awaitToast("置顶成功");
		menu(post, "置顶");
		// The second attempt is refused because the post is already on top.
		Steps.awaitToast("该帖子已经置顶");
	}

	@Test
	public void sharingOpensTheShareBoardWithThePostsLink() {
		Activity post = openPost("p2");
		post.findViewById(R.id.iv_share).performClick();
		Intent share = Steps.awaitStarted();
		assertEquals(ShareBoardActivity.class.getName(), share.getComponent().getClassName());
		// The share intent goes to ShareBoardActivity with a target URL ending in p2's id and p2's
		// title.
		assertTrue(share.getStringExtra("targetUrl").endsWith("postId=p2"));
		assertEquals("感冒了吃什么药好", share.getStringExtra("title"));
	}

	@Test
	public void theUpVotersOfAPostAreListed() {
		LoggedIn.asPharmacist(server);
		// As a circle message of an up-vote opens it.
		Bundle b = new Bundle();
		// obj_id carries the post id, as a circle message of an up-vote would.
		b.putString("obj_id", "p1");
		Activity zans = Steps.openScreen(FG_ZanList.class, b);
		ListView list = (ListView) zans.findViewById(R.id.listview);
		// p1 has two up-voters, listed in this order by nickname.
		Steps.await("the up-voters", () -> list.getCount() == 2);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(((BN_MbrInfo) list.getItemAtPosition(i)).getNickName());
		}
		assertEquals(Arrays.asList("小王", "健康达人"), names);
	}

	/** Opens the post as the lists do, logged in as the pharmacist, once it has loaded. */
	private Activity openPost(String postId) {
		LoggedIn.asPharmacist(server);
		// Logs in afresh, then opens the detail through FG_PostsDetail's own intent factory.
		Activity post = Steps.open(FG_PostsDetail.createIntent(RuntimeEnvironment.getApplication(), postId));
		Steps.await("the post", () -> post.findViewById(R.id.fl_post).getVisibility() == View.VISIBLE
				|| post.findViewById(R.id.ll_post_del).getVisibility() == View.VISIBLE);
		return post;
	}

	private static LinearLayout replies(Activity post) {
		// Idling first runs any queued UI work, so the container's child count is current.
		ShadowLooper.idleMainLooper();
		return (LinearLayout) post.findViewById(R.id.post_reply);
	}

	/** Picks the item of the title bar's "more" menu. */
	private static void menu(Activity post, String item) {
		post.findViewById(R.id.item_more_btn).performClick();
		// Robolectric records the latest popup window; the item is found by its text inside that
		// popup's content.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Ui.tap(popup.getContentView(), item);
	}

	private static String firstReason() {
		// Reads the first reason from the same string array the report sheet uses.
		return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.arrays_posts_detail_report_reson)[0];
	}
}
