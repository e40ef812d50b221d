/*
 * Drives the question search screen. Typing a keyword asks the server for question counts per
 * category, an empty box shows the keyword history from the local store, and picking a category
 * saves the keyword and opens the result list. The text watcher, the two retry handlers and
 * handlerSearch each send a count request. onEventMainThread gets the reply on the main thread
 * through the event bus enabled in onCreate. The shared keyword field ties each reply to the
 * request it answers, and each show helper leaves just one of the six panels visible.
 */
package com.android.medicine.activity.home.QA;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Healthy;
import com.android.medicine.bean.qa.BN_HealthyCount;
import com.android.medicine.bean.qa.BN_HealthyCountData;
import com.android.medicine.bean.qa.hm.HM_HealthyCountQuestions;
import com.android.medicine.db.qahistory.BN_QAHistory;
import com.android.medicine.db.qahistory.BN_QAHistoryDaoInfc;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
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
 * 搜索
 *
 */
@EFragment(R.layout.fg_search_qa)
public class FG_SearchQA extends FG_MedicineBase {
    @ViewById(R.id.search_et)
    ClearEditText searchEt;
    @ViewById(R.id.cancel_btn)
    Button cancelBtn;
    @ViewById(R.id.search_listview)
    ListView searchListView;
    @ViewById(R.id.record_listview)
    ListView recordListView;
    @ViewById(R.id.record_Ll)
    LinearLayout recordLl;
    @ViewById(R.id.no_search_data_rl)
    RelativeLayout noSearchDataRl;
    @ViewById(R.id.clear_history_layout)
    RelativeLayout clearHistoryRl;

    @ViewById(R.id.layout_abnormal_network)
    LinearLayout layout_abnormal_network;
    @ViewById(R.id.layout_abnormal_error)
    LinearLayout layout_abnormal_error;
@ViewById(R.id.learn_more)
	Button learnMoreBtn;
    @ViewById(R.id.no_data_Ll)
    LinearLayout noDataLl;
    /**
     * Feeds recordListView with stored keywords, while qaCountsAdapter feeds searchListView with
     * per-category counts.
     */
    private AD_QARecords qaRecordsAdapter;
    private AD_QACounts qaCountsAdapter;
    /**
     * Never null: it starts empty and is only set from trimmed text, so onEventMainThread can call
     * equals on it without a check.
     */
    private String keyword = "";
    /**
     * Replaced as a whole by each readHistory call, and the same list is then handed to
     * qaRecordsAdapter.
     */
    private List<BN_QAHistory> recordDatas = new ArrayList<BN_QAHistory>();
    /** 上次点击时间 */
    long lastClick;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the event bus never delivers BN_HealthyCount replies to onEventMainThread.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterView() {
        // initData must run first because it creates the adapters that readHistory fills, and the
        // watcher added in initUI calls readHistory.
        initData();
        initUI();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        qaRecordsAdapter = new AD_QARecords(getActivity());
        qaCountsAdapter = new AD_QACounts(getActivity());
        recordListView.setAdapter(qaRecordsAdapter);
        searchListView.setAdapter(qaCountsAdapter);
        // The first screen shows either the stored keywords or the empty-history panel.
        readHistory();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes a box holding only spaces count as empty, so it falls back to the
                // history view.
                keyword = s.toString().trim();

                // Every keystroke with text sends a new count request; a reply to an older keyword
                // is dropped when it arrives.
                if (keyword.equals("")) {
                    readHistory();
                } else if (!TextUtils.isEmpty(keyword)) {
                    // Only the result list is made visible here; the other panels stay as they
                    // were until the reply picks a show helper.
                    searchListView.setVisibility(View.VISIBLE);
                    HM_HealthyCountQuestions hm = new HM_HealthyCountQuestions(keyword, getTOKEN());
                    API_Healthy.healthyCountQuestions(hm);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    ;

    /**
     * The request is resent only when the device reports a network; otherwise the tap does nothing
     * and the network page stays.
     */
    @Click(R.id.ll_abnormal_network)
    public void ll_abnormal_network_click() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            HM_HealthyCountQuestions hm = new HM_HealthyCountQuestions(keyword, getTOKEN());
            API_Healthy.healthyCountQuestions(hm);
        }
    }

