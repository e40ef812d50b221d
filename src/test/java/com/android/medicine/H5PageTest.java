/*
 * Tests the app's web pages. The forwarders open a web view screen whose URL and served HTML come
 * from the test server, and the tests check its title bar and history. exec calls a named
 * JavaScript plugin as the page would, and awaitAnswer reads what the app sends back for a
 * callback id.
 */
package com.android.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.android.medicine.h5.ui.activity.answer.FG_Answer_WebviewPage;
import com.android.medicine.h5.ui.activity.home.FG_ProductRichTextDetail;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicineCommon.utils.FinalDataBase;
import com.qw.qzforexpert.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.android.medicine.H5Steps.awaitAnswer;
import static com.android.medicine.H5Steps.exec;
import static com.android.medicine.H5Steps.served;
import static com.android.medicine.H5Steps.url;
import static com.android.medicine.Steps.launch;
import static com.android.medicine.Steps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 pages: opened by the app's forwarders, served by the server, with their title bar and history. */
@RunWith(RobolectricTestRunner.class)
public class H5PageTest extends Backend {

	private static void back(Activity page) {
		// Only the key-down event is sent; idling the looper lets the screen's back handling run
		// before the next check.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theOrderGuideOpensFromTheOrdersTabAndBackWalksItsHistoryBeforeClosing() throws Exception {
		Activity main = launch(LoggedIn.asStore(server));
		ViewPager tabs = (ViewPager) main.findViewById(R.id.vp_main);
		((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView().findViewById(R.id.custom_text).performClick();
		Activity guide = openStarted(FG_WebviewPage.class);
		String page = url(guide);
		// The URL is passed as the message, so a failing check shows it.
		assertTrue(page, page.endsWith("/h5/QWSH/web/guide/html/cldd/clddjs.html?version=1.0"));
		assertTrue(served(guide).contains("收到新订单后请尽快接单"));
		// A type 1 PluginApp call with a message sets the title bar's text.
		exec(guide, "PluginApp", "", "PluginApp0", "[{\"type\":1,\"message\":\"如何处理订单\"}]");
		assertTrue(Ui.shows(guide, "如何处理订单"));

		// The web view keeps the guide and the page its link leads to.
		shadowOf(H5Steps.webView(guide)).pushEntryToHistory(page);
		// Pushing the linked page last makes it the current entry, so the first back returns to
		// the guide.
		shadowOf(H5Steps.webView(guide)).pushEntryToHistory(page.replace("clddjs.html", "jdsm.html"));
		assertTrue(served(guide).contains("接单后请在30分钟内联系顾客"));
		back(guide);
		// The first back walks the web view's history and keeps the screen open.
		assertFalse(guide.isFinishing());
		assertEquals(page, url(guide));
		back(guide);
		// With no history left, the second back closes the screen.
		assertTrue(guide.isFinishing());
	}

	@Test
	public void eachPageTypeShowsItsServedPageWithItsTitleAndTitleBarButton() throws Exception {
		Activity main = launch(LoggedIn.asPharmacist(server));
		// The product and promotion ids and the empty token all show in the page's URL.
		H5_PageForward.h5ForwardToProductPage(main, FinalDataBase.BASE_URL_SHARE_NEW + "app/html/v2.2.0/sDrugDetail.html", "商品详情",
				"pr1", "pm1", "", true);
		Activity product = openStarted(FG_WebviewPage.class);
		// The title bar shows the title and a share button.
		assertTrue(Ui.texts(product).containsAll(java.util.Arrays.asList("商品详情", "分享")));
		assertTrue(url(product).contains("sDrugDetail.html?id=pr1&promotionId=pm1&token=&version=1.0"));
		assertTrue(served(product).contains("阿莫西林胶囊"));

		H5_PageForward.h5ForwardToDiseaseDetailPage(main, "d1", "感冒", "", false);
		Activity disease = openStarted(FG_WebviewPage.class);
		// The disease page's title gets a detail suffix, and its bar has the Aa button.
		assertTrue(Ui.texts(disease).containsAll(java.util.Arrays.asList("感冒详情", "Aa")));
		assertTrue(served(disease).contains("风寒感冒方"));

		H5_PageForward.h5ForwardToTrainPage(main, FinalDataBase.BASE_URL_H5_NEW + "QWSH/web/integral_mall/html/index.html", "积分商城",
				7011, false);
		Activity mall = openStarted(FG_WebviewPage.class);
		// The mall's title bar button opens the exchange records in a new web screen.
		Ui.click(mall, "兑换记录");
		Activity records = openStarted(FG_WebviewPage.class);
		assertTrue(Ui.shows(records, "兑换记录"));
		assertTrue(served(records).contains("您还没有兑换记录"));
	}

	@Test
	public void theAnswerPageHandsItsQuestionToThePage() throws Exception {
		Activity main = launch(LoggedIn.asPharmacist(server));
		H5_PageForward.answerDetail(main, "孕妇能吃感冒药吗", "孕早期应避免自行用药，请遵医嘱。", false);
		Activity answer = openStarted(FG_Answer_WebviewPage.class);
		assertTrue(Ui.texts(answer).containsAll(java.util.Arrays.asList("问题详情", "Aa")));
		assertTrue(served(answer).contains("药师的解答"));
		// With empty arguments, the answer page is asked for its question; the reply comes under
		// callback id PI_ShippingDiscovery0.
		exec(answer, "PI_ShippingDiscovery", "", "PI_ShippingDiscovery0", "[]");
		JSONObject question = new JSONObject(awaitAnswer(answer, "PI_ShippingDiscovery0"));
		// The title and content come back URL-encoded, so they are decoded before comparing.
		assertEquals("孕妇能吃感冒药吗", java.net.URLDecoder.decode(question.getString("title"), "UTF-8"));
		assertEquals("孕早期应避免自行用药，请遵医嘱。", java.net.URLDecoder.decode(question.getString("content"), "UTF-8"));
	}

	@Test
	public void theGiftPageTakesItsTitleFromThePageAndShowsItsPicturesLarge() throws Exception {
		Activity main = launch(LoggedIn.asStore(server));
		// The title comes from the app's string resource, and g1 names the gift.
		main.startActivity(H5_PageForward.giftProduct(main, main.getString(R.string.gift_txt), false, "g1"));
		Activity gift = openStarted(FG_ProductRichTextDetail.class);
		assertTrue(Ui.shows(gift, "赠品详情"));
		String html = served(gift);
		// Loading the served HTML lets the page set its own title, the gift's name.
		H5Steps.loaded(gift, html);
		assertTrue(Ui.shows(gift, "电子血压计"));

		// Takes the src of the first two img tags: split leaves the text before the first tag at
		// index 0, so subList(1, 3) picks the next two pieces, each cut at its closing quote.
		String pictures = new org.json.JSONArray(java.util.Arrays.asList(html.split("<img src=\"")).subList(1, 3).stream()
				.map(s -> s.substring(0, s.indexOf('"'))).toArray()).toString();
		// Type 10 with index 1 asks for the large preview opening at the second of the two
		// pictures, hence "2/2".
		exec(gift, "PluginApp", "", "PluginApp0", "[{\"type\":10,\"index\":1,\"imgs\":" + pictures + "}]");
		// await returns the latest dialog once one exists.
		Dialog preview = Steps.await("the large pictures", () -> ShadowDialog.getLatestDialog());
		assertTrue(preview.isShowing());
		assertTrue(Ui.shows(preview.getWindow().getDecorView(), "2/2"));
	}
}
