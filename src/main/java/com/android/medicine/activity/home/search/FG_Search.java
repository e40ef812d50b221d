/*
 * Runs a three-tab keyword search screen for products, diseases and symptoms. The intent's "type"
 * extra picks the starting tab, afterView inflates one page per tab, and the per-page fields are
 * rebound to whichever page is selected. Typing schedules a delayed keyword query through
 * API_Drug; the reply arrives as a BN_GetSearchKeywords event and is appended page by page to
 * mList, while an empty keyword shows the stored history for the current tab instead. Tapping a
 * keyword saves it to history and opens a product or disease list, or for symptoms sends a second
 * query whose reply opens the symptom screen. The text watcher, loadData, the page listener and
 * the reply handler share keyword, currPage, currentItem, searching and searchStale.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Drug;
import com.android.medicine.bean.search.BN_GetSearchKeywords;
import com.android.medicine.bean.search.BN_GetSearchKeywordsBodyData;
import com.android.medicine.bean.search.BN_SpmQuerySpmByKwId;
import com.android.medicine.bean.search.HM_GetSearchKeywords;
import com.android.medicine.bean.search.HM_SpmQuerySpmByKwId;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDaoInfc;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @Description:TODO<搜索页面>
 */
@EFragment(R.layout.fg_search)
public class FG_Search extends FG_MedicineBase implements View.OnTouchListener, View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener, XListView.IXListViewListener {
    /**
     * Holds the three tab pages; the page index is the same number as currentItem.
     */
    @ViewById(R.id.mycollect_pager_view)
    ViewPager viewPager;

    @ViewById(R.id.product_btn)
    Button productBtn;
    @ViewById(R.id.disease_btn)
    Button diseaseBtn;
    @ViewById(R.id.symptom_btn)
    Button symptomBtn;
    @ViewById(R.id.search_et)
    ClearEditText searchEt;
    @ViewById(R.id.cancel_btn)
    Button cancelBtn;

    /**
     * One adapter serves both the result list and the history list of the current page, so
     * setDatas switches it between history rows and search results; onPageSelected gives each
     * newly selected tab a fresh adapter.
     */
    private AD_RecentSearch searchAdapter;
    /**
     * One of "product", "disease" or "symptom"; onItemClick reads it to choose the next screen.
     */
    private String searchType;

    private XListView searchListView;

    private List<BN_GetSearchKeywordsBodyData> historySearchDatas = new ArrayList<BN_GetSearchKeywordsBodyData>();

    private RelativeLayout noRecordDataLayout;
    private RelativeLayout noSearchDataLayout;
    /**
     * Index of the visible tab (0 product, 1 disease, 2 symptom), also sent as the type in
     * HM_GetSearchKeywords and to the history store.
     */
    private int currentItem = 0;
    /**
     * Text taken from the search box by the delayed runnable; empty means the page shows history
     * instead of results.
     */
    private String keyword = "";
    /**
     * Id of the last tapped keyword, kept so the symptom reply event can pass it on.
     */
    private String kwId = "";
    // TAB页面列表
    private List<View> views = new ArrayList<View>();

    private ScrollView sv_history;
    private ListView lv_history;
    private RelativeLayout clearHistoryLayout;
    private LinearLayout layout_abnormal_network, layout_abnormal_error;
    private FrameLayout fl_content;


    /**
     * Next 1-based page to request; it advances only when a reply brings rows, and resetList and
     * onPageSelected set it back to 1.
     */
    private int currPage = 1;
    private int pageSize = 20;
    // 加载更多用的list
    private List<BN_GetSearchKeywordsBodyData> mList = new ArrayList<BN_GetSearchKeywordsBodyData>();
    /**
     * Never changed in this class, so every symptom lookup asks for the first page.
     */
    private int spmPage = 1;
    /**
     * Name of the tapped symptom keyword, held until the asynchronous reply arrives to title the
     * next screen.
     */
    private String spmTitle;
    // Pending keyword runnable, replaced on every text change so only the last one runs.
    private Runnable searchRunnable;
    // At most one keyword request is out at a time; a reply marked stale is dropped and re-queried.
    private boolean searching;
    /**
     * Set when a first-page query is asked for while another is out; the reply handler then drops
     * that reply and calls loadData again.
     */
    private boolean searchStale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the keyboard on entry and pans the window rather than resizing it.
        getActivity().getWindow().setSoftInputMode(
                LayoutParams.SOFT_INPUT_STATE_VISIBLE | LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registers for the events received by the two onEventMainThread methods.
        setNeedEventBus(true);
        // Maps the "type" extra to a tab index; a value matching none of the three leaves
        // currentItem at 0.
        searchType = getActivity().getIntent().getStringExtra("type");
        if (searchType.equals("product")) {
            currentItem = 0;
        } else if (searchType.equals("disease")) {
            currentItem = 1;

        } else if (searchType.equals("symptom")) {
            currentItem = 2;
        }
        searchAdapter = new AD_RecentSearch(getActivity());

    }