    /**
     * Unlike the network retry, this resends without checking for a network first.
     */
    @Click(R.id.ll_abnormal_error)
    public void ll_abnormal_error_click() {
        HM_HealthyCountQuestions hm = new HM_HealthyCountQuestions(keyword, getTOKEN());
        API_Healthy.healthyCountQuestions(hm);
    }
    /**
     * 读取问答记录
     */
    private void readHistory() {
        // Each call reloads the whole keyword list from the local store rather than adding to the
        // one in memory.
        recordDatas =  BN_QAHistoryDaoInfc.getInstance().queryKeywords(getActivity());
        DebugLog.d("recordDatas.size() = " + recordDatas.size());

        // When the store holds no keywords, the empty-history panel is shown instead of the record
        // list.
        if (recordDatas != null && recordDatas.size() > 0) {
            qaRecordsAdapter.setDatas(recordDatas);
            qaRecordsAdapter.notifyDataSetChanged();
            showRecordLl();
        } else {
            showNoDataLl();
        }
    }

    /**
     * 处理搜索的逻辑
     */
    private void handlerSearch() {
        // The keyword is read back from the box, since callers such as itemClick set the text just
        // before calling this.
        keyword = searchEt.getText().toString().trim();
        // Each call installs a new listener in place of the previous one, so from the first search
        // on, touching the result list hides the keyboard.
        searchListView.setOnTouchListener(new TouchListener());

        if (!TextUtils.isEmpty(keyword)) {
            searchListView.setVisibility(View.VISIBLE);

            if (Utils_Net.isNetWorkAvailable(getActivity())) {
                HM_HealthyCountQuestions hm = new HM_HealthyCountQuestions(keyword, getTOKEN());
                API_Healthy.healthyCountQuestions(hm);
            }
        } else {
            readHistory();
        }
    }

    @ItemClick(R.id.record_listview)
    void itemClick(BN_QAHistory record) {
        // setText also runs the text watcher, which sends a count request of its own before
        // handlerSearch runs.
        searchEt.setText(record.getKwName());
        handlerSearch();
    }


