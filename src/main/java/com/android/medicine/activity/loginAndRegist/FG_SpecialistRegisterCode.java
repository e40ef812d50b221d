/*
 * Runs the second step of expert sign-up: it shows the number passed through createBundle, starts
 * a 60-second countdown in onCreate, and collects a four-digit code from an on-screen keypad. Keys
 * append to or trim mList, updateUi mirrors the list into four boxes, and the fourth digit submits
 * automatically through parseActionType(sure), which sends checkCode. Success opens
 * FG_SpecialistRegisterNext with the number and code; an error clears the digits. The static time
 * is written by the countdown and read by FG_SpecialistRegister to block repeat requests, and back
 * or resend posts ET_ReflashPICCode so the first screen reloads its captcha before this screen
 * closes.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.loginAndRegist.ET_CheckCode;
import com.android.medicine.bean.loginAndRegist.HM_CheckCode;
import com.android.medicine.widget.myorder.KeyboardEnum;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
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

/**
 * Summary:专家验证码
 */
@EFragment(R.layout.fg_specialist_register_code)
public class FG_SpecialistRegisterCode extends FG_MedicineBase {
    @ViewById(R.id.pay_title)
    TextView pay_title;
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
    @ViewById(com.edmodo.cropper.R.id.back_layout)
    LinearLayout backLayout;
    @ViewById(R.id.tv_message)
    TextView messageTv;
    /**
     * Static so the first screen can read it without holding a reference. It holds whole seconds
     * left, is set by onTick, and returns to 0 only in onFinish.
     */
    public static int time = 0;//codeview定时
    /**
     * Keypad digits in the order they were entered; parseActionType keeps the list at four or
     * fewer.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private String mobile;
    /**
     * Set when the code is submitted and passed on by the success handler.
     */
    private String code;
    private TimeCount timeCount;

    /**
     * onCreate reads the "mobile" argument unconditionally, so this screen must be opened with
     * this bundle.
     */
    public static Bundle createBundle(String mobile) {
        Bundle b = new Bundle();
        b.putString("mobile", mobile);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobile = getArguments().getString("mobile");
        // 60000 ms in total with 1000 ms ticks gives roughly one onTick per second; the countdown
        // starts as soon as the fragment is created, before its views exist.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        pay_title.setText(mobile);
    }

    @Click({com.edmodo.cropper.R.id.back_layout, R.id.tv_message, com.edmodo.cropper.R.id.tv_keyboard_one, com.edmodo.cropper.R.id.tv_keyboard_two, com.edmodo.cropper.R.id.tv_keyboard_three,
            com.edmodo.cropper.R.id.tv_keyboard_four, com.edmodo.cropper.R.id.tv_keyboard_five, com.edmodo.cropper.R.id.tv_keyboard_six, com.edmodo.cropper.R.id.tv_keyboard_seven,
            com.edmodo.cropper.R.id.tv_keyboard_eight, com.edmodo.cropper.R.id.tv_keyboard_nine,
            com.edmodo.cropper.R.id.tv_keyboard_zero, com.edmodo.cropper.R.id.iv_keyboard_del})
    void click(View v) {
        switch (v.getId()) {
            // Back and resend do the same thing: they post a refresh so the first screen clears
            // its answer and loads a new captcha, then close this screen.
            case com.edmodo.cropper.R.id.back_layout:
                //刷新图片验证码
                EventBus.getDefault().post(new FG_SpecialistRegister.ET_ReflashPICCode(FG_SpecialistRegister.ET_ReflashPICCode.TASKID_REFLASH_PIC_CODE));
                finishActivity();
                break;
            case R.id.tv_message://重新获取
                EventBus.getDefault().post(new FG_SpecialistRegister.ET_ReflashPICCode(FG_SpecialistRegister.ET_ReflashPICCode.TASKID_REFLASH_PIC_CODE));
                finishActivity();
                break;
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

            default:
                break;
        }
    }


    /**
     * Add appends a digit only while fewer than four are held, so a fifth press is ignored; delete
     * removes the last digit only if there is one. For example, pressing 1, 2, 3 and 4 builds
     * [1,2,3,4], and updateUi then calls back with sure, which sends "1234".
     */
    private void parseActionType(KeyboardEnum type) {
        if (type.getType() == KeyboardEnum.ActionEnum.add) {
            if (mList.size() < 4) {
                mList.add(type.getValue());
                updateUi();
            }
        } else if (type.getType() == KeyboardEnum.ActionEnum.del) {
            if (mList.size() > 0) {
                mList.remove(mList.size() - 1);
                updateUi();
            }
        } else if (type.getType() != KeyboardEnum.ActionEnum.cancel && type.getType() == KeyboardEnum.ActionEnum.sure) {
            // The code is read from the boxes rather than from mList; updateUi has just filled all
            // four before calling sure.
            code = box1.getText().toString() + box2.getText().toString() + box3.getText().toString() + box4.getText().toString();
            API_LoginAndRegist.checkCode(getActivity(), new HM_CheckCode(13, mobile, code));
        }

    }

    /**
     * The prompt shows only when nothing has been entered, and boxes beyond the list size are
     * blanked. Only size 4 submits, so deleting from four digits to three does not send again.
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
            parseActionType(KeyboardEnum.sure);
        }
    }

    /**
     * The code check passed; the number and the code that was sent move on to the next step.
     */
    public void onEventMainThread(ET_CheckCode result) {
        if (result.taskId == ET_CheckCode.TASKID_CHECKCODE) {
            Intent it_next = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SpecialistRegisterNext.class.getName(), FG_SpecialistRegisterNext.createBundle(mobile, code));
            startActivity(it_next);
        }

    }

    /**
     * A failed check shows the server message and empties every box, bringing the prompt back; the
     * countdown keeps running.
     */
    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_CheckCode.TASKID_CHECKCODE) {
            ToastUtil.toast(getActivity(), result.errorDescription);
            mList.clear();
            updateUi();
        }

    }

    /**
     * Event ids for clearing this screen's digits or closing it; like ET_ReflashPICCode, the
     * random ids are fixed once when the class loads.
     */
    public static class ET_ReflashCode extends ET_SpecialLogic {
        public static final int TASKID_REFLASH_CODE = UUID.randomUUID().hashCode();
        public static final int TASKID_FINISH_ACTIVITY = UUID.randomUUID().hashCode();

        public ET_ReflashCode(int taskId) {
            this.taskId = taskId;
        }
    }

    /**
     * A refresh empties the digits through updateUi; a finish request closes the host activity.
     */
    public void onEventMainThread(ET_ReflashCode eventTag) {
        if (eventTag.taskId == ET_ReflashCode.TASKID_REFLASH_CODE) {
            mList.clear();
            updateUi();
        } else if (eventTag.taskId == ET_ReflashCode.TASKID_FINISH_ACTIVITY) {
            getActivity().finish();
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Resetting to 0 lets the first screen's next button send requests again, and the
            // resend label becomes tappable.
            time = 0;
            messageTv.setText("重新获取");
            messageTv.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            messageTv.setEnabled(false);
            // Whole seconds, rounded down: with 42500 ms left, time becomes 42 and the label reads
            // "42s后重新获取" while it stays disabled.
            time = (int) (millisUntilFinished / 1000);
            messageTv.setText(time + "s后重新获取");
        }
    }
}
