/*
 * Runs a login step that checks a phone number against a picture code. Once the typed number
 * passes Utils_Pattern.checkPhoneNumber, a code image is fetched from the H5 domain into the image
 * view, and the code the user reads from it is sent through
 * API_LoginAndRegist.checkPicInfirmation. The fields mobile and verifyCode are filled on the
 * next-step click and reused when the ET_Login result arrives, which opens FG_SpecialistCode for
 * that number. A failed check, or an ET_ReflashPICCode refresh event, clears the code and loads a
 * new image, and the finish event closes the host activity.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.BN_CommonBody;
import com.android.medicine.bean.loginAndRegist.ET_Login;
import com.android.medicine.bean.loginAndRegist.HM_CheckPicInfirmation;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Pattern;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_specialist_login_no_pwd)
public class FG_SpecialistLoginNoPwd extends FG_MedicineBase {

    /**
     * Host activity, stored in onCreate and used as the Context for toasts; it stays null until
     * onCreate runs.
     */
    private Context context;

    /**
     * Set by textChangeMobile and textChangeCode. Each handler enables the next button only when
     * the other flag is also true, so both fields must hold text.
     */
    boolean isInputMobile = false;
    boolean isInputCode = false;
    @ViewById(R.id.btn_next_step)
    Button nextBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Opts this fragment into event delivery so the onEventMainThread handlers below receive
        // the login, error and refresh events.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        // Starts with the code field disabled and empty and the get-code button shown; the code
        // field is enabled only after a valid number is typed.
        verificationCodeEt.setEnabled(false);
        getVerificationCodeBtn.setVisibility(View.VISIBLE);
        verificationCodeEt.setText("");
    }

    @Click({R.id.iv_show_pic_confirmation, R.id.get_verification_code, R.id.btn_next_step})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_show_pic_confirmation:
                getVerificatonCode();
                break;
            case R.id.btn_next_step:
                // Both fields are read at click time into mobile and verifyCode, which checkPic
                // sends and the ET_Login handler later passes on. Checks run in order and only the
                // first failure is shown: empty number, bad number format, empty code, then
                // FG_SpecialistCode.time above zero.
                mobile = phoneNumberEt.getText().toString();
                verifyCode = verificationCodeEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.toast(context, R.string.please_input_mobile_phone);
                } else if (!Utils_Pattern.checkPhoneNumber(mobile)) {
                    ToastUtil.toast(context, R.string.shop_tel_correct);
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.toast(context, R.string.tv_prompt_input_verify_code);
                } else if (FG_SpecialistCode.time > 0) {
                    ToastUtil.toast(context, R.string.send_code_frequently);
                } else {
                    checkPic();
                }
                break;
        }
    }

    @ViewById(R.id.iv_show_pic_confirmation)
    SketchImageView iv_show_pic_confirmation;

    /**
     * Builds the image URL from the current number plus the hash of a new random UUID, so each
     * call requests a distinct URL. For example, a second tap on the image yields a different UUID
     * parameter and fetches a new image. The code field is cleared first because any typed code
     * belongs to the previous image.
     */
    private void getVerificatonCode() {
        mobile = phoneNumberEt.getText().toString();
        verificationCodeEt.setText("");
        String url = FinalData.domian_h5
                + "/h5/mbr/imageCode?mobile="
                + mobile
                + "&UUID="
                + UUID.randomUUID().hashCode();
        // Hides the get-code button and shows the image view, which then loads the URL as a
        // rectangular image.
        getVerificationCodeBtn.setVisibility(View.GONE);
        iv_show_pic_confirmation.setVisibility(View.VISIBLE);
        iv_show_pic_confirmation.setDisplayOptions(OptionsType.NORMAL_RECT);
        iv_show_pic_confirmation.setImageShape(SketchImageView.ImageShape.RECT);
        iv_show_pic_confirmation.displayImage(url);
    }

    @TextChange({R.id.phone_number})
    void textChangeMobile(CharSequence text) {
        // Any edit to the number disables and clears the code field. That setText call also fires
        // textChangeCode, which resets isInputCode and greys the next button.
        verificationCodeEt.setEnabled(false);
        getVerificationCodeBtn.setVisibility(View.VISIBLE);
        verificationCodeEt.setText("");
        if (TextUtils.isEmpty(text)) {
            nextBtn.setBackgroundResource(R.drawable.button_grey);
            isInputMobile = false;
            nextBtn.setEnabled(false);
        } else {
            isInputMobile = true;
            if (isInputCode) {
                nextBtn.setBackgroundResource(R.drawable.button_yellow);
                nextBtn.setEnabled(true);
            }
            // From 11 characters on, each change validates the number. For example, typing the
            // 11th digit of a valid number enables the code field and loads an image, and every
            // later change at that length loads a new one. An invalid number only shows the format
            // toast.
            if (text.length() >= 11) {
                if (!Utils_Pattern.checkPhoneNumber(phoneNumberEt.getText().toString())) {
                    ToastUtil.toast(context, R.string.shop_tel_correct);
                } else {
                    verificationCodeEt.setEnabled(true);
                    getVerificatonCode();
                }
            }
        }
    }

    @TextChange({R.id.verification_code})
    void textChangeCode(CharSequence text) {
        // Empty text always disables the button; non-empty text enables it only if the number
        // field is also non-empty.
        if (TextUtils.isEmpty(text)) {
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

    @ViewById(R.id.phone_number)
    ClearEditText phoneNumberEt;
    @ViewById(R.id.verification_code)
    ClearEditText verificationCodeEt;
    @ViewById(R.id.get_verification_code)
    Button getVerificationCodeBtn;
    /**
     * Last values read from the input fields. mobile is also overwritten by getVerificatonCode, so
     * the ET_Login handler uses whichever read happened last.
     */
    private String mobile;
    private String verifyCode;

    public void onEventMainThread(ET_Login et) {
        // Only the picture-check task id is handled. Success opens FG_SpecialistCode in a
        // no-action-bar activity with the checked number and leaves this screen in place.
        if (et.taskId == ET_Login.TASKID_CHECK_PIC_INFIRMATION) {
            Intent it = AC_NoActionBar.createAnotationIntent(
                    getActivity(), FG_SpecialistCode.class.getName(),
                    FG_SpecialistCode.createBundle(mobile)
            );
            startActivity(it);
        }
    }

    public void onEventMainThread(ET_HttpError et) {
        // On a failed picture check, the error text is shown, then the code is cleared and a new
        // image is loaded so the user can retry.
        if (et.taskId == ET_Login.TASKID_CHECK_PIC_INFIRMATION) {
            ToastUtil.toast(getActivity(), et.errorDescription);
            verificationCodeEt.setText("");
            getVerificatonCode();
        }
    }

    public void onEventMainThread(ET_ReflashPICCode et) {
        // Ids other than these two constants are ignored.
        if (et.taskId == ET_ReflashPICCode.TASKID_REFLASH_PIC_CODE) {
            //刷新图片验证码
            verificationCodeEt.setText("");
            getVerificatonCode();
        } else if (et.taskId == ET_ReflashPICCode.TASKID_FINISH_ACTIVITY) {
            //关闭activity
            getActivity().finish();
        }
    }

    public static class ET_ReflashPICCode extends ET_SpecialLogic {
        /**
         * Task ids are random ints drawn once when the class loads, so they differ between runs
         * and are compared only by value within one process.
         */
        public final static int TASKID_REFLASH_PIC_CODE = UUID.randomUUID().hashCode();
        public final static int TASKID_FINISH_ACTIVITY = UUID.randomUUID().hashCode();

        public ET_ReflashPICCode(int taskId) {
            this.taskId = taskId;
        }
    }

    private void checkPic() {
        // Sends the number, the fixed value 10 and the typed code. The ET_Login carries the task
        // id that the result and error handlers match on.
        ET_Login et = new ET_Login(ET_Login.TASKID_CHECK_PIC_INFIRMATION, new BN_CommonBody());
        API_LoginAndRegist.checkPicInfirmation(getActivity(), new HM_CheckPicInfirmation(mobile,
                10, verifyCode), et);
    }
}
