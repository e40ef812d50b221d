/*
 * Pages through the questions that match a keyword within one category, both taken from the
 * arguments FG_SearchQA passes. loadData requests page currPage with pageSize items.
 * onEventMainThread appends each non-empty page to mList, hands mList to the adapter and advances
 * currPage, so the next load-more asks for the following page. Only loading more is enabled, with
 * auto-load, and tapping a row opens FG_SearchQADetail for that question id.
 */
package com.android.medicine.activity.home.QA;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Healthy;
import com.android.medicine.bean.qa.BN_HealthyQueryTagQuestion;
import com.android.medicine.bean.qa.BN_HealthyQueryTagQuestionData;
import com.android.medicine.bean.qa.hm.HM_HealthyQueryTagQuestion;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 问答列表
 *
 */
@EFragment(R.layout.fg_search_qa_list)
public class FG_SearchQAList extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById(R.id.search_listview)
    XListView listview;
    @ViewById(R.id.no_search_data_rl)
    RelativeLayout noDataLl;

    private String keyword;
    private String classifyName;// 何种类的问答标志
    AD_QAList ad_QAList;

    /**
     * Starts at 1 and advances only after a non-empty page, so a failed or empty reply leaves the
     * next load asking for the same page.
     */
    private int currPage = 1;
    private int pageSize = 20;
    /**
     * Holds every page received so far; it only grows, and the adapter is given the whole list
     * after each page.
     */
    List<BN_HealthyQueryTagQuestionData> mList = new ArrayList<BN_HealthyQueryTagQuestionData>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterView() {
        classifyName = getArguments().getString("classifyName");
        keyword = getArguments().getString("keyword");

        ad_QAList = new AD_QAList(getActivity());
        // The keyword is set before the adapter is attached, so the first rows already receive it.
        ad_QAList.setKeyword(keyword);
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(true);
        listview.setAutoLoadEnable(true);
        listview.setXListViewListener(this);
        listview.setAdapter(ad_QAList);

        // Only the first page is requested here; later pages come from onLoadMore.
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        API_Healthy.healthyQueryTagQuestion(new HM_HealthyQueryTagQuestion(getTOKEN(), classifyName, keyword, currPage, pageSize));
    }

    @ItemClick(R.id.search_listview)
    void itemClick(BN_HealthyQueryTagQuestionData data) {
        Bundle bundle = new Bundle();
        // FG_SearchQADetail.afterView reads this "id" key to request the question.
        bundle.putString("id", data.getId());

        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchQADetail.class.getName(), getString(R.string.qa_detail), bundle);
        startActivity(it);
    }

    public void onEventMainThread(BN_HealthyQueryTagQuestion response) {
        // This runs before any check, so the loading state ends for every reply, including
        // failures.
        listview.loadFinish();

        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                List<BN_HealthyQueryTagQuestionData> list = response.getBody().getList();

                if (list != null && list.size() > 0) {
                    mList.addAll(list);
                    ad_QAList.setDatas(mList);
                    listview.setVisibility(View.VISIBLE);
                    noDataLl.setVisibility(View.GONE);
                    currPage++;
                } else {
                    // An empty page means different things by page. For example, with 45 matches,
                    // pages 1 to 3 bring 20, 20 and 5 items, and the empty page 4 marks the end.
                    // An empty page 1 means nothing matched and shows the no-data panel.
                    if (currPage == 1) {
                        listview.setVisibility(View.GONE);
                        noDataLl.setVisibility(View.VISIBLE);
                    } else {
                        listview.setNoMoreData(true);
                    }
                }
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }

    @Click(R.id.cancel_btn)
    void click(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadData();
    }
}
