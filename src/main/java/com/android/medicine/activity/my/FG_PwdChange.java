/*
 * Fragment screen for changing the account password. The button click validates the three trimmed
 * fields in a fixed order and, if they pass, sends the old and new passwords, each passed through
 * CredentialsAESCryptor with type 1, to API_PwdChange. The reply arrives as a BN_PwdChange event
 * in onEventMainThread. On success, the transformed new password is saved in shared preferences
 * and the activity closes. A one-time layout listener aligns the widths of the three labels.
 */
package com.android.medicine.activity.my;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_PwdChange;
import com.android.medicine.bean.my.accountmanage.BN_PwdChange;
import com.android.medicine.bean.my.accountmanage.HM_PwdChange;
import com.android.medicine.utils.Utils_Pattern;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 修改密码
 *
 */
@EFragment(R.layout.fg_pwd_change)
public class FG_PwdChange extends FG_MedicineBase {

    @ViewById(R.id.et_old_pwd)
    ClearEditText et_old_pwd;
    @ViewById(R.id.et_new_pwd)
    ClearEditText et_new_pwd;
    @ViewById(R.id.et_confirm_pwd)
    ClearEditText et_confirm_pwd;

    @ViewById(R.id.tv_confirm_pwd)
    TextView tv_confirm_pwd;
    @ViewById(R.id.tv_old_pwd)
    TextView tv_old_pwd;
    @ViewById(R.id.tv_new_pwd)
    TextView tv_new_pwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the event bus for this fragment, so that onEventMainThread receives the
        // BN_PwdChange reply to the request sent in complete().
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        // Widths are only known after layout, so a global layout listener copies the confirm
        // label's width to the other two labels.
        ViewTreeObserver vto = tv_confirm_pwd.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                int width = tv_confirm_pwd.getWidth();
                LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) tv_old_pwd.getLayoutParams();
                mParams.width = width;
                tv_old_pwd.setLayoutParams(mParams);
                // Both labels share the same params object, so both get the same width.
                tv_new_pwd.setLayoutParams(mParams);
                // Unregistering here makes the alignment run on the first layout pass only.
                tv_confirm_pwd.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    @Click(R.id.bt_complete)
    void completeBtnClick() {
        complete();
    }

    public void complete() {
        // The checks stop at the first failure. Trimming means whitespace-only input counts as
        // empty. The confirm field is only compared with the new password after the pattern check
        // passes.
        String curPwdStr = et_old_pwd.getText().toString().trim();
        String newPwdStr = et_new_pwd.getText().toString().trim();
        String confirmPwdStr = et_confirm_pwd.getText().toString().trim();
        if (curPwdStr.equals("")) {
            ToastUtil.toast(getActivity(), R.string.please_input_old_password);
        } else if (newPwdStr.equals("")) {
            ToastUtil.toast(getActivity(), R.string.please_input_new_password);
        } else if (!Utils_Pattern.checkPassword(newPwdStr)) {
            ToastUtil.toast(getActivity(), R.string.set_new_password);
        } else if (!newPwdStr.equals(confirmPwdStr)) {
            ToastUtil.toast(getActivity(), R.string.prompt_different_password);
        } else {
            // The two middle arguments are empty strings, and the constructor takes the new
            // password before the old one.
            API_PwdChange.storeUpdatePassword(new HM_PwdChange(getTOKEN(), "", "", CredentialsAESCryptor.getPasswordByType(1, newPwdStr), CredentialsAESCryptor.getPasswordByType(1, curPwdStr)));
        }
    }

    public void onEventMainThread(BN_PwdChange pwdChange) {
        DebugLog.v(pwdChange.toString());
        // Success needs resultCode 0 and body apiStatus 0; a nonzero apiStatus shows the server's
        // own message instead.
        if (pwdChange.getResultCode() == 0) {
            if (pwdChange.getBody().getApiStatus() == 0) {
                ToastUtil.toast(getActivity(), R.string.change_password_ok);
                Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                // Re-reads the new-password field and transforms it as it was sent, then stores it
                // under "user_password".
                sharedPreferences.put("user_password", CredentialsAESCryptor.getPasswordByType(1, et_new_pwd.getText().toString().trim()));
                getActivity().finish();
            } else {
                ToastUtil.toast(getActivity(), pwdChange.getBody().getApiMessage());
            }
        } else if (pwdChange.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (pwdChange.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), pwdChange.getMsg());
        } else if (pwdChange.getResultCode() == 2) {

        }
    }
}
