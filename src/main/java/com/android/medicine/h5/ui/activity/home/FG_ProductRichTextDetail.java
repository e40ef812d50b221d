/*
 * A web page screen for a product's rich-text detail. It fixes its own pageType and ignores back
 * events while the title bar is hidden. It can open a full-screen image preview and build the
 * arguments for a page with no title bar.
 */
package com.android.medicine.h5.ui.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicineCommon.photoview.PhotoPreview;

import java.util.List;

/**
 * 药品详细网页
 *
 */
public class FG_ProductRichTextDetail extends FG_WebviewPage {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so it replaces any value the base class set there.
        pageType = 7013;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onBackEvent() {
        // With no title bar the base back handling is skipped, so back does nothing here.
        if (showTitle) {
            super.onBackEvent();
        }
    }

    /**
     * index picks which of imgUrls the preview opens on.
     */
    public void showLargeImgs(final int index, final List<String> imgUrls) {

        // The dialog is created and shown on the UI thread, whatever thread calls this method.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Dialog cusDialog = new PhotoPreview(getActivity(), imgUrls, index);
                cusDialog.show();
            }
        });

    }

    /**
     * Example: createNoTitleBundle(url, from) gives an empty title, showTitle false and
     * showProgress false, so onBackEvent will ignore back presses.
     */
    public static Bundle createNoTitleBundle(String url, String pageFrom) {
        Bundle bundle = new Bundle();

        bundle.putString("title", "");
        bundle.putString("url", url);
        bundle.putBoolean("showTitle", false);
        bundle.putBoolean("showProgress", false);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

}
