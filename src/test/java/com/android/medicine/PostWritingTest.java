/*
 * Tests post writing in circles, logged in as the pharmacist before each test. writeIn opens a
 * circle's screen and taps its write button to reach the FG_Post editor. typeIn writes into the
 * rich editor's first row: index 0 is the title and 2 is the first body field. Pictures come from
 * MediaSteps' media store. Around the gallery, the editor is paused and resumed by an
 * Instrumentation, as if the user left and came back. Sending, uploading and resending only finish
 * after runServices, so the tests call it before waiting for the result toasts.
 */
package com.android.medicine;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.medicine.activity.quanzi.FG_AlertDialog;
import com.android.medicine.activity.quanzi.FG_AllCircle;
import com.android.medicine.activity.quanzi.FG_AppealDialog;
import com.android.medicine.activity.quanzi.FG_DraftBox;
import com.android.medicine.activity.quanzi.FG_Post;
import com.android.medicine.activity.quanzi.FG_PostAppeal;
import com.android.medicine.activity.quanzi.FG_PostsDetail;
import com.android.medicine.activity.quanzi.FG_V4CircleDetail;
import com.android.medicine.activity.quanzi.my.FG_MySendingPosts;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo_Circle;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.RichTextEditor;
import com.qw.qzforexpert.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.android.medicine.CircleSteps.runServices;
import static com.android.medicine.CircleSteps.tapRow;
import static com.android.medicine.Steps.awaitShown;
import static com.android.medicine.Steps.awaitToast;
import static com.android.medicine.Steps.click;
import static com.android.medicine.Steps.openScreen;
import static com.android.medicine.Steps.openStarted;
import static com.android.medicine.Steps.type;
import static com.android.medicine.Ui.click;
import static com.android.medicine.Ui.countShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PostWritingTest extends Backend {

	@Before
	public void logIn() {
		LoggedIn.asPharmacist(server);
	}

	/** The post editor of the circle, opened by its write button as the circle screen offers it. */
	private Activity writeIn(String teamId, String teamName, boolean store) {
		Activity circle = circle(teamId, teamName, store);
		click(circle, R.id.tv_write);
		return openStarted(FG_Post.class);
	}

	/** The circle's screen, once it shows the circle. */
	private Activity circle(String teamId, String teamName, boolean store) {
		// The first argument marks a store circle; the screen is ready once it shows the circle's
		// name.
		Activity circle = openScreen(FG_V4CircleDetail.class, FG_V4CircleDetail.createBundle(store, 0, teamId, teamName));
		awaitShown(circle, teamName);
		return circle;
	}

	/** Types into the editor's title (0) or first body field (2). */
	private static void typeIn(Activity post, int field, String text) {
		// The editor's first child is a LinearLayout of fields. The looper is idled so the
		// editor's reactions to the new text run before the next step.
		RichTextEditor editor = (RichTextEditor) post.findViewById(R.id.rich_text_editor);
		((EditText) ((LinearLayout) editor.getChildAt(0)).getChildAt(field)).setText(text);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aPostWithAPictureWrittenInOnesPharmacyCircleAndSyncedToAnotherShowsInBothAndInMyPosts() throws Exception {
		Activity post = writeIn("t1", "全维大药房", true);
		// Choosing a second circle in FG_AllCircle makes the editor show a line offering to sync
		// to it.
		click(post, R.id.rl_choose_quanzi);
		Activity choose = openStarted(FG_AllCircle.class);
		awaitShown(choose, "选择发帖圈子");
		tapRow(choose, R.id.listview, (BN_GetTeamHotInfo_Circle c) -> c.getTeamName(), "慢病用药圈", false);
		awaitShown(post, "同步到慢病用药圈");

		// The two-character title is below the five-character minimum, though the body clears ten,
		// so sending is refused.
		typeIn(post, 0, "过敏");
		typeIn(post, 2, "花粉过敏可以在医生指导下用抗组胺药。");
		click(post, R.id.tv_right);
		awaitToast("标题不能少于5个字，正文不能少于10个字");

		// The media store holds one picture for the gallery.
		MediaSteps.mediaStore(1);
		click(post, R.id.btn_choose_img);
		Instrumentation system = new Instrumentation();
		system.callActivityOnPause(post);
		Activity gallery = Steps.open(Steps.awaitStarted());
		// The gallery is ready when its done button reads 0/9 and its grid holds the one picture.
		Steps.await("the gallery's picture", () -> countShown(gallery, "完成(0/9)") == 1 && MediaSteps.gridOf(gallery).getCount() == 1);
		MediaSteps.gridOf(gallery).performItemClick(null, 0, 1);
		click(gallery, "完成(1/9)");
		system.callActivityOnResume(post);
		// The editor holds at most 9 pictures; inserting one lowers its remaining capacity to 8.
		Steps.await("the picture in the post", () -> ((RichTextEditor) post.findViewById(R.id.rich_text_editor)).getMaxSize() == 8);

		// A ten-character title now passes, so sending goes ahead.
		typeIn(post, 0, "春季花粉过敏用药提醒");
		click(post, R.id.tv_right);
		// Sending opens the post's detail at once. The upload and the post itself only complete
		// when services run, and the server must see exactly one upload.
		Activity sent = openStarted(FG_PostsDetail.class);
		awaitShown(sent, "春季花粉过敏用药提醒");
		runServices();
		Steps.awaitUploads(server, 1);
		awaitToast("发布成功");

		awaitShown(Steps.open(FG_MySendingPosts.createIntent(RuntimeEnvironment.getApplication(), FG_MySendingPosts.TYPE_MYPOSTS, "p1001")),
				"春季花粉过敏用药提醒");
		// The post shows in both the chosen circle t1 and the synced circle t2.
		for (String[] team : new String[][] {{"t1", "全维大药房"}, {"t2", "慢病用药圈"}}) {
			awaitShown(circle(team[0], team[1], false), "春季花粉过敏用药提醒");
		}
	}

	@Test
	public void aPickedPictureWhoseFileIsGoneLeavesNoProgressBehind() throws Exception {
		Activity post = writeIn("t1", "全维大药房", true);
		MediaSteps.mediaStore(1);
		click(post, R.id.btn_choose_img);
		Instrumentation system = new Instrumentation();
		system.callActivityOnPause(post);
		Activity gallery = Steps.open(Steps.awaitStarted());
		Steps.await("the gallery's picture", () -> MediaSteps.gridOf(gallery).getCount() == 1);
		MediaSteps.gridOf(gallery).performItemClick(null, 0, 1);
		click(gallery, "完成(1/9)");
		// The picked file is deleted before the editor resumes, so it finds nothing to insert.
		assertTrue(MediaSteps.Pictures.files.get(0).delete());
		system.callActivityOnResume(post);
		// The progress dialog must close, and the capacity stays at 9 because no picture was
		// added.
		Steps.await("the progress closed", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(9, ((RichTextEditor) post.findViewById(R.id.rich_text_editor)).getMaxSize());
	}

	@Test
	public void aPostThatFailsToSendStaysInTheDraftBoxWhichResendsOrDeletesIt() throws Exception {
		Activity post = writeIn("t2", "慢病用药圈", false);
		typeIn(post, 0, "糖尿病患者的运动建议");
		typeIn(post, 2, "饭后一小时散步半小时，注意监测血糖。");
		// The first post is only saved as a draft, with a toast confirming it.
		click(post, R.id.iv_save_draft);
		awaitToast("已保存到草稿箱");

		post = writeIn("t2", "慢病用药圈", false);
		typeIn(post, 0, "高血压患者少吃盐");
		typeIn(post, 2, "每天食盐不超过五克，多吃新鲜蔬菜。");
		click(post, R.id.tv_right);
		openStarted(FG_PostsDetail.class);
		// The server is stopped before services run, so sending fails with the server error toast
		// and the post is kept in the draft box.
		server.stop();
		runServices();
		awaitToast("服务器异常，请稍后再试");

		// A new server is started, and the pharmacist logs in again against it.
		server = start();
		LoggedIn.asPharmacist(server);
		Activity drafts = openScreen(FG_DraftBox.class, null);
		awaitShown(drafts, "高血压患者少吃盐");
		awaitShown(drafts, "糖尿病患者的运动建议");
		// Of the two drafts, only the one that failed to send offers a resend button.
		assertEquals(1, countShown(drafts, "重新发送"));
		click(drafts, "重新发送");
		runServices();
		awaitToast("发布成功");
		Steps.await("sent draft gone", () -> !Ui.shows(drafts, "高血压患者少吃盐"));
		awaitShown(Steps.open(FG_MySendingPosts.createIntent(RuntimeEnvironment.getApplication(), FG_MySendingPosts.TYPE_MYPOSTS, "p1001")),
				"高血压患者少吃盐");

		// Tapping the saved draft reopens the editor with its body filled in.
		tapRow(drafts, R.id.lv_draft_box, (PostInfo p) -> p.getPostTitle(), "糖尿病患者的运动建议", false);
		runServices();
		awaitShown(openStarted(FG_Post.class), "饭后一小时散步半小时，注意监测血糖。");
		// With the last argument true, the row brings up a dialog; its delete button empties the
		// draft box.
		tapRow(drafts, R.id.lv_draft_box, (PostInfo p) -> p.getPostTitle(), "糖尿病患者的运动建议", true);
		Ui.tapInDialog("删除");
		awaitShown(drafts, "草稿箱里还没有内容");
		click(drafts, R.id.rl_back);
		assertTrue(drafts.isFinishing());
	}

	@Test
	public void aSilencedExpertIsOfferedAnAppealSendsItAndIsThenToldItIsUnderWay() throws Exception {
		// This expert is silenced, so the write button leads to an appeal offer instead of the
		// editor.
		Steps.open(Steps.passwordLogin("13800000007", "quiet123"));
		Activity circle = circle("t2", "慢病用药圈", false);
		click(circle, R.id.tv_write);
		runServices();
		Activity offer = openStarted(FG_AppealDialog.class);
		Thread.sleep(300); // the status check that the tap sent lands before the appeal, as for a user
		ShadowLooper.idleMainLooper();
		click(offer, R.id.tv_appeal);
		Activity appeal = openStarted(FG_PostAppeal.class);
		click(appeal, R.id.btn_appeal);
		// An appeal without a reason is refused before it is sent.
		awaitToast("请填写申诉理由");
		type(appeal, R.id.et_appeal_comment, "我发的是正规的用药知识，请核实。");
		click(appeal, R.id.btn_appeal);
		awaitToast("申诉已提交，请耐心等待审核");

		// Once an appeal is under way, the write button shows an alert with the service number
		// instead of offering another appeal.
		click(circle, R.id.tv_write);
		runServices();
		awaitShown(openStarted(FG_AlertDialog.class), "400-8888-666");
	}
}
