/*
 * Shows a four-digit code entry screen for the mobile number passed in the arguments, and logs in
 * with the entered code. Keypad taps go through click into parseActionType, which keeps the digits
 * in mList; updateUi copies that list into four boxes and, once all four are filled, sends the
 * login request tagged with TASKID_LOGINSPECIALIST. The reply arrives on the event bus. On success
 * the account fields are stored, the app routes by auth status and every activity held by
 * ActivityMgr is finished. On an HTTP error the entry is cleared. A 60-second countdown started in
 * onCreate keeps the resend text disabled until it runs out.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.AC_Main_Quanzi;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.loginAndRegist.BN_ExpertLoginBody;
import com.android.medicine.bean.loginAndRegist.ET_LoginSpecialist;
import com.android.medicine.bean.loginAndRegist.HM_ExpertLogin;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.widget.myorder.KeyboardEnum;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_specialist_code)
public class FG_SpecialistCode extends FG_MedicineBase {
    /**
     * Task id picked at random once per process and shared by every instance; both
     * onEventMainThread handlers compare against it, so they ignore login replies and HTTP errors
     * that belong to other requests.
     */
    private static final int TASKID_LOGINSPECIALIST = UUID.randomUUID().hashCode();
    private Context context;

    /**
     * onCreate reads "mobile" back through getArguments(), so the fragment must be given this
     * bundle; without arguments getArguments() is null and onCreate throws.
     */
    public static Bundle createBundle(String mobile) {
        Bundle b = new Bundle();
        b.putString("mobile", mobile);
        return b;
    }

    @ViewById(R.id.tv_box1)
    TextView box1;
    @ViewById(R.id.tv_box2)
    TextView box2;
    @ViewById(R.id.tv_box3)
    TextView box3;
    @ViewById(R.id.tv_box4)
    TextView box4;
    @ViewById(R.id.tv_confirmation_prompt)
    TextView tv_confirmation_prompt;
    @ViewById(R.id.tv_message)
    TextView messageTv;
    @ViewById(R.id.pay_title)
    TextView pay_title;
    @ViewById(com.edmodo.cropper.R.id.back_layout)
    LinearLayout backLayout;
    @ViewById(com.edmodo.cropper.R.id.tv_keyboard_one)
    TextView one;
    @ViewById(com.edmodo.cropper.R.id.tv_keyboard_two)
    TextView two;
    @ViewById(com.edmodo.cropper.R.id.tv_keyboard_three)
    TextView three;
    @ViewById(com.edmodo.cropper.R.id.tv_keyboard_four)
    TextView four;
    @ViewById(com.edmodo.cropper.R.id.tv_keyboard_five)
    TextView five;
    @ViewById(com.edmodo.cropper.R.id.tv_keyboard_six)
    TextView six;
    @ViewById(com.edmodo.cropper.R.id.tv_keyboard_seven)
    TextView seven;
    @ViewById(com.edmodo.cropper.R.id.tv_keyboard_eight)
    TextView eight;
    @ViewById(com.edmodo.cropper.R.id.tv_keyboard_nine)
    TextView nine;
    @ViewById(com.edmodo.cropper.R.id.tv_keyboard_zero)
    TextView zero;
    @ViewById(com.edmodo.cropper.R.id.iv_keyboard_del)
    ImageView del;

    private String mobile;
    /**
     * Overwritten with the response bean when a login reply arrives; the request itself is sent
     * with a separate new bean.
     */
    private BN_ExpertLoginBody body = new BN_ExpertLoginBody();
    private TimeCount timeCount;
    /**
     * Entered digits in tap order; parseActionType keeps it between zero and four entries.
     */
    private ArrayList<String> mList = new ArrayList<String>();
    /**
     * Seconds left on the resend countdown, written by TimeCount and reset to 0 when it finishes;
     * static, so it is shared across instances.
     */
    public static int time = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mobile = getArguments().getString("mobile");
        // 60000 ms in total with a tick every 1000 ms, so the resend text counts down from about
        // 60 seconds; it starts as soon as the fragment is created, before its views exist.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
        // Turned on here because the two onEventMainThread handlers below are how this screen
        // receives the login result and errors.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        pay_title.setText(mobile);
    }

    @Click({com.edmodo.cropper.R.id.back_layout,
            R.id.tv_message,
            com.edmodo.cropper.R.id.tv_keyboard_one,
            com.edmodo.cropper.R.id.tv_keyboard_two,
            com.edmodo.cropper.R.id.tv_keyboard_three,
            com.edmodo.cropper.R.id.tv_keyboard_four,
            com.edmodo.cropper.R.id.tv_keyboard_five,
            com.edmodo.cropper.R.id.tv_keyboard_six,
            com.edmodo.cropper.R.id.tv_keyboard_seven,
            com.edmodo.cropper.R.id.tv_keyboard_eight,
            com.edmodo.cropper.R.id.tv_keyboard_nine,
            com.edmodo.cropper.R.id.tv_keyboard_zero,
            com.edmodo.cropper.R.id.iv_keyboard_del})
    void click(View v) {
        switch (v.getId()) {
            case com.edmodo.cropper.R.id.tv_keyboard_one:
                parseActionType(KeyboardEnum.one);
                break;
            case com.edmodo.cropper.R.id.tv_keyboard_two:
                parseActionType(KeyboardEnum.two);
                break;
            case com.edmodo.cropper.R.id.tv_keyboard_three:
                parseActionType(KeyboardEnum.three);
                break;
            case com.edmodo.cropper.R.id.tv_keyboard_four:
                parseActionType(KeyboardEnum.four);
                break;
            case com.edmodo.cropper.R.id.tv_keyboard_five:
                parseActionType(KeyboardEnum.five);
                break;
            case com.edmodo.cropper.R.id.tv_keyboard_six:
                // The six key maps to the constant KeyboardEnum.sex, as named.
                parseActionType(KeyboardEnum.sex);
                break;
            case com.edmodo.cropper.R.id.tv_keyboard_seven:
                parseActionType(KeyboardEnum.seven);
                break;
            case com.edmodo.cropper.R.id.tv_keyboard_eight:
                parseActionType(KeyboardEnum.eight);
                break;
            case com.edmodo.cropper.R.id.tv_keyboard_nine:
                parseActionType(KeyboardEnum.nine);
                break;
            case com.edmodo.cropper.R.id.tv_keyboard_zero:
                parseActionType(KeyboardEnum.zero);
                break;
            case com.edmodo.cropper.R.id.iv_keyboard_del:
                parseActionType(KeyboardEnum.del);
                break;
            case com.edmodo.cropper.R.id.back_layout://返回上一个界面
                // Back and resend do the same thing: they post ET_ReflashPICCode for
                // FG_SpecialistLoginNoPwd and close this activity, so a new code is requested from
                // the previous screen, not here.
                EventBus.getDefault().post(new FG_SpecialistLoginNoPwd.ET_ReflashPICCode(FG_SpecialistLoginNoPwd.ET_ReflashPICCode.TASKID_REFLASH_PIC_CODE));
                finishActivity();
                break;
            case R.id.tv_message://重新获取
                EventBus.getDefault().post(new FG_SpecialistLoginNoPwd.ET_ReflashPICCode(FG_SpecialistLoginNoPwd.ET_ReflashPICCode.TASKID_REFLASH_PIC_CODE));
                finishActivity();
                break;
            default:
                break;
        }


    }

    private void parseActionType(KeyboardEnum type) {
        // A digit is appended only while fewer than four are held, so a fifth tap is ignored;
        // delete on an empty list does nothing.
        if (type.getType() == (KeyboardEnum.ActionEnum.add)) {
            if (mList.size() < 4) {
                mList.add(type.getValue());
                updateUi();
            }
        } else if (type.getType() == KeyboardEnum.ActionEnum.del) {
            if (mList.size() > 0) {
                mList.remove(mList.size() - 1);
                updateUi();
            }
        } else if (type.getType() == KeyboardEnum.ActionEnum.cancel) {
            // 取消不做处理
        } else if (type.getType() == KeyboardEnum.ActionEnum.sure) {
            // The code is read from the four boxes, not from mList, so updateUi must fill the
            // boxes before this branch runs. With boxes 1, 9, 0, 4 the code is "1904".
            String code = box1.getText().toString() + box2.getText().toString() + box3.getText().toString() + box4.getText().toString();
            // When no push registration id has been saved under "jpushInfo", an empty string is
            // sent instead.
            String pushDeviceCode = new Utils_SharedPreferences(MApplication.getContext(), "jpushInfo").getString("S_REGISTRATION_ID", "");
            API_LoginAndRegist.expertLogin(context, new HM_ExpertLogin(mobile, code,
                            pushDeviceCode, Utils_Device.getDeviceId(context), "1", ""),
                    new ET_LoginSpecialist(TASKID_LOGINSPECIALIST, new BN_ExpertLoginBody()));

        }
    }

    /**
     * Shows the prompt only when nothing is entered. Otherwise it fills one box per held digit and
     * blanks the rest. For example, mList ["3","7"] gives boxes "3", "7", "", "" with the prompt
     * hidden.
     */
    private void updateUi() {
        if (mList.size() == 0) {
            tv_confirmation_prompt.setVisibility(View.VISIBLE);

            box1.setText("");
            box2.setText("");
            box3.setText("");
            box4.setText("");

        } else if (mList.size() == 1) {
            tv_confirmation_prompt.setVisibility(View.GONE);

            box1.setText(mList.get(0));
            box2.setText("");
            box3.setText("");
            box4.setText("");

        } else if (mList.size() == 2) {
            tv_confirmation_prompt.setVisibility(View.GONE);

            box1.setText(mList.get(0));
            box2.setText(mList.get(1));
            box3.setText("");
            box4.setText("");
        } else if (mList.size() == 3) {
            tv_confirmation_prompt.setVisibility(View.GONE);

            box1.setText(mList.get(0));
            box2.setText(mList.get(1));
            box3.setText(mList.get(2));
            box4.setText("");
        } else if (mList.size() == 4) {
            tv_confirmation_prompt.setVisibility(View.GONE);

            box1.setText(mList.get(0));
            box2.setText(mList.get(1));
            box3.setText(mList.get(2));
            box4.setText(mList.get(3));

            // Reaching four digits submits at once, with no confirm key. Each time the list grows
            // to four, exactly one request is sent, because further digits are refused until a
            // delete or an error reset.
            parseActionType(KeyboardEnum.sure);
        }

    }

    public void onEventMainThread(ET_LoginSpecialist result) {
        if (result.taskId == TASKID_LOGINSPECIALIST) {
            // The cast assumes the reply carries a BN_ExpertLoginBody, which is the bean type
            // passed when the request was sent.
            body = (BN_ExpertLoginBody) result.httpResponse;

            // Saves the token, ids, auth and profile fields and the login flag under "qzspInfo",
            // along with the mobile number that was used.
            Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");// 自己账号存储
            sharedPreferences.put("S_USER_TOKEN", body.getToken());
            sharedPreferences.put("S_USER_PASSPORTID", body.getPassportId());
            sharedPreferences.put("S_USER_IS_LOGIN", true);// 保存登录状态
            sharedPreferences.put("special_login_phone", mobile);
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

            MedicineApplication.getInstance().setIsLoginCreated(false); // 用于切换栈顶的activity

            new Utils_SaveLog().savelog(getActivity(), 2, body.getToken(), mobile);
            // The next screen is started before the loop below closes the tracked activities.
            gotoAuthResult(body.getAuthStatus());

            // Repeatedly removes the top entry of the ActivityMgr stack and finishes it until the
            // stack is empty, so every activity registered there, this screen's host included, is
            // closed.
            while (ActivityMgr.getInstance().getStack().size() > 0) {
                ActivityMgr.getInstance().remove(ActivityMgr.getInstance().getStack().size() - 1).finish();
            }
        }
    }

    /**
     * 1失败 2、4 认证成功
     */
    void gotoAuthResult(int type) {
        // Any status other than 1, 2 or 4 falls through to FG_SpecialistVerfity. For example, type
        // 3 opens the verification screen.
        if (type == 2 || type == 4) {
            Intent intent = new Intent();
            intent.setClass(context, AC_Main_Quanzi.class);
            // CLEAR_TOP with SINGLE_TOP reuses a running AC_Main_Quanzi and drops the activities
            // above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } else if (type == 1) {
            Intent intent = AC_NoActionBar.createAnotationIntent(context, FG_SpecialistVerfityResult.class.getName());
            startActivity(intent);
        } else {
            Intent intent = AC_NoActionBar.createAnotationIntent(context, FG_SpecialistVerfity.class.getName());
            startActivity(intent);
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == TASKID_LOGINSPECIALIST) {
            ToastUtil.toast(context, result.errorDescription);
            // Clearing the list and redrawing empties all four boxes and shows the prompt again,
            // so the user can type a new code; the next fourth digit sends a fresh request.
            mList.clear();
            updateUi();
        }
    }

    /**
     * Countdown for the resend text. It runs on the thread that started it and writes straight
     * into messageTv.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕
            time = 0;
            // The resend text becomes clickable only here; while ticking it stays disabled, so
            // click cannot reach the resend branch early.
            messageTv.setText("重新获取");
            messageTv.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            messageTv.setEnabled(false);
            // Integer division drops the remainder. For example, 45500 ms left gives time 45 and
            // the text "45s" followed by the resend wording.
            time = (int) (millisUntilFinished / 1000);
            messageTv.setText(time + "s" + "后重新获取");
        }
    }
}
