/*
 * Lists the diseases for one keyword. onCreate reads kwId from the launching intent, and
 * afterViews sets up the list and, when online, sends one query for up to 100 diseases while a
 * progress dialog blocks the screen. The reply arrives as a BN_DiseaseQueryDiseaseByKwId event and
 * either fills the list or shows the empty layout. Tapping a row opens the disease detail screen
 * for it.
 */
package com.android.medicine.activity.home.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Drug;
import com.android.medicine.bean.search.BN_DiseaseQueryDiseaseByKwId;
import com.android.medicine.bean.search.BN_DiseaseQueryProductByKwIdBodyData;
import com.android.medicine.bean.search.HM_DiseaseQueryDiseaseByKwId;
import com.android.medicine.utils.Utils_Dialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 疾病搜索结果列表页面
 */
@EFragment(R.layout.fg_search_disease_list)
public class FG_SearchDisease extends FG_MedicineBase implements AbsListView.OnScrollListener {
    /**
     * Activity kept for showing the progress dialog.
     */
    private Activity context;
    @ViewById(R.id.disease_lv)
    ListView mListView;
    private AD_SearchDisease mProductAdapter;

    @ViewById(R.id.no_record_rl)
    RelativeLayout no_record_rl;
    private int currPage = 1;
    /**
     * Only page 1 is ever requested: currPage never advances and the scroll callbacks are empty,
     * so at most 100 rows are shown.
     */
    private int pageSize = 100;

    private String kwId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setNeedEventBus(true);
        // The launching intent must carry extras containing "kwId".
        this.kwId = getActivity().getIntent().getExtras().getString("kwId");
    }

    @AfterViews
    void afterViews() {
        mProductAdapter = new AD_SearchDisease(getActivity());
        mListView.setAdapter(mProductAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null or empty diseaseId gives a toast instead of opening the detail screen;
                // otherwise the row's name becomes the screen title.
                String diseaseId = ((BN_DiseaseQueryProductByKwIdBodyData) mProductAdapter.getTs().get(position)).getDiseaseId();
                if (diseaseId == null || diseaseId.equals("")) {
                    ToastUtil.toast(getActivity(), R.string.no_product);
                } else {
                    Bundle b = new Bundle();
                    b.putString("diseaseId", diseaseId);
                    Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                            FG_DiseaseDetail.class.getName(),
                            ((BN_DiseaseQueryProductByKwIdBodyData) mProductAdapter.getTs().get(position)).getName(),b);
                    startActivity(it);
                }

            }
        });
        mListView.setOnScrollListener(this);

        // When offline, no query and no dialog are started, so the list stays empty.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            Utils_Dialog.showProgressNoCanceledDialog(context);
            API_Drug.queryDiseaseByKwId(new HM_DiseaseQueryDiseaseByKwId(kwId,
                    currPage, pageSize));
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public void onEventMainThread(BN_DiseaseQueryDiseaseByKwId response) {
        // The dialog is dismissed before any check, so it closes on every reply; a non-zero result
        // code leaves the list unchanged.
        Utils_Dialog.dismissProgressDialog();
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                if (response.getBody().getList().size() > 0) {
                    mProductAdapter.setDatas(response.getBody().getList());
                } else {
                    no_record_rl.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }

            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }

}
