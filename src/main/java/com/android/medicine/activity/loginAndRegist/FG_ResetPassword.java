/*
 * Drives the first step of a password reset: the user enters a phone number, asks for an SMS code
 * and submits it for checking. Requests go through API_LoginAndRegist, and their replies come back
 * as event-bus events. The onEventMainThread overloads route each reply by the tag string its
 * request was given, built from the current mobile, identifyingCode and TAG fields. A code request
 * first checks that the number is registered, then fetches the account name and sends the code,
 * which starts a 60-second countdown on the button. The countdown is saved on pause and resumed. A
 * passed check opens the new-password page, and its OK result closes this activity.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_CheckVerifyCode;
import com.android.medicine.bean.httpParamModels.HM_GetVerifyCode;
import com.android.medicine.bean.httpParamModels.HM_QueryAccountRegisted;
import com.android.medicine.bean.loginAndRegist.BN_GetVerifyCode;
import com.android.medicine.bean.loginAndRegist.BN_GetVerifyCodeBody;
import com.android.medicine.bean.loginAndRegist.BN_QueryAccountRegisted;
import com.android.medicine.bean.loginAndRegist.BN_QueryAccountRegistedBody;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pattern;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforexpert.R;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 重置登录密码页面Fragment：输入用户名和验证码
 */
@EFragment(R.layout.fg_reset_password)
public class FG_ResetPassword extends FG_MedicineBase {

    /**
     * Simple class name, appended to every request tag so that replies meant for this fragment can
     * be told apart.
     */
    private String TAG = getClass().getSimpleName();

    @ViewById(R.id.cet_user_phone)
    ClearEditText cet_userNum;//手机号
    @ViewById(R.id.cet_confirm_num)
    ClearEditText cet_identifyingCode;// 验证码
    @ViewById(R.id.btn_get_confirm_num)
    TextView btn_getIdentifyingCode;//获取验证码
    @ViewById(R.id.btn_next)
    Button btn_next;// 下一步

    private FragmentActivity context;

    /**
     * Overwritten by judgeMobileValid, judgeCanGoNext and the Next click. The reply handlers
     * rebuild their tags from it, so a reply is only acted on while this still holds the number
     * its request used.
     */
    private String mobile;//手机号（用户名）
    private String identifyingCode;//验证码

    //定义计时器
    private Handler handler = new Handler();
    /**
     * Filled from the name-lookup reply. It stays null if that reply has not arrived or failed,
     * and is passed on as is to the next page.
     */
    private String account;   //账户名

    /**
     * Seconds left before another code may be requested; 0 means no countdown is running. Set to
     * 60 on a successful send or restored in onResume.
     */
    protected int countDown = 0;
    /**
     * Ticks once a second on the main-thread handler. It shows the current value and then
     * decrements it, so starting at 60 the button reads 60, 59, ... 1, and on the tick after 1 it
     * is reset and re-enabled. Only launchCountDown starts it, and onPause removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (countDown > 0) {
                // The prompt string holds the literal placeholder countDown, which is replaced
                // with the number.
                btn_getIdentifyingCode.setText(getString(R.string.prompt_count_down).replace("countDown",
                        String.valueOf(countDown--)));
                btn_getIdentifyingCode.setTextColor(getResources().getColor(R.color.color_09));
                handler.postDelayed(this, 1000);
            } else {
                btn_getIdentifyingCode.setText(getString(R.string.btn_verify_pwd));
                btn_getIdentifyingCode.setTextColor(getResources().getColor(R.color.color_01));
                btn_getIdentifyingCode.setEnabled(true);
                countDown = 0;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that the onEventMainThread methods below receive the request replies.
        setNeedEventBus(true);
        context = getActivity();
    }

    @AfterViews
    void afterViews() {
        // Next stays disabled until the watchers see an 11-character number and a non-empty code.
        btn_next.setEnabled(false);
        cet_userNum.addTextChangedListener(cet_mobile_watcher);//手机号输入框文本变化监听器
        cet_identifyingCode.addTextChangedListener(cet_verifyCode_watcher);//验证码输入框文本变化监听器
    }

    //点击事件
    @Click({R.id.btn_get_confirm_num, R.id.btn_next})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_confirm_num://获取验证码
                //判断手机号输入是否有效，如果有效，执行下面操作
                if (judgeMobileValid()) {
                    Utils_Dialog.showProgressDialog(context);
                    API_LoginAndRegist.queryAccountRegisted(new HM_QueryAccountRegisted(mobile),//设置手机号请求参数
                            true,//可以取消
                            "QUERY_REGISTED_" + mobile + TAG);//设置异步监听标识，验证码请求
                }
                break;
            case R.id.btn_next://下一步
                //自定义判断网络是否可用
                if (Utils_Net.isNetWorkAvailable(context)) {
                    if (judgeSubmitInfoValid()) {//判断手机号和验证是否有效
                        // Read again so that the tag built here matches the one the reply handler
                        // rebuilds from these fields.
                        mobile = cet_userNum.getText().toString().trim();
                        identifyingCode = cet_identifyingCode.getText().toString().trim();
                        Utils_Dialog.showProgressDialog(context);
                        API_LoginAndRegist.checkVerifyCode(new HM_CheckVerifyCode(5,//设置验证码类别为重置密码
                                        mobile,//设置手机号
                                        identifyingCode),//设置验证码
                                true,//可以取消
                                "CHECK_VERIFY_CODE_" + mobile + "_" + identifyingCode + TAG);//设置异步监听标识,验证码份校验
                    }
                }
                break;
        }
    }

    //验证码 校验网络请求，查询帐户是否已注册
    public void onEventMainThread(BN_QueryAccountRegisted bN_QueryAccountRegisted) {
        // Both the registration check and the name lookup reply with this type, so the tag decides
        // which one it is. Replies whose tag no longer matches the current mobile are dropped.
        String eventType = bN_QueryAccountRegisted.getEventType();
        if (!TextUtils.isEmpty(eventType))
            if (eventType.equals("QUERY_REGISTED_" + mobile + TAG)) {
                //校验过程是否成功
                if (bN_QueryAccountRegisted.getResultCode() == 0) {
                    DebugLog.v("\u83b7\u53d6\u5230\u6821\u9a8c\u5e10\u6237\u662f\u5426\u5df2\u6ce8\u518c\u7ed3\u679c");
                    handleQueryAccountRegistedResult(bN_QueryAccountRegisted.getBody());
                } else {
                    // Only the failure path closes the dialog here. On success it stays open until
                    // the code-send reply arrives.
                    Utils_Dialog.dismissProgressDialog();
                }
            } else if (eventType.equals("QUERY_NAME_BY_MOBILE_" + mobile + TAG)) {//以手机号查找帐户名
                // A failed name lookup is silent, and account stays unchanged.
                if (bN_QueryAccountRegisted.getResultCode() == 0) {
                    DebugLog.v("\u83b7\u53d6\u5230\u5e10\u6237\u540d");
                    handleQueryAccountNameResult(bN_QueryAccountRegisted.getBody());
                }
            }
    }

    /**
     * 查找帐户名处理
     */
    private void handleQueryAccountNameResult(BN_QueryAccountRegistedBody body) {
        if (body.getApiStatus() != 0) {
            ToastUtil.toast(context, body.getApiMessage());
        } else {
            account = body.getLoginName();//获取帐户名
        }
    }

