/*
 * Signs a specialist in with a phone number and password. The login button is enabled only while
 * both fields hold text, and the number must pass Utils_Pattern.checkPhoneNumber before a request
 * is sent. The request carries the push registration id, the device id and the password encrypted
 * through CredentialsAESCryptor. On the ET_LoginSpecialist result, the returned profile and token
 * are written to the qzspInfo preferences, a log entry is saved and the next screen is chosen from
 * the auth status. Every activity on the ActivityMgr stack is then finished, and errors for the
 * same task id are shown as a toast.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.AC_Main_Quanzi;
import com.android.medicine.activity.AC_NoAdjust;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.loginAndRegist.BN_ExpertLoginBody;
import com.android.medicine.bean.loginAndRegist.ET_LoginSpecialist;
import com.android.medicine.bean.loginAndRegist.HM_ExpertLoginPwd;
import com.android.medicine.utils.Utils_Pattern;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_specialist_login_pwd)
public class FG_SpecialistLoginPwd extends FG_MedicineBase {

    private Context context;
    /**
     * True while the password is shown in plain text; each tap on the eye icon flips it.
     */
    private boolean isDisplayPassword = false;

    @ViewById(R.id.user_name)
    ClearEditText userNameEt;
    @ViewById(R.id.password)
    ClearEditText passwordEt;
    @ViewById(R.id.display_password)
    ImageView displayPasswordIv;
    @ViewById(R.id.login)
    Button loginBtn;

    /**
     * Set by the two text-change handlers. The login button is enabled only when both are true,
     * and emptying either field disables it.
     */
    boolean isInputName = false;
    boolean isInputPwd = false;
    @ViewById(R.id.tv_forget_password)
    TextView forgetPasswordTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        // Prefills the phone field with the last stored login number, or leaves it empty if none
        // is stored; setting the text also fires textChangeMobile.
        userNameEt.setText(sharedPreferences.getString("special_login_phone", ""));
    }

    @Click({R.id.display_password, R.id.login, R.id.tv_forget_password})
    void click(View view) {
        switch (view.getId()) {

            case R.id.display_password:
                // Swaps between the masked and plain transformation and updates the eye icon to
                // match. The selection is moved back to the end so the cursor stays after the
                // text.
                if (isDisplayPassword) {
                    isDisplayPassword = false;
                    displayPasswordIv.setImageResource(R.drawable.login_icon_eye);
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEt.setSelection(passwordEt.getText().length());
                } else {
                    isDisplayPassword = true;
                    displayPasswordIv.setImageResource(R.drawable.login_icon_eye_click);
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEt.setSelection(passwordEt.getText().length());
                }
                break;
            case R.id.login:
                //判断输入的手机号是否正确
                    if (!Utils_Pattern.checkPhoneNumber(userNameEt.getText().toString())) {
                        ToastUtil.toast(context, R.string.shop_tel_correct);
                    } else {
                        // The push registration id comes from the jpushInfo preferences and is
                        // empty if none was stored. Name and password are trimmed, so leading and
                        // trailing spaces never reach the request, and the password is encrypted
                        // with type 1 before sending.
                        String registrationID = new Utils_SharedPreferences(MApplication.getContext(), "jpushInfo").
                                getString("S_REGISTRATION_ID", "");
                        String userName = userNameEt.getText().toString().trim();
                        String password = passwordEt.getText().toString().trim();
                        API_LoginAndRegist.expertLoginPwd(context, new HM_ExpertLoginPwd(userName, "", registrationID,
                                Utils_Device.getDeviceId(context), "1", CredentialsAESCryptor.getPasswordByType(1, password)));
                    }

                break;
            case R.id.tv_forget_password:
                // Opens the password reset screen and leaves this login screen on the stack.
                Intent it = AC_NoAdjust.createAnotationIntent(
                        getActivity(), FG_SpecialistResetPwd.class.getName());
                startActivity(it);


                break;
        }
    }

    @TextChange({R.id.user_name})
    void textChangeMobile(CharSequence text) {
        // An empty name always disables the button; non-empty text enables it only if a password
        // is also present.
        if (TextUtils.isEmpty(text)) {
            loginBtn.setBackgroundResource(R.drawable.button_grey);
            isInputName = false;
            loginBtn.setEnabled(false);
        } else {
            isInputName = true;
            if (isInputPwd) {
                loginBtn.setBackgroundResource(R.drawable.button_yellow);
                loginBtn.setEnabled(true);
            }
        }
    }

    @TextChange({R.id.password})
    void textChangeCode(CharSequence text) {
        // Mirrors textChangeMobile for the password field, checking isInputName instead.
        if (TextUtils.isEmpty(text)) {
            isInputPwd = false;
            loginBtn.setBackgroundResource(R.drawable.button_grey);
            loginBtn.setEnabled(false);
        } else {
            isInputPwd = true;
            if (isInputName) {
                loginBtn.setBackgroundResource(R.drawable.button_yellow);
                loginBtn.setEnabled(true);
            }
        }
    }


    /**
     * Holds the last login response and is replaced by each successful result.
     */
    private BN_ExpertLoginBody body = new BN_ExpertLoginBody();

    public void onEventMainThread(ET_LoginSpecialist result) {
        // Only the login task id is handled. The response is cast to BN_ExpertLoginBody, so a
        // response of any other type here throws ClassCastException.
        if (result.taskId == ET_LoginSpecialist.TASKID_LOGINSPECIALIST) {
            body = (BN_ExpertLoginBody) result.httpResponse;
            // Writes into the qzspInfo store; inside this method, this local variable shadows the
            // inherited sharedPreferences field. The stored special_login_phone is the number the
            // server returned, not the typed one.
            Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
            sharedPreferences.put("S_USER_TOKEN", body.getToken());
            sharedPreferences.put("S_USER_PASSPORTID", body.getPassportId());
            sharedPreferences.put("S_USER_IS_LOGIN", true);
            sharedPreferences.put("special_login_phone", body.getMobile());
            sharedPreferences.put("authStatus", body.getAuthStatus());
            sharedPreferences.put("circle_silenced", body.isSilencedFlag());
            sharedPreferences.put("SPECIAL_IS_SET_PWD", body.isSetPwd());

            sharedPreferences.put("SPECIAL_LOGIN_TYPE", body.getExpertType());
            sharedPreferences.put("SPECIAL_GROUP_NAME", body.getGroupName());
            sharedPreferences.put("S_USER_GROUP_ID", body.getGroupId());
            sharedPreferences.put("SPECIAL_NICK_NAME", body.getNickName());
            sharedPreferences.put("headImageUrl", body.getAvatarUrl());
            sharedPreferences.put("SPECIAL_ACCOUNT_NAME", body.getUserName());
            sharedPreferences.put("quanzi_groupchat_online_flag", body.isOnline());

            MedicineApplication.getInstance().setIsLoginCreated(false);
//            保存日志
            new Utils_SaveLog().savelog(getActivity(), 2, body.getToken(), body.getMobile());
            //根据认证状态进入不同的界面
            gotoAuthResult(body.getAuthStatus());
            //清空所有的activity

            while (ActivityMgr.getInstance().getStack().size() > 0) {
                // Pops and finishes activities from the last index of the ActivityMgr stack until
                // it is empty. It runs after gotoAuthResult has started the next screen, so that
                // screen is launched before the old ones close.
                ActivityMgr.getInstance().remove(ActivityMgr.getInstance().getStack().size() - 1).finish();
            }
        }
    }

    /**
     * Picks the next screen from the auth status. A status of 2 or 4 opens AC_Main_Quanzi with the
     * CLEAR_TOP and SINGLE_TOP flags, 1 opens FG_SpecialistVerfityResult, and every other value,
     * including 0 and 3, opens FG_SpecialistVerfity.
     */
    void gotoAuthResult(int authStatus) {
        if (authStatus == 2 || authStatus == 4) {

//                            跳转到圈子

            {
                Intent intent = new Intent();
                intent.setClass(context, AC_Main_Quanzi.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        } else if (authStatus == 1) {
//                            跳转认证结果界面
            Intent intent = AC_NoActionBar.createAnotationIntent(context,
                    FG_SpecialistVerfityResult.class.getName());
            startActivity(intent);

        } else {
//                            跳转认证界面

            Intent intent = AC_NoActionBar.createAnotationIntent(context,
                    FG_SpecialistVerfity.class.getName());
            startActivity(intent);
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        // Only errors for the login task are shown here; errors tagged with other task ids are
        // ignored.
        if (result.taskId == ET_LoginSpecialist.TASKID_LOGINSPECIALIST) {
            ToastUtil.toast(context, result.errorDescription);
        }
    }
}
