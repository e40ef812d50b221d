/*
 * Extends the inherited chat screen with saved quick replies, a helper dialog that opens question,
 * drug-search and drug-send screens, a silence-appeal entry, and sending a picked drug as a chat
 * message. Tapping the reply entry sends a GET request with the stored token; the result comes
 * back on the main thread as an ET_Reply event. When the list is empty, the edit-reply screen
 * opens; otherwise a bottom dialog lists the replies. A tap copies a reply into editMsg, and a
 * long press confirms and posts a delete whose success event trims the adapter's list. Request
 * errors arrive separately as ET_HttpError events.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.devModel.HM_HttpTask;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.home.QA.FG_SearchQA;
import com.android.medicine.activity.home.search.FG_ImDrugSearch;
import com.android.medicine.activity.home.search.FG_Search;
import com.android.medicine.activity.quanzi.easychat.setting.FG_Chat_Quick_Reply;
import com.android.medicine.activity.quanzi.easychat.setting.FG_Edit_Reply;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.im.BN_ReplyBody;
import com.android.medicine.bean.im.BN_ReplyContent;
import com.android.medicine.bean.im.ET_Reply;
import com.android.medicine.bean.im.params.HM_Reply_Operation;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.bean.search.BN_QWProductVo;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.db.easychat.MsgDetail;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.message.easychat.FG_EasyChat;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.edmodo.cropper.R;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FG_EasyChatDetail extends FG_EasyChat {

    /**
     * User token read once in onCreate from the "qzspInfo" preferences, with "" when absent; both
     * the list and the delete requests send it.
     */
    String TOKEN;
    /**
     * Delete-confirmation dialog, kept in a field so a long press while it is still showing does
     * not open a second one.
     */
    NiftyDialogBuilder dialog_d;
    /**
     * Built anew on each helper-entry click; its three option views route back to this fragment's
     * onClick, and each option branch dismisses it.
     */
    private AlertDialog helperDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the layout and the inherited views (viewSendHuaShu, viewHealthHelper,
        // editMsg, viewMsgType) that this class then shows or fills.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        viewSendHuaShu.setVisibility(View.VISIBLE);
        viewHealthHelper.setVisibility(View.VISIBLE);

        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_slxq_cx, true);

        // The appeal view is shown and clickable only for a silenced user; its click reaches the
        // silent_appeal branch of onClick.
        if(Utils_Constant.isSilenced(getActivity())){
            rootView.findViewById(R.id.silent_appeal).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.silent_appeal).setOnClickListener(this);
        }else{
            rootView.findViewById(R.id.silent_appeal).setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and before any click, so TOKEN is set by the time a
        // request is built.
        TOKEN = new Utils_SharedPreferences(getActivity(), "qzspInfo").getString("S_USER_TOKEN", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears pending notifications under the p2p tag on every resume, so alerts for this
        // conversation do not stay up while it is on screen.
        Utils_Notification.getInstance(getActivity()).cancelNotifications(Utils_Notification.tag_quanzi_p2p);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first; after it, the offline check comes before every id test, so
        // with no network any click here, helper options and appeal included, only shows the
        // network toast.
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(), com.qw.qzforexpert.R.string.network_error);
        } else if (v.getId() == R.id.ll_huashu) {
            // The reply list arrives asynchronously as an ET_Reply tagged GET_REPLY_LIST, handled
            // in onEventMainThread(ET_Reply); a failure comes back as ET_HttpError with the same
            // task id.
            HM_HttpTask mHttpTask = API_Common.createHttpTask(getActivity(), HttpType.GET, HttpUrl.GET_REPLY_URL, new HM_Token(TOKEN), new ET_Reply(ET_Reply.GET_REPLY_LIST, new BN_ReplyBody()));
            API_Common.invokeServerInterface(mHttpTask);
            Utils_Data.clickData(getActivity(), "e_im_common");

        } else if (v.getId() == R.id.ll_health_helper) {//医药助手
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_slxq_yyzs, true);
            // The helper layout is inflated on every click, and its three option listeners are
            // this fragment, so their clicks come back into this method.
            View view = getActivity().getLayoutInflater().inflate(com.qw.qzforexpert.R.layout.item_activity_helper, null);
            view.findViewById(com.qw.qzforexpert.R.id.helper_drug_tv).setOnClickListener(this);
            view.findViewById(com.qw.qzforexpert.R.id.helper_health_tv).setOnClickListener(this);
            view.findViewById(com.qw.qzforexpert.R.id.helper_search_tv).setOnClickListener(this);
            helperDialog = Utils_Dialog.getAlertDialogBuilder(getActivity()).setView(view).create();
            helperDialog.setCancelable(true);
            helperDialog.setCanceledOnTouchOutside(true);
            helperDialog.show();

        } else if (v.getId() == com.qw.qzforexpert.R.id.helper_health_tv) {//健康问答
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_slxq_yyzs_jk, true);
            Intent itQAhomepage = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SearchQA.class.getName(), "");
            startActivity(itQAhomepage);
            // These option ids have listeners only on the helper dialog's view, so helperDialog is
            // already assigned when any of these branches runs.
            helperDialog.dismiss();

        } else if (v.getId() == com.qw.qzforexpert.R.id.helper_search_tv) {//搜索药品
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_slxq_yyzs_ys, true);
            final Bundle pBundle = new Bundle();
            pBundle.putString("type", "product");
            Intent itSearch = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Search.class.getName(), "", pBundle);
            startActivity(itSearch);
            helperDialog.dismiss();

        } else if (v.getId() == com.qw.qzforexpert.R.id.helper_drug_tv) {//发送药品
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_slxq_yyzs_fsyp, true);
            // This branch only opens the search screen; onEventMainThread(String) sends a drug
            // when the "im_search_drug_result" event arrives, reading it from
            // Utils_Constant.mIMSearchDrug.
            Intent itSearch = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ImDrugSearch.class.getName(), "im_drug_btn");
            startActivity(itSearch);
            helperDialog.dismiss();
        }else if(v.getId() == R.id.silent_appeal){
            //禁言申诉
            Utils_Constant.checkAppealStatus(getActivity());
        }
    }

    /**
     * Rebuilt on each successful list response; the delete handler dismisses it once the last
     * reply is removed.
     */
    AlertDialog mualMessageDialog;//回复信息白框

    /**
     * Holds the same List object that the item listeners capture as replies, so a removal through
     * getmList() also changes what their positions index.
     */
    MualMessageListAdapter mualMessageListAdapter;

    public void onEventMainThread(ET_Reply reply) {
        // Dismissed first for either task id, since the delete path shows a progress dialog before
        // posting.
        Utils_Dialog.dismissProgressDialog();
        if (reply.taskId == ET_Reply.GET_REPLY_LIST) {
            BN_ReplyBody body = (BN_ReplyBody) reply.httpResponse;
            final List<BN_ReplyContent> replies = body.getReplies();
            // Null and empty are treated alike: no picker is shown, and the edit screen opens to
            // add a first reply.
            if (replies == null || replies.size() == 0) {//请添加你的常用回复吧
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Edit_Reply.class.getName(), getString(com.qw.qzforexpert.R.string.add_quick_feedback_txt));
                startActivity(it);
            } else {
                mualMessageDialog = new AlertDialog.Builder(getActivity(), com.qw.qzforexpert.R.style.share_board).create();
                LayoutInflater inflaterSpecific = LayoutInflater.from(getActivity());
                View itemView = inflaterSpecific.inflate(com.qw.qzforexpert.R.layout.item_activity_title_list, null);
                TextView tv_add = (TextView) itemView.findViewById(com.qw.qzforexpert.R.id.tv_add);
                ListView marketListView = (ListView) itemView.findViewById(com.qw.qzforexpert.R.id.marketing_activity_listview);
                mualMessageListAdapter = new MualMessageListAdapter(getActivity(), replies);
                marketListView.setAdapter(mualMessageListAdapter);
                // With more than five replies the list is capped to about five rows' height; with
                // five or fewer it keeps its layout height.
                if (mualMessageListAdapter.getCount() > 5) {
                    setListViewHeightBasedOnChildren(marketListView);
                }

                tv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mualMessageDialog.dismiss();
                        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Edit_Reply.class.getName(), getString(com.qw.qzforexpert.R.string.add_quick_feedback_txt));
                        startActivity(it);
                    }
                });

                marketListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        mualMessageDialog.dismiss();
                        viewMsgType.setVisibility(View.GONE);
                        // replies is the adapter's own list, so position still matches the row
                        // shown after earlier deletions.
                        String content = replies.get(position).getContent();
                        editMsg.setText(content);
                        editMsg.setSelection(content.length());
                        // A new Timer runs this once, 300 ms later, asking the input method to
                        // show the keyboard for editMsg after the picker has been dismissed.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager =
                                        (InputMethodManager) editMsg.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(editMsg, 0);
                            }
                        }, 300);

                    }
                });

                marketListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item is read through the adapter, which returns the same object the
                        // replies list holds at that position.
                        final BN_ReplyContent replyContent = (BN_ReplyContent) parent.getItemAtPosition(position);

                        // A new confirmation is built only when none exists or the previous one
                        // has closed.
                        if (dialog_d == null || !dialog_d.isShowing()) {
                            dialog_d = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(com.qw.qzforexpert.R.string.prompt),
                                    Utils_CustomDialog.Dialog_Level.INFO, getResources().getString(R.string.del_quick_reply_hint), getString(R.string.cancel),
                                    getString(R.string.del), null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog_d.dismiss();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Utils_Dialog.showProgressDialog(getActivity());
                                            // The reply id goes both into the request parameters
                                            // and into the ET_Reply, so the success handler knows
                                            // which entry to drop without a response body.
                                            HM_HttpTask mHttpTask = API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.REMOVE_REPLY_URL,
                                                    new HM_Reply_Operation(TOKEN, replyContent.getId()),
                                                    new ET_Reply(ET_Reply.REMOVE_REPLY_LIST, replyContent.getId(), new MedicineBaseModelBody()));
                                            API_Common.invokeServerInterface(mHttpTask);
                                            dialog_d.dismiss();
                                        }
                                    });
                            dialog_d.show();

                        }


                        // Returning true consumes the long press, so the item-click listener does
                        // not also fill the input.
                        return true;
                    }
                });
                Window window = mualMessageDialog.getWindow();
                // 显示在底部
                window.setGravity(Gravity.BOTTOM);
                // 动画
                window.setWindowAnimations(com.qw.qzforexpert.R.style.share_board_animation);
                mualMessageDialog.setCanceledOnTouchOutside(true);
                // AlertDialog installs its own layout when first shown, so the custom view is set
                // after show() to take its place.
                mualMessageDialog.show();
                mualMessageDialog.setContentView(itemView);
                // Width is set after show() and setContentView so full-screen width applies over
                // the dialog's default window size.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                mualMessageDialog.getWindow().setAttributes(params);
            }

        } else if (reply.taskId == ET_Reply.REMOVE_REPLY_LIST) {
            // Removes only the first entry whose id equals replyId; the break stops the for-each
            // right after the removal, since continuing over the changed list would throw
            // ConcurrentModificationException.
            String replyId = reply.replyId;
            List<BN_ReplyContent> lists = mualMessageListAdapter.getmList();
            for (BN_ReplyContent content : lists) {
                if (content.getId().equals(replyId)) {
                    lists.remove(content);
                    break;
                }
            }
            mualMessageListAdapter.notifyDataSetChanged();
            ToastUtil.toast(getActivity(), "删除成功!");
            // Once the last reply is deleted the empty picker is closed; the next tap on the reply
            // entry then opens the edit screen instead.
            if (mualMessageListAdapter.getCount() == 0) {
                mualMessageDialog.dismiss();
            }
        }
    }


    /**
     * A reply added on the quick-reply screen goes straight into the input, just like tapping an
     * item, with the same 300 ms delayed keyboard request.
     */
    public void onEventMainThread(FG_Chat_Quick_Reply.ET_Reply_Logic reply) {

        if (reply.taskId == FG_Chat_Quick_Reply.ET_Reply_Logic.ADD_REPLY_SUCCESS) {
            viewMsgType.setVisibility(View.GONE);
            String content = reply.replyContent;
            editMsg.setText(content);
            editMsg.setSelection(content.length());
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) editMsg.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editMsg, 0);
                }
            }, 300);

        }
    }

    public void onEventMainThread(ET_HttpError error) {
        // Only errors from loading or deleting replies are shown; errors from other tasks are left to
        // other handlers.
        if (error.taskId == ET_Reply.GET_REPLY_LIST) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        } else if (error.taskId == ET_Reply.REMOVE_REPLY_LIST) {
            // The list request shows no progress dialog in this class, so only the delete error
            // needs one dismissed.
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), error.errorDescription);
        }
    }

    // 设置ListView最大显示条目
    private void setListViewHeightBasedOnChildren(ListView marketListView) {
        ListAdapter listAdapter = marketListView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        // Measures only the first row and assumes every row has its height; getView receives no
        // recycled view here, so a fresh row is inflated.
        View listItem = listAdapter.getView(0, null, marketListView); // 计算子项View 的宽高
        // measure(0, 0) passes UNSPECIFIED specs for both dimensions, so the row reports its
        // natural size.
        listItem.measure(0, 0);
        int totalHeight = listItem.getMeasuredHeight() * 5;         // 按5个条目计算总高度
        ViewGroup.LayoutParams params = marketListView.getLayoutParams();
        // Example: row height 60, divider 2, eight replies gives 60 × 5 + 2 × 7 = 314; the divider
        // term counts every reply, not just the five rows.
        params.height = totalHeight + (marketListView.getDividerHeight() * (listAdapter.getCount() - 1));
        marketListView.setLayoutParams(params);
    }


    /**
     * Adapter for the reply picker; it keeps the list reference it was given rather than a copy,
     * so outside changes to that list show up after notifyDataSetChanged.
     */
    class MualMessageListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<BN_ReplyContent> mList;

        public MualMessageListAdapter(Context context, List<BN_ReplyContent> list) {
            super();
            mList = list;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public List<BN_ReplyContent> getmList() {
            return mList;
        }

        public void setmList(List<BN_ReplyContent> mList) {
            this.mList = mList;
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift after a deletion; the delete path uses the reply's
            // own id instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through a tag holder, so findViewById runs only when a row is
            // first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(com.qw.qzforexpert.R.layout.item_marketing_activity, null);
                holder = new ViewHolder();
                holder.activity_title = (TextView) convertView.findViewById(com.qw.qzforexpert.R.id.marketing_activity_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BN_ReplyContent bn_reply = mList.get(position);
            holder.activity_title.setText(bn_reply.getContent());
            return convertView;
        }


        class ViewHolder {
            TextView activity_title;
        }

    }

    /**
     * 接受事件处理
     *
     * @param event
     */
    public void onEventMainThread(String event) {
        // The drug travels through the static Utils_Constant.mIMSearchDrug instead of the event;
        // this handler ignores any other string.
        if (event.equals("im_search_drug_result")) {
            BN_QWProductVo drugProductVo = Utils_Constant.mIMSearchDrug;
            if (null != drugProductVo) {
                BN_DrugNewJson bn_drug = new BN_DrugNewJson();
                bn_drug.setName(drugProductVo.getProName());
                bn_drug.setImgUrl(drugProductVo.getImgUrl());
                bn_drug.setSpec(drugProductVo.getSpec());
                bn_drug.setGroupProId(drugProductVo.getGroupProId());
                // The product's name, image, spec and group id are copied into a BN_DrugNewJson
                // and sent as a message of type "MPRO" through the inherited createSendMessage and
                // sendMessage.
                MsgDetail message = createSendMessage("MPRO", bn_drug);
                sendMessage(message);
                // Cleared after sending, so a repeated event with no new pick finds null and sends
                // nothing.
                Utils_Constant.mIMSearchDrug = null;
            }
        }
    }
}
