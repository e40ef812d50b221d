/*
 * Lets a logged-in expert set a password, showing the phone number saved in shared preferences
 * under "special_login_phone". Commit checks the length locally, encrypts the password and sends
 * it with the session token. A success event stores SPECIAL_IS_SET_PWD as true and closes the
 * screen, while an ET_HttpError with the same task id shows the server's message. Back posts
 * FG_SpecialistRegisterCode's ET_ReflashCode event before finishing.
 */
package com.android.medicine.activity.loginAndRegist;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistSetPwd;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistSetPwd;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_specialist_set_new_pwd)
public class FG_SpecialistSetNewPwd extends FG_MedicineBase {

	private String password;
	@ViewById(R.id.back_layout)
	LinearLayout backLayout;
	@ViewById(R.id.password)
	ClearEditText passwordEt;
	@ViewById(R.id.display_password)
	ImageView displayPasswordIv;
	@ViewById(R.id.commit)
	Button commitBtn;
	@ViewById(R.id.tv_mobile)
	TextView mobileTv;

	private boolean isDisplayPassword = false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@AfterViews
	public void afterViews(){
		// If the key is absent, the empty default leaves the label blank.
		mobileTv.setText(sharedPreferences.getString("special_login_phone", ""));
	}
	
	@Click({R.id.back_layout,R.id.display_password,R.id.commit})
	void click(View v){
		switch (v.getId()){
			case R.id.back_layout:
				// The event is posted before finishing, so subscribers receive it while this
				// activity is still closing.
				EventBus.getDefault().post(new FG_SpecialistRegisterCode.ET_ReflashCode(FG_SpecialistRegisterCode.ET_ReflashCode.TASKID_REFLASH_CODE));
				this.finishActivity();
				break;
			case R.id.display_password:
				if (isDisplayPassword) {
					isDisplayPassword = false;
					displayPasswordIv
							.setImageResource(R.drawable.login_icon_eye);
					passwordEt
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
					passwordEt.setSelection(passwordEt.getText().length());
				} else {
					isDisplayPassword = true;
					displayPasswordIv
							.setImageResource(R.drawable.login_icon_eye_click);
					passwordEt
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
					passwordEt.setSelection(passwordEt.getText().length());
				}
				break;
			case R.id.commit:
				password=passwordEt.getText().toString();
				// The accepted length is 6 to 16 characters inclusive. For example, 5 or 17
				// characters trigger the toast and no request is sent.
				if(password.length() < 6 || password.length() > 16){
					ToastUtil.toast(getActivity(), "密码输入不符合规范，请重新输入");
					return;
				}
				// The password is encrypted with getPasswordByType using type 1. The request
				// carries getTOKEN() instead of a phone number or code.
				API_LoginAndRegist.expertSetPwd(getActivity(), new HM_SpecialistSetPwd(getTOKEN(), "", CredentialsAESCryptor.getPasswordByType(1, password)));
				break;
			default:
				break;
		}
	}

	/**
	 * 设置密码
	 */
	public void onEventMainThread(ET_SpecialistSetPwd et){
		if (et.taskId == ET_SpecialistSetPwd.TASKID_SPECIALISTSETPWD) {
			// The flag is stored before finishing, so any screen that reads it afterwards sees the
			// password as set.
			sharedPreferences.put("SPECIAL_IS_SET_PWD", true);
			ToastUtil.toast(getActivity(), "密码设置成功");
			finishActivity();
		}
	}

	/**
	 * 设置密码失败时提示错误信息
	 */
	public void onEventMainThread(ET_HttpError etHttpError){
		if (etHttpError.taskId == ET_SpecialistSetPwd.TASKID_SPECIALISTSETPWD) {
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		}
	}
}
