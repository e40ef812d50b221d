/*
 * Exercises the native plugins an H5 page reaches through QWJSNative, under Robolectric against
 * the test backend's server. Each call goes through H5Steps.exec with a plugin name, an action, a
 * callback id and a JSON array of arguments, as the page's script would send it. The test then
 * reads what the page is answered under that callback id, or which screen the plugin starts. app
 * and skip build the arguments of PluginApp and PluginSkipApp, and token reads the token answer.
 */
package com.android.medicine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.devDbManager.GreenDaoHelper;
import com.android.medicine.activity.home.search.FG_DiseaseFormulaProductList;
import com.android.medicine.h5.droidplugin.DroidGap;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistLogin;
import com.android.medicine.h5.ui.activity.Scan_Activity;
import com.android.medicine.h5.ui.activity.home.FG_ProductRichTextDetail;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.ShareBoardActivity;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.qzforexpert.R;

import android.support.v4.app.FragmentActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.android.medicine.H5Steps.awaitAnswer;
import static com.android.medicine.H5Steps.exec;
import static com.android.medicine.H5Steps.lastResult;
import static com.android.medicine.H5Steps.productPage;
import static com.android.medicine.H5Steps.served;
import static com.android.medicine.H5Steps.url;
import static com.android.medicine.Steps.awaitStarted;
import static com.android.medicine.Steps.awaitToast;
import static com.android.medicine.Steps.launch;
import static com.android.medicine.Steps.open;
import static com.android.medicine.Steps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plugins an H5 page calls through QWJSNative, and what the page is sent back. */
@RunWith(RobolectricTestRunner.class)
public class H5PluginTest extends Backend {

	/** Calls PluginApp with the type and message, as the page's script does. */
	private static void app(Activity page, int type, String message) throws Exception {
		// The callback id ends in the type and the arguments are a one-element array: type 4 with
		// a message m is sent as PluginApp4 with [{type:4, message:m}].
		exec(page, "PluginApp", "", "PluginApp" + type, "[" + new JSONObject().put("type", type).put("message", message) + "]");
	}

	@Test
	public void thePageSetsItsTitleShowsAToastAndItsProgressCallsANumberAndClosesItself() throws Exception {
		Activity page = productPage(launch(LoggedIn.asPharmacist(server)), "pr1");
		// Each type has its own effect, checked right after the call: 1 sets the title, 4 a toast,
		// 6 and 7 show and hide the progress bar, 2 offers the number in a dialog, and 8 closes
		// the page.
		app(page, 1, "阿莫西林胶囊");
		assertTrue(Ui.shows(page, "阿莫西林胶囊"));
		app(page, 4, "已复制药品名称");
		awaitToast("已复制药品名称");
		View progress = page.findViewById(R.id.ll_progressBar);
		app(page, 6, "");
		assertEquals(View.VISIBLE, progress.getVisibility());
		app(page, 7, "");
		assertEquals(View.GONE, progress.getVisibility());

		app(page, 2, "400-8888-666");
		Ui.tapInDialog("呼叫");
		Intent dial = awaitStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dashes of the number are dropped, so 400-8888-666 is dialled as tel:4008888666.
		assertEquals("tel:4008888666", dial.getDataString());

		app(page, 8, "");
		assertTrue(page.isFinishing());
	}