    /**
     * 校验帐户是否有注册请求的处理
     */
    private void handleQueryAccountRegistedResult(BN_QueryAccountRegistedBody body) {
        // Only apiStatus 1 continues the reset; any other status shows the server message and
        // stops. The name lookup and the code send are fired together, and their replies may
        // arrive in either order.
        if (body.getApiStatus() == 1) {
            //查询帐户名
            API_LoginAndRegist.getAccountNameByMobile(new HM_QueryAccountRegisted(mobile),//传入手机号
                    true,//可以取消
                    "QUERY_NAME_BY_MOBILE_" + mobile + TAG);//异步监听标识，查询帐户名
            //发送确认验证码
            API_LoginAndRegist.getVerifyCode(new HM_GetVerifyCode(mobile,//手机号
                            5),//验证码类别-重置密码
                    true,
                    mobile + TAG);//异步监听标识，获取验证码
        } else {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(context, body.getApiMessage());
        }
    }

    /**
     * 开始启动倒计时
     */
    private void launchCountDown() {
        //设置不可点击
        btn_getIdentifyingCode.setEnabled(false);
        // post runs the first tick at once, so the button shows the full count immediately instead
        // of after a second.
        handler.post(runnable);
    }

    //异步校验处理，验证码获取、验证码校验结果
    public void onEventMainThread(final BN_GetVerifyCode BN_GetVerifyCode) {
        // Code-send and code-check replies share this type. The first branch matches a tag
        // containing mobile directly followed by TAG, which is how the send request was tagged.
        // The check tag puts an underscore and the code after the number, so it usually falls to
        // the second branch.
        String eventType = BN_GetVerifyCode.getEventType();
        if (!TextUtils.isEmpty(eventType))
            if (eventType.contains(mobile + TAG)) {//验证码确认
                // Closes the dialog opened by the Get-code click.
                Utils_Dialog.dismissProgressDialog();
                if (BN_GetVerifyCode.getResultCode() == 0) {
                    DebugLog.v("\u7b49\u5f85\u670d\u52a1\u7aef\u53d1\u9001\u9a8c\u8bc1\u7801");
                    handleGetVerifyCodeResult(BN_GetVerifyCode.getBody());//处理验证码获取结果
                }
            } else if (eventType.contains("CHECK_VERIFY_CODE_" + mobile + "_"
                    + identifyingCode + TAG)) {//验证码校验结果处理
                // Closes the dialog opened by the Next click.
                Utils_Dialog.dismissProgressDialog();
                if (BN_GetVerifyCode.getResultCode() == 0) {
                    DebugLog.v("\u83b7\u53d6\u5230\u9a8c\u8bc1\u7801\u6821\u9a8c\u7ed3\u679c");
                    handleCheckVerifyCodeResult(BN_GetVerifyCode.getBody());
                }
            }
    }

