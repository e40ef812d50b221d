/*
 * Runs the first step of expert sign-up: the user types a phone number, and once it reaches 11
 * characters and passes the pattern check, an image captcha is loaded from the H5 server into the
 * SketchImageView; the user then types the captcha text and taps next. Next checks the input
 * locally and refuses while the shared countdown FG_SpecialistRegisterCode.time is running;
 * otherwise it asks the server whether the number is already registered. Replies arrive through
 * the onEventMainThread handlers: an unregistered number leads to the captcha check, and a passed
 * check opens FG_SpecialistRegisterCode with the number. Error events, and refresh events posted
 * by the code screen, clear the captcha field and usually load a new image.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.BN_CommonBody;
import com.android.medicine.bean.loginAndRegist.BN_SpecialistRegisterValid;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistRegister;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistRegisterValid;
import com.android.medicine.bean.loginAndRegist.HM_CheckPicInfirmation;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistRegisterValid;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pattern;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * Summary:专家注册
 */
@EFragment(R.layout.fg_specialist_register)
public class FG_SpecialistRegister extends FG_MedicineBase {
    @ViewById(R.id.get_verification_code)
    Button getVerificationCodeBtn;
    @ViewById(R.id.phone_number)
    ClearEditText phoneNumberEt;
    @ViewById(R.id.verification_code)
    ClearEditText verificationCodeEt;
    @ViewById(R.id.next_step)
    Button nextBtn;
    @ViewById(R.id.iv_show_pic_confirmation)
    SketchImageView iv_show_pic_confirmation;
    @ViewById(com.edmodo.cropper.R.id.back_layout)
    LinearLayout backLayout;
    @ViewById(R.id.service_tv)
    TextView serviceTv;
    /**
     * Activity captured in onCreate; used for toasts and the network check.
     */
    private Context context;
    /**
     * Overwritten from the phone field on each next tap and each image load, then read by checkPic
     * and passed to the code screen, so it holds the number from the most recent read.
     */
    private String mobile;
    /**
     * Captured on the next tap and sent by checkPic as the captcha answer.
     */
    private String verifyCode;
    /**
     * Non-empty flags for the two fields; next turns yellow and enabled only when both are true,
     * and grey and disabled as soon as either field is emptied.
     */
    boolean isInputMobile = false;
    boolean isInputCode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Replies to the requests below reach this fragment only through the onEventMainThread
        // handlers, so event delivery is switched on before any request can be made.
        setNeedEventBus(true);
    }


    @AfterViews
    public void afterViews() {
        // The code field stays disabled until textChangeMobile sees a number that passes the
        // pattern check.
        verificationCodeEt.setEnabled(false);
        getVerificationCodeBtn.setVisibility(View.VISIBLE);
        verificationCodeEt.setText("");
    }


    @Click({com.edmodo.cropper.R.id.back_layout, R.id.get_verification_code, R.id.next_step, R.id.iv_show_pic_confirmation, R.id.service_tv})
    void click(View v) {
        switch (v.getId()) {
            // Back closes the host activity; tapping the captcha image asks for a new one.
            case com.edmodo.cropper.R.id.back_layout:
                finishActivity();
                break;
            case R.id.iv_show_pic_confirmation:
                //获取新的验证码
                getVerificatonCode();
                break;
            case R.id.next_step:
                // Checks run in this order: empty number, number pattern, empty code, running
                // countdown, then the server request. Each failure shows a toast and returns
                // without sending anything.
                mobile = phoneNumberEt.getText().toString();
                verifyCode = verificationCodeEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.toast(context, R.string.please_input_mobile_phone);
                    return;
                }

                boolean checkMobile = Utils_Pattern.checkPhoneNumber(mobile);

                if (!checkMobile) {
                    ToastUtil.toast(context, R.string.shop_tel_correct);
                    return;
                }

                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.toast(context, R.string.tv_prompt_input_verify_code);
                    return;
                }

                // FG_SpecialistRegisterCode.time is the counter that the countdown on the code
                // screen writes;
                // while it is above zero the server check is skipped so codes are not requested
                // too often.
                if (FG_SpecialistRegisterCode.time > 0) {
                    //正在倒计时
                    ToastUtil.toast(context, R.string.send_code_frequently);
                    return;
                }
                // The answer comes back as ET_SpecialistRegisterValid, or as ET_HttpError carrying
                // TASKID_SPECIALISTVALID.
                API_LoginAndRegist.expertRegisterValid(getActivity(), new HM_SpecialistRegisterValid(mobile));
                break;
            case R.id.service_tv://注册协议
                //点击查看协议
                if (Utils_Net.isNetWorkAvailable(context)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "specialist_register");
                    Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_Protocol.class.getName(), getString(R.string.title_regist_protocol), bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Clears the old answer, because it belongs to the previous image, then swaps the get-code
     * button for the image view. The fresh random UUID hash makes each URL different, so every
     * call asks for a new picture for the current number.
     */
    private void getVerificatonCode() {
        mobile = phoneNumberEt.getText().toString();
        verificationCodeEt.setText("");
        String url = FinalData.domian_h5 + "/h5/mbr/imageCode?" + "mobile=" + mobile + "&UUID=" + UUID.randomUUID().hashCode();
        getVerificationCodeBtn.setVisibility(View.GONE);
        iv_show_pic_confirmation.setVisibility(View.VISIBLE);
        iv_show_pic_confirmation.setDisplayOptions(OptionsType.NORMAL_RECT);
        iv_show_pic_confirmation.setImageShape(SketchImageView.ImageShape.RECT);
        iv_show_pic_confirmation.displayImage(url);
    }


    /**
     * Sends mobile and verifyCode as they were read at the last next tap. On success the
     * ET_SpecialistRegister handler opens the code screen; on failure the ET_HttpError handler
     * reloads the image.
     */
    private void checkPic() {
        //图片验证码校验
        ET_SpecialistRegister eventTag = new ET_SpecialistRegister(ET_SpecialistRegister.TASKID_CHECK_PIC_INFIRMATION, new BN_CommonBody());
        API_LoginAndRegist.checkPicInfirmation(getActivity(), new HM_CheckPicInfirmation(mobile, 13, verifyCode), eventTag);
    }

    /**
     * Every edit resets the code field. Clearing it here fires textChangeCode, which leaves next
     * grey until a code is typed again. From 11 characters on, each change is checked: for
     * example, typing the eleventh digit of a valid number enables the code field and loads a
     * captcha, while an invalid one shows the shop_tel_correct toast and keeps the field disabled.
     */
    @TextChange(R.id.phone_number)
    void textChangeMobile(CharSequence s) {
        verificationCodeEt.setEnabled(false);
        getVerificationCodeBtn.setVisibility(View.VISIBLE);
        verificationCodeEt.setText("");
        if (TextUtils.isEmpty(s)) {
            nextBtn.setBackgroundResource(R.drawable.button_grey);
            isInputMobile = false;
            nextBtn.setEnabled(false);
        } else {
            isInputMobile = true;
            if (isInputCode) {
                nextBtn.setBackgroundResource(R.drawable.button_yellow);
                nextBtn.setEnabled(true);
            }
            if (s.length() >= 11) {//用户输入手机号码
                boolean checkMobile = Utils_Pattern.checkPhoneNumber(phoneNumberEt.getText().toString());
                if (!checkMobile) {
                    ToastUtil.toast(context, R.string.shop_tel_correct);
                } else {//获取验证码
                    verificationCodeEt.setEnabled(true);
                    getVerificatonCode();
                }
            }
        }
    }

    /**
     * Mirrors textChangeMobile for the code field; next is enabled only when isInputMobile is
     * already true.
     */
    @TextChange(R.id.verification_code)
    void textChangeCode(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            isInputCode = false;
            nextBtn.setBackgroundResource(R.drawable.button_grey);
            nextBtn.setEnabled(false);
        } else {
            isInputCode = true;
            if (isInputMobile) {
                nextBtn.setBackgroundResource(R.drawable.button_yellow);
                nextBtn.setEnabled(true);
            }
        }
    }


    /**
     * The captcha passed, so the code screen opens with the number captured at the next tap; the
     * event's body is not read.
     */
    public void onEventMainThread(ET_SpecialistRegister eventTag) {
        if (eventTag.taskId == ET_SpecialistRegister.TASKID_CHECK_PIC_INFIRMATION) {
            Intent it_next = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SpecialistRegisterCode.class.getName(), FG_SpecialistRegisterCode.createBundle(mobile));
            startActivity(it_next);
        }
    }

    public void onEventMainThread(ET_SpecialistRegisterValid eventTag) {
        if (eventTag.taskId == ET_SpecialistRegisterValid.TASKID_SPECIALISTVALID) {
            // The cast assumes this task id always carries a BN_SpecialistRegisterValid response.
            BN_SpecialistRegisterValid item = (BN_SpecialistRegisterValid) eventTag.httpResponse;
            if (item.isExists()) {
                ToastUtil.toast(context, "该手机号码已经注册，请直接登录");
            } else {
                checkPic();
            }
        }
    }

    /**
     * One error event type serves every request, so taskId picks the case: a failed captcha check
     * also loads a new image, while a failed registration lookup only clears the field.
     */
    public void onEventMainThread(ET_HttpError eventTag) {
        if (eventTag.taskId == ET_SpecialistRegister.TASKID_CHECK_PIC_INFIRMATION) {
            ToastUtil.toast(getActivity(), eventTag.errorDescription);
            //清空验证码
            verificationCodeEt.setText("");
            getVerificatonCode();
        }
        if (eventTag.taskId == ET_SpecialistRegisterValid.TASKID_SPECIALISTVALID) {
            ToastUtil.toast(getActivity(), eventTag.errorDescription);
            //清空验证码
            verificationCodeEt.setText("");
        }
    }

    /**
     * Posted by FG_SpecialistRegisterCode to steer this screen. The static ids are random but set
     * once when the class loads, so the poster and this handler compare the same values within one
     * process.
     */
    public static class ET_ReflashPICCode extends ET_SpecialLogic {

        public static final int TASKID_REFLASH_PIC_CODE = UUID.randomUUID().hashCode();
        public static final int TASKID_FINISH_ACTIVITY = UUID.randomUUID().hashCode();

        public ET_ReflashPICCode(int taskId) {
            this.taskId = taskId;
        }
    }

    public void onEventMainThread(ET_ReflashPICCode eventTag) {
        // A refresh clears the stale answer and fetches a new image; a finish request closes the
        // host activity.
        if (eventTag.taskId == ET_ReflashPICCode.TASKID_REFLASH_PIC_CODE) {
            //清空验证码
            verificationCodeEt.setText("");
            //刷新验证码
            getVerificatonCode();
        } else if (eventTag.taskId == ET_ReflashPICCode.TASKID_FINISH_ACTIVITY) {
            getActivity().finish();
        }
    }
}
