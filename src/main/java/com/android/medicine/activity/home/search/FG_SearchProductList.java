/*
 * Shows a paged product list for a keyword id read from the host activity's intent, asking for 20
 * products per page and appending each page as it arrives. afterViews sets up a load-more-only
 * list and, when the network is available, sends the first request; onLoadMore sends the next one.
 * Each reply comes back through the event bus to onEventMainThread, which appends the page,
 * advances currPage, or shows the empty view. currPage only moves after a non-empty page, so an
 * error or empty reply makes the next load ask for the same page again.
 */
package com.android.medicine.activity.home.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Drug;
import com.android.medicine.bean.search.BN_DrugQueryProductByKwId;
import com.android.medicine.bean.search.BN_DrugQueryProductByKwIdBodyData;
import com.android.medicine.bean.search.HM_DrugQueryProductByKwId;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索商品
 */
@EFragment(R.layout.fg_search_product_list)
public class FG_SearchProductList extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.product_lv)
    XListView listView;
    @ViewById(R.id.no_record_rl)
    RelativeLayout no_record_rl;

    private AD_SearchProduct mProductAdapter;

    private Activity context;
    private String kwId;
    /**
     * Holds every page received so far; the adapter is handed this whole list on each reply, not
     * just the new page.
     */
    private List<BN_DrugQueryProductByKwIdBodyData> mList = new ArrayList<BN_DrugQueryProductByKwIdBodyData>();
    /**
     * 1-based number of the next page to request. It stays at 1 until a non-empty page arrives,
     * which is how the callback tells "no results at all" apart from "end of list".
     */
    private int currPage = 1;
    private int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Registering for events is what lets onEventMainThread receive the query reply.
        setNeedEventBus(true);
        // Comes from the activity intent, not from fragment arguments, and is sent as-is in every
        // page request.
        kwId = getActivity().getIntent().getStringExtra("kwId");
    }

    @AfterViews
    void afterViews() {
        mProductAdapter = new AD_SearchProduct(getActivity());
        // Only load-more is enabled, so the empty onRefresh is never reached by pulling down.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(mProductAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is read as the first adapter item, so clicks are shifted down by one
                // before indexing the adapter's list.
                BN_DrugQueryProductByKwIdBodyData product = mProductAdapter.getTs().get(position-1);
                String proId = product.getProId();
                // A null or empty product id shows a toast instead of opening the detail page.
                if (proId!=null && !proId.equals(""))
                    H5_PageForward.h5ForwardToProductPage(getActivity(), FinalData.BASE_URL_SHARE_NEW+"app/html/v2.2.0/sDrugDetail.html",
                            getString(R.string.product_detail), proId, product.getPromotionId(), getTOKEN(), false);
                else
                    ToastUtil.toast(getActivity(), getString(R.string.no_product));
            }
        });

        // When offline, no request is sent and no dialog is shown, so the list stays blank without
        // the no-record view.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            // The dialog cannot be cancelled by the user; it is closed only in the reply callback.
            Utils_Dialog.showProgressNoCanceledDialog(context);
            loadData();
        }
    }

    private void loadData() {
        API_Drug.queryProductByKwId(new HM_DrugQueryProductByKwId(kwId, currPage, pageSize, getGroupId(),
                getTOKEN(), "2.0"));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Asks for currPage, which already points one past the last page received.
        loadData();
    }

    //回调
    public void onEventMainThread(BN_DrugQueryProductByKwId response) {
        // Closing the loading footer and the dialog happens before any result check, so they close
        // on error replies too.
        listView.loadFinish();
        Utils_Dialog.dismissProgressDialog();

        // A non-zero result code is dropped without any message.
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                List<BN_DrugQueryProductByKwIdBodyData> list = response.getBody().getList();
                if (list != null && list.size() > 0) {
                    mList.addAll(list);
                    mProductAdapter.setDatas(mList);

                    // Example: after page 1 brings 20 items, currPage becomes 2 and the next
                    // load-more asks for page 2.
                    currPage++;
                } else {
                    // An empty first page swaps the list for the no-record view; an empty later
                    // page only marks the list as having no more data.
                    if (currPage == 1) {
                        no_record_rl.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else
                        listView.setNoMoreData(true);
                }
            } else {
                // A non-zero API status shows the server's message and leaves currPage unchanged.
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }
}
