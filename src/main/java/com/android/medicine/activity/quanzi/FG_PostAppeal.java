/*
 * Lets a silenced user submit an appeal text. A counter tracks the text's length, the button sends
 * it through API_Circle.silenceAppeal, and the result event either marks the appeal in preferences
 * and closes the screen or shows the server error.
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
import com.android.medicine.bean.quanzi.ET_PostAppeal;
import com.android.medicine.bean.quanzi.HM_SilentAppeal;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_post_appeal)
public class FG_PostAppeal extends FG_MedicineBase implements TextWatcher {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.et_appeal_comment)
    EditText et_appeal_comment;

    @ViewById(R.id.tv_size)
    TextView tv_size;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void AfterViews() {
        headViewLayout.setTitle(getString(R.string.silent_appeal));
        headViewLayout.setHeadViewEvent(FG_PostAppeal.this);
        et_appeal_comment.addTextChangedListener(FG_PostAppeal.this);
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
        // Shows the current length against 100; the counter does not stop longer input.
        tv_size.setText("" + s.length() + "/100");
    }

    @Click({R.id.btn_appeal})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_appeal:
                postAppeal();
                break;
            default:
                break;
        }
    }


    private void postAppeal() {
        // Trimmed text that is empty shows the hint toast; any non-empty text is sent.
        String content = et_appeal_comment.getText().toString().trim();

        if (!TextUtils.isEmpty(content) ||
                (content.startsWith("\\s*|\t|\r|\n") && content.length() == 2)) {
            Utils_Dialog.showProgressDialog(getActivity());
            API_Circle.silenceAppeal(getActivity(), new HM_SilentAppeal(getTOKEN(), content));
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.silent_appeal_hint));
        }
    }

    /**
     * The dialog closes for every task id, but only the appeal task stores circle_appealed as true
     * before closing the screen.
     */
    public void onEventMainThread(ET_PostAppeal result) {
        Utils_Dialog.dismissProgressDialog();
        if (result.taskId == ET_PostAppeal.TASKID_SILENT_APPEAL) {
            sharedPreferences.put("circle_appealed", true);
            ToastUtil.toast(getActivity(), getString(R.string.silent_appeal_tip3));
            finishActivity();
        }

    }


    /**
     * Dismisses the dialog on any HTTP error but shows the message only for the appeal task.
     */
    public void onEventMainThread(ET_HttpError result) {
        Utils_Dialog.dismissProgressDialog();
        if (result.taskId == ET_PostAppeal.TASKID_SILENT_APPEAL) {
            ToastUtil.toast(getActivity(), result.errorDescription);

        }

    }
}
