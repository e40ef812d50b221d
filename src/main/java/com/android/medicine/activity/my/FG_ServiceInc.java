/*
 * Shows a web page of service standards in a WebView. The page is loaded on each resume until one
 * page load has finished, and an offline layout replaces the WebView when no network is available.
 * Tapping the offline layout retries the load.
 */
package com.android.medicine.activity.my;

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
 * 服务标准页面
 *
 */
@EFragment(R.layout.fg_service_criterion)
public class FG_ServiceInc extends FG_MedicineBase {
  @ViewById(R.id.webDataWv) WebView webDataWv;//web容器组件
  private Activity context;
  private String url;

  protected boolean isLoadComplete;
  @ViewById(R.id.layout_offline) LinearLayout ll_offline;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    url = FinalData.baseUrl_new + "helpClass/sjfwzn";
  }

  private void initUI() {
    webDataWv.setWebViewClient(new WebViewClient() {
      // Every link is loaded inside the same WebView instead of being handed elsewhere.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Utils_Dialog.dismissProgressDialog();
        // Once any page finishes, later resumes no longer reload it.
        isLoadComplete = true;
      }

      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        Utils_Dialog.showProgressDialog(context);
      }
    });
  }

  @AfterViews public void afterViews() {
    initUI();
  }

  @Override public void onResume() {
    super.onResume();
    // Covers both the first display and a return after an offline or unfinished attempt.
    if (!isLoadComplete) {
      loadContent();
    }
  }

  private void loadContent() {
    boolean isNetWorkAvaliable = Utils_Net.isNetWorkAvailable(context);
    // Exactly one of the web view and the offline layout is visible, and loading starts only when
    // the network check passes.
    webDataWv.setVisibility(isNetWorkAvaliable ? View.VISIBLE : View.GONE);
    ll_offline.setVisibility(isNetWorkAvaliable ? View.GONE : View.VISIBLE);
    if (isNetWorkAvaliable) webDataWv.loadUrl(url);
  }

  @Click(R.id.layout_offline) void onOfflineLayoutClick() {
    loadContent();
  }
}