    @ItemClick(R.id.search_listview)
    void itemClick(BN_HealthyCountData record) {
        // The keyword is read again from the box so that the saved history entry and the next
        // screen use the text the user sees.
        keyword = searchEt.getText().toString().trim();
        DebugLog.d("keyword = " + keyword);

        // 保存搜索记录
        BN_QAHistory qaHistory = new BN_QAHistory();
        qaHistory.setKwName(keyword);
        BN_QAHistoryDaoInfc.getInstance().insert(getActivity(),qaHistory);

        Bundle bundle = new Bundle();
        // FG_SearchQAList.afterView reads these two keys back to build its paged request.
        bundle.putString("classifyName", record.getClassifyName());
        bundle.putString("keyword", keyword);

        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchQAList.class.getName(),keyword, bundle);
        startActivity(it);
    }

    /**
     * 展示listview
     */
    private void showSearchListView() {
        // Each of the four show helpers sets all six panels, so the result does not depend on
        // which panel was showing before.
        searchListView.setVisibility(View.VISIBLE);
        noSearchDataRl.setVisibility(View.GONE);
        recordLl.setVisibility(View.GONE);
        noDataLl.setVisibility(View.GONE);

        layout_abnormal_network.setVisibility(View.GONE);
        layout_abnormal_error.setVisibility(View.GONE);
    }

    /**
     * 展示没搜索到数据
     */
    private void showNoSearchDataRl() {
        searchListView.setVisibility(View.GONE);
        noSearchDataRl.setVisibility(View.VISIBLE);
        recordLl.setVisibility(View.GONE);
        noDataLl.setVisibility(View.GONE);

        layout_abnormal_network.setVisibility(View.GONE);
        layout_abnormal_error.setVisibility(View.GONE);
    }

    /**
     * 显示搜索记录
     */
    private void showRecordLl() {
        searchListView.setVisibility(View.GONE);
        noSearchDataRl.setVisibility(View.GONE);
        recordLl.setVisibility(View.VISIBLE);
        noDataLl.setVisibility(View.GONE);

        layout_abnormal_network.setVisibility(View.GONE);
        layout_abnormal_error.setVisibility(View.GONE);
    }

    /**
     * 没有问答记录
     */
    private void showNoDataLl() {
        searchListView.setVisibility(View.GONE);
        noSearchDataRl.setVisibility(View.GONE);
        recordLl.setVisibility(View.GONE);
        noDataLl.setVisibility(View.VISIBLE);

        layout_abnormal_network.setVisibility(View.GONE);
        layout_abnormal_error.setVisibility(View.GONE);
    }

    /**
     * A reply to another keyword than the current one is dropped. Result code 0 means the call
     * succeeded; 2 or 4 show the error page, 3 shows the network page, and any other code leaves
     * the screen unchanged.
     */
    public void onEventMainThread(BN_HealthyCount response) {
        // For example, typing "ab" quickly sends requests for "a" and "ab"; if the "a" reply
        // arrives last, its event type "a" no longer matches and it is ignored.
        if (!keyword.equals(response.getEventType())) {
            return;
        }
        if (response.getResultCode() == 0) {
            // A non-zero API status only toasts the server message; the panels keep their current
            // state.
            if (response.getBody().getApiStatus() == 0) {
                List<BN_HealthyCountData> list = response.getBody().getList();
                if (list.size() > 0) {
                    // The list is shown only if at least one category has matches. For example,
                    // counts [0, 3] show the list, while [0, 0] show the no-result panel, just as
                    // an empty list does.
                    boolean hasData = false;

                    for (BN_HealthyCountData data : list) {
                        if (data.getTotalNum() > 0) {
                            hasData = true;
                            break;
                        }
                    }

                    if (hasData) {
                        // The whole list goes to the adapter, including categories whose count is
                        // zero.
                        qaCountsAdapter.setDatas(response.getBody().getList());
                        showSearchListView();
                    } else {
                        showNoSearchDataRl();
                    }
                }else{
                	showNoSearchDataRl();
                }
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode() == 2 || response.getResultCode() == 4) {// 显示异常错误页
            // This sets the same six panels as the show helpers, leaving only the error page
            // visible.
            searchListView.setVisibility(View.GONE);
            noSearchDataRl.setVisibility(View.GONE);
            recordLl.setVisibility(View.GONE);
            noDataLl.setVisibility(View.GONE);
            layout_abnormal_network.setVisibility(View.GONE);
            layout_abnormal_error.setVisibility(View.VISIBLE);
        }else if (response.getResultCode() == 3) {// 显示网络异常页
            // Only the network page is left visible; its retry handler resends only once a network
            // is available.
            searchListView.setVisibility(View.GONE);
            noSearchDataRl.setVisibility(View.GONE);
            recordLl.setVisibility(View.GONE);
            noDataLl.setVisibility(View.GONE);
            layout_abnormal_network.setVisibility(View.VISIBLE);
            layout_abnormal_error.setVisibility(View.GONE);
        }

    }

    class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Returning false leaves the touch unconsumed, so the list still scrolls and item
            // clicks still fire after the keyboard is hidden.
            return false;
        }
    }

    @Click({R.id.cancel_btn,R.id.clear_history_layout,R.id.learn_more})
    void click(View v){
        switch (v.getId()) {
            case R.id.cancel_btn:
                getActivity().finish();
                break;
            case R.id.learn_more:
                // lastClick is updated on every tap, including ignored ones. For example, taps at
                // 0, 600 and 1500 ms open the guide only at 0, because each gap to the previous
                // tap is under 1000 ms.
                if(System.currentTimeMillis() - lastClick > 1000){
                    Intent it = new Intent(getActivity(),AC_SearchQAGuide.class);
                    startActivity(it);
                }

                lastClick = System.currentTimeMillis();
                break;
            case R.id.clear_history_layout:
                // The history is reloaded from the store right after deleting, so the panels
                // reflect what remains.
                BN_QAHistoryDaoInfc.getInstance().deleteAll(getActivity());
                readHistory();
                break;
        }
    }
}
