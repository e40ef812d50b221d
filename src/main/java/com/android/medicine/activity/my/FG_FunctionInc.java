/*
 * Shows the function introduction page in a WebView, or an offline panel when there is no network.
 * The page URL is built once in onCreate from a base URL and a string resource. onResume calls
 * loadContent until a page has finished loading, and tapping the offline panel retries the same
 * load. The WebViewClient shows a progress dialog when a page starts and dismisses it when it
 * finishes, which is also where isLoadComplete is set.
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
 * @Title: FG_FunctionInc.java
 * @Description: 功能介绍
 */
@EFragment(R.layout.fg_function_introduction)
public class FG_FunctionInc extends FG_MedicineBase {
    private Activity context;
    private String url;
    private String action;
    @ViewById(R.id.wv_protocol)
    WebView wv_protocol;
    @ViewById(R.id.layout_offline)
    LinearLayout ll_offline;
    /**
     * Set true only in onPageFinished, so a resume after a finished load does not reload, while a
     * resume after an offline attempt tries again.
     */
    protected boolean isLoadComplete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        isLoadComplete = false;
        context = getActivity();
        url = FinalData.baseUrl_new + getString(R.string.webview_function);
    }

    @AfterViews
    public void afterViews() {
        wv_protocol.getSettings().setSupportZoom(false);
        // Cached content is dropped each time the views are set up, so the page is fetched again
        // rather than served from the cache.
        wv_protocol.clearCache(true);
        wv_protocol.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils_Dialog.dismissProgressDialog();
                isLoadComplete = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Utils_Dialog.showProgressDialog(context);
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoadComplete)
            loadContent();
    }

    private void loadContent() {
        boolean isNetWorkAvaliable = Utils_Net.isNetWorkAvailable(context);
        // Exactly one of the WebView and the offline panel is visible; with no network the URL is
        // not loaded and isLoadComplete stays false.
        wv_protocol.setVisibility(isNetWorkAvaliable ? View.VISIBLE : View.GONE);
        ll_offline.setVisibility(isNetWorkAvaliable ? View.GONE : View.VISIBLE);
        if (isNetWorkAvaliable) {
            wv_protocol.loadUrl(url);
        }
    }

    @Click(R.id.layout_offline)
    void onOfflineLayoutClick() {
        loadContent();
    }
}
