/*
 * Shows the consultations currently being answered and keeps that list current by reloading it
 * from the server. loadData sends a request only while a network is available. The reply comes
 * back on the main thread: onEventMainThread(ET_Consult) fills the adapter, or, for a poll reply
 * that has entries, asks for the full list again. onEventMainThread(ET_HttpError) shows a toast
 * and may swap the list for an error panel. The first resume, and each later time the page is
 * shown, also mark answering items read and cancel their notifications.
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
import com.android.medicineCommon.message.easychat.ConsultHandler;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Notification;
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

@EFragment(R.layout.fg_consult_answering)
public class FG_Consult_Answering extends FG_MedicineBase implements XListView.IXListViewListener {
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

    private AD_ConsultList adapter;

    /**
     * Stays false until the first onResume runs. It limits notice clearing in onResume to that
     * first call, and it stops setUserVisibleHint from loading or clearing anything before then.
     */
    boolean isResume = false;

    private Long jumpConsultId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and its errors arrive only through the onEventMainThread handlers below, so
        // this event bus flag is set before the views are built.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        Utils_Data.clickData(this.getContext(), ZhuGeIOStatistics.s_wd_jdz_cx, true);
        adapter = new AD_ConsultList(getActivity());
        listView.setAdapter(adapter);
        //轮训不需要下拉刷新、上拉加载、自动加载
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);

        // When online, the swipe gesture reloads the list. When offline, it only calls
        // loadFinished, so the spinner stops instead of waiting for a reply that will not come.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    loadData();
                } else {
                    loadFinished();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.i("--> onResume()");
        // Every resume reloads the list, but only the first one clears notices. After that,
        // clearing happens in setUserVisibleHint when the page is shown again.
        loadData();
        if (!isResume) {
            clearToAnswerNotice();
        }
        isResume = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads getUserVisibleHint after the super call rather than using the argument. Before the
        // first resume nothing happens here, since onResume does the loading then.
        if (isResume && this.getUserVisibleHint()) {
            loadData();
            clearToAnswerNotice();
        }
    }

    /**
     * Marks every answering consultation read through ConsultHandler, then cancels the system
     * notifications filed under the answering tag.
     */
    public void clearToAnswerNotice() {
        ConsultHandler.getInstance(getActivity()).setAllAnsweringRead();
        Utils_Notification.getInstance(getActivity())
                .cancelNotifications(Utils_Notification.tag_quanzi_consult_answering);
    }

    public void loadData() {
        // When offline, the call is skipped and no event arrives, so nothing calls loadFinished
        // for it.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            API_EasyChat.consultAnswer(getActivity(), new HM_ConsultNormal(getTOKEN(),
                    3), ET_Consult.TASKID_CONSULT_ANSWERING);
        }
    }

    @ItemClick(R.id.list)
    void onItemClicked(BN_ConsultListInfo data) {
        Utils_Data.clickData(this.getContext(), ZhuGeIOStatistics.s_wd_jdz_lb, true);

        jumpConsultId = data.getConsultId();
        // Opens FG_ConsultDetail inside an AC_Chat activity, passing the tapped item's name and
        // consult id in the bundle.
        Bundle mBundle = FG_ConsultDetail.createBundle(data.getName(),
                data.getConsultId(), 2);
        Intent intent = AC_Chat.createIntent(getActivity(), FG_ConsultDetail.class.getName(), "", mBundle, AC_Chat.class);
        startActivity(intent);
    }

    /**
     * The error panel's retry loads the list again.
     */
    @Click(R.id.abnormal_network)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.abnormal_network:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    exceptionRl.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);

                    Utils_Dialog.showProgressDialog(getActivity());
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ends every loading state at once: the progress dialog from the retry button, the list footer
     * stamped with the current time, and the swipe spinner.
     */
    private void loadFinished() {
        Utils_Dialog.dismissProgressDialog();

        listView.loadFinish(Utils_Date.getTime());
        mRefreshLayout.setRefreshing(false);
    }

    public void onEventMainThread(ET_Consult result) {
        if (result.taskId == ET_Consult.TASKID_CONSULT_ANSWERING) {
            loadFinished();
            exceptionRl.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);

            // The whole reply replaces the adapter's data through setDatas. This task has no
            // paging, so nothing is appended.
            List<BN_ConsultListInfo> consultList = ((BN_ConsultList) result.httpResponse).getList();
            adapter.setDatas(consultList);
        }

        // A poll reply does not update the adapter itself. Only when it lists at least one
        // consultation does loadData fetch the full list, whose reply then lands in the branch
        // above. A null or empty poll result changes nothing.
        if (result.taskId == ET_Consult.TASKID_CONSULT_ANSWERING_POLL) {
            List<BN_ConsultListInfo> mAnsweringNetList = ((BN_ConsultList) result.httpResponse).getList();

            //轮训调用除了获取轮训结果外 还必须调用列表接口，重新布局。
            if (mAnsweringNetList != null && mAnsweringNetList.size() > 0) {
                loadData();
            }
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_Consult.TASKID_CONSULT_ANSWERING) {
            loadFinished();
            ToastUtil.toast(getActivity(), error.errorDescription);

            // For error code 1 with rows already shown, the list stays visible and is marked as
            // having no more data. With an empty adapter, this branch changes nothing on screen.
            if (error.errorCode == 1) {
                if (adapter.getTs().size() > 0) {
                    exceptionRl.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    listView.setNoMoreData(true);
                }
            } else {
                // Any other error replaces the list with the error panel. Its text reads as a
                // network failure when offline and as a general error otherwise, and its retry
                // button calls OnClick.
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

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Reloads the whole list rather than fetching a next page, since this task has no paging.
        loadData();
    }


}
