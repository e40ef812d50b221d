/*
 * Collects free-text feedback of up to 200 characters, shows the remaining count as the user
 * types, and submits it from the header's custom text button. The submit handler checks the
 * network, then an empty body, then the length, and sends the text with the login token or an
 * empty token. The result arrives in onEventMainThread, which shows a confirmation toast, hides
 * the keyboard for both fields and finishes the activity. The second field, input_text_et1, is
 * kept from raising the soft keyboard by a TYPE_NULL input type, an explicit hide and a reflective
 * setShowSoftInputOnFocus(false) call.
 */
package com.android.medicine.activity.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_Setting;
import com.android.medicine.bean.my.feedback.BN_SubmitFeedback;
import com.android.medicine.bean.my.feedback.httpPara.HM_SubmitFeedback;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import java.lang.reflect.Method;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @Description 用户反馈
 */
@EFragment(R.layout.fg_feed_back)
public class FG_FeedBack extends FG_MedicineBase {
    private Activity context;
    @ViewById(R.id.input_text_et)
    ClearEditText input_text_et;
    @ViewById(R.id.fontNumTv)
    TextView fontNumTv;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.input_text_et1)
    EditText input_text_et1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The event bus is turned on here for onEventMainThread below, which handles the submit
        // result.
        setNeedEventBus(true);

    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_feeadback));
        headViewLayout.setHeadViewEvent(this);
        // The header's right-hand text, labelled with the commit string, is what triggers
        // onCustomTextEvent.
        headViewLayout.showCustomTextView(getString(com.edmodo.cropper.R.string.commit));
        input_text_et1.setInputType(InputType.TYPE_NULL);
        input_text_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text past 200 characters is cut back to its first 200 and the cursor moved to
                // the end; setText re-enters this watcher with exactly 200 characters, which takes
                // the else branch and writes the same "0字".
                if (s.toString().length() > 200) {
                    String content = input_text_et.getText().toString();
                    input_text_et.setText(content.substring(0, 200));
                    input_text_et.setSelection(input_text_et
                            .getText().toString().length());
                    fontNumTv.setText("0字");
                    ToastUtil.toast(getActivity(), R.string.marketing_content_limit);
                } else {
                    // The counter shows the characters left; for example 150 typed characters show
                    // "50字".
                    int num = 200 - s.toString().length();
                    fontNumTv.setText(num + "字");
                }

            }
        });
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input_text_et1.getWindowToken(),0);
        try{
            // setShowSoftInputOnFocus is called through reflection; if it cannot be found or
            // invoked, the exception is only logged and the field relies on TYPE_NULL and the hide
            // above.
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(input_text_et1, false);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // Without a network the tap does nothing and shows no message.
        if(Utils_Net.isNetWorkAvailable(context)){
            // Emptiness and length are judged on the trimmed text, so a body of only spaces is
            // rejected as empty, but the untrimmed text is what gets sent.
            if (input_text_et.getText().toString().trim().equals("")) {
                ToastUtil.toast(getActivity(), R.string.fg_feeadback_no_content);
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(input_text_et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else if (input_text_et.getText().toString().trim().length() > 200) {
                ToastUtil.toast(getActivity(), R.string.marketing_content_limit);
            } else {
                // Logged-in users send their token; others send an empty token, with all other
                // arguments the same.
                if (isLogined()) {
                    API_Setting.submitFeedback(new HM_SubmitFeedback(getTOKEN(), input_text_et.getText().toString(), 6, 1, ""));
                } else {
                    API_Setting.submitFeedback(new HM_SubmitFeedback("", input_text_et.getText().toString(), 6, 1, ""));
                }
            }
        }
    }

    public void onEventMainThread(BN_SubmitFeedback submitFeedback) {
        DebugLog.v(submitFeedback.toString());
        ToastUtil.toast(getActivity(), R.string.fg_feeadback_content);
        keyboardHide(input_text_et);
        keyboardHide(input_text_et1);
        // Finishing the host activity closes the feedback screen once the submit result has
        // arrived.
        getActivity().finish();
    }
    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden for both fields on pause, so it does not stay open over the next
        // screen.
        keyboardHide(input_text_et);
        keyboardHide(input_text_et1);
    }

}
