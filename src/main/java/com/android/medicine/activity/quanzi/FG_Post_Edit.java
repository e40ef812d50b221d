/*
 * Screen for writing a reply to a post, or to one reply within it, with a live character counter
 * and back and send buttons in the title bar. Callers build its arguments with createBudle, and
 * onCreate unpacks them into fields. AfterViews then chooses the hint by whether a reply id is
 * present. Sending calls API_Circle.postReply behind a progress dialog. The outcome arrives later
 * on the EventBus in the onEventMainThread handlers, which close the dialog and, on success,
 * broadcast ET_EditPostInfo tagged with the caller's task id before finishing the activity.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_PostsDetailBody;
import com.android.medicine.bean.quanzi.ET_EditPostInfo;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.HM_PostReply;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_post_edit)
public class FG_Post_Edit extends FG_MedicineBase implements TextWatcher {

    @ViewById(R.id.et_order_commnet)
    EditText et_commnet;

    @ViewById(com.edmodo.cropper.R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.tv_size)
    TextView tv_size;
    private String replyName, replyId;

    /**
     * Echoed back in ET_EditPostInfo on success so the listener can match the result to its own
     * request; stays 0 when the argument is not supplied.
     */
    public int TASKID_POST_EDIT;

    /**
     * Gives postMsg an object to read when no arguments exist; onCreate replaces it with the
     * argument, and getSerializable yields null if that key is absent.
     */
    BN_PostsDetailBody postsDetailBody = new BN_PostsDetailBody();

    /**
     * Keys written here must match the ones onCreate reads back.
     */
    public static Bundle createBudle(BN_PostsDetailBody postsDetailBody, String replyName, String
            replyId, int TASKID_POST_EDIT) {
        Bundle b = new Bundle();
        b.putSerializable("postsDetailBody", postsDetailBody);
        b.putString("replyName", replyName);
        b.putString("replyId", replyId);
        b.putInt("TASKID_POST_EDIT", TASKID_POST_EDIT);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);

        Bundle bundle=getArguments();
        if(bundle!=null){
        postsDetailBody = (BN_PostsDetailBody) bundle.getSerializable("postsDetailBody");
        // The default covers both a missing key and a null value, so replyId is never null when
        // arguments exist.
        replyName = bundle.getString("replyName", "");
        replyId = bundle.getString("replyId", "");
        TASKID_POST_EDIT = bundle.getInt("TASKID_POST_EDIT");
        }
    }

    @AfterViews
    void AfterViews() {
        et_commnet.addTextChangedListener(this);

        // An empty or missing reply id means the text answers the post itself, so the post hint is
        // shown; otherwise the reply hint.
        if (TextUtils.isEmpty(replyId)) {
            et_commnet.setHint(getResources().getString(R.string.post_hint));
        } else {
            et_commnet.setHint(getResources().getString(R.string.reply_hint));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, deletions included; 12 characters show as "12/500".
        tv_size.setText(s.length() + "/500");

    }


    @Click({R.id.tv_left, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            // The left title button closes the hosting activity without sending anything.
            case R.id.tv_left:
                sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                finishActivity();
                break;
            case R.id.tv_right:
                postMsg();
                break;
        }
    }

    private void postMsg() {
        // Only empty text is rejected; text made only of spaces is still sent.
        if (!TextUtils.isEmpty(et_commnet.getText().toString())) {
            Utils_Dialog.showProgressDialog(getActivity());
            // Post, poster, team and title come from the passed post body; replyId is passed
            // unchanged, and it is empty when replying to the post itself.
            API_Circle.postReply(getActivity(), new HM_PostReply(getTOKEN(), postsDetailBody
                    .getPosterId(), postsDetailBody.getTeamId(), postsDetailBody.getPostId(),
                    postsDetailBody.getPostTitle(), et_commnet.getText().toString(), replyId));
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.msg_reply_is_null));
        }

    }

    public void onEventMainThread(ET_PostsDetail result) {
        // The progress dialog is closed for every ET_PostsDetail event, whatever its task id.
        Utils_Dialog.dismissProgressDialog();
        if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {
            ToastUtil.toast(getActivity(), getString(R.string.quanzi_post_success));
            // Lets the screen that opened this one react to the reply, identified by
            // TASKID_POST_EDIT.
            EventBus.getDefault().post(new ET_EditPostInfo(TASKID_POST_EDIT, new
                    MedicineBaseModelBody()));
            finishActivity();
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        Utils_Dialog.dismissProgressDialog();
        // The dialog is closed for any HTTP error, but only errors from the reply task are shown
        // to the user.
        if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {
            ToastUtil.toast(getActivity(), result.errorDescription);
        }
    }
}