	@Test
	public void theProductPageSharesItsLinkOnTheShareBoardWhichAsksItsShortLink() throws Exception {
		Activity page = productPage(launch(LoggedIn.asPharmacist(server)), "pr1");
		Intent share = H5Steps.share(page);
		assertEquals(ShareBoardActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("阿莫西林胶囊", share.getStringExtra("title"));
		assertEquals(3, share.getIntExtra("shareType", 0));
		String link = share.getStringExtra("targetUrl");
		// The link is the product page's share URL with the product id and the device and account
		// parameters; accountType must be digits.
		assertTrue(link, link.matches(".*/sDrugDetail\\.html\\?id=pr1&device=.*&account=.*&accountType=\\d+"));
		// Opening the board itself makes it ask the server for the link's short form.
		open(share);
		Steps.await("the short link", () -> server.state().shortened(link));
	}

	@Test
	public void aShareOfAnotherTypeThanTheProductsOrStoresOpensTheShareBoardWithoutAType() throws Exception {
		// Logged in as the store account this time; the gift page must have loaded before it is
		// sent type 9.
		Activity main = launch(LoggedIn.asStore(server));
		main.startActivity(H5_PageForward.giftProduct(main, "赠品详情", false, "g1"));
		Activity gift = openStarted(FG_ProductRichTextDetail.class);
		H5Steps.loaded(gift, served(gift));
		app(gift, 9, "");
		Ui.click(gift, "分享");
		Intent share = awaitStarted();
		// Without a shareType extra the board still opens and stays open.
		assertFalse(share.hasExtra("shareType"));
		assertTrue(share.getStringExtra("targetUrl").endsWith("giftDetail.html?giftId=g1"));
		Activity board = open(share);
		assertFalse(board.isFinishing());
	}

	@Test
	public void thePageGetsTheExpertsTokenAServerAnswerAndAQueryOfTheAppsDatabase() throws Exception {
		Activity page = productPage(launch(LoggedIn.asPharmacist(server)), "pr1");
		exec(page, "PluginToken", "", "PluginToken0", "[]");
		// The token answer is JSON with the expert's passportId, mobile and a non-empty token.
		JSONObject me = new JSONObject(awaitAnswer(page, "PluginToken0"));
		assertEquals("p1001", me.getString("passportId"));
		assertEquals(LoggedIn.PHARMACIST, me.getString("mobile"));
		assertFalse(me.getString("token").isEmpty());

		// The request is a JSON string nested as the value of http: the method, the full URL and
		// an empty parameter object.
		String http = new JSONObject().put("httpType", "Get").put("url", FinalDataBase.BASE_URL_NEW_H5 + "h5/system/getServiceTel")
				.put("httpParams", new JSONObject()).toString();
		exec(page, "PluginHttpReq", "sendHttpTask", "PluginHttpReq0", "[" + new JSONObject().put("http", http) + "]");
		String answer = awaitAnswer(page, "PluginHttpReq0");
		// The answer carries a fixed prefix ahead of the server's body, which holds the service
		// number.
		assertTrue(answer, answer.startsWith("Product Search Response:") && answer.contains("400-8888-666"));

		// A row is put straight into the app's DBMODEL table, so the lookup has a known value to
		// find.
		GreenDaoHelper.getInstance(page).getGreenDaoSession().getDatabase()
				.execSQL("insert into DBMODEL (HTTP_URL) values (?)", new Object[] { "http://cached.example/a" });
		exec(page, "SQLDBMangerTest", "startSQLDBmanger", "SQLDBMangerTest0", "[\"http://cached.example/a\"]");
		// The answer echoes the asked text, two spaces, then the found value, which here is the
		// URL itself.
		assertEquals("http://cached.example/a  ,查询result= http://cached.example/a", awaitAnswer(page, "SQLDBMangerTest0"));
		// the page's text is looked up, not run as SQL
		exec(page, "SQLDBMangerTest", "startSQLDBmanger", "SQLDBMangerTest1", "[\"select HTTP_URL from DBMODEL\"]");
		assertEquals("select HTTP_URL from DBMODEL  ,查询result= null", awaitAnswer(page, "SQLDBMangerTest1"));

		exec(page, "PluginTalkingData", "", "PluginTalkingData0", "[{\"key\":\"s_cpxq_fx\"}]");
		// This plugin's outcome is read from its last result, whose status 0 the test expects.
		assertEquals(0, lastResult(page, "PluginTalkingData0").getInt("status"));
		exec(page, "PluginDatePicker", "showdtpicker", "PluginDatePicker0", "[]");
		// The date picker answers a fixed string, matched as is.
		assertEquals("1234567890ngjhg", awaitAnswer(page, "PluginDatePicker0"));
	}

	@Test
	public void theDiseasePageOpensTheSymptomFormulaProductsProductAndGuideItNames() throws Exception {
		Activity main = launch(LoggedIn.asPharmacist(server));
		Activity product = productPage(main, "pr2");
		// The product page's own token is the one the disease page URL must carry.
		String token = new JSONObject(token(product)).getString("token");
		skip(product, "感冒", 2002, "app/html/disease.html", 2, "{\"id\":\"d1\"}");
		Activity disease = openStarted(FG_WebviewPage.class);
		// The URL is the shared path with the id from params, the token and version 1.0 appended.
		assertTrue(url(disease).contains("/share/app/html/disease.html?id=d1&token=" + token + "&version=1.0"));
		assertTrue(served(disease).contains("鼻塞"));

		skip(disease, "发热", 2001, "app/html/symptom.html", 2, "{\"id\":\"s1\"}");
		Activity symptom = openStarted(FG_WebviewPage.class);
		assertTrue(Ui.texts(symptom).containsAll(java.util.Arrays.asList("发热", "Aa")));
		assertTrue(served(symptom).contains("体温超过37.3℃"));

		// jumpType 1 starts a native list instead of a web page: params id d1 and zufangId f1
		// become the extras diseaseId d1 and formulaId f1.
		skip(disease, "风寒感冒方", 1004, "", 1, "{\"id\":\"d1\",\"zufangId\":\"f1\"}");
		Intent formula = Steps.awaitStarted(FG_DiseaseFormulaProductList.class);
		assertEquals("d1", formula.getStringExtra("diseaseId"));
		assertEquals("f1", formula.getStringExtra("formulaId"));

		skip(disease, "商品详情", 2004, "app/html/v2.2.0/sDrugDetail.html", 2, "{\"id\":\"pr2\",\"promotionId\":\"\"}");
		assertTrue(served(openStarted(FG_WebviewPage.class)).contains("感冒清热颗粒"));

		skip(disease, "接单说明", 7014, "QWSH/web/guide/html/cldd/jdsm.html", 2, "{}");
		Activity guide = openStarted(FG_WebviewPage.class);
		// A guide path is placed under /h5/ rather than under the shared path.
		assertTrue(url(guide).contains("/h5/QWSH/web/guide/html/cldd/jdsm.html"));
		assertTrue(served(guide).contains("接单后请在30分钟内联系顾客"));
	}

	/** The page's token answer (PluginToken). */
	private static String token(Activity page) throws Exception {
		exec(page, "PluginToken", "", "PluginToken1", "[]");
		return awaitAnswer(page, "PluginToken1");
	}

	/** Asks PluginSkipApp to open the page, product or list, as the page's script does. */
	private static void skip(Activity page, String title, int pageType, String url, int jumpType, String params) throws Exception {
		// The callback id is PluginSkipApp0 on every call, and params goes in as a JSON object,
		// not a string.
		exec(page, "PluginSkipApp", "startSkipApp", "PluginSkipApp0", "[" + new JSONObject().put("title", title)
				.put("pageType", pageType).put("url", url).put("jumpType", jumpType).put("params", new JSONObject(params)) + "]");
	}

	@Test
	public void withNoTokenThePageHasTheExpertLogInAndGetsTheNewToken() throws Exception {
		// The page opens on its own, without the main screen, and its token answer starts empty.
		Activity page = open(AC_WebViewContainBase.createIntent(RuntimeEnvironment.getApplication(), FG_WebviewPage.class.getName(),
				"积分商城", FG_WebviewPage.createWithTitleBundle("积分商城",
						FinalDataBase.BASE_URL_H5_NEW + "QWSH/web/integral_mall/html/index.html", false, 7011)));
		// The page's plugin host is the first fragment of the activity.
		DroidGap gap = (DroidGap) ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0);
		assertEquals("", new JSONObject(token(page)).getString("token"));
		exec(page, "PluginLogin", "login", "PluginLogin0", "[]");
		Activity login = open(Steps.awaitStarted(FG_SpecialistLogin.class));
		Steps.type(login, R.id.user_name, LoggedIn.DIETICIAN);
		Steps.type(login, R.id.password, "diet1234");
		Steps.click(login, R.id.login);
		// The login answer is the expert's username and a token the server maps to the same
		// account.
		JSONObject expert = new JSONObject(awaitAnswer(page, "PluginLogin0"));
		assertEquals("liyys", expert.getString("username"));
		assertEquals(server.state().account(LoggedIn.DIETICIAN), server.state().byToken(expert.getString("token")));

		// The plugin is taken before the page closes, so its EventBus registration can be checked
		// once the page is destroyed.
		Object plugin = gap.pluginManager.getPlugin("PluginLogin");
		page.finish();
		Steps.await("the page closed", page::isDestroyed);
		assertFalse("the closed page's plugin takes no more events", EventBus.getDefault().isRegistered(plugin));
	}

	@Test
	public void theScannerHandsTheScannedCodeBackToThePage() throws Exception {
		Activity page = productPage(launch(LoggedIn.asPharmacist(server)), "pr1");
		exec(page, "PluginScanner", "startScanner", "PluginScanner0", "[]");
		Intent scan = awaitStarted();
		assertEquals(Scan_Activity.class.getName(), scan.getComponent().getClassName());
		// The camera reads the code of a box.
		Activity scanner = open(new Intent(scan).putExtra("scan_code", "6901234567892"));
		Steps.await("the scanned code", scanner::isFinishing);
		// The scanner's result code and intent are handed to the page as the answer to the scan
		// intent, then the looper is idled so the plugin runs.
		shadowOf(page).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		ShadowLooper.idleMainLooper();
		// The page gets the code behind a barcode: prefix.
		assertEquals("barcode:6901234567892", awaitAnswer(page, "PluginScanner0"));
	}
}