    @AfterViews
    void afterView() {

        searchEt.addTextChangedListener(this);
        // All three pages share one layout; only the views of the selected page are bound into the
        // fields below.
        for (int i = 0; i < 3; i++) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.search_item, null);
            views.add(view);
        }
        searchListView = (XListView) views.get(currentItem).findViewById(R.id.search_listview);
        // Pull-to-refresh is off; pulling or auto-loading at the bottom calls onLoadMore for the
        // next page.
        searchListView.setPullRefreshEnable(false);
        searchListView.setPullLoadEnable(true);
        searchListView.setAutoLoadEnable(true);
        searchListView.setXListViewListener(this);

        sv_history = (ScrollView) views.get(currentItem).findViewById(R.id.sv_history);
        lv_history = (ListView) views.get(currentItem).findViewById(R.id.lv_history);
        noSearchDataLayout = (RelativeLayout) views.get(currentItem).findViewById(R.id.no_search_record);
        noRecordDataLayout = (RelativeLayout) views.get(currentItem).findViewById(R.id.no_history_record);
        clearHistoryLayout = (RelativeLayout) views.get(currentItem).findViewById(R.id.clear_history_layout);
        layout_abnormal_network = (LinearLayout) views.get(currentItem).findViewById(R.id.layout_abnormal_network);
        layout_abnormal_error = (LinearLayout) views.get(currentItem).findViewById(R.id.layout_abnormal_error);
        fl_content = (FrameLayout) views.get(currentItem).findViewById(R.id.fl_content);
        layout_abnormal_network.setOnClickListener(this);
        clearHistoryLayout.setOnClickListener(this);
        lv_history.setAdapter(searchAdapter);
        lv_history.setOnItemClickListener(this);

        searchListView.setAdapter(searchAdapter);
        searchListView.setOnItemClickListener(this);

        // The starting tab is set up here by hand, because the page listener is attached only
        // after setCurrentItem below and so is not called for it.
        if (currentItem == 0) {
            handlerProductSearch();

        } else if (currentItem == 1) {
            handlerDiseaseSearch();

        } else if (currentItem == 2) {
            handlerSymptomSearch();

        }

        viewPager.setAdapter(new AD_Search_ViewPager(views));
        viewPager.setCurrentItem(currentItem);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Rebinds every per-page field to the new page and keeps the keyword, so the new tab
            // reruns it for its own type or shows its history; if a query for the old tab is still
            // out, loadData just marks it stale because currPage is 1, and its reply starts the
            // query for this tab.
            @Override
            public void onPageSelected(int position) {
                // 1.清空过往数据
                mList.clear();
                // 2.current page设为1
                currPage = 1;
                // 3.设置当前选择的条目为写上滚动的条目
                currentItem = position;
                // 4.找到当前View中的控件
                searchListView = (XListView) views.get(position).findViewById(R.id.search_listview);
                noSearchDataLayout = (RelativeLayout) views.get(position).findViewById(R.id.no_search_record);
                sv_history = (ScrollView) views.get(position).findViewById(R.id.sv_history);
                lv_history = (ListView) views.get(position).findViewById(R.id.lv_history);
                noRecordDataLayout = (RelativeLayout) views.get(position).findViewById(R.id.no_history_record);
                clearHistoryLayout = (RelativeLayout) views.get(position).findViewById(R.id.clear_history_layout);
                layout_abnormal_network = (LinearLayout) views.get(currentItem).findViewById(R.id.layout_abnormal_network);
                layout_abnormal_error = (LinearLayout) views.get(currentItem).findViewById(R.id.layout_abnormal_error);
                layout_abnormal_network.setOnClickListener(FG_Search.this);
                layout_abnormal_error.setOnClickListener(FG_Search.this);
                fl_content = (FrameLayout) views.get(currentItem).findViewById(R.id.fl_content);
                clearHistoryLayout.setOnClickListener(FG_Search.this);

                searchListView.setPullRefreshEnable(false);
                searchListView.setPullLoadEnable(true);
                searchListView.setAutoLoadEnable(true);
                searchListView.setXListViewListener(FG_Search.this);

                // 5.设置适配器
                searchAdapter = new AD_RecentSearch(getActivity());
                searchListView.setAdapter(searchAdapter);
                searchListView.setOnItemClickListener(FG_Search.this);
                lv_history.setAdapter(searchAdapter);
                lv_history.setOnItemClickListener(FG_Search.this);

                // 6.进行数据条的查询获
                switch (position) {
                    case 0:
                        handlerProductSearch();
                        break;
                    case 1:
                        handlerDiseaseSearch();
                        break;
                    case 2:
                        handlerSymptomSearch();
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Tab buttons only move the pager; onPageSelected then restyles the buttons and loads data.
     */
    @Click({R.id.cancel_btn, R.id.product_btn, R.id.disease_btn, R.id.symptom_btn, R.id.clear_history_layout})
    void click(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                getActivity().finish();
                break;
            case R.id.product_btn:
                viewPager.setCurrentItem(0);

                break;
            case R.id.disease_btn:
                viewPager.setCurrentItem(1);
                break;
            case R.id.symptom_btn:
                viewPager.setCurrentItem(2);

                break;
            case R.id.clear_history_layout:
                // Deletes the stored history for the current tab's type; readHistory then re-reads
                // the store and switches to the no-record layout.
                BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().delete(getActivity(), currentItem);
                searchAdapter.setDatas(historySearchDatas);
                searchAdapter.notifyDataSetChanged();
                readHistory();
                break;

            default:
                break;
        }
    }

    /**
     * @Description:TODO<处理产品搜索>
     */
    private void handlerProductSearch() {
        // Marks the product button as selected by swapping color_01 and color_04 between
        // background and text on all three buttons.
        searchEt.setHint(R.string.search_medical_text);
        searchType = "product";
        productBtn.setBackgroundColor(getResources().getColor(R.color.color_01));
        productBtn.setTextColor(getResources().getColor(R.color.color_04));
        diseaseBtn.setBackgroundColor(getResources().getColor(R.color.color_04));
        diseaseBtn.setTextColor(getResources().getColor(R.color.color_01));
        symptomBtn.setBackgroundColor(getResources().getColor(R.color.color_04));
        symptomBtn.setTextColor(getResources().getColor(R.color.color_01));
        // Touching either list hides the keyboard through onTouch.
        searchListView.setOnTouchListener(this);
        lv_history.setOnTouchListener(this);

        // loadData shows history or results depending on whether a keyword is set.
        loadData();
    }

    /**
     * @Description:TODO<处理疾病搜索>
     */
    private void handlerDiseaseSearch() {
        // Same as handlerProductSearch, with the disease button marked as selected.
        searchEt.setHint(R.string.search_disease_txt);
        searchType = "disease";
        productBtn.setBackgroundColor(getResources().getColor(R.color.color_04));
        productBtn.setTextColor(getResources().getColor(R.color.color_01));
        diseaseBtn.setBackgroundColor(getResources().getColor(R.color.color_01));
        diseaseBtn.setTextColor(getResources().getColor(R.color.color_04));
        symptomBtn.setBackgroundColor(getResources().getColor(R.color.color_04));
        symptomBtn.setTextColor(getResources().getColor(R.color.color_01));
        searchListView.setOnTouchListener(this);
        lv_history.setOnTouchListener(this);
        loadData();
    }

    /**
     * @Description:TODO<处理症状搜索>
     */
    private void handlerSymptomSearch() {
        // Same as handlerProductSearch, with the symptom button marked as selected.
        searchEt.setHint(R.string.search_symptom_text);
        searchType = "symptom";
        productBtn.setBackgroundColor(getResources().getColor(R.color.color_04));
        productBtn.setTextColor(getResources().getColor(R.color.color_01));
        diseaseBtn.setBackgroundColor(getResources().getColor(R.color.color_04));
        diseaseBtn.setTextColor(getResources().getColor(R.color.color_01));
        symptomBtn.setBackgroundColor(getResources().getColor(R.color.color_01));
        symptomBtn.setTextColor(getResources().getColor(R.color.color_04));
        searchListView.setOnTouchListener(this);
        lv_history.setOnTouchListener(this);
        loadData();
    }

    /**
     * Shared entry for fetching. With no network it shows the network error layout. With an empty
     * keyword it shows history. Otherwise it requests page currPage for currentItem, unless a
     * request is already out.
     */
    private void loadData() {
        if (Utils_Net.isConnected(getActivity())) {
            layout_abnormal_network.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(keyword)) {
                if (searching) {
                    // Example: a new keyword (currPage 1) typed while a query is out marks the
                    // reply stale so the query is sent again; a load-more for page 2 during a
                    // query is dropped rather than queued.
                    searchStale = searchStale || currPage == 1;
                } else {
                    searching = true;
                    // The reply comes back as a BN_GetSearchKeywords event handled on the main
                    // thread.
                    API_Drug.getSearchKeywords(new HM_GetSearchKeywords(keyword, currentItem, currPage, pageSize));
                }
            } else {
                readHistory();
            }
        } else {
            sv_history.setVisibility(View.GONE);
            fl_content.setVisibility(View.GONE);
            layout_abnormal_network.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // 当editText输入值时触发此事件

        if (searchRunnable != null) {
            // Cancelling the pending runnable means fast typing sends a single query, 100 ms after
            // the last change.
            handler.removeCallbacks(searchRunnable);
        }
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                keyword = s.toString();

                // Empty text with a network shows history; empty text offline leaves the current
                // views unchanged.
                if (keyword.equals("") && Utils_Net.isConnected(getActivity())) {
                    readHistory();
                } else if (!(keyword == null || keyword.equals(""))) {
                    sv_history.setVisibility(View.GONE);
                    noSearchDataLayout.setVisibility(View.GONE);
                    // resetList runs first so the query starts at page 1 and replaces old results
                    // instead of appending to them.
                    resetList();
                    loadData();
                }
            }
        };
        handler.postDelayed(searchRunnable, 100);
    }

    /**
     * Clears the paging state and points the adapter at the emptied mList; setNoMoreData(false)
     * turns load-more back on after an earlier end of results.
     */
    private void resetList() {
        currPage = 1;
        mList.clear();
        searchAdapter.setDatas(mList);
        searchListView.setNoMoreData(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Receives clicks from the inflated page views, whose listeners are set in afterView and
     * onPageSelected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_history_layout:
                BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().delete(getActivity(), currentItem);
                searchAdapter.setDatas(historySearchDatas);
                searchAdapter.notifyDataSetChanged();
                readHistory();
                break;

            case R.id.layout_abnormal_network:
            case R.id.layout_abnormal_error:
                // Retries only when the network is available; loadData decides again between
                // history and a query.
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    loadData();
                }
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            BN_GetSearchKeywordsBodyData searchBean;
            // 搜索结果列表带有表头，位置需减一
            if (parent.getId() == R.id.lv_history) {
                // The history list has no header, so the position indexes the data directly; in
                // the result list, tapping the first row gives position 1 and index 0.
                searchBean = (BN_GetSearchKeywordsBodyData) searchAdapter.getTs().get(position);
            } else {
                searchBean = (BN_GetSearchKeywordsBodyData) searchAdapter.getTs().get(position - 1);
            }
            kwId = searchBean.getGswId();
            // The history record carries the keyword's id, its name and the current tab type; it
            // is saved only when kwId is not stored yet, so repeated taps add no duplicates.
            BN_GetSearchKeywordsBodyData k = new BN_GetSearchKeywordsBodyData(kwId,
                    searchBean.getGswCname(), currentItem);
            boolean isSaved = BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().isSaved(getActivity(), kwId);
            if (!isSaved) {
                BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().save(getActivity(), k);
            }
            // Products and diseases open their list screen at once; symptoms first query by kwId
            // and wait for the reply event below.
            if (searchType.equals("product")) {
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                bundle.putString("kwId", kwId);
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchProductList.class.getName(), searchBean.getGswCname(), bundle);
                startActivity(it);

            } else if (searchType.equals("disease")) {
                Bundle b = new Bundle();
                b.putString("keyword", keyword);
                b.putString("kwId", kwId);
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchDisease.class.getName(), searchBean.getGswCname(), b);
                startActivity(it);
            } else {
                spmTitle = searchBean.getGswCname();
                API_Drug.querySpmByKwId(new HM_SpmQuerySpmByKwId(kwId, spmPage, pageSize));

            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏键盘
        // Returning false lets the list still handle the touch for scrolling and clicks.
        return false;
    }

    /**
     * @Description:TODO<查看历史记录>
     */
    private void readHistory() {

        // Reads the stored keywords for the current tab. Both branches hide the results container
        // and show the history area; the stored count decides between the no-record layout and the
        // list with its clear button.
        historySearchDatas = BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().queryKeywordsByType(getActivity(),
                currentItem);

        if (historySearchDatas == null || historySearchDatas.size() <= 0) {
            fl_content.setVisibility(View.GONE);
            sv_history.setVisibility(View.VISIBLE);
            noRecordDataLayout.setVisibility(View.VISIBLE);
            clearHistoryLayout.setVisibility(View.GONE);
            lv_history.setVisibility(View.GONE);

        } else {
            fl_content.setVisibility(View.GONE);
            sv_history.setVisibility(View.VISIBLE);
            noRecordDataLayout.setVisibility(View.GONE);
            clearHistoryLayout.setVisibility(View.VISIBLE);
            lv_history.setVisibility(View.VISIBLE);
            searchAdapter.setDatas(historySearchDatas);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param response
     * @Description:TODO<查询结果>
     */
    public void onEventMainThread(BN_GetSearchKeywords response) {
        // Ends the list's loading state first, so it does not stay shown when the reply is
        // dropped.
        searchListView.loadFinish();
        // searching is cleared before the stale check so the loadData below can send at once.
        searching = false;
        // Example: "a" is sent, then "ab" is typed while it is out; "ab" marks the reply stale, so
        // the rows for "a" are dropped and "ab" is queried.
        if (searchStale) {
            searchStale = false;
            loadData();
            return;
        }
        // If the keyword was cleared while the request was out, history is shown instead of the
        // rows.
        if (TextUtils.isEmpty(keyword) && Utils_Net.isConnected(getActivity())) {
            readHistory();
        } else {
            if (response.getResultCode() == 0) {
                if (response.getBody().getApiStatus() == 0) {
                    fl_content.setVisibility(View.VISIBLE);
                    layout_abnormal_error.setVisibility(View.GONE);
                    layout_abnormal_network.setVisibility(View.GONE);
                    // Rows are appended to mList and the page advances; for example, page 1 with
                    // 20 rows sets currPage to 2 for the next onLoadMore.
                    if (response.getBody().getList().size() > 0) {
                        currPage++;
                        sv_history.setVisibility(View.GONE);
                        noSearchDataLayout.setVisibility(View.GONE);
                        searchListView.setVisibility(View.VISIBLE);
                        mList.addAll(response.getBody().getList());
                        searchAdapter.setDatas(mList);
                    } else {
                        // No rows on page 1 means nothing matched; no rows on a later page marks
                        // the end of results.
                        if (currPage == 1) {
                            searchListView.setVisibility(View.GONE);
                            noSearchDataLayout.setVisibility(View.VISIBLE);
                            sv_history.setVisibility(View.GONE);
                        } else {
                            searchListView.setNoMoreData(true);
                        }

                    }
                } else {
                    ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
                }

            } else if (response.getResultCode() == 2 || response.getResultCode() == 4) {
                fl_content.setVisibility(View.GONE);
                sv_history.setVisibility(View.GONE);
                layout_abnormal_network.setVisibility(View.GONE);
                layout_abnormal_error.setVisibility(View.VISIBLE);
            } else if (response.getResultCode() == 3) {
                fl_content.setVisibility(View.GONE);
                sv_history.setVisibility(View.GONE);
                layout_abnormal_network.setVisibility(View.VISIBLE);
                layout_abnormal_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the symptom screen with kwId and the whole body when totalRecords is above zero,
     * otherwise shows a toast; a non-zero result code is ignored.
     */
    public void onEventMainThread(BN_SpmQuerySpmByKwId collect) {
        if (collect.getResultCode() == 0) {
            if (collect.getBody().getApiStatus() == 0) {
                if (collect.getBody().getTotalRecords() > 0) {

                    Bundle spmBundle = new Bundle();
                    spmBundle.putString("kwId", kwId);
                    // putSerializable needs the body type to implement Serializable.
                    spmBundle.putSerializable("spm", collect.getBody());
                    Intent itSpm = AC_ContainFGBase.createAnotationIntent(this.getActivity(),
                            FG_SearchSpm.class.getName(), spmTitle, spmBundle);
                    startActivity(itSpm);


                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.symptom_null));
                }
            } else {
                ToastUtil.toast(getActivity(), collect.getBody().getApiMessage());
            }
        }
    }

    /**
     * Pull-to-refresh is disabled in afterView and onPageSelected.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Requests page currPage, which the last reply with rows has already advanced.
        loadData();
    }
}
