/*
 * Turns question search results into list rows. Each row is an IV_QAList view, built through its
 * generated IV_QAList_ subclass when there is no view to reuse. Each row is bound with its item
 * and the keyword last given to setKeyword.
 */
package com.android.medicine.activity.home.QA;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.qa.BN_HealthyQueryTagQuestionData;

/**
 * 问答搜索列表
 */
public class AD_QAList extends AD_MedicineBase<BN_HealthyQueryTagQuestionData> {
    private Context context;
    private String keyword;

    public AD_QAList(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The keyword is stored for every later getView call, so rows bound before this call receive
     * null.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_QAList currentView = null;

        if (convertView == null) {
            currentView = IV_QAList_.build(this.context);
        } else {
            currentView = (IV_QAList) convertView;
        }

        currentView.bind((BN_HealthyQueryTagQuestionData) getItem(position),keyword);

        return currentView;
    }
}
