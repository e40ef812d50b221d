package com.android.medicine.activity.home.QA;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.qa.BN_HealthyCountData;

/**
 * 问答搜索结果: one row per category with its question count
 */
public class AD_QACounts extends AD_MedicineBase<BN_HealthyCountData> {
    private Context context;

    public AD_QACounts(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_QACounts currentView;
        if (convertView == null) {
            currentView = IV_QACounts_.build(this.context);
        } else {
            // A recycled row is rebound, not rebuilt. The cast holds only while this list shows
            // nothing but rows built by IV_QACounts_.build.
            currentView = (IV_QACounts) convertView;
        }
        currentView.bind(getItem(position));
        return currentView;
    }
}
