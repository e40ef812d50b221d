/*
 * Screen for setting a new password for the number passed in the "mobile" argument. After the
 * views bind, it queries the account by that number to learn its type and caps both fields at 16
 * characters. Typing in either field enables submit once both fields hold six or more characters.
 * Submit validates the input and sends a reset request with the encrypted password; on success it
 * clears preferences, keeps the number and jumps to login. Results arrive as event bus events, and
 * each handler checks the event type before acting.
 */
package com.android.medicine.activity.loginAndRegist;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_GetAccountByMobile;
import com.android.medicine.bean.httpParamModels.HM_ResetPassword;
import com.android.medicine.bean.loginAndRegist.BN_GetAccountByMobile;
import com.android.medicine.bean.loginAndRegist.BN_GetAccountByMobileBody;
import com.android.medicine.bean.loginAndRegist.BN_LoginResult;
import com.android.medicine.bean.loginAndRegist.BN_LoginResultBody;
import com.android.medicine.bean.loginAndRegist.BN_ResetPassword;
import com.android.medicine.bean.loginAndRegist.BN_ResetPasswordBody;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_confirm_new_password)
public class FG_ConfirmNewPassword extends FG_MedicineBase {

    private FragmentActivity context;
    /**
     * getClass gives the runtime class, so a subclass instance gets its own TAG, whereas
     * getEventType uses the literal class name.
     */
    private final String TAG = getClass().getSimpleName();

    @ViewById(R.id.tv_hint_new_password)
    TextView tv_hint_new_password;

    @ViewById(R.id.tv_hint_confirm_password)
    TextView tv_hint_confirm_password;

    @ViewById(R.id.cet_user_password)
    ClearEditText cet_user_password;

    @ViewById(R.id.cet_user_confirm_password)
    ClearEditText cet_user_confirm_password;

    @ViewById(R.id.btn_submit)
    Button btn_submit;

    private String mobile, newPassword, confirmNewPassword;

