package com.android.medicine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.utils.FinalDataBase;
import com.qw.qzforexpert.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What an H5 page does in the app. No JS runs under Robolectric: the steps fetch the page from the
 * server as the web view would, call the app through the interfaces DroidGap puts into the page
 * (QWJSNative for the plugins, myInterfaceName for the share data) as the page's script does, and
 * read the answers the app sends back to the page.
 */
public class H5Steps {

	/** The web view of the page's screen. */
	public static WebView webView(Activity page) {
		return find(page.getWindow().getDecorView());
	}

	/**
	 * Depth-first over the view tree in child order, so the first WebView found wins; null if the
	 * screen has none.
	 */
	private static WebView find(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The product page of the product, opened as the product lists open it: with a share button, without a promotion. */
	public static Activity productPage(Activity from, String productId) {
		H5_PageForward.h5ForwardToProductPage(from, FinalDataBase.BASE_URL_SHARE_NEW + "app/html/v2.2.0/sDrugDetail.html",
				from.getString(R.string.product_detail), productId, "", Utils_Constant.getTOKEN(from), true);
		return Steps.openStarted(FG_WebviewPage.class);
	}

	/**
	 * Shares the product page as its script does: the script shows the share button and listens
	 * for the app's calls; the user taps 分享, the app asks the script to share (3003) and the
	 * script hands the page's share data to PluginApp (type 3). Answers the share board's intent.
	 */
	public static Intent share(Activity page) throws Exception {
		// The script's listener registers under the callback id PluginCommon0; the app's request
		// to share arrives on it, and awaitAnswer below waits on that same id.
		exec(page, "PluginCommon", "", "PluginCommon0", "[]");
		// Type 9 is the script asking for the share button; without it there is no 分享 to tap.
		exec(page, "PluginApp", "", "PluginApp9", "[{\"type\":9}]");
		Ui.click(page, "分享");
		// 3003 is the app asking the script to share; nothing else is sent until it has arrived.
		assertEquals("3003", awaitAnswer(page, "PluginCommon0"));
		String html = served(page);
		// Values from share data elements are URL-decoded, while attributes are taken as written;
		// data-type must hold an integer or parseInt throws.
		JSONObject params = new JSONObject().put("title", data(html, "data-title"))
				.put("shareType", Integer.parseInt(attribute(html, "data-type"))).put("content", data(html, "data-content"))
				.put("img_url", data(html, "data-imgUrl")).put("objId", attribute(html, "data-id"));
		exec(page, "PluginApp", "", "PluginApp3",
				new JSONArray().put(new JSONObject().put("type", 3).put("url", data(html, "data-url")).put("params", params)).toString());
		return Steps.awaitStarted();
	}

	/** The URL the page's web view shows. */
	public static String url(Activity page) {
		return webView(page).getUrl();
	}

	/** The page the web view shows, fetched from the server as the web view does. */
	public static String served(Activity page) throws IOException {
		try (InputStream in = new URL(url(page)).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Calls the plugin of the service as the page's script does: QWJSBridge.exec(..., service, action, args). */
	public static void exec(Activity page, String service, String action, String callbackId, String args) throws Exception {
		// Only public methods are found; setAccessible is still needed, since invoking a public
		// method of a non-public class throws IllegalAccessException.
		Object bridge = shadowOf(webView(page)).getJavascriptInterface("QWJSNative");
		Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
		exec.setAccessible(true);
		exec.invoke(bridge, service, action, callbackId, args);
		// Runs the work the plugin posted to the main thread, so its effects are visible to the
		// next step.
		ShadowLooper.idleMainLooper();
	}

	/** The result the page's callback got last, as JSON (status 1 OK, 2 error; message), or null. */
	public static JSONObject lastResult(Activity page, String callbackId) throws JSONException {
		return lastResult(webView(page), callbackId);
	}

	private static JSONObject lastResult(WebView view, String callbackId) throws JSONException {
		String js = shadowOf(view).getLastEvaluatedJavascript();
		// Only the last evaluated script is looked at: if anything was evaluated after the
		// callback, the result reads as null.
		String call = "QWJSBridge.callbackFromNative(" + JSONObject.quote(callbackId) + ",";
		if (js == null || !js.startsWith(call)) {
			return null;
		}
		// Drops the prefix and the last two characters, e.g.
		// QWJSBridge.callbackFromNative("PluginCommon0",{"status":1,"message":"3003"}); gives
		// {"status":1,"message":"3003"}.
		return new JSONObject(js.substring(call.length(), js.length() - 2));
	}

	/** Waits until the page's callback gets an OK result (even if the page has closed since), and answers its message. */
	public static String awaitAnswer(Activity page, String callbackId) {
		// Looked up once, before waiting, so the wait keeps reading this view's scripts even if
		// the page closes meanwhile.
		WebView view = webView(page);
		return Steps.await("the answer to " + callbackId, () -> {
			try {
				JSONObject result = lastResult(view, callbackId);
				// A result whose status is not 1 counts as no answer yet, and the wait goes on.
				return result != null && result.getInt("status") == 1 ? result.getString("message") : null;
			} catch (JSONException e) {
				throw new AssertionError(e);
			}
		});
	}

	/**
	 * The page has loaded: the web view tells the app, and a page of the type that asks for the
	 * share data (7013) gets the share script, which is then run as the page would: the share data
	 * of the served page go to myInterfaceName.invokeShareContent.
	 */
	public static void loaded(Activity page, String html) throws Exception {
		WebView view = webView(page);
		// No page loads under Robolectric, so the web view's client is told the page has finished
		// by hand.
		shadowOf(view).getWebViewClient().onPageFinished(view, url(page));
		ShadowLooper.idleMainLooper();
		String script = shadowOf(view).getLastLoadedUrl();
		// The share script carries a boolean written as '+true+' or '+false+'; it becomes the
		// eighth field of the share text.
		Matcher invoke = Pattern.compile("'\\+(true|false)\\+'").matcher(script);
		// Any other last loaded URL means the page did not ask for share data, and there is
		// nothing to run.
		if (!script.startsWith("javascript:") || !invoke.find()) {
			return;
		}
		// Nine fields, each followed by " _#QZJS#_" (the last one too), in this order, with the
		// page's title last.
		String text = data(html, "data-title") + " _#QZJS#_" + data(html, "data-url") + " _#QZJS#_" + data(html, "data-content")
				+ " _#QZJS#_" + data(html, "data-imgUrl") + " _#QZJS#_" + attribute(html, "data-type") + " _#QZJS#_"
				+ attribute(html, "shareState") + " _#QZJS#_" + attribute(html, "data-id") + " _#QZJS#_" + invoke.group(1)
				+ " _#QZJS#_" + attribute(html, "title") + " _#QZJS#_";
		Object bridge = shadowOf(view).getJavascriptInterface("myInterfaceName");
		Method share = bridge.getClass().getMethod("invokeShareContent", String.class);
		share.setAccessible(true);
		share.invoke(bridge, text);
		ShadowLooper.idleMainLooper();
	}

	/** The decoded value of the page's share data element of the id. */
	public static String data(String html, String id) throws IOException {
		// Matches only id before data, both double-quoted; the first match in the page wins.
		Matcher m = Pattern.compile("id=\"" + id + "\" data=\"([^\"]*)\"").matcher(html);
		if (!m.find()) {
			throw new AssertionError("no " + id + " in " + html);
		}
		// URLDecoder also turns '+' into a space.
		return URLDecoder.decode(m.group(1), "UTF-8");
	}

	/** The value of the attribute of the page's data-appType element, or the page's title for "title". */
	private static String attribute(String html, String name) {
		// The leading space keeps a name from matching the end of a longer attribute name; the
		// first match in the page wins, and a missing one fails the test.
		Matcher m = Pattern.compile("title".equals(name) ? "<title>([^<]*)</title>" : " " + name + "=\"([^\"]*)\"").matcher(html);
		if (!m.find()) {
			throw new AssertionError("no " + name + " in " + html);
		}
		return m.group(1);
	}
}
