/*
 * Shows closed consultations as a paged list of 20 rows per request, with page as the shared
 * cursor. Swipe refresh and becoming visible reset page to 1 and call loadData. Resume, un-hiding
 * and the retry button do the same through initPageData, but only while the user-visible hint is
 * set. Load-more requests the current page as it stands. onEventMainThread(ET_Consult) replaces
 * the rows on page 1 and appends them otherwise, then moves page on only if the reply had rows.
 * onEventMainThread(ET_HttpError) shows a toast and may swap the list for an error panel.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.message.easychat.BN_ConsultList;
import com.android.medicineCommon.bean.message.easychat.BN_ConsultListInfo;
import com.android.medicineCommon.bean.message.easychat.ET_Consult;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultNormal;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.easychat.API_EasyChat;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.qw.qzforexpert.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_consult_closed)
public class FG_Consult_Closed extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.list)
    XListView listView;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;

    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    /**
     * Passed with page in each request as the number of rows to ask for.
     */
    private int pageSize = 20;
    /**
     * Page numbers start at 1. Refresh, resuming and becoming visible reset it to 1, and each non-empty page
     * moves it on by one.
     */
    private int page = 1;
    private AD_ConsultList adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        Utils_Data.clickData(this.getContext(), ZhuGeIOStatistics.s_wd_ygb_cx, true);
        adapter = new AD_ConsultList(getActivity());
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);
        // Only the footer load-more is switched on. It reaches onLoadMore, which asks for the page
        // after the last one that had rows.
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);

        // Follows the same offline rule as the list's own onRefresh: a swipe while offline only
        // stops the spinner and leaves page unchanged.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    page = 1;
                    loadData();
                } else
                    loadFinished();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.i("--> onResume()");
        // Starts again from page 1, so resuming after loaded pages replaces them.
        initPageData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initPageData();
        }
    }

    /**
     * Reloads only while the user-visible hint is set, so a hidden tab that resumes or is
     * un-hidden keeps its current rows and page.
     */
    public void initPageData() {
        if (this.getUserVisibleHint()) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible always restarts from page 1, which clears any previously appended
        // pages; before the first resume, onResume loads it instead.
        if (isVisibleToUser && isResumed()) {
            page = 1;
            loadData();
        }
    }

    /**
     * page and pageSize are read when the request is built, and the reply handler reads page
     * again. page must therefore still hold the same value when the reply arrives.
     */
    private void loadData() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            DebugLog.i("--> loadData()");
            API_EasyChat.consultClosed(getActivity(), new HM_ConsultNormal(getTOKEN(), 4, page, pageSize));
        }
    }

    @ItemClick(R.id.list)
    void onItemClicked(BN_ConsultListInfo data) {
        Utils_Data.clickData(this.getContext(), ZhuGeIOStatistics.s_wd_ygb_lb, true);

        // Opens FG_ConsultDetail in an AC_Chat activity for the tapped row's name and consult id.
        Bundle mBundle = FG_ConsultDetail.createBundle(data.getName(),
                data.getConsultId(), 3);
        Intent intent = AC_Chat.createIntent(getActivity(), FG_ConsultDetail.class.getName(), "", mBundle, AC_Chat.class);
        startActivity(intent);
    }

    /**
     * Retry on the error panel. When online, it hides the panel, shows a progress dialog, and
     * reloads from page 1 if the user-visible hint is set. When offline, the tap does nothing.
     */
    @Click(R.id.abnormal_network)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.abnormal_network:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    exceptionRl.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);

                    Utils_Dialog.showProgressDialog(getActivity());
                    initPageData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ends all loading states together: the retry dialog, the list footer stamped with the current
     * time, and the swipe spinner.
     */
    private void loadFinished() {
        Utils_Dialog.dismissProgressDialog();

        listView.loadFinish(Utils_Date.getTime());
        mRefreshLayout.setRefreshing(false);
    }

    public void onEventMainThread(ET_Consult result) {
        if (result.taskId == ET_Consult.TASKID_CONSULT_CLOSED) {
            loadFinished();
            exceptionRl.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);

            List<BN_ConsultListInfo> consultList = ((BN_ConsultList) result.httpResponse).getList();
            // page still holds the number that was requested. A page-1 reply replaces the rows,
            // even when it is empty, and any later page is appended.
            if (page == 1) {
                adapter.setDatas(consultList);
            } else {
                adapter.addDatas(consultList);
            }
            // Only a page with rows moves the cursor on. Two full pages of 20 take page from 1 to
            // 3. An empty third reply leaves it at 3, so the next load-more asks for page 3 again.
            if (consultList.size() > 0) {
                page++;
            } else {
                if (adapter.getTs().size() > 0)
                    listView.setNoMoreData(false);
            }
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_Consult.TASKID_CONSULT_CLOSED) {
            loadFinished();
            ToastUtil.toast(getActivity(), error.errorDescription);

            // For error code 1 with rows shown, the list stays and is marked as having no more
            // data. With an empty adapter, nothing changes on screen.
            if (error.errorCode == 1) {
                if (adapter.getTs().size() > 0) {
                    exceptionRl.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    listView.setNoMoreData(true);
                }
            } else {
                // Other errors hide the list behind the error panel, worded as a network failure
                // when offline and as a general error otherwise.
                if (!Utils_Net.isNetWorkAvailable(getActivity())) {
                    exceptionRl.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    exceptionMsg.setText(getResources().getString(R.string.network_fail));
                    exceptionIsg.setBackgroundResource(R.drawable.ic_img_fail);
                } else {
                    exceptionRl.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    exceptionMsg.setText(getResources().getString(R.string.error));
                    exceptionIsg.setBackgroundResource(R.drawable.ic_img_fail);
                }
            }
        }
    }

    /**
     * Pull refresh on the list is turned off in afterViews, but this listener mirrors the swipe
     * handler: it restarts from page 1 when online and only ends loading when offline.
     */
    @Override
    public void onRefresh() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            page = 1;
            loadData();
        } else
            loadFinished();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }
}
