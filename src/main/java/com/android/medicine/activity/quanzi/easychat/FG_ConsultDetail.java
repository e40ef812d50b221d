/*
 * Consult detail screen built on FG_Consult. It adds a health helper entry, a silent-appeal link,
 * quick replies and drug messages. onClick checks the network first, then requests the quick reply
 * list, races for the consult, or opens a helper dialog whose three items start search screens.
 * The reply list arrives in onEventMainThread(BN_Reply) and is shown in a dialog; picking an entry
 * appends it to the message box. A drug picked in search comes back as a String event, is read
 * from a static field, sent as an MPRO message and then cleared.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.home.QA.FG_SearchQA;
import com.android.medicine.activity.home.search.FG_ImDrugSearch;
import com.android.medicine.activity.home.search.FG_Search;
import com.android.medicine.api.API_Store;
import com.android.medicine.bean.im.BN_Reply;
import com.android.medicine.bean.im.BN_ReplyContent;
import com.android.medicine.bean.search.BN_QWProductVo;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultIgnore;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultRace;
import com.android.medicineCommon.db.easychat.MsgDetail;
import com.android.medicineCommon.message.easychat.API_EasyChat;
import com.android.medicineCommon.message.easychat.FG_Consult;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.edmodo.cropper.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FG_ConsultDetail extends FG_Consult {

    /**
     * Created anew on each click of the helper entry. The three helper items dismiss it after
     * starting their screens, which relies on the dialog having been built first.
     */
    private AlertDialog helperDialog;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The appeal link gets its click listener only while the user is silenced, so its branch
        // in onClick is reached only then.
        viewHealthHelper.setVisibility(View.VISIBLE);
        if (Utils_Constant.isSilenced(getActivity())) {
            view.findViewById(R.id.silent_appeal).setVisibility(View.VISIBLE);
            view.findViewById(R.id.silent_appeal).setOnClickListener(this);
        } else {
            view.findViewById(R.id.silent_appeal).setVisibility(View.GONE);
        }
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick has already run. The network check comes before every branch below,
        // including the helper items and appeal link, so with no network each of them only shows
        // the error toast.
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(), com.qw.qzforexpert.R.string.network_error);
            return;
        }
        if (v.getId() == R.id.ll_huashu) {
            // This only sends the request. The reply list is handled later in
            // onEventMainThread(BN_Reply).
            API_Store.imQReply(token);
            Utils_Data.clickData(getActivity(), "e_im_common");
        } else if (v.getId() == R.id.coming_answer_btn) {
            // A silenced user is sent to the appeal status check instead of racing for the
            // consult.
            if(Utils_Constant.isSilenced(getActivity())){
                Utils_Constant.checkAppealStatus(getActivity());
            }else{
                API_EasyChat.consultRace(getActivity(), new HM_ConsultRace(token, consultId, "1"));
            }
        } else if (v.getId() == R.id.ll_health_helper) {
            // A fresh dialog view is inflated on each click. This fragment handles clicks on its
            // three items in the branches below.
            View root = getActivity().getLayoutInflater().inflate(com.qw.qzforexpert.R.layout.item_activity_helper, null);
            root.findViewById(com.qw.qzforexpert.R.id.helper_drug_tv).setOnClickListener(this);
            root.findViewById(com.qw.qzforexpert.R.id.helper_health_tv).setOnClickListener(this);
            root.findViewById(com.qw.qzforexpert.R.id.helper_search_tv).setOnClickListener(this);
            helperDialog = Utils_Dialog.getAlertDialogBuilder(getActivity()).setView(root).create();
            helperDialog.setCancelable(true);
            helperDialog.setCanceledOnTouchOutside(true);
            helperDialog.show();
        } else if (v.getId() == com.qw.qzforexpert.R.id.helper_health_tv) {
            Intent healthIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SearchQA.class.getName(), "");
            startActivity(healthIntent);
            helperDialog.dismiss();
        } else if (v.getId() == com.qw.qzforexpert.R.id.helper_search_tv) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "product");
            Intent searchIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Search.class.getName(), "", bundle);
            startActivity(searchIntent);
            helperDialog.dismiss();
        } else if (v.getId() == com.qw.qzforexpert.R.id.helper_drug_tv) {
            Intent itSearch = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ImDrugSearch.class.getName(), "im_drug_btn");
            startActivity(itSearch);
            helperDialog.dismiss();
        } else if (v.getId() == R.id.silent_appeal) {
            Utils_Constant.checkAppealStatus(getActivity());
        }
    }

    // 网络回调 -- 快捷回复列表
    public void onEventMainThread(BN_Reply reply) {
        // A non-zero result code is dropped without any message. A non-zero API status shows the
        // server's message as a toast.
        if (reply.getResultCode() != 0) {
            return;
        }
        if (reply.getBody().getApiStatus() == 0) {
            final List<BN_ReplyContent> replyContents = reply.getBody().getReplys();
            View root = getActivity().getLayoutInflater().inflate(com.qw.qzforexpert.R.layout.item_activity_title_list, null);
            ((TextView) root.findViewById(com.qw.qzforexpert.R.id.msg_title)).setText("请选择一条快捷回复");
            final AlertDialog mualMessageDialog = Utils_Dialog.getAlertDialogBuilder(getActivity()).setView(root).create();
            mualMessageDialog.setCancelable(true);
            mualMessageDialog.setCanceledOnTouchOutside(true);
            ListView mualMessageListView = (ListView) root.findViewById(com.qw.qzforexpert.R.id.marketing_activity_listview);
            final MualMessageListAdapter mualMessageListAdapter = new MualMessageListAdapter(getActivity(), replyContents);
            mualMessageListView.setAdapter(mualMessageListAdapter);
            // Only lists with more than five entries get a fixed height, so the dialog shows about
            // five rows and scrolls the rest.
            if(mualMessageListAdapter.getCount() > 5){
                setListViewHeightBasedOnChildren(mualMessageListView);
            }
            mualMessageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    mualMessageDialog.dismiss();
                    viewMsgType.setVisibility(View.GONE);
                    // allContent equals the text after the append, so the cursor lands at its end.
                    // For example, "Hi " plus "take twice daily" puts the selection at 19.
                    String currentContent = editMsg.getText().toString();
                    String content = replyContents.get(position).getContent();
                    String allContent = currentContent + content;
                    editMsg.append(content);
                    editMsg.setSelection(allContent.length());
                    // The soft keyboard is requested 300 ms later, after the dialog has been
                    // dismissed. The task runs on the Timer's own thread.
                    Timer ti = new Timer();
                    ti.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager)editMsg.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(editMsg, 0);}
                    }, 300);
                }
            });
            mualMessageDialog.show();
        } else {
            ToastUtil.toast(getActivity(), reply.getBody().getApiMessage());
        }
    }

    /**
     * 动态计算listview的高度
     *
     * @param listView
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the height stays as it was.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Only the first row is measured, with unspecified size specs, and its height is
        // multiplied by five. For example, a 48 px row, 2 px dividers and 8 entries give 240 + 2 ×
        // 7 = 254 px.
        View listItem = listAdapter.getView(0, null, listView);
        listItem.measure(0, 0);  // 计算子项View 的宽高
        totalHeight = listItem.getMeasuredHeight() * 5;  // 取得测量的高度

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        listView.setLayoutParams(params);
    }

    @Override
    protected void finishSelf() {
        // Only consultStatus 4 asks for confirmation; any other value finishes the activity at
        // once. Confirming sends the ignore request only when the network is up, and then finishes
        // either way. Cancelling just closes the dialog.
        if(4 == consultStatus){
            // Closes any dialog already shown through Utils_Dialog before this confirmation is
            // shown in its place.
            Utils_Dialog.dismissAlertDialog();
            final View view = getActivity().getLayoutInflater().inflate(com.qw.qzforexpert.R.layout.chat_message_giveup_dialog, null);
            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tv_send = (TextView) view.findViewById(R.id.tv_send);
            TextView contentView = ((TextView) view.findViewById(R.id.tv_content));
            contentView.setText(getResources().getString(com.qw.qzforexpert.R.string.give_up_question));
            Utils_Dialog.showAlertDialogWithView(getActivity(), view);
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Utils_Dialog.dismissAlertDialog();
                    if (Utils_Net.isNetWorkAvailable(getActivity())) {
                        API_EasyChat.consultIgnore(getActivity(), new HM_ConsultIgnore(token, consultId));
                    }
                    getActivity().finish();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Utils_Dialog.dismissAlertDialog();
                }
            });
        }else{
            getActivity().finish();
        }
    }

    // 快捷回复列表适配器
    class MualMessageListAdapter extends BaseAdapter {
        /**
         * Held by reference. setmList swaps it but does not notify the list view.
         */
        private List<BN_ReplyContent> mList;
        private LayoutInflater mInflater;

        public MualMessageListAdapter(Context context, List<BN_ReplyContent> data) {
            this.mList = data;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Same ViewHolder-in-tag pattern as the session list, caching one TextView.
            if (convertView == null) {
                convertView = mInflater.inflate(com.qw.qzforexpert.R.layout.item_marketing_activity, null);
                viewHolder = new ViewHolder();
                viewHolder.activity_title = (TextView) convertView.findViewById(com.qw.qzforexpert.R.id.marketing_activity_title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            BN_ReplyContent replyContent = mList.get(position);
            viewHolder.activity_title.setText(replyContent.getContent());
            return convertView;
        }

        class ViewHolder {
            TextView activity_title;
        }
    }

    // 事件总线接收 -- 药品搜索结果，作为药品消息发送
    public void onEventMainThread(String event) {
        // Only the "im_search_drug_result" string is handled here; other String events are
        // ignored.
        if (event.equals("im_search_drug_result")) {
            // The drug comes through the static Utils_Constant.mIMSearchDrug and not in the event.
            // Null means nothing is sent, and clearing it after sending keeps a repeated event
            // from sending the same drug twice.
            BN_QWProductVo data = Utils_Constant.mIMSearchDrug;
            if (data != null) {
                BN_DrugNewJson d = new BN_DrugNewJson();
                d.setName(data.getProName());
                d.setImgUrl(data.getImgUrl());
                d.setSpec(data.getSpec());
                d.setGroupProId(data.getGroupProId());
                d.setBranchProId(data.getBranchProId());
                // Name, image URL, spec and both product ids are copied into the body, which is
                // sent as an "MPRO" message.
                MsgDetail detailSend = createSendMessage("MPRO", d);
                sendMessage(detailSend);
                Utils_Constant.mIMSearchDrug = null;
            }
        }
    }
}
