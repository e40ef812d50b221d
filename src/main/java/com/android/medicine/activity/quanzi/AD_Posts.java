/*
 * Adapter for post rows bound with a tagFrom value, created either from a context or from an
 * FG_HotTalk fragment.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quanzi.BN_Posts;

public class AD_Posts extends AD_MedicineBase<BN_Posts> {

    private Context context;
    private int tagFrom;
    private FG_HotTalk fragment;

    public AD_Posts(Context context, int tagFrom) {
        super(context);
        this.context = context;
        this.tagFrom = tagFrom;
    }


    /**
     * Takes the fragment's activity as context; when that activity is null, getView asks the
     * fragment again at build time.
     */
    public AD_Posts(FG_HotTalk fragment, int tagFrom) {
        this(fragment.getActivity(), tagFrom);
        this.fragment = fragment;
        this.tagFrom = tagFrom;
    }


    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        IV_Posts iv_posts;
        if (v == null) {
            // Falls back to the fragment's activity when no context was stored.
            if (context != null)
                iv_posts = IV_Posts_.build(context);
            else
                iv_posts = IV_Posts_.build(fragment.getActivity());

        } else {
            iv_posts = (IV_Posts) v;
        }
        iv_posts.bind(getItem(i), tagFrom);
        return iv_posts;
    }


}
