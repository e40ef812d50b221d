/*
 * Adapter for reply rows that builds or reuses an IV_Reply view for each item and binds it with
 * the tagFrom value given at construction.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quanzi.BN_Reply;

public class AD_Reply extends AD_MedicineBase<BN_Reply> {

    private Context context;
    private int tagFrom;

    public AD_Reply(Context context, int tagFrom) {
        super(context);
        this.context = context;
        this.tagFrom = tagFrom;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        IV_Reply iv_posts;
        if (v == null) {
            iv_posts = IV_Reply_.build(context);
        } else {
            iv_posts = (IV_Reply) v;
        }
        // Every row of one adapter gets the same tagFrom.
        iv_posts.bind(getItem(i), tagFrom);
        return iv_posts;
    }


}
