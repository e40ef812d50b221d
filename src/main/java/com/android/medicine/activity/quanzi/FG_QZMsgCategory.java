/*
 * List screen for one category of circle messages, chosen by the quanzi_msg_type argument: 1, 2, 3
 * or 99, each mapped to its own request task id. afterViews reads the arguments, sets up the
 * header and list, and loads the data. Results come back on the EventBus, and each handler acts
 * only when the task id matches this fragment's type, so events meant for another type are
 * ignored. A long press offers deletion of one message. A TASKID_COMMENT_REPLY event on the
 * comment type opens an input dialog that posts a reply. One dialog field holds whichever of the
 * two dialogs was created last.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.HM_PostReply;
import com.android.medicine.bean.quanzi.HM_QuanziMsg;
import com.android.medicine.bean.quanzi.HM_QuanziMsgHandle;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgBody;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgInfo;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsg;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_qz_msg_category)
public class FG_QZMsgCategory extends FG_MedicineBase {

    @ViewById(R.id.x_listview)
    XListView xListview;


    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(com.edmodo.cropper.R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;


    AD_QZMsgCategory adapter;

    /**
     * Message chosen for deletion; set when the delete dialog opens, not when deletion is
     * confirmed, and removed from the adapter when the single-clear event arrives.
     */
    BN_QZMsgInfo mHandleMsgInfo;

    /**
     * Shared by the delete dialog and the reply input dialog; the is-showing checks keep a new
     * dialog from replacing one that is on screen.
     */
    private NiftyDialogBuilder dialog;

    /**
     * Defaults to 1 (comments) until afterViews reads the argument.
     */
    private int mQuanzMsgType = 1;

    private boolean showBackBtn;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {

        // getArguments() must be non-null here; a missing key falls back to type 1 and a hidden
        // header.
        mQuanzMsgType = getArguments().getInt("quanzi_msg_type", 1);
        showBackBtn = getArguments().getBoolean("showBackBtn", false);
        String title = getArguments().getString("title");
        if(showBackBtn){
            headViewLayout.setVisibility(View.VISIBLE);
            headViewLayout.setTitle(title);
        }else {
            headViewLayout.setVisibility(View.GONE);
        }
        // The list's own pull and auto loading is off; refreshing comes only from the outer
        // PullRefreshLayout, whose callback reloads everything.
        xListview.setPullRefreshEnable(false);
        xListview.setPullLoadEnable(false);
        xListview.setAutoLoadEnable(false);
        xListview.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        adapter = new AD_QZMsgCategory(getActivity());
        xListview.setAdapter(adapter);


        loadData();
    }

    public void loadData() {
        // Preset so an unlisted type still gets the comment task id; type 5, for example, sends
        // "5" tagged with TASKID_GET_COMMENT.
        int taskId = ET_QuanziMsg.TASKID_GET_COMMENT;
        switch (mQuanzMsgType) {
            case 1:
                taskId = ET_QuanziMsg.TASKID_GET_COMMENT;
                break;
            case 2:
                taskId = ET_QuanziMsg.TASKID_GET_ZAN;
                break;
            case 3:
                taskId = ET_QuanziMsg.TASKID_GET_MENTION_ME;
                break;
            case 99:
                taskId = ET_QuanziMsg.TASKID_GET_SYSTEM;
                break;
        }

        // The type is sent as a string, so 99 becomes "99"; the handlers below match results by
        // the task id chosen here.
        API_Circle.getQuanziMsg(getActivity(), new HM_QuanziMsg(getTOKEN(), mQuanzMsgType + "")
                , taskId);
    }


    @ItemLongClick(R.id.x_listview)
    void itemLongClick(BN_QZMsgInfo msgInfo) {
        showDelDialog(getString(R.string.del_msg_hint), msgInfo);
    }

    /**
     * 弹出删除框
     */
    void showDelDialog(String dialogMsg, final BN_QZMsgInfo msgInfo) {
        // Ignored while a dialog is visible, so a second long press cannot retarget mHandleMsgInfo
        // under an open dialog.
        if (dialog == null || !dialog.isShowing()) {
            mHandleMsgInfo = msgInfo;
            dialog = Utils_CustomDialog
                    .getInstance(getActivity())
                    .createDialog(
                            getString(R.string.prompt),
                            Utils_CustomDialog.Dialog_Level.INFO,
                            dialogMsg,
                            getString(R.string.cancel),
                            getString(R.string.del),
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sends "N" with the message id; the row is removed only when
                                    // the single-clear event comes back, not here.
                                    API_Circle.quanziMsgSingleClear(getActivity(), new HM_QuanziMsgHandle
                                            (getTOKEN(), "N", msgInfo.getId()));
                                    dialog.dismiss();
                                }
                            });
            dialog.show();

        }
    }


    public void onEventMainThread(ET_QuanziMsg result) {
        // A list result is applied only when it matches this fragment's type; a TASKID_GET_ZAN
        // result, for example, is ignored by a type 1 instance.
        if (result.taskId == ET_QuanziMsg.TASKID_GET_COMMENT && mQuanzMsgType == 1) {
            initData((BN_QZMsgBody) result.httpResponse);
        } else if (result.taskId == ET_QuanziMsg.TASKID_GET_ZAN && mQuanzMsgType == 2) {
            initData((BN_QZMsgBody) result.httpResponse);
        } else if (result.taskId == ET_QuanziMsg.TASKID_GET_MENTION_ME && mQuanzMsgType == 3) {
            initData((BN_QZMsgBody) result.httpResponse);
        } else if (result.taskId == ET_QuanziMsg.TASKID_GET_SYSTEM && mQuanzMsgType == 99) {
            initData((BN_QZMsgBody) result.httpResponse);
        }

        // Reply requests are handled only on the comment list; the event's bundle supplies the
        // post and reply ids, and an empty name goes into the hint.
        if (result.taskId == ET_QuanziMsg.TASKID_COMMENT_REPLY && mQuanzMsgType == 1) {
            Bundle bundle = result.getBundle();
            String postId = bundle.getString("post_id");
            String replyId = bundle.getString("reply_id");
            showInputDialog("", postId, replyId);
        }

    }

    public void onEventMainThread(ET_QuanziMsgHandle result) {
        // Applies to whichever message was chosen last; mHandleMsgInfo is not cleared afterwards.
        if (result.taskId == ET_QuanziMsgHandle.TASKID_MSG_SINGLE_CLEAR && mHandleMsgInfo != null) {
            adapter.delSingleMsg(mHandleMsgInfo);

        }
    }

    //回复成功，隐藏弹窗
    public void onEventMainThread(ET_PostsDetail result) {
        // Closes whichever dialog is current when a reply succeeds, but only on the comment list.
        if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL && mQuanzMsgType == 1 &&
                dialog != null) {
            dialog.dismiss();
        }
    }


    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_QuanziMsg.TASKID_GET_COMMENT && mQuanzMsgType == 1) {
            loadFinish();
        } else if (result.taskId == ET_QuanziMsg.TASKID_GET_ZAN && mQuanzMsgType == 2) {
            loadFinish();
        } else if (result.taskId == ET_QuanziMsg.TASKID_GET_MENTION_ME && mQuanzMsgType == 3) {
            loadFinish();
        } else if (result.taskId == ET_QuanziMsg.TASKID_GET_SYSTEM && mQuanzMsgType == 99) {
            loadFinish();
        } else if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL && mQuanzMsgType == 1
                && dialog != null && result.errorCode != 10 && result.errorCode != 11) {
            //回复失败隐藏弹窗
            dialog.dismiss();
        }
    }


    private void initData(BN_QZMsgBody body) {
        // getMsglist() must not be null; an empty list shows the empty page, and the adapter keeps
        // its previous rows behind the hidden list.
        if (body.getMsglist().size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            adapter.setDatas(body.getMsglist());
        } else {
            haveNoData();  //没有数据时,显示默认页
        }

        // Runs in both branches, so the refresh spinner stops whether or not data came back.
        loadFinish();
    }

    private void haveNoData() {

        // An unlisted type keeps whatever text exceptionMsg already shows.
        switch (mQuanzMsgType) {
            case 1:
                exceptionMsg.setText(getResources().getString(R.string.msg_comment_no));
                break;
            case 2:
                exceptionMsg.setText(getResources().getString(R.string.msg_flower_no));
                break;
            case 3:
                exceptionMsg.setText(getResources().getString(R.string.msg_mention_no));
                break;
            case 99:
                exceptionMsg.setText(getResources().getString(R.string.msg_system_no));
                break;
        }

        mRefreshLayout.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.VISIBLE);
        exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
        exceptionIsg.setBackgroundResource(R.drawable.ic_img_fail);

    }

    private void loadFinish() {
        // Stops both the list's loading state and the outer refresh spinner; request errors end
        // here too.
        xListview.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCenterEvent() {
        // Tapping the centre of the title bar scrolls the list back to its first row.
        super.onCenterEvent();
        xListview.smoothScrollToPosition(0);
    }

    private void showInputDialog(String name, final String postId, final String replyId) {
        if (dialog == null || !dialog.isShowing()) {
            // Inflated without a parent because the view is handed to the dialog as its content.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input, null);

            final EditText editText = (EditText) view.findViewById(R.id.et_dialog);

            // Callers in this class pass an empty name, so the hint is the format string filled
            // with an empty value.
            editText.setHint(getString(R.string.post_reply_who, name));

            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView tv_send = (TextView) view.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the post id, the text and the reply id without checking for empty
                    // text; the dialog stays open until a reply success or error event closes it.
                    API_Circle.postReply(getActivity(), new HM_PostReply(getTOKEN(), postId,
                            editText.getText().toString(), replyId));
                }
            });

            // Replaces the shared dialog field, so later dismiss calls from the reply events act
            // on this input dialog.
            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(null, null,
                    null, view, null, null);
            dialog.show();
        }
    }
}
