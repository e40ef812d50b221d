/*
 * Shows the message box, a list of notices loaded from the server. The list reloads each time the
 * screen resumes, on pull-to-refresh and on a BN_RefreshItemPoint event. loadData sends the
 * request, and the reply arrives as an ET_MessageBox event whose notices replace the list contents
 * through RemoveListAndInflaterUI. ET_HttpError events with the same task id end the refresh and
 * may show a toast. Tapping a row opens the screen for its notice type and marks the notice read
 * locally. The shared-preference flag "msg_box_list" is true only between onResume and onPause.
 */
package com.android.medicine.activity.messagebox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.messagebox.order.FG_OrderNotiList;
import com.android.medicine.activity.quanzi.FG_QZMsgCategory;
import com.android.medicine.activity.quanzi.FG_Quanzi_Msg;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.API_Message;
import com.android.medicine.bean.messagebox.BN_NoticeIndexVo;
import com.android.medicine.bean.messagebox.BN_NoticeVo;
import com.android.medicine.bean.messagebox.ET_MessageBox;
import com.android.medicine.bean.quanzi.HM_QuanziMsgHandle;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.BN_RefreshItemPoint;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 消息列表
 */
@EFragment(R.layout.fg_pharmacy_consult)
public class FG_MessageBoxList extends FG_MedicineBase implements
        XListView.IXListViewListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout rl_navigationBar;
    @ViewById(R.id.listView)
    XListView listView;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    private AD_MessageBoxList adapter;
    private List<BN_NoticeVo> listData;
    private final String TAG = getClass().getSimpleName();

    private FragmentActivity context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setNeedEventBus(true);
        hideActionBar();
        // The adapter and the backing list are created here, before afterViews attaches the
        // adapter to the list view.
        adapter = new AD_MessageBoxList(context);
        listData = new ArrayList<BN_NoticeVo>();
    }

    @AfterViews
    void afterViews() {
        DebugLog.i(TAG, "--> afterViews()");
        initNavigationBar();
        initListView();
    }

    private void initNavigationBar() {
        rl_navigationBar.setTitle(getString(R.string.message_title));
        rl_navigationBar.setHeadViewEvent(this);
        rl_navigationBar
                .setMoreItemVisible(View.GONE);
    }

    /**
     * 初始化列表和下拉刷新
     */
    private void initListView() {
        listView.setAdapter(adapter);
        // The list view's own pull and load-more gestures are turned off. Refreshing goes through
        // the surrounding PullRefreshLayout instead, which is also why onLoadMore is empty.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    /**
     * 加载完数据后清空原始数据并显示加载的数据源
     *
     * @param localList
     */
    private void RemoveListAndInflaterUI(List<BN_NoticeVo> localList) {
        DebugLog.i(TAG, "--> RemoveListAndInflaterUI()");
        // listData is cleared and refilled in place rather than replaced, so the same list object
        // is handed to the adapter on every load.
        listData.clear();
        listData.addAll(localList);
        adapter.setDatas(listData);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen as being in the foreground; onPause sets the flag back to false.
        sharedPreferences.put("msg_box_list", true);
        DebugLog.i(TAG, "--> onResume()");

        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        sharedPreferences.put("msg_box_list", false);
    }

    @ItemClick(R.id.listView)
    void onItemClicked(int position) {
        // Position 0 is skipped, and every other position is one higher than the adapter index, so
        // a tap at position 3 opens the item at index 2.
        if (position > 0) {
            BN_NoticeVo data = adapter.getTs().get(position - 1);
            Intent intent = null;
            // Type 2 starts the order notice list directly and leaves intent null, so that notice
            // is not marked read. Type 104 opens the message tabs at the notice's msgClass. Type
            // 106 marks category 99 read on the server and opens that category. Other types do
            // nothing.
            switch (data.getType()) {
                case 2:
                    Intent in = AC_NoActionBar.createAnotationIntent(
                            getActivity(), FG_OrderNotiList.class.getName());
                    startActivity(in);
                    break;
                case 104:
                    Bundle bundleC = new Bundle();
                    bundleC.putInt("tab_value", data.getMsgClass());
                    intent = AC_NoActionBar.createAnotationIntent(context,
                            FG_Quanzi_Msg.class.getName(), "", bundleC);
                    break;
                case 106:
                    sharedPreferences.put("quanzi_msg_system", false);
                    API_Circle.quanziCategoryMsgAllRead(getActivity(),
                            new HM_QuanziMsgHandle(getTOKEN(), "99"));
                    Bundle b = new Bundle();
                    b.putInt("quanzi_msg_type", 99);
                    b.putBoolean("showBackBtn", true);
                    intent = AC_NoActionBar.createAnotationIntent(context,
                            FG_QZMsgCategory.class.getName(), getResources()
                                    .getString(R.string.msg_system), b);
                    break;
            }
            // Only types 104 and 106 reach this point.
            if (intent != null) {
                startActivity(intent);
                setMessageReaded(data);
            }
        }
    }

    /**
     * 设置消息已经读过的状态
     *
     * @param data
     */
    private void setMessageReaded(BN_NoticeVo data) {
        // The change is local only; the next loadData replaces it with the server's state.
        data.setUnread(false);
        data.setUnReadCount(0);
        adapter.notifyDataSetChanged();
    }




    public void onEventMainThread(ET_MessageBox result) {
        // Events with other task ids are ignored.
        if (ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_BOX == result.taskId) {
            BN_NoticeIndexVo noticeIndexVo = (BN_NoticeIndexVo) result.httpResponse;
            handleHttpData(noticeIndexVo);
        }
    }

    private void handleHttpData(BN_NoticeIndexVo noticeIndexVo) {
        loadFinish();
        // The refresh indicators stop on every reply. The list is replaced only when the reply
        // exists and its apiStatus is 0; otherwise the old rows stay.
        if (noticeIndexVo != null && noticeIndexVo.getApiStatus() == 0) {
            RemoveListAndInflaterUI(noticeIndexVo.getNotices());
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        if (ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_BOX == error.taskId) {
            loadFinish();
            Utils_Dialog.dismissProgressDialog();
            mRefreshLayout.setRefreshing(false);
            // Error codes are compared with numbers stored as string resources. 9001 gives a
            // network toast unless isUIGetDbData is set, 9002 gives a server toast, and any other
            // code just ends the refresh.
            if (error.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))
                    && !error.isUIGetDbData) {
                ToastUtil
                        .toast(getActivity(), R.string.network_error);
            } else if (error.errorCode == Integer
                    .parseInt(getString(R.string.errorcode_9002))) {
                ToastUtil.toast(getActivity(),
                        R.string.server_error);
            }
        }
    }

    /**
     * 加载消息列表，未登录时关闭页面
     */
    private void loadData() {
        // Without a network, only the refresh indicators are stopped. Without a token, the host
        // activity is closed instead of loading.
        if (Utils_Net.isNetWorkAvailable(context)) {
            if (!TextUtils.isEmpty(getTOKEN())) {
                API_Message.getMessageBox(getActivity(), new HM_Token(getTOKEN()));
            } else {
                context.finish();
            }
        } else {
            loadFinish();
        }
    }

    /**
     * 当listView加载完成后做的事情
     */
    private void loadFinish() {
        // Stops both refresh indicators and stamps the list's refresh time. It runs on every
        // reply, on every error and on an offline load.
        listView.setRefreshTime(Utils_Date.getTime());
        listView.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back closes the whole host activity, not just this fragment.
        context.finish();
    }

    /**
     * 收到刷新通知后重新加载
     *
     * @param itemPoint
     */
    public void onEventMainThread(BN_RefreshItemPoint itemPoint) {
        // Any such event reloads the whole list.
        loadData();
    }

}
