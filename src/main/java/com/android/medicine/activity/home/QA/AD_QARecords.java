package com.android.medicine.activity.home.QA;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.db.qahistory.BN_QAHistory;

/**
 * 问答搜索历史
 */
public class AD_QARecords extends AD_MedicineBase<BN_QAHistory> {
    private Context context;

    public AD_QARecords(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_QARecords currentView;
        if (convertView == null) {
            currentView = IV_QARecords_.build(this.context);
        } else {
            // Reused rows get the new history entry through bind. The cast assumes every row of
            // the list came from this adapter.
            currentView = (IV_QARecords) convertView;
        }
        currentView.bind(getItem(position));
        return currentView;
    }
}
