/*
 * Hosts a web view inside a fragment and lets its pages call native plugins. onCreateView builds
 * the progress bar and web view, adds two JavaScript interfaces and registers service names with a
 * PluginManager; onPageFinished injects BRIDGE_JS into each page. A call reaches
 * NativeBridge.exec, moves to the UI thread, is refused unless the current page's origin was
 * recorded by loadUrl, and otherwise runs in the plugin created for that service, with the result
 * sent back by sendJavascript.
 */
package com.android.medicine.h5.droidplugin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.medicine.h5.droidpluginapi.IPlugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.QWJSBridgeFragment;
import com.android.medicine.h5.plugin.CallbackManagerPicker;
import com.android.medicine.h5.plugin.PI_ShippingDiscovery;
import com.android.medicine.h5.plugin.PluginAndroid2JS;
import com.android.medicine.h5.plugin.PluginApp;
import com.android.medicine.h5.plugin.PluginDatePicker;
import com.android.medicine.h5.plugin.PluginHttpReq;
import com.android.medicine.h5.plugin.PluginLogin;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.plugin.PluginScanner;
import com.android.medicine.h5.plugin.PluginSkipApp;
import com.android.medicine.h5.plugin.PluginTalkingData;
import com.android.medicine.h5.plugin.PluginToken;
import com.android.medicine.h5.plugin.SQLDBMangerTest;
import com.android.medicine.h5.utils.ET_WebviewPageSpecialLogic;
import com.android.uiUtils.OnKeyDownListenerForWebView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fragment holding a web view whose pages call the native plugins.
 * <p>
 * The page calls {@code QWJSBridge.exec(success, fail, service, action, args)}; the bridge script
 * is put into every loaded page. The plugin runs on the UI thread and its result, and any later
 * {@code Plugin.success}, come back through {@code QWJSBridge.callbackFromNative}. The page can also
 * call {@code myInterfaceName.invokeShareContent(text)}, which reaches {@link #getPageInfo(String)}.
 */
public class DroidGap extends QWJSBridgeFragment implements OnKeyDownListenerForWebView {

	/**
	 * The window.QWJSBridge guard means injecting it again on a later onPageFinished keeps the
	 * existing callbacks. Each call gets the id service+seq, e.g. the first PluginApp call is
	 * "PluginApp0"; status 1 and 2 are the ordinals of PluginResult's OK and ERROR, so NO_RESULT
	 * (0) calls neither callback, and keepCallback false drops the entry.
	 */
	private static final String BRIDGE_JS = "(function(){"
			+ "if(window.QWJSBridge)return;"
			+ "var callbacks={},seq=0;"
			+ "window.QWJSBridge={"
			+ "exec:function(success,fail,service,action,args){"
			+ "var id=service+(seq++);"
			+ "callbacks[id]={success:success,fail:fail};"
			+ "QWJSNative.exec(service,action,id,JSON.stringify(args||[]));},"
			+ "callbackFromNative:function(id,r){"
			+ "var cb=callbacks[id];if(!cb)return;"
			+ "if(r.status==1&&cb.success)cb.success(r.message);"
			+ "else if(r.status==2&&cb.fail)cb.fail(r.message);"
			+ "if(!r.keepCallback)delete callbacks[id];}};"
			+ "})();";

	/** The view put into the page: progress bar above the web view. */
	protected LinearLayout root;
	protected WebView appView;
	protected ProgressBar progressBar;
	public PluginManager pluginManager;
	/**
	 * Only one plugin is remembered; a later registration replaces it and receives every activity
	 * result from then on.
	 */
	private IPlugin activityResultCallback;
	/**
	 * The requested bar visibility; GONE by default, so the bar stays hidden until
	 * showProgress(View.VISIBLE) is called.
	 */
	private int progressVisibility = View.GONE;
	/** Origins of the urls the app itself loads; only their pages reach the plugins. */
	private final HashSet<String> trustedOrigins = new HashSet<String>();
	/** The page shown, as loaded or navigated to; scripts the app runs in it leave it. */
	private String pageUrl;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressBar.setVisibility(progressVisibility);
		// 3dp in pixels, e.g. 6 px at density 2.0.
		int barHeight = (int) (3 * getResources().getDisplayMetrics().density);
		root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

		appView = new WebView(getActivity());
		// Height 0 with weight 1 gives the web view all the height left below the bar.
		root.addView(appView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		WebSettings settings = appView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		appView.setWebViewClient(new GapWebViewClient());
		appView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// The bar hides at 100 only when it was asked to be visible; otherwise it stays
				// hidden at any progress.
				if (progressVisibility == View.VISIBLE) {
					progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
				}
			}
		});
		// Both objects are reachable from any page's script; only NativeBridge checks the page
		// origin before acting.
		appView.addJavascriptInterface(new NativeBridge(), "QWJSNative");
		appView.addJavascriptInterface(new PageInfoBridge(), "myInterfaceName");

		// Must exist before addService, which delegates to it. The common name and
		// "CallbackFunction" map to the same class but get separate instances, since plugins are
		// cached per service name.
		pluginManager = new PluginManager(this);
		addService(PluginParams.PLUGIN_COMMON_NAME, PluginAndroid2JS.class.getName());
		addService("CallbackFunction", PluginAndroid2JS.class.getName());
		addService("PluginApp", PluginApp.class.getName());
		addService("PluginToken", PluginToken.class.getName());
		addService("PluginSkipApp", PluginSkipApp.class.getName());
		addService("PluginScanner", PluginScanner.class.getName());
		addService("PluginLogin", PluginLogin.class.getName());
		addService("PluginHttpReq", PluginHttpReq.class.getName());
		addService("PluginTalkingData", PluginTalkingData.class.getName());
		addService("PluginDatePicker", PluginDatePicker.class.getName());
		addService("CallbackManagerPicker", CallbackManagerPicker.class.getName());
		addService("SQLDBMangerTest", SQLDBMangerTest.class.getName());
		addService("PI_ShippingDiscovery", PI_ShippingDiscovery.class.getName());
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (pluginManager != null) {
			pluginManager.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (pluginManager != null) {
			pluginManager.onPause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Plugins get onDestroy before the web view they talk to is destroyed.
		if (pluginManager != null) {
			pluginManager.onDestroy();
		}
		if (appView != null) {
			appView.destroy();
		}
	}

	/**
	 * Shows (View.VISIBLE) or hides (View.GONE) the load progress bar above the page.
	 */
	protected void showProgress(int visibility) {
		progressVisibility = visibility;
		if (progressBar != null) {
			// Shown only while a page is loading: a VISIBLE request after progress reached 100
			// leaves the bar GONE until onPageStarted resets progress.
			progressBar.setVisibility(visibility == View.VISIBLE && progressBar.getProgress() < 100
					? View.VISIBLE : View.GONE);
		}
	}

	public void clearCache() {
		appView.clearCache(true);
	}

	public void clearHistory() {
		appView.clearHistory();
	}

	/**
	 * Called with the text the page passes to myInterfaceName.invokeShareContent. Pages override it.
	 */
	public void getPageInfo(String title) {
	}

	/**
	 * Keys are left to the host (returns false); pages that handle back override this.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void sendJavascript(final String statement) {
		if (appView == null) {
			return;
		}
		// Posting moves the call onto the UI thread, which evaluateJavascript requires, so plugins
		// may call this from any thread; even from the UI thread it runs later, not at once.
		appView.post(new Runnable() {
			@Override
			public void run() {
				appView.evaluateJavascript(statement, null);
			}
		});
	}

	@Override
	public void startActivityForResult(IPlugin command, Intent intent, int requestCode) {
		// The plugin is remembered before the activity starts so onActivityResult can route the
		// result back to it.
		activityResultCallback = command;
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void setActivityResultCallback(IPlugin plugin) {
		activityResultCallback = plugin;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (activityResultCallback != null) {
			activityResultCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void loadUrl(String url) {
		// The origin is recorded before loading so this page's exec calls pass the check in
		// NativeBridge; recorded origins are never removed.
		String origin = originOf(url);
		if (origin != null) {
			trustedOrigins.add(origin);
		}
		pageUrl = url;
		appView.loadUrl(url);
	}

	private static String originOf(String url) {
		if (url == null) {
			return null;
		}
		Uri uri = Uri.parse(url);
		if (uri.getScheme() == null) {
			return null;
		}
		return (uri.getScheme() + "://" + uri.getAuthority()).toLowerCase(Locale.US);
	}

	@Override
	public void addService(String serviceType, String className) {
		pluginManager.addService(serviceType, className);
	}

	private class GapWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only plugins already created by an exec call are asked; true keeps the web view from
			// loading the url.
			return pluginManager.onOverrideUrlLoading(url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Updating pageUrl here makes NativeBridge's origin check apply to the page now shown,
			// not the one first loaded; progress restarts at 0 so showProgress sees a page
			// loading.
			pageUrl = url;
			progressBar.setProgress(0);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The bridge exists only after this injection, so script that calls QWJSBridge.exec
			// before the page finishes finds it undefined.
			view.evaluateJavascript(BRIDGE_JS, null);
			// Subscribers on the default EventBus learn that loading finished; onReceivedError
			// posts the error task id the same way.
			EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_LOAD_FINISH));
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_LOADING_WEBVIEWPAGE_ERROE));
		}
	}

	/** Called by the bridge script on the JS thread; the plugin then runs on the UI thread. */
	private class NativeBridge {

		@JavascriptInterface
		public void exec(final String service, final String action, final String callbackId, final String args) {
			appView.post(new Runnable() {
				@Override
				public void run() {
					// Checked when the runnable runs, against the page shown then; a page from an
					// unrecorded origin gets an ERROR result through its fail callback and no
					// plugin runs.
					if (!trustedOrigins.contains(originOf(pageUrl))) {
						sendJavascript(new PluginResult(PluginResult.Status.ERROR,
								"Service not available for this page").toCallbackString(callbackId));
						return;
					}
					PluginResult result = pluginManager.exec(service, action, callbackId, args);
					// The result returned by execute goes back at once under the same callbackId;
					// later results go through Plugin.success.
					sendJavascript(result.toCallbackString(callbackId));
				}
			});
		}
	}

	private class PageInfoBridge {

		@JavascriptInterface
		public void invokeShareContent(final String content) {
			// Posted so that getPageInfo overrides run on the UI thread rather than the JS thread.
			appView.post(new Runnable() {
				@Override
				public void run() {
					getPageInfo(content);
				}
			});
		}
	}

	/**
	 * Maps service names to plugin classes; each plugin is made on its first use and kept.
	 */
	public static class PluginManager {

		private final QWJSBridgeFragment ctx;
		private final HashMap<String, String> services = new HashMap<String, String>();
		private final HashMap<String, IPlugin> plugins = new HashMap<String, IPlugin>();

		public PluginManager(QWJSBridgeFragment ctx) {
			this.ctx = ctx;
		}

		public void addService(String serviceType, String className) {
			services.put(serviceType, className);
		}

		/**
		 * The plugin of the service, or null when no plugin class is known for it.
		 */
		public IPlugin getPlugin(String serviceType) {
			IPlugin plugin = plugins.get(serviceType);
			if (plugin == null) {
				String className = services.get(serviceType);
				if (className == null) {
					return null;
				}
				try {
					// Needs a public no-argument constructor; any failure is logged and null is
					// returned without caching, so the next call tries again.
					plugin = (IPlugin) Class.forName(className).newInstance();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				// The context is set before caching, so every cached plugin can call back into the
				// fragment.
				plugin.setContext(ctx);
				plugins.put(serviceType, plugin);
			}
			return plugin;
		}

		public PluginResult exec(String serviceType, String action, String callbackId, String args) {
			IPlugin plugin = getPlugin(serviceType);
			if (plugin == null) {
				return new PluginResult(PluginResult.Status.ERROR, "No plugin for service " + serviceType);
			}
			try {
				// args is the JSON array text the bridge built with JSON.stringify(args||[]); text
				// that does not parse, e.g. "[1,", yields an ERROR with "Bad arguments: [1,".
				return plugin.execute(action, new JSONArray(args), callbackId);
			} catch (JSONException e) {
				return new PluginResult(PluginResult.Status.ERROR, "Bad arguments: " + args);
			} catch (RuntimeException e) {
				e.printStackTrace();
				return new PluginResult(PluginResult.Status.ERROR, String.valueOf(e));
			}
		}

		/** true when a plugin takes the url, so the web view does not load it. */
		public boolean onOverrideUrlLoading(String url) {
			// HashMap iteration order decides which plugin is asked first; the first to return
			// true wins.
			for (IPlugin plugin : plugins.values()) {
				if (plugin.onOverrideUrlLoading(url)) {
					return true;
				}
			}
			return false;
		}

		public void onPause() {
			for (IPlugin plugin : plugins.values()) {
				plugin.onPause(false);
			}
		}

		public void onResume() {
			for (IPlugin plugin : plugins.values()) {
				plugin.onResume(false);
			}
		}

		public void onDestroy() {
			for (IPlugin plugin : plugins.values()) {
				plugin.onDestroy();
			}
		}
	}
}
