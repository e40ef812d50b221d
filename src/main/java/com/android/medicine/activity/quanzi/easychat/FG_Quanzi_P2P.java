/*
 * Shows the private-message session list. Every resume, and every pull-to-refresh while the
 * network is available, sends a session request to the server. At the same time it reads the
 * stored sessions on a background thread and hands them to the adapter through the handler. Server
 * results arrive as ET_GetAllSession events. A refresh event stops the spinner and re-reads the
 * database. A delete event removes the session chosen in the long-press dialog from the local
 * store, then posts a refresh event. The "quanzi_easychat_p2p_list" preference is true only
 * between onResume and onPause.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.HM_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.HM_SessionHandle;
import com.android.medicineCommon.db.easychat.P2PMsgListInfo;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.easychat.API_EasyChat;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_quanzi_p2p)
public class FG_Quanzi_P2P extends FG_MedicineBase {


    @ViewById(com.qw.qzforexpert.R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById
    XListView x_list_view;
    AD_QuanziP2PList p2pMsgAdapter;
    List<P2PMsgListInfo> p2pMsgList;
    /**
     * Set when the delete dialog opens and read when the delete event arrives. It is cleared after
     * the local removal, so a later delete event without a new selection removes nothing.
     */
    private P2PMsgListInfo mHandleMsgInfo;
    /**
     * Kept so that showDelDialog can refuse to open a second dialog while one is showing.
     */
    private NiftyDialogBuilder dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user returns from a chat screen.
        loadData();
        sharedPreferences.put("quanzi_easychat_p2p_list", true);
        //清除通知栏通知
        Utils_Notification.getInstance(getActivity()).cancelNotifications(Utils_Notification.tag_quanzi_p2p);
    }

    @Override
    public void onPause() {
        super.onPause();
        sharedPreferences.put("quanzi_easychat_p2p_list", false);
    }

    @AfterViews
    void afterViews() {

        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sl_cx, true);
        // The list's own pull and load features are switched off, so refreshing is driven only by
        // the surrounding PullRefreshLayout.
        x_list_view.setPullRefreshEnable(false);
        x_list_view.setPullLoadEnable(false);
        x_list_view.setAutoLoadEnable(false);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, no request is sent and the spinner is simply stopped.
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    loadData();
                } else {
                    loadFinished();
                }
            }
        });
        p2pMsgAdapter = new AD_QuanziP2PList(getActivity());
        x_list_view.setAdapter(p2pMsgAdapter);

    }


    @ItemClick(R.id.x_list_view)
    void itemClick(P2PMsgListInfo msgInfo) {

        // The chat detail screen receives the nickname, recipient id and session id of the tapped
        // row.
        Bundle b = FG_EasyChatDetail.createBundle(msgInfo.getNickName(), msgInfo.getRecipientId(), msgInfo.getSessionId());
        Intent in = AC_Chat.createIntent(getActivity(), FG_EasyChatDetail.class.getName(), "", b);
        startActivity(in);


    }

    @ItemLongClick(R.id.x_list_view)
    void itemLongClick(P2PMsgListInfo msgInfo) {
        // Rows with an empty recipient id get no delete dialog.
        if (!TextUtils.isEmpty(msgInfo.getRecipientId())) {
            showDelDialog(getString(com.qw.qzforexpert.R.string.del_msg_hint), msgInfo);
        }
    }


    void showDelDialog(String dialogMsg, final P2PMsgListInfo msgInfo) {
        // 防止连续点击
        if (dialog != null && dialog.isShowing())
            return;
        // Remembered for onEventMainThread, which performs the local removal once the server
        // confirms the delete.
        mHandleMsgInfo = msgInfo;
        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO, dialogMsg,
                getString(com.qw.qzforexpert.R.string.cancel), getString(com.qw.qzforexpert.R.string.del), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                },
                //删除聊天
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the server request is made here. The local list changes after the
                        // TASKID_P2P_SESSION_DEL event arrives.
                        API_EasyChat.p2pSessionDel(getActivity(), new HM_SessionHandle(getTOKEN(), msgInfo.getSessionId()));
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

    public void loadData() {
        // The database query below does not wait for this request, so stored sessions show first
        // and the list is re-read once the server's refresh event arrives.
        HM_GetAllSession hm = new HM_GetAllSession(getTOKEN(), "", 100, 1);
        API_EasyChat.getAllSession(getActivity(), hm);
        queryDBData();

    }

    private void loadFinished() {
        x_list_view.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }


    private void queryDBData() {

        // The database read runs off the main thread. Adapter and view updates are posted back
        // through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 本地获取 私信 列表
                p2pMsgList = P2PMsgListMgr.getInstance().queryP2PSession(getActivity(), FG_MedicineBase.PASSPORTID);
                // A null query result becomes an empty list, so the adapter always receives a
                // list.
                if (p2pMsgList == null) {
                    p2pMsgList = new ArrayList<>();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadFinished();
                        p2pMsgAdapter.setDatas(p2pMsgList);
                    }
                });
            }
        }).start();

    }

    /**
     * @eventType ET_GetAllSession
     */
    public void onEventMainThread(ET_GetAllSession result) {
        // 从网络获取session会话成功,更新页面,重新查询数据库
        if (result.taskId == ET_GetAllSession.TASKID_GET_SESSION_REFRESH) {
            // Reached both from a server refresh and from the event this class posts itself after
            // a delete.
            loadFinished();
            queryDBData();
        }
        // The local delete and list refresh happen only after the server reports that the delete
        // succeeded.
        if (result.taskId == ET_GetAllSession.TASKID_P2P_SESSION_DEL) {
            if (mHandleMsgInfo != null) {
                //消除本地私信列表
                P2PMsgListMgr.getInstance().delSession(getActivity(), PASSPORTID, mHandleMsgInfo.getSessionId());
                //刷新列表
                EventBus.getDefault().post(new ET_GetAllSession(ET_GetAllSession.TASKID_GET_SESSION_REFRESH, null));
                mHandleMsgInfo = null;

            }
        }
    }

    /**
     * @eventType ET_HttpError
     */
    public void onEventMainThread(ET_HttpError error) {
        // Only a failure of the session fetch stops the spinner. It matches TASKID_GETALLSESSION,
        // not the refresh id checked in the success handler.
        if (error.taskId == ET_GetAllSession.TASKID_GETALLSESSION) {
            loadFinished();
        }
        if (error.taskId == ET_GetAllSession.TASKID_P2P_SESSION_DEL) {
            // A failed delete shows the server's description and leaves the local list untouched.
            ToastUtil.toast(getActivity(), error.errorDescription);
        }

    }
}
