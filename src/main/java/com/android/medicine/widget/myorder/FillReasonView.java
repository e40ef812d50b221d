/*
 * Builds a free-text reason panel with cancel and confirm buttons and reports the result through
 * OnChooseListener. Cancel hides the soft keyboard and then calls clickCancel. Confirm rejects
 * empty input with a toast; otherwise it hides the keyboard and passes the typed text as a String.
 * Unlike the sibling panels, it has a public constructor and keeps no static instance.
 */
package com.android.medicine.widget.myorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

public  class FillReasonView implements View.OnClickListener {
    private Context context;
    private View mView;
    private TextView tv_cancel, tv_sure;
    private EditText et_reson;
    private OnChooseListener listener;


    public FillReasonView(Context context, OnChooseListener listener) {
        this.context = context;
        this.listener = listener;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_filling_reson, null);
        initView();
    }

    private void initView() {
        tv_cancel = (TextView) mView.findViewById(com.edmodo.cropper.R.id.tv_cancel);
        tv_sure = (TextView) mView.findViewById(R.id.tv_sure);
        et_reson = (EditText) mView.findViewById(R.id.et_reson);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    public interface OnChooseListener {

        public void clickCancel();

        public void clickSure(String str);

    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.edmodo.cropper.R.id.tv_cancel:
                hideKeyboard();
                listener.clickCancel();
                break;
            case R.id.tv_sure:

                // TextUtils.isEmpty treats null and zero-length text alike. Returning here keeps
                // the keyboard open and skips the listener, so the user can keep typing.
                if (TextUtils.isEmpty(et_reson.getText())) {
                    ToastUtil.toast(context,context.getString(R.string.msg_filling_reason));
                    return;
                }
                hideKeyboard();
                // Concatenating with an empty string turns the Editable into a plain String
                // snapshot of the text.
                listener.clickSure(et_reson.getText() + "");
                break;
        }
    }
    /**
     * The keyboard is dismissed using the panel view's window token; flag 0 requests no extra
     * behavior.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mView != null)
            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
    }
}