    /**
     * 校验验证码结果处理
     */
    private void handleCheckVerifyCodeResult(BN_GetVerifyCodeBody body) {
        if (body.getApiStatus() == 0) {//验证码校验成功
            // The next page receives the number and the looked-up account name. account may be
            // null if the name lookup did not succeed.
            Bundle bundle = new Bundle();
            bundle.putString("mobile", mobile);//手机号
            bundle.putString("account", account);//帐户名
            Intent intent = AC_ContainFGBase.createAnotationIntent(context,
                    FG_ConfirmNewPassword.class.getName(),
                    getString(R.string.reset_password), bundle);
            // Request code 2 is matched in onActivityResult to close this page once the new
            // password is saved.
            startActivityForResult(intent, 2);//发送给新密码页面
        } else {//验证码校验失败
            ToastUtil.toast(context, body.getApiMessage());
        }
    }

    /**
     * 处理		发送验证码结果
     */
    private void handleGetVerifyCodeResult(BN_GetVerifyCodeBody body) {
        if (body.getApiStatus() != 0) {
            ToastUtil.toast(context, body.getApiMessage());
        } else {
            ToastUtil.toast(context, getString(R.string.toast_wait_verify_code));
            // Set before launchCountDown, whose first tick shows 60.
            countDown = 60;
            launchCountDown();
        }
    }

    /**
     * 判断		输入手机号是否合法
     */
    private boolean judgeMobileValid() {
        // Empty input and a number rejected by checkPhoneNumber each show their own toast and
        // return false.
        boolean isValid = false;
        mobile = cet_userNum.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.toast(context, getString(R.string.toast_mobile_empty));
        } else if (!Utils_Pattern.checkPhoneNumber(mobile)) {
            ToastUtil.toast(context, getString(R.string.shop_tel_correct));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Checks the number first, so its toast wins. The code only has to be non-empty here; whether
     * it is correct is left to the server.
     */
    private boolean judgeSubmitInfoValid() {
        boolean isValid = true;
        if (!judgeMobileValid()) {
            isValid = false;
        } else if (TextUtils.isEmpty(cet_identifyingCode.getText().toString().trim())) {
            ToastUtil.toast(context, getString(R.string.prompt_valid_identifying_code));
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while the page is hidden. The remaining seconds and the pause time are
        // saved so that onResume can subtract the time spent away.
        handler.removeCallbacks(runnable);

        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "GET_PASSWORD");
        long date = new Date().getTime();
        // Nothing is written when no countdown runs, so older saved values stay. onResume then
        // finds them elapsed and ignores them.
        if (countDown != 0) {
            sp.put("GET_PASSWORD_DATE", date);
            sp.put("GET_PASSWORD_COUNT", countDown);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "GET_PASSWORD");
        long lastDate = sp.getLong("GET_PASSWORD_DATE", 0);
        int lastCount = sp.getInt("GET_PASSWORD_COUNT", 0);
        long currentDate = new Date().getTime();
        // Whole seconds since the last saved pause. For example, paused with 45 seconds left and
        // resumed 10 seconds later gives 45 - 10 = 35, which lies inside (0, 60), so the countdown
        // continues from 35. With nothing saved, lastCount is 0 and the difference is not
        // positive, so nothing resumes.
        int count = (int) ((currentDate - lastDate) / 1000);
        if (lastCount - count < 60 && lastCount - count > 0) {
            btn_getIdentifyingCode.setEnabled(false);
            countDown = lastCount - count;
            launchCountDown();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:// 重置密码成功，关闭本页面
                // Only a confirmed reset closes this activity, passing RESULT_OK on to its own
                // caller.
                if (resultCode == Activity.RESULT_OK) {
                    context.setResult(Activity.RESULT_OK);
                    context.finish();
                }
                break;
        }
    }

    //手机号文本变化监听器
    TextWatcher cet_mobile_watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A change in either field re-evaluates Next; this also rewrites mobile and
            // identifyingCode.
            btn_next.setEnabled(judgeCanGoNext());
        }
    };

    //验证码文本变化监听器
    TextWatcher cet_verifyCode_watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btn_next.setEnabled(judgeCanGoNext());
        }
    };

    /**
     * 判断		可否进行下一步
     */
    private boolean judgeCanGoNext() {
        // Only checks that the trimmed number has 11 characters and the code is non-empty. The
        // pattern check runs when Next is clicked.
        boolean isValid = false;
        mobile = cet_userNum.getText().toString().trim();
        identifyingCode = cet_identifyingCode.getText().toString().trim();
        if (mobile.length() == 11) {//手机号长度为11位
            if (identifyingCode.length() > 0) {//验证码长度大于0
                isValid = true;
            }
        }
        return isValid;
    }
}