    /**
     * Account type sent with the reset request; it stays 2 unless the account query succeeds.
     */
    private int type = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setNeedEventBus(true);
        // Arguments must be present and hold "mobile", because getEventType and every request
        // depend on it.
        mobile = getArguments().getString("mobile");
    }

    @AfterViews
    void afterViews() {
        // Submit starts disabled, and only the text watchers turn it on.
        btn_submit.setEnabled(false);

        ViewTreeObserver vto = tv_hint_confirm_password.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Copies the confirm hint's measured width onto the new-password hint so both
                // labels line up. The listener is then removed, so this runs only once, after the
                // first layout.
                int width = tv_hint_confirm_password.getWidth();
                LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) tv_hint_new_password.getLayoutParams();
                mParams.width = width;
                tv_hint_new_password.setLayoutParams(mParams);
                tv_hint_confirm_password.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // 文本框监听
        cet_user_password.addTextChangedListener(cet_pwd_watcher);
        // Both watchers run the same check, so editing either field updates the button.
        cet_user_confirm_password.addTextChangedListener(cet_confirm_pwd_watcher);

        //查询账号类型
        Utils_Dialog.showProgressNoCanceledDialog(getActivity());
        // The user cannot cancel this progress dialog; it closes only when a BN_GetAccountByMobile
        // event with this screen's key arrives.
        API_LoginAndRegist.getAccountByMobile(new HM_GetAccountByMobile(mobile), getEventType());
    }

    /*****************************************
     * 回调方法部分
     ****************************************/
    //账号类型查询结果
    public void onEventMainThread(BN_GetAccountByMobile response) {
        String eventType = response.getEventType();
        // Every subscriber receives this event, so any event whose type differs from this screen's
        // key is dropped before the dialog is dismissed.
        if (TextUtils.isEmpty(eventType) || !eventType.equals(getEventType())) {
            return;
        }
        Utils_Dialog.dismissProgressDialog();

        switch (response.getResultCode()) {
            case 0:
                if (response.getBody().getApiStatus() == 0) {
                    BN_GetAccountByMobileBody accountInfo = response.getBody();
                    // The number is replaced with the one the server returns. This also changes
                    // the key getEventType builds and the key checked for login results.
                    mobile = accountInfo.getMobile();
                    type = accountInfo.getType();
                    // setFilters replaces any filters already on the fields. The limit of 16
                    // matches the upper bound of the password pattern checked at submit.
                    cet_user_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                    cet_user_confirm_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                } else {
                    // A non-zero apiStatus leaves type at 2 and sets no length cap here.
                    ToastUtil.toast(context, response.getBody().getApiMessage());
                }
                break;
            default:
                break;
        }
    }

    private String getEventType() {
        // Key combining query name, number and class; for example, mobile 123 gives
        // GetAccountByMobile_123_FG_ConfirmNewPassword.
        return "GetAccountByMobile" + "_" + mobile + "_" + FG_ConfirmNewPassword.class.getSimpleName();
    }

    @Click({R.id.btn_submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                Utils_Data.clickData(context, getString(R.string.e_find_complete));
                // The non-short-circuit & runs the input check, including its toasts, even when
                // there is no network.
                if (Utils_Net.isNetWorkAvailable(context) & judgeSubmitInfoValid()) {
                    Utils_Dialog.showProgressDialog(context);
                    // The new password goes through getPasswordByType before sending, and TAG is
                    // passed so the result handler below can recognise the response.
                    API_LoginAndRegist.resetPassword(
                            new HM_ResetPassword(mobile, "", type, CredentialsAESCryptor.getPasswordByType(1, newPassword)),
                            true, TAG);
                }
                break;
        }
    }

    /**
     * 提交时，提交信息是否正确
     *
     * @return
     */
    private boolean judgeSubmitInfoValid() {
        boolean isValid = false;
        // Both fields are trimmed, and the results stay in newPassword and confirmNewPassword for
        // the request and the later login save.
        newPassword = cet_user_password.getText().toString().trim();
        confirmNewPassword = cet_user_confirm_password.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.toast(context, getString(R.string.prompt_set_new_password));
        } else if (!confirmNewPassword.equals(newPassword)) { // 比对确认密码是否和登录密码一样
            ToastUtil.toast(context, getString(R.string.prompt_different_password));
        } else if (!(newPassword.matches("^[A-Za-z0-9]{6,16}$")) || !(confirmNewPassword.matches("^[A-Za-z0-9]{6,16}$"))) {
            ToastUtil.toast(context, getString(R.string.prompt_confirm_valid_password));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 判断按钮是否可以点击
     *
     * @return
     */
    private boolean judgeCanSubmit() {
        boolean isValid = false;
        newPassword = cet_user_password.getText().toString().trim();
        confirmNewPassword = cet_user_confirm_password.getText().toString().trim();
        // Checks only that each field has at least six characters, so "abc12" keeps the button off
        // and "abc123" turns it on. Content rules wait for submit.
        if (newPassword.length() > 5 && confirmNewPassword.length() > 5) {
            isValid = true;
        }

        return isValid;
    }

    /**
     * 输入监听
     */
    TextWatcher cet_pwd_watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            btn_submit.setEnabled(judgeCanSubmit());
        }
    };

    TextWatcher cet_confirm_pwd_watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            btn_submit.setEnabled(judgeCanSubmit());
        }
    };

    /**
     * 修改密码成功后，跳转到登录页面
     *
     * @param resetPassword
     */
    public void onEventMainThread(BN_ResetPassword resetPassword) {
        String eventType = resetPassword.getEventType();
        if (TextUtils.isEmpty(eventType)) {
            return;
        }

        // Matching uses contains(TAG), which is looser than the exact key check for the account
        // query. The dialog is dismissed for any result code.
        if (eventType.contains(TAG)) {
            if (resetPassword.getResultCode() == 0) {
                DebugLog.v("获取到修改密码结果");
                Utils_Dialog.dismissProgressDialog();
                handleResetPasswordResult(resetPassword.getBody());
            } else {
                Utils_Dialog.dismissProgressDialog();
            }
        }
    }

    private void handleResetPasswordResult(BN_ResetPasswordBody body) {
        if (body.getApiStatus() == 0) {
            // The inherited preferences are cleared first, then the number is saved through
            // saveAccountTempInfo before jumping to the login page.
            sharedPreferences.clear();
            ToastUtil.toast(context, getString(R.string.toast_modify_password_successfully));
            Utils_Constant.saveAccountTempInfo(context, mobile);
            Utils_Constant.jump2LoginPage(context);
        } else {
            ToastUtil.toast(context, body.getApiMessage());
        }
    }

    public void onEventMainThread(BN_LoginResult loginResult) {
        String eventType = loginResult.getEventType();
        if (TextUtils.isEmpty(eventType)) {
            return;
        }

        // Handles only login events whose type contains the current mobile, then "_", then TAG;
        // with mobile 123 that is "123_" followed by TAG.
        if (eventType.contains(mobile + "_" + TAG)) {
            Utils_Dialog.dismissProgressDialog();
            if (loginResult.getResultCode() == 0) {
                DebugLog.v("获取到登录结果");
                handleLoginReuslt(loginResult.getBody());
            }
        }
    }

    private void handleLoginReuslt(BN_LoginResultBody body) {
        int status = body.getApiStatus();
        switch (status) {
            case 0:
                // 保存其他信息
                Utils_Constant.saveAccountInfoAfterLogin(context, body, mobile, newPassword);
                break;
            default:
                ToastUtil.toast(context, body.getApiMessage());
                break;
        }

    }
}
