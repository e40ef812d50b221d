/*
 * Lets a logged-in specialist change the password by entering the current one and a new one. After
 * local checks, both passwords are encrypted through CredentialsAESCryptor and sent with the
 * stored token via API_LoginAndRegist.expertSetPwd. A success event stops push, wipes saved
 * account data except the last login number, opens the login screen and finishes every activity on
 * the ActivityMgr stack. An error event for the same task only shows its message.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistSetPwd;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistSetPwd;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_specialist_modify_pwd)
public class FG_SpecialistModifyPwd extends FG_MedicineBase {

    @ViewById(R.id.commit)
    Button commitBtn;
    @ViewById(R.id.display_password)
    ImageView displayPasswordIv;
    @ViewById(R.id.password)
    ClearEditText passwordEt;
    @ViewById(R.id.back_layout)
    LinearLayout backLayout;
    @ViewById(R.id.old_password)
    ClearEditText oldPasswordEt;

    /**
     * Tracks plain-text display of the new password only; the old password field keeps its own
     * transformation.
     */
    private boolean isDisplayPassword = false;

    private String password;
    private String oldPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Click({R.id.display_password, R.id.commit, R.id.back_layout})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                // Posts a refresh event for FG_SpecialistRegisterCode before closing, so any
                // subscriber can refresh its code when this screen goes away.
                EventBus.getDefault().post(new FG_SpecialistRegisterCode.ET_ReflashCode(FG_SpecialistRegisterCode.ET_ReflashCode.TASKID_REFLASH_CODE));
                finishActivity();

                break;
            case R.id.display_password:
                if (isDisplayPassword) {
                    isDisplayPassword = false;
                    displayPasswordIv.setImageResource(R.drawable.login_icon_eye);
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // The selection is reset to the end after each transformation swap so the
                    // cursor stays after the text.
                    passwordEt.setSelection(passwordEt.getText().length());
                } else {
                    isDisplayPassword = true;
                    displayPasswordIv.setImageResource(R.drawable.login_icon_eye_click);
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEt.setSelection(passwordEt.getText().length());
                }
                break;
            case R.id.commit:
                // Checks run in order and only the first failure is toasted: empty current
                // password, empty new password, then a new password length outside 6 to 16
                // inclusive. For example, a 5-character password is rejected and a 16-character
                // one passes. Unlike the login screen, neither value is trimmed.
                password = passwordEt.getText().toString();
                oldPassword = oldPasswordEt.getText().toString();
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtil.toast(getActivity(), "请输入当前密码");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.toast(getActivity(), "请输入密码");
                } else if (!(password.length() >= 6 && password.length() <= 16)) {
                    ToastUtil.toast(getActivity(), "密码输入不符合规范，请重新输入");
                } else {
                    // Both passwords are encrypted with type 1, and the token comes from the
                    // inherited getTOKEN.
                    API_LoginAndRegist.expertSetPwd(getActivity(), new HM_SpecialistSetPwd(getTOKEN(), "", "",
                            CredentialsAESCryptor.getPasswordByType(1, oldPassword), CredentialsAESCryptor.getPasswordByType(1, password)));
                }
                break;
        }
    }

    public void onEventMainThread(ET_SpecialistSetPwd et) {
        if (et.taskId == ET_SpecialistSetPwd.TASKID_SPECIALISTSETPWD) {
            ToastUtil.toast(getActivity(), "密码修改成功，请重新登录");
//            用户登出 ，取消友盟的推送
            Utils_UMengPush.stopUmengPush(getActivity());

            //            用户登出  ，清理sp
            clearAccountInfo();
            // The login screen is started before the stack loop, so it is launched before the
            // existing activities are finished.
            Intent it = AC_NoActionBar.createAnotationIntent(
                    getActivity(), FG_SpecialistLogin.class.getName());
            startActivity(it);
            //清空所有的activity

            while (ActivityMgr.getInstance().getStack().size() > 0) {
                // Pops and finishes from the last index until the ActivityMgr stack is empty.
                ActivityMgr.getInstance().remove(ActivityMgr.getInstance().getStack().size() - 1).finish();
            }

        }
    }

    public void onEventMainThread(ET_HttpError et) {
        // Only errors tagged with the set-password task id are shown.
        if (et.taskId == ET_SpecialistSetPwd.TASKID_SPECIALISTSETPWD) {
            ToastUtil.toast(getActivity(), et.errorDescription);
        }
    }

    //            用户登出  ，清理所有的信息
    protected void clearAccountInfo() {
//        清空系统的通知栏
        Utils_Notification.getInstance(getActivity()).clearAll();
        //最后登录的用户的手机号
        String mobile = sharedPreferences.getString("special_login_phone", "");
        // The last login number is read before the clear and written back after it, so it is the
        // only key kept in this store. The login screen reads this key to prefill its phone field.
        sharedPreferences.clear();
        sharedPreferences.put("special_login_phone", mobile);

        // Token and account id are reset to empty strings after the preference clear, through the
        // inherited saveTOKEN and saveAccountID.
        saveTOKEN("");
        saveAccountID("");
    }
}
