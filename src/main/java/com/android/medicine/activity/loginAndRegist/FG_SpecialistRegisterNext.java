/*
 * Final registration step: the user enters a password for a mobile number and code that arrive as
 * arguments, and the account is registered. Pressing register sends the encrypted password. The
 * registration-success event saves the token in shared preferences and starts a password login.
 * The login event saves the profile, opens the verification screen and finishes the tracked
 * activities. Both the mobile number and the password field are read again at login time, so the
 * same values are used for both requests.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.application.MApplication;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.loginAndRegist.BN_ExpertLoginBody;
import com.android.medicine.bean.loginAndRegist.BN_SpecialistRegister;
import com.android.medicine.bean.loginAndRegist.ET_LoginSpecialist;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistRegister;
import com.android.medicine.bean.loginAndRegist.HM_ExpertLoginPwd;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistRegister;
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

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_specialist_register_next)
public class FG_SpecialistRegisterNext extends FG_MedicineBase {

    /**
     * Both values are read from arguments in onCreate and sent unchanged in the register request.
     */
    private String mobile;
    private String code;

    @ViewById(R.id.password)
    ClearEditText passwordEt;
    @ViewById(R.id.display_password)
    ImageView displayPasswordIv;
    @ViewById(R.id.register_login)
    Button registerLoginBtn;
    /**
     * Tracks the toggle so that each tap on the eye icon flips between masked and plain text.
     */
    private boolean isDisplayPassword = false;

    @ViewById(com.edmodo.cropper.R.id.back_layout)
    LinearLayout backLayout;

    private BN_SpecialistRegister body = new BN_SpecialistRegister();
    private String password;

    private Context context;

    /**
     * The keys here have to match those read in onCreate; a fragment shown without this bundle has
     * no mobile or code.
     */
    public static Bundle createBundle(String mobile, String code) {
        Bundle b = new Bundle();
        b.putString("mobile", mobile);
        b.putString("code", code);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        mobile = b.getString("mobile");
        code = b.getString("code");
        context = getActivity();
        // The onEventMainThread handlers below depend on EventBus delivery being switched on for
        // this fragment.
        setNeedEventBus(true);
    }

    @Click({com.edmodo.cropper.R.id.back_layout,
            R.id.display_password,
            R.id.register_login})
    void click(View v) {
        switch (v.getId()) {
            case com.edmodo.cropper.R.id.back_layout:
                // Posts the refresh-code event before closing, so the code screen can react on
                // return.
                EventBus.getDefault().post(new FG_SpecialistRegisterCode.ET_ReflashCode(FG_SpecialistRegisterCode.ET_ReflashCode.TASKID_REFLASH_CODE));
                finishActivity();
                break;
            case R.id.display_password:
                if (isDisplayPassword) {
                    isDisplayPassword = false;
                    displayPasswordIv.setImageResource(R.drawable.login_icon_eye);
                    passwordEt.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    passwordEt.setSelection(passwordEt.getText().length());
                } else {
                    isDisplayPassword = true;
                    displayPasswordIv.setImageResource(R.drawable.login_icon_eye_click);
                    passwordEt.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    passwordEt.setSelection(passwordEt.getText().length());
                }
                break;
            case R.id.register_login:
                // The password is trimmed before encryption, and the same trimmed text is sent
                // again in the follow-up login.
                password = passwordEt.getText().toString().trim();
                API_LoginAndRegist.expertRegister(context, new HM_SpecialistRegister(mobile, "", code, Utils_Device.getDeviceId(context), "1",
                        CredentialsAESCryptor.getPasswordByType(1, password)));
                break;
        }
    }

    @TextChange(R.id.password)
    void textChangePwd(CharSequence s) {
        // The button is enabled only at six or more characters: five leaves it grey and disabled,
        // six turns it yellow and enabled. The count includes spaces that are trimmed on submit.
        if (s.length() < 6) {
            registerLoginBtn.setBackgroundResource(R.drawable.button_grey);
            registerLoginBtn.setEnabled(false);
        } else {
            registerLoginBtn.setBackgroundResource(R.drawable.button_yellow);
            registerLoginBtn.setEnabled(true);
        }
    }

    public void onEventMainThread(ET_SpecialistRegister result) {
        // Events from other task ids are ignored.
        if (result.taskId == ET_SpecialistRegister.TASKID_SPECIALISTREGISTER) {
            ToastUtil.toast(context, "注册成功");
            body = (BN_SpecialistRegister) result.httpResponse;
            Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
            sharedPreferences.put("S_USER_TOKEN", body.getToken());
            sharedPreferences.put("S_USER_PASSPORTID", body.getPassportId());
            sharedPreferences.put("S_USER_IS_LOGIN", true);
            sharedPreferences.put("special_login_phone", mobile);
            // Marked false here, but the login response below overwrites this key with the
            // server's value.
            sharedPreferences.put("SPECIAL_IS_SET_PWD", false);
            new Utils_SaveLog().savelog(getActivity(), 1, body.getToken(), mobile);

            //调用登录接口，登录成功后跳转到认证页面
            String deviceCode = new Utils_SharedPreferences(MApplication.getContext(), "jpushInfo").getString("S_REGISTRATION_ID", "");
            // The local copy shadows the field, and the password is read from the field again for
            // the login request.
            String mobile = this.mobile;
            String pwd = passwordEt.getText().toString().trim();
            API_LoginAndRegist.expertLoginPwdAfterRegister(context, new HM_ExpertLoginPwd(mobile, "", deviceCode, Utils_Device.getDeviceId(context), "1", CredentialsAESCryptor.getPasswordByType(1, pwd)));
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        // Only registration errors are shown; errors for other task ids pass through this handler
        // silently.
        if (result.taskId == ET_SpecialistRegister.TASKID_SPECIALISTREGISTER) {
            ToastUtil.toast(context, result.errorDescription);
        }
    }

    public void onEventMainThread(ET_LoginSpecialist result) {
        if (result.taskId == ET_LoginSpecialist.TASKID_LOGINSPECIALIST2) {
            BN_ExpertLoginBody body = (BN_ExpertLoginBody) result.httpResponse;
            Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
            // These writes replace the values stored after registration with those from the login
            // response, using the same "qzspInfo" preferences.
            sharedPreferences.put("S_USER_TOKEN", body.getToken());
            sharedPreferences.put("S_USER_PASSPORTID", body.getPassportId());
            sharedPreferences.put("S_USER_IS_LOGIN", true);
            sharedPreferences.put("special_login_phone", body.getMobile());
            sharedPreferences.put("authStatus", body.getAuthStatus());
            sharedPreferences.put("circle_silenced", body.isSilencedFlag());
            sharedPreferences.put("SPECIAL_IS_SET_PWD", body.isSetPwd());
            sharedPreferences.put("quanzi_groupchat_online_flag", body.isOnline());
            MedicineApplication.getInstance().setIsLoginCreated(false);
            new Utils_SaveLog().savelog(getActivity(), 2, body.getToken(), body.getMobile());
            // The verification screen is started before the tracked stack is emptied.
            Intent intent = AC_NoActionBar.createAnotationIntent(context, FG_SpecialistVerfity.class.getName());
            startActivity(intent);
            // Each pass removes and finishes the top entry, so the loop ends once the stack is
            // empty.
            while (ActivityMgr.getInstance().getStack().size() > 0) {
                ActivityMgr.getInstance().remove(ActivityMgr.getInstance().getStack().size() - 1).finish();
            }
        }
    }
}
