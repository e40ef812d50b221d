/*
 * Shows one saved search keyword as a row in the history list.
 */
package com.android.medicine.activity.home.QA;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.db.qahistory.BN_QAHistory;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 问答搜索历史
 *
 */
@EViewGroup(R.layout.item_recent_search)
public class IV_QARecords extends LinearLayout {
    @ViewById(R.id.keyword_tv)
    TextView keywordTv;

    private Context context;
    public IV_QARecords(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_QAHistory data) {
        // The row shows the stored keyword as-is, the same value FG_SearchQA puts back into the
        // search box on a tap.
        keywordTv.setText(data.getKwName());
    }
}
