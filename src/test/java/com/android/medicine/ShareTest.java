/*
 * Tests sharing a post and a product page. The share board opens as its own activity, a platform
 * is tapped in its dialog, and the server's share log is checked by user, item and a platform
 * number (1 for WeChat, 4 for Moments). The product test also checks that the first share earns
 * points, shown in a toast with its own view, and that a second share is logged without points.
 */
package com.android.medicine;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.activity.quanzi.FG_PostsDetail;
import com.qw.qzforexpert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.android.medicine.Steps.awaitToast;
import static com.android.medicine.Steps.launch;
import static com.android.medicine.Steps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sharing on a platform of the share board, and what the app reports after the share. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends Backend {

	/** Taps the platform (R.id.ll_wechat, ll_moments, ...) on the share board, which closes once shared. */
	private static void shareOn(Activity board, int platform) {
		// The platforms lie in the board's dialog, the latest one shown.
		ShadowDialog.getLatestDialog().findViewById(platform).performClick();
		ShadowLooper.idleMainLooper();
		awaitToast("分享成功");
		// The board finishes itself once the share succeeds.
		assertTrue(board.isFinishing());
	}

	@Test
	public void aPostSharedOnWeChatIsReportedToTheServer() {
		LoggedIn.asPharmacist(server);
		Activity post = open(FG_PostsDetail.createIntent(RuntimeEnvironment.getApplication(), "p2"));
		// The post's view shows only once its content has arrived.
		Steps.await("the post", () -> post.findViewById(R.id.fl_post).getVisibility() == View.VISIBLE);
		post.findViewById(R.id.iv_share).performClick();
		shareOn(open(Steps.awaitStarted()), R.id.ll_wechat);
		Steps.await("the share of the post", () -> server.state().shares("p1001", "p2", 1) == 1);
	}

	@Test
	public void aProductSharedIsLoggedAndOnlyItsFirstShareEarnsPoints() throws Exception {
		Activity page = H5Steps.productPage(launch(LoggedIn.asPharmacist(server)), "pr1");
		shareOn(open(H5Steps.share(page)), R.id.ll_moments);
		Steps.await("the share log", () -> server.state().shares("p1001", "pr1", 4) == 1);
		// The points toast carries a custom view rather than text, so the step waits for a toast
		// that has a view.
		View points = Steps.await("the points", () -> ShadowToast.getLatestToast().getView());
		// The first share of the product earns 5 points.
		assertEquals("+5", ((TextView) points.findViewById(R.id.tv_integral_number)).getText().toString());

		shareOn(open(H5Steps.share(page)), R.id.ll_wechat);
		Steps.await("the second share", () -> server.state().shares("p1001", "pr1", 1) == 1);
		// The answer to the log, a moment later, brings no points.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
