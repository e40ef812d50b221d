/*
 * Shows a paged list of group chat entries, each holding one or more sessions, for the current
 * passport. On resume it first fills the shared list from the local database on a background
 * thread, then asks the server for page 1; responses arrive as EventBus events on the main thread,
 * are saved to the database, merged into the list and handed to the adapter. Pull-down on the
 * refresh layout reloads page 1 and scrolling to the end requests the next page. Update events
 * merge entries by group user id, re-sort newest first and may post notifications. Tapping an
 * entry opens one chat directly or a dialog to pick a session.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.message.easychat.BN_GroupChatListBody;
import com.android.medicineCommon.bean.message.easychat.ET_Consult;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.ET_GroupChatList;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatList;
import com.android.medicineCommon.db.easychat.BN_ExpertSession;
import com.android.medicineCommon.db.easychat.BN_GroupChatList;
import com.android.medicineCommon.db.easychat.BN_GroupChatListDaoInfc;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.easychat.API_EasyChat;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 医生圈消息
 */
@EFragment(R.layout.fg_group_chat_list)
public class FG_GroupChatList extends FG_MedicineBase implements
        XListView.IXListViewListener {
    @ViewById(R.id.x_list_view)
    XListView x_list_view;

    @ViewById(com.edmodo.cropper.R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Adapter fed with the whole list through setDatas after each database read or server result.
     */
    AD_GroupChatList ad_groupChatList;

    /**
     * Shared by the database thread, the event handlers and the adapter; queryDBData replaces it,
     * while loadData and the event handlers clear and append to it.
     */
    List<BN_GroupChatList> list = new ArrayList<BN_GroupChatList>();
    private AlertDialog dialog;

    /**
     * Next page to request: reset to 1 on refresh and raised only after a non-empty page arrives.
     */
    int page = 1;
    int pageSize = 10;
    @ViewById(R.id.et_search)
    ClearEditText et_search;

    private BN_GroupChatList info;
    /**
     * Stores the server's notification switch under KEY_SETTINGS_NOTIFICATION on every list
     * response.
     */
    Utils_SharedPreferences sp_set;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the EventBus handling that the onEventMainThread methods below rely on.
        setNeedEventBus(true);
        sp_set = new Utils_SharedPreferences(getActivity());
        // setUserVisibleHint can run before onCreate, so the flag keeps it from hiding the
        // keyboard before the fragment exists.
        isCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached rows are shown first and the server request for page 1 follows.
        queryDBData();
        loadData(true);

        //表明在会话列表页面
        sharedPreferences.put("quanzi_groupchat_list", true);
        // Entering the list clears any pending group chat notifications.
        Utils_Notification.getInstance(getActivity()).cancelNotifications(Utils_Notification.tag_quanzi_group_chat);
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the flag false, the TASKID_GET_SESSION_UPDATE handler may post notifications again
        // while this page is not in front.
        sharedPreferences.put("quanzi_groupchat_list", false);
    }

    protected boolean isCreated = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated) {
            if (!isVisibleToUser) {
                keyboardHide(et_search);
            }
        }
    }

    @AfterViews
    void afterViews() {
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sl_cx,true);
        x_list_view.setPullRefreshEnable(false);//关闭原来下拉刷新功能
        // Paging is done only through load-more at the bottom, triggered automatically when the
        // end is reached.
        x_list_view.setPullLoadEnable(true);
        x_list_view.setAutoLoadEnable(true);
        x_list_view.setXListViewListener(this);
        x_list_view.setNoMoreData(false);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Offline, the spinner is stopped and the empty view or list is shown from current
                // data instead of sending a request.
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    loadData(true);
                } else {
                    loadFinished();
                }
            }
        });
        ad_groupChatList = new AD_GroupChatList(getActivity());
        x_list_view.setAdapter(ad_groupChatList);

    }

    /**
     * Left empty because the XListView's own pull-to-refresh is disabled; PullRefreshLayout
     * handles refresh.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requests the current page value without resetting it; the result is appended by
        // onEventMainThread.
        loadData(false);
    }

    @ItemClick(R.id.x_list_view)
    void itemClick(BN_GroupChatList msgInfo) {
        // An entry without session data cannot be opened, so the list is reloaded from page 1
        // instead, or a network error toast is shown.
        if (msgInfo.getSessions() == null) {
            if (Utils_Net.isNetWorkAvailable(getActivity())) {
                loadData(true);
            } else {
                ToastUtil.toast(getActivity(), "网络异常");
            }
        } else {
            // Any open chat screen is closed before a new one is started.
            ActivityMgr.getInstance().finishChatActivity();
            // A single session is opened directly, whether or not it is unread.
            if (msgInfo.getSessions().size() == 1) {
                ActivityMgr.getInstance().finishChatActivity();
                Bundle b = FG_GroupChatDetail.createBundle(msgInfo.getSessions().get(0).getChannelName(),
                        msgInfo.getSessions().get(0).getSessionId(),msgInfo);
                Intent in = AC_Chat.createIntent(getActivity(),
                        FG_GroupChatDetail.class.getName(), "", b, AC_Chat.class);
                startActivity(in);
                return;
            }
            if (!msgInfo.getUnread()) {
                showSessionDialog(msgInfo);
            } else {
                // Counts unread sessions and keeps the last one seen; for sessions [read, unread]
                // the count is 1 and that session opens, for [unread, read, unread] it is 2 and
                // the picker dialog is shown. An entry flagged unread with no unread session also
                // gets the dialog.
                int unreadCount = 0;
                BN_ExpertSession unreadSession = null;
                for (BN_ExpertSession session : msgInfo.getSessions()) {
                    if (session.isUnread()) {
                        unreadCount = unreadCount + 1;
                        unreadSession = session;
                    }
                }

                if (unreadCount == 1) {
                    ActivityMgr.getInstance().finishChatActivity();
                    Bundle b = FG_GroupChatDetail.createBundle(unreadSession.getChannelName(),
                            unreadSession.getSessionId(),msgInfo);
                    Intent in = AC_Chat.createIntent(getActivity(),
                            FG_GroupChatDetail.class.getName(), "", b, AC_Chat.class);
                    startActivity(in);
                } else {
                    showSessionDialog(msgInfo);
                }
            }
        }
    }

    private void loadData(boolean isRefresh) {

        // A refresh restarts at page 1 and empties the list before the request; the result comes
        // back asynchronously as ET_GroupChatList or ET_HttpError.
        if (isRefresh) {
            page = 1;
            list.clear();
        }
        HM_GroupChatList hm = new HM_GroupChatList(page, pageSize);
        API_EasyChat.getGroupChatSession(getActivity(), hm);
    }

    private void loadFinished() {
        // Switches between the empty view and the list by the list size, then stops both the
        // load-more footer and the refresh spinner; every result path that ends loading calls it.
        if (list == null || list.size() == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
        x_list_view.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }

    private void queryDBData() {
        // Reads cached entries for PASSPORTID off the main thread, replaces the list with them (an
        // empty list if null) and posts the view update back through handler.
        new Thread(new Runnable() {

            @Override
            public void run() {
                list = BN_GroupChatListDaoInfc.getInstance().querySession(
                        getActivity(), PASSPORTID);
                if (list == null) {
                    list = new ArrayList<BN_GroupChatList>();
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadFinished();
                        ad_groupChatList.setDatas(list);
                    }
                });
            }
        }).start();
    }

    public void onEventMainThread(ET_HttpError error) {
        // A failed list load still ends the loading state and shows the server's error text; a
        // failed delete only shows the text.
        if (error.taskId == ET_GroupChatList.TASKID_GETALLSESSION) {
            loadFinished();
        }
        if (error.taskId == ET_GetAllSession.TASKID_P2P_SESSION_DEL) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        }

        if (error.taskId == ET_GroupChatList.TASKID_GETALLSESSION) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        }

    }

    public void onEventMainThread(ET_GroupChatList result) {
        // Full-page load: the page is saved to the database, and on page 1 the list is cleared
        // again so the server's result replaces rows that may have been put there by queryDBData
        // after loadData cleared it.
        if (result.taskId == ET_GroupChatList.TASKID_GETALLSESSION) {
            BN_GroupChatListBody response = (BN_GroupChatListBody) result.httpResponse;
            sp_set.put("KEY_SETTINGS_NOTIFICATION",
                    response.isAppNotifyOpen());
            BN_GroupChatListDaoInfc.getInstance().saveSession(getActivity(),
                    response.getWrappers(), PASSPORTID, false);
            if (page == 1) {
                list.clear();
            }
            list.addAll(response.getWrappers());

            // Three outcomes: nothing at all shows the empty view; an empty page after earlier
            // rows marks no more data and leaves page unchanged; otherwise page advances, e.g. 10
            // rows on page 1 make page 2, and other screens get a consult update event.
            if (list.isEmpty()) {
                loadFinished();
            } else if (response.getWrappers().isEmpty()) {
                x_list_view.setNoMoreData(true);
                loadFinished();
            } else {
                x_list_view.setNoMoreData(false);
                page++;
                ad_groupChatList.setDatas(list);
                loadFinished();
                EventBus.getDefault().post(
                        new ET_Consult(ET_Consult.TASKID_CONSULT_UPDATE, null));
            }

        } else if (result.taskId == ET_GroupChatList.TASKID_GET_SESSION_UPDATE) {

            BN_GroupChatListBody response = (BN_GroupChatListBody) result.httpResponse;
            sp_set.put("KEY_SETTINGS_NOTIFICATION",
                    response.isAppNotifyOpen());

            // Incremental update: an empty wrapper list changes nothing but ends loading.
            if (response.getWrappers().size() > 0) {
                if (list == null) {
                    list = new ArrayList<BN_GroupChatList>();
                }
                boolean isNew = true;
                // Each incoming entry replaces the cached entry with the same non-null group user
                // id at the same index; entries with no match or a null id are appended. isNew is
                // reset for each entry.
                for (BN_GroupChatList item : response.getWrappers()) {
                    isNew = true;
                    for (BN_GroupChatList cacheItem : list) {
                        if (item.getGroupUserId() != null && item.getGroupUserId().equals(
                                cacheItem.getGroupUserId())) {
                            int index = list.indexOf(cacheItem);
                            // Sessions are merged with the incoming ones first, then cached ones,
                            // dropping duplicates by BN_ExpertSession equality; incoming [A, B]
                            // with cached [B, C] gives [A, B, C].
                            Set<BN_ExpertSession> set = new LinkedHashSet<>();
                            if (item.getSessions() != null) set.addAll(item.getSessions());
                            if (cacheItem.getSessions() != null) set.addAll(cacheItem.getSessions());
                            item.setSessions(new ArrayList<BN_ExpertSession>(
                                    set));
                            list.remove(cacheItem);
                            list.add(index, item);
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew == true) {
                        list.add(item);
                    }
                }

                // Only the incoming entries are saved, with the last flag true, unlike the false
                // passed for full-page loads.
                BN_GroupChatListDaoInfc.getInstance().saveSession(getActivity(),
                        response.getWrappers(), PASSPORTID, true);

                // Sorts newest first by session time: entries with times 5 and 9 compare as
                // Long.compare(9, 5) = 1, so the 9 entry comes first.
                Collections.sort(list, new Comparator<BN_GroupChatList>() {
                    @Override
                    public int compare(BN_GroupChatList bn_groupChatList, BN_GroupChatList t1) {
                        return Long.compare(t1.getSessionTime(), bn_groupChatList.getSessionTime());
                    }
                });

                ad_groupChatList.setDatas(list);

                // Id of the session currently open in a chat screen, or -1 when none is stored.
                long curSessionId = sharedPreferences.getLong("quanzi_groupchat_session_id", -1);

                boolean p2pListPage = sharedPreferences.getBoolean("quanzi_groupchat_list", false);

                EventBus.getDefault().post(
                        new ET_Consult(ET_Consult.TASKID_CONSULT_UPDATE, null));

                // For each unread entry, a notification is posted and the loop goes on only when
                // the list page is not in front, that entry's latest session is not the open one
                // and the online flag is set.
                for (BN_GroupChatList msgInfo : response.getWrappers()) {
                    if (msgInfo.getUnread()) {

                        //在会话页面、且当前刚好处于该人的会话内、对方消息来的时候不弹notification
                        if (!p2pListPage && curSessionId != msgInfo.getLatestSessionId()) {
                            boolean threadOnlineFlag = sharedPreferences.getBoolean("quanzi_groupchat_online_flag", false);
                            if (threadOnlineFlag) {
                                try {
                                    // The notification's target activity class name is read from
                                    // the asset value store_quanzi_main; any failure while loading
                                    // the class or posting is printed and that entry is skipped.
                                    String quanziMain = Utils_ReadAssertFile.getValue(getActivity(), "store_quanzi_main");
                                    String content = msgInfo.getSessionLatestContent();
                                    Class clazz = Class.forName(quanziMain);
                                    if (!TextUtils.isEmpty(quanziMain)) {
                                        Intent intent = new Intent(getActivity(), clazz);
                                        Utils_Notification.getInstance(getActivity()).showNotification(Utils_Notification.tag_quanzi_p2p, getActivity().getString(com.edmodo.cropper.R.string.app_name), content, intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                continue;
                            }
                        }
                        // An unread entry that gets no notification ends the handler here, so
                        // loadFinished below is not reached for this event.
                        return;
                    }
                }
            }
            loadFinished();
        } else if (result.taskId == ET_GroupChatList.TASKID_MSG_UPDATE) {
            // A message update event reloads everything from page 1.
            loadData(true);
        }
    }

    /**
     * Bottom-sheet dialog listing at most the first three sessions of an entry, with a link to the
     * full list when there are more; any earlier dialog is dismissed so only one is shown.
     */
    private void showSessionDialog(final BN_GroupChatList item) {
        final List<BN_ExpertSession> list = item.getSessions();

        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(getActivity(), R.style.share_board)
                .create();
        View tao_view = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_session_dialog, null);

        ListView lv_session = (ListView) tao_view.findViewById(R.id.lv_session);
        List<BN_ExpertSession> newlist;
        // subList keeps the first three rows: 5 sessions show 3 rows and the more link; because
        // the view starts at index 0, a row position indexes the full list directly.
        if (list.size() > 3) {
            newlist = list.subList(0, 3);
        } else {
            newlist = list;
        }
        final AD_Session ad_session = new AD_Session(getActivity(), newlist);
        lv_session.setAdapter(ad_session);
        lv_session.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The read mark is set on the session object in memory so the row redraws as read
                // before the chat opens.
                list.get(position).setUnread(false);
                ad_session.notifyDataSetChanged();
                ActivityMgr.getInstance().finishChatActivity();
                Bundle b = FG_GroupChatDetail.createBundle(list.get(position).getChannelName(),
                        list.get(position).getSessionId(),item);
                Intent in = AC_Chat.createIntent(getActivity(),
                        FG_GroupChatDetail.class.getName(), "", b, AC_Chat.class);
                startActivity(in);
                dialog.dismiss();
            }
        });

        View tv_more_consult = tao_view.findViewById(R.id.tv_more_consult);
        // The more link appears only when more than three sessions exist.
        tv_more_consult.setVisibility(list.size() > 3 ? View.VISIBLE : View.GONE);

        tv_more_consult = tao_view.findViewById(R.id.tv_more_consult);
        tv_more_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full list screen receives the whole entry, so it can show every session.
                Bundle b = FG_MoreConsultList.createBundle(item);
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MoreConsultList.class.getName(), b);
                startActivity(it);
                dialog.dismiss();

            }
        });

        // 关闭事件
        tao_view.findViewById(com.edmodo.cropper.R.id.closeIv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
        // Tapping the title area closes the dialog as well.
        RelativeLayout titleRl = (RelativeLayout) tao_view
                .findViewById(com.edmodo.cropper.R.id.titleRl);
        titleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window is anchored to the bottom with the share-board animation and closes on an
        // outside touch.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_board_animation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The custom view is set after show() because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier.
        dialog.setContentView(tao_view);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is widened to the full screen after the window exists.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

}
