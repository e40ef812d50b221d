/*
 * Screen listing order notifications, with pull-to-refresh, a header menu entry that marks all as
 * read, tap-to-open and long-press-to-delete. Requests go out through API_Message, and their
 * answers come back as event-bus events on the main thread, matched by task id. Each success
 * either reloads the whole list or edits the adapter's list in place. Deletion spans several
 * calls: showDelDialog records the message id, the delete request goes out, and delData removes
 * the matching row when the success event arrives.
 */
package com.android.medicine.activity.messagebox.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.order.FG_OrderDetail;
import com.android.medicine.api.API_Message;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.messagebox.HM_MessageNew;
import com.android.medicine.bean.messagebox.HM_NotiClear;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.message.store.BN_MessageNew;
import com.android.medicineCommon.bean.message.store.BN_NoticeBody;
import com.android.medicineCommon.bean.message.store.ET_BranchNotice;
import com.android.medicineCommon.bean.message.store.ET_OrderMsg;
import com.android.medicineCommon.bean.message.store.httpparams.HM_OrderMsg;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_order_noti)
public class FG_OrderNotiList extends FG_MedicineBase {
    @ViewById(R.id.x_list_view)
    ListView x_list_view;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(com.edmodo.cropper.R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    /**
     * Random for each instance, so clear-notice results carrying another id are ignored here.
     */
    private final int TASKID_CLEAR_NOTICE = UUID.randomUUID().hashCode();

    private NiftyDialogBuilder dialog;
    private List<BN_MessageNew> msgList;
    private AD_OrderNotiList adapter;
    /**
     * String form of the id of the message the last delete dialog was opened for; delData matches
     * rows against it.
     */
    private String mHandlerMsgId = "";
    /**
     * True from a confirmed delete until its success or error event arrives.
     */
    private boolean mHandleDel = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The msg_box_list flag is true only between onResume and onPause. Each resume also
        // reloads the list, so returning from an order detail shows fresh read states.
        sharedPreferences.put("msg_box_list", true);
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        sharedPreferences.put("msg_box_list", false);
    }


