/*
 * Shows one of several web pages in a WebView, chosen by the "action" argument. onCreate maps the
 * action to a URL string resource, afterViews sets up the WebView and its progress dialog, and
 * onResume loads the page through loadContent until a load has finished. Without a network an
 * offline layout is shown instead, and tapping it retries the load.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @param action
 *            通过action来确定加载哪个页面
 *            <ul>
 *            <li>free_regist_protocol：免费使用协议</li>
 *            <li>specialist_register：药师入驻页面</li>
 *            <li>official_introduction：官方介绍</li>
 *            </ul>
 */
@EFragment(R.layout.fg_protocol)
public class FG_Protocol extends FG_MedicineBase {

	@ViewById(R.id.wv_protocol)
	WebView wv_protocol;

	@ViewById(R.id.layout_offline)
	LinearLayout ll_offline;

	private Activity context;
	private String action, url;
	/**
	 * Set only when a page finishes loading; until then every onResume tries to load again.
	 */
	protected boolean isLoadComplete;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isLoadComplete = false;
		context = getActivity();
		action = getArguments().getString("action");
		// Any other action, including a missing one (null), falls through to the user protocol
		// page.
		if ("interaction_count_help".equals(action)) {
			url = getString(R.string.url_interactive_count_help);
		} else if ("official_introduction".equals(action)) {
			url = getString(R.string.url_official_introduction);
		} else if ("free_regist_protocol".equals(action)) {
			url = getString(R.string.url_free_regist_protocol);
		} else if ("specialist_register".equals(action)) {
			url = getString(R.string.url_specialist_register);
		}else if ("url_member_marketing_help".equals(action)) {
			url = getString(R.string.url_member_marketing_help);
		} else {
			url = getString(R.string.url_user_protocol);
		}
	}

	@AfterViews
	void afterViews() {
		wv_protocol.getSettings().setSupportZoom(false);
		wv_protocol.getSettings().setJavaScriptEnabled(true);
		wv_protocol.setWebViewClient(new WebViewClient() {
			// The progress dialog is shown on each page start and dismissed on finish, and
			// finishing marks the content as loaded.
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Utils_Dialog.dismissProgressDialog();
				isLoadComplete = true;
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Utils_Dialog.showProgressDialog(context);
			}
		});
		// 禁止长按事件
		wv_protocol.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// This check keeps the page from reloading when the user returns to the screen after a
		// successful load.
		if (!isLoadComplete) {
			loadContent();
		}
	}

	private void loadContent() {
		boolean isNetWorkAvaliable = Utils_Net.isNetWorkAvailable(context);
		// The WebView and the offline layout are shown alternately, depending on connectivity.
		wv_protocol.setVisibility(isNetWorkAvaliable ? View.VISIBLE : View.GONE);
		ll_offline.setVisibility(isNetWorkAvaliable ? View.GONE : View.VISIBLE);
		if (isNetWorkAvaliable) {
			// These two actions use the FinalData.BASE_URL_H5_NEW base and all others use
			// baseUrl_new; the resource string chosen in onCreate is appended to that base.
			if ("url_member_marketing_help".equals(action)||"specialist_register".equals(action)) {
				wv_protocol.loadUrl(FinalData.BASE_URL_H5_NEW + url);
			} else {
				wv_protocol.loadUrl(FinalData.baseUrl_new + url);
			}
		}
	}

	@Click(R.id.layout_offline)
	void onOfflineLayoutClick() {
		// Repeats the same connectivity check and load when the offline layout is tapped.
		loadContent();
	}
}
