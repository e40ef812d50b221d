/*
 * Shows a web page in a WebView with JavaScript enabled, keeps link navigation inside the view,
 * and makes the Back key walk the WebView history before closing the activity. afterViews
 * registers the fragment as the host activity's key listener, configures the WebView client and
 * the download handler, and then loads url only when the network is available. When offline it
 * shows the retry layout instead, and a click on that layout loads the page once a connection is
 * back. A progress dialog is shown on the first page start only and is dismissed on every page
 * finish or load error.
 */
package com.android.medicine.activity.home.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_product_detail_h5)
public class FG_ProductDetailH5 extends FG_MedicineBase implements
		OnKeyDownListenerForWebView {
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;
	/**
	 * Argument key for the product id; afterViews copies the value into productId.
	 */
	public static final String PRODUCTID = "productId";
	String productId;
	@ViewById(R.id.webDataWv)
	WebView webDataWv;
	String url;
	OnKeyDownListener onKeyDownListener;
	/**
	 * Created on the main thread; the JavaScript bridge posts to it because bridge methods are
	 * called off the UI thread, while loadUrl must run on it.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Keeps the progress dialog to the first page start, so later in-page navigations load without
	 * a dialog.
	 */
	private boolean isFirstEntry = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@AfterViews
	public void afterViews() {
		url = "http://www.baidu.com";
		if (getArguments() != null) {
			productId = getArguments().getString(PRODUCTID);
		}
		((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
		WebSettings webSettings = webDataWv.getSettings();
		webSettings.setJavaScriptEnabled(true);// 支持js
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Passing true also clears cached files on disk, so resources are fetched again.
		webDataWv.clearCache(true);
		// On API 17 and above only methods annotated @JavascriptInterface are callable from the
		// page, and the object is exposed there as "demo"; on older versions no bridge is added.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webDataWv.addJavascriptInterface(new Object() {
				@JavascriptInterface
				public void clickOnAndroid() {
					mHandler.post(new Runnable() {
						public void run() {
							webDataWv.loadUrl("javascript:wave()");
						}
					});
				}
			}, "demo");
		}

		webDataWv.setWebViewClient(new WebViewClient() {
			// Returning true in every case means the WebView never follows a link by itself: URLs
			// not starting with "tmast" are loaded into this same view, and "tmast" URLs are
			// dropped without opening anything.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				DebugLog.e("url:" + url);
				if (!url.startsWith("tmast")) {
					view.loadUrl(url);
				}
				return true;
			};

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (isFirstEntry) {
					isFirstEntry = false;
					Utils_Dialog.showProgressDialog(getActivity());
				}
			};

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs for every finished page, not only the first, so any dialog still showing is
				// dismissed.
				Utils_Dialog.dismissProgressDialog();
			};

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				ToastUtil.toast(getActivity(), "加载失败，请重试");
				Utils_Dialog.dismissProgressDialog();
			};
		});

		webDataWv.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				DebugLog.e("url DownloadListener:" + url);
				// Downloads are not saved by the WebView; the URL is handed to another app through
				// an ACTION_VIEW intent.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			webDataWv.loadUrl(url);
			abnormal_network.setVisibility(View.GONE);
			webDataWv.setVisibility(View.VISIBLE);
		} else {
			abnormal_network.setVisibility(View.VISIBLE);
			webDataWv.setVisibility(View.GONE);
		}
	}

	@Click({ R.id.abnormal_network })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.abnormal_network:
			// While still offline the click does nothing and the error layout stays visible.
			if (Utils_Net.isNetWorkAvailable(getActivity())) {
				abnormal_network.setVisibility(View.GONE);
				webDataWv.setVisibility(View.VISIBLE);
				webDataWv.loadUrl(url);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pops one WebView history entry; when no history is left it finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webDataWv.canGoBack()) {
				webDataWv.goBack(); // goBack()表示返回WebView的上一页面
			} else {
				getActivity().finish();
			}
		}
		// Returns true for every key code, Back or not.
		return true;
	}

}