    @AfterViews
    void afterViews() {
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<>();
        // The menu entry is keyed by the string form of the noti_all_read resource id, the same id
        // onMessageForward checks for.
        otherItemMap.put(String.valueOf(R.string.noti_all_read), 0);
        headViewLayout.setTitle(getString(R.string.order_message));
        headViewLayout.setOtherItemMap(otherItemMap);
        headViewLayout.setMoreItemVisible(View.VISIBLE);
        headViewLayout.setHeadViewEvent(this);

        adapter = new AD_OrderNotiList(getActivity());
        x_list_view.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads from the server; the spinner stops in loadFinish when the
                // matching success or error event arrives.
                loadData();
            }
        });
    }

    @Override
    public void onMessageForward(int itemTextId) {
        super.onMessageForward(itemTextId);
        if (itemTextId == R.string.noti_all_read) {
            Utils_Data.clickData(this.getActivity(), ZhuGeIOStatistics.s_ddxx_qb, true);
            // The result arrives as ET_BranchNotice with TASKID_CLEAR_NOTICE and triggers a full
            // reload, since the local list is not changed here.
            API_Message.clearNotice(getActivity(), new HM_NotiClear(getTOKEN(), 2), TASKID_CLEAR_NOTICE);
        }
    }

    @ItemClick(R.id.x_list_view)
    void onItemClicked(BN_MessageNew data) {
        // 18: order message
        if (data.getObjType() == 18) {
            // Marks the message read on the server only; the local row keeps its marker until the
            // list is reloaded, for example on resume after the order detail closes.
            API_Message.readOrderMsg(getActivity(), new
                    HM_OrderMsg("" + data.getMessageId()));
            Bundle b = new Bundle();
            b.putString("orderId", data.getObjId());
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_OrderDetail.class.getName(), getString(R.string.order_detail),
                    b);
            startActivity(intent);
        }
        Utils_Data.clickData(this.getActivity(),
                ZhuGeIOStatistics.s_ddxx_lb, true);
    }

    @ItemLongClick(R.id.x_list_view)
    void onItemLongClicked(BN_MessageNew data) {
        // Rows with an empty or null objId get no delete dialog.
        if (!TextUtils.isEmpty(data.getObjId())) {
            showDelDialog(getString(com.edmodo.cropper.R.string.del_order_hint), "" + data.getMessageId());
        }
    }

    void showDelDialog(String dialogMsg, final String msgId) {
        // While a dialog is showing and no delete is pending, another long press is ignored. Once
        // a delete is pending, a new dialog is built and replaces the stored one.
        if (dialog != null && dialog.isShowing() && !mHandleDel) {
            return;
        }
        mHandlerMsgId = msgId;
        dialog = Utils_CustomDialog.getInstance(getActivity())
                .createDialog(getString(R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO
                        , dialogMsg, getString(com.edmodo.cropper.R.string.cancel),
                        getString(com.edmodo.cropper.R.string.del), null, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Set before the request so showDelDialog sees a pending delete;
                                // the event handlers clear it.
                                mHandleDel = true;
                                API_Message.delOrderMsg(getActivity(),
                                        new HM_OrderMsg(msgId));
                                dialog.dismiss();
                            }
                        });
        dialog.show();
    }

    // ----------------eventbus------------------//

    public void onEventMainThread(ET_BranchNotice result) {
        if (result.taskId == TASKID_CLEAR_NOTICE) {
            loadData();
        }
    }

    public void onEventMainThread(ET_OrderMsg result) {
        if (result.taskId == ET_OrderMsg.TASKID_GET_ORDERALL) {
            // The full fetch answers with a BN_NoticeBody, whose message list replaces the shown
            // one.
            BN_NoticeBody qzMsgBody = (BN_NoticeBody) result.httpResponse;
            initData(qzMsgBody.getMessages());
            loadFinish();
        } else if (result.taskId == ET_OrderMsg.TASKID_DEL_ORDER) {
            // Clears the pending flag before removing the row that matches mHandlerMsgId.
            mHandleDel = false;
            delData();
        } else if (result.taskId == ET_OrderMsg.TASKID_READ_ORDER) {

        }
    }

    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_OrderMsg.TASKID_GET_ORDERALL) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            loadFinish();
        } else if (error.taskId == ET_OrderMsg.TASKID_DEL_ORDER) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            mHandleDel = false;
        } else if (error.taskId == ET_OrderMsg.TASKID_READ_ORDER) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        }
        // Kept outside the chain above because TASKID_CLEAR_NOTICE is this instance's own id. A
        // failed clear also stops the refresh spinner.
        if (error.taskId == TASKID_CLEAR_NOTICE) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            loadFinish();
        }
    }

    // ---------------fuction-----------------//
    private void initData(List<BN_MessageNew> list) {
        // The same list instance is cleared and refilled on each fetch, so each result replaces
        // the previous contents instead of being appended.
        if (msgList == null) {
            msgList = new ArrayList<BN_MessageNew>();
        }
        msgList.clear();
        msgList.addAll(list);
        adapter.setDatas(msgList);
    }

    private void delData() {
        int size = adapter.getTs().size();
        for (int i = 0; i < size; i++) {
            BN_MessageNew orderMsg = adapter.getTs().get(i);
            // Ids are compared as strings because mHandlerMsgId holds a string: messageId 42
            // matches when mHandlerMsgId is "42". Only the first match is removed, and ids of zero
            // or less never match.
            if (orderMsg.getMessageId() > 0 && ("" + orderMsg.getMessageId()).equals(mHandlerMsgId)) {
                adapter.getTs().remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    // -----------net work------------------//
    private void loadData() {
        // Fetches all order messages; the TASKID_GET_ORDERALL branches of the event handlers
        // handle the answer.
        API_Message.getOrderMsg(getActivity(), new HM_MessageNew(getTOKEN(), 100));
    }

    private void loadFinish() {
        mRefreshLayout.setRefreshing(false);
    }

    // ----------public function-------------//
    @Override
    public void onBackEvent() {
        super.onBackEvent();
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // Tapping the header centre scrolls the list back to the first row.
        x_list_view.smoothScrollToPosition(0);
    }

}
