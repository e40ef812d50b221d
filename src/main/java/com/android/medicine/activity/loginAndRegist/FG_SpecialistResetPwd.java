/*
 * Lets an already registered expert reset a password using a phone number, an SMS verification
 * code and a new password. Tapping the send-code button checks the phone format and asks the
 * server whether the number is registered. When the answer arrives on the event bus, the code
 * starts a 60-second TimeCount and requests a verification code tagged with the phone number. Each
 * timer tick broadcasts the remaining seconds, and the receiver, registered only between onStart
 * and onStop, relabels the button. The static mCount lets onResume restore the countdown. Commit
 * sends the encrypted password, and the success or error events close the screen or show the
 * server's message.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_GetVerifyCode;
import com.android.medicine.bean.loginAndRegist.BN_GetVerifyCode;
import com.android.medicine.bean.loginAndRegist.BN_SpecialistRegisterValid;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistRegisterValid;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistResetPwd;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistRegisterValid;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistResetPwd;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pattern;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_specialist_reset_pwd)
public class FG_SpecialistResetPwd extends FG_MedicineBase {

	/**
	 * Taken from the activity in onCreate, so it is set before onStart registers the receiver and
	 * before the timer sends broadcasts.
	 */
	private Context context;
	@ViewById(R.id.back_layout)
	LinearLayout backLayout;
	@ViewById(R.id.phone_number)
	ClearEditText phoneNumberEt;
	@ViewById(R.id.verification_code)
	ClearEditText verificationCodeEt;
	@ViewById(R.id.password)
	ClearEditText passwordEt;
	@ViewById(R.id.display_password)
	ImageView displayPasswordIv;
	@ViewById(R.id.get_verification_code)
	Button getVerificationCodeBtn;
	@ViewById(R.id.commit)
	Button commitBtn;
	@ViewById(R.id.tv_contact_customer_service)
	TextView contactCustomerServiceTv;
	/**
	 * mobile is read when the send-code button is tapped and is used again in the event handlers
	 * to build the request tag, so a later commit that re-reads the field changes what the tag
	 * check compares against.
	 */
	private String mobile,code,password;


	/**
	 * Each flag tracks whether one input is acceptable. Each text watcher sets its own flag and
	 * enables commit only when the other two are already true, so the button turns yellow only
	 * when all three inputs are valid.
	 */
	boolean isInputMobile=false;
	boolean isInputCode=false;
	boolean isInputPwd=false;

	private boolean isDisplayPassword = false;
	/**
	 * Being static, the value is shared by every instance of this fragment. onResume feeds it to
	 * initVerificationCodeBtn, so reopening the screen with 42 seconds left shows a disabled
	 * "重新发送(42s)".
	 */
	private static int mCount = 0;
	/**
	 * The same string is used by TimeCount to send broadcasts and by onStart to filter them.
	 */
	private String ACTION_VERIFY = "ACTION_VERIFY";
	private NiftyDialogBuilder telDialog;
	static final String NUMBER = "0000-12345678";
	private TimeCount timeCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		setNeedEventBus(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Catches up with ticks that were broadcast while the receiver was unregistered after
		// onStop.
		initVerificationCodeBtn(mCount);
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter(ACTION_VERIFY);
		// Paired with the unregisterReceiver call in onStop, so the receiver is only active while
		// the fragment is started.
		context.registerReceiver(receive, intentFilter);
	}

	@Override
	public void onStop() {
		super.onStop();
		context.unregisterReceiver(receive);
	}

	@AfterViews
	void afterViews(){
		// 60000 ms in total with a 1000 ms interval gives roughly one tick per second. The timer
		// is only created here and is started later, once the server confirms the number is
		// registered.
		timeCount = new TimeCount(60000, 1000);
	}

	@Click({R.id.back_layout,R.id.get_verification_code,R.id.display_password,R.id.commit,R.id.tv_contact_customer_service})
	void click(View v){
		switch (v.getId()){
			case R.id.back_layout:
				this.finishActivity();
				break;
			case R.id.get_verification_code:
				mobile=phoneNumberEt.getText().toString();
				// An invalid number stops here with a toast and sends no request.
				if (!Utils_Pattern.checkPhoneNumber(mobile)) {
					ToastUtil.toast(getActivity(),
							R.string.shop_tel_correct);
					return;
				}
				// This only checks that the number is registered. The code itself is requested in
				// the ET_SpecialistRegisterValid handler.
				API_LoginAndRegist.expertRegisterValid(getActivity(),new HM_SpecialistRegisterValid(mobile));
				break;
			case R.id.display_password:
				if (isDisplayPassword) {
					isDisplayPassword = false;
					displayPasswordIv
							.setImageResource(R.drawable.login_icon_eye);
					passwordEt
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
					// Moves the cursor back to the end of the text after switching how the
					// password is shown.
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
				// Nothing is re-validated here, because the button can only be tapped once the
				// text watchers have enabled it.
				mobile=phoneNumberEt.getText().toString();
				code=verificationCodeEt.getText().toString();
				password=passwordEt.getText().toString();
				// The password is encrypted with getPasswordByType using type 1 before it is sent.
				// Success or failure comes back as ET_SpecialistResetPwd or ET_HttpError.
				API_LoginAndRegist.expertResetPwd(getActivity(), new HM_SpecialistResetPwd(mobile,code,"",CredentialsAESCryptor.getPasswordByType(1, password)));
				break;
			case R.id.tv_contact_customer_service:
				contact();
				break;
			default:
				break;
		}
	} 
	
	/**
	 * 拨打客服电话
	 */
	private void contact(){
		// Cancel only dismisses the dialog. The dial button dismisses it and then calls NUMBER,
		// and any exception from the call is printed instead of being shown to the user.
		telDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null,
				null, NUMBER, getResources().getString(R.string.cancel),
				getResources().getString(R.string.dialog_tel),null, new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						telDialog.dismiss();
						
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						telDialog.dismiss();
						try {
							Utils_Base.telePhoneCall(getActivity(), NUMBER);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				});
		telDialog.show();
	}
	

	private BroadcastReceiver receive = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ACTION_VERIFY)) {
				// If the extra is missing, the value defaults to 0, which re-enables the button
				// with its initial label.
				int time = intent.getIntExtra("time", 0);
				initVerificationCodeBtn(time);
			}
		}
	};

	/**
	 * 注册button文本的监听
	 */
	@TextChange(R.id.phone_number)
	void textChangeMobile(CharSequence s){
		// An empty phone number always disables commit, whatever the other flags say.
		if(TextUtils.isEmpty(s)){
			commitBtn.setBackgroundResource(R.drawable.button_grey);
			isInputMobile=false;
			commitBtn.setEnabled(false);
		}else{
			isInputMobile=true;
			if(isInputCode && isInputPwd){
				commitBtn.setBackgroundResource(R.drawable.button_yellow);
				commitBtn.setEnabled(true);
			}
		}
	}
	@TextChange(R.id.verification_code)
	void textChangeCode(CharSequence s){
		if(TextUtils.isEmpty(s)){
			isInputCode=false;
			commitBtn.setBackgroundResource(R.drawable.button_grey);
			commitBtn.setEnabled(false);
		}else{
			isInputCode=true;
			if(isInputMobile && isInputPwd){
				commitBtn.setBackgroundResource(R.drawable.button_yellow);
				commitBtn.setEnabled(true);
			}
		}
	} 
	/**
	 * 密码输入监听
	 */
	@TextChange(R.id.password)
	void textChangePwd(CharSequence s){
		// A password needs at least 6 characters. For example, "abc12" (5 characters) keeps the
		// button grey, while "abc123" enables it if the phone and code fields are filled. No upper
		// limit is checked on this screen.
		if(s.length()<6){
			isInputPwd=false;
			commitBtn.setBackgroundResource(R.drawable.button_grey);
			commitBtn.setEnabled(false);
		}else{
			isInputPwd=true;
			if(isInputCode && isInputMobile){
				commitBtn.setBackgroundResource(R.drawable.button_yellow);
				commitBtn.setEnabled(true);
			}
		}
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Resetting to 0 makes both the broadcast and a later onResume show "发送验证码" again with
			// the button enabled.
			mCount = 0;
			Intent intent = new Intent(ACTION_VERIFY);
			intent.putExtra("time", mCount);
			context.sendBroadcast(intent);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division truncates, so 59999 ms becomes 59 seconds.
			mCount = (int) (millisUntilFinished / 1000);
			Intent intent = new Intent(ACTION_VERIFY);
			intent.putExtra("time", mCount);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 专家验证手机号
	 */
	public void onEventMainThread(ET_SpecialistRegisterValid et){
		if (et.taskId == ET_SpecialistRegisterValid.TASKID_SPECIALISTVALID) {
			BN_SpecialistRegisterValid body = (BN_SpecialistRegisterValid) et.httpResponse;
			// An unregistered number only gets a toast, and the countdown is not started.
			if(body.isExists()){
				// The timer starts even without a network connection, but the code request is only
				// made when the connection check passes.
				timeCount.start();
				if(Utils_Net.isConnected(getActivity())){
					// The last argument tags the request with the phone number and this class's
					// simple name, so the BN_GetVerifyCode handler can tell its own reply apart
					// from replies to other screens.
					API_LoginAndRegist.getVerifyCode(new HM_GetVerifyCode(mobile, 14), true, mobile + getClass().getSimpleName());
				}
			}else{
				ToastUtil.toast(getActivity(), "该手机号码未注册e家药师");
			}
			
			
		}
	}

	/**
	 * 获取验证码
	 */
	public void onEventMainThread(BN_GetVerifyCode getVerifyCode){
		String eventType = getVerifyCode.getEventType();
		// This is the same expression used as the tag when requesting the code, so a reply is
		// matched only while mobile still holds the number it was requested for.
		if(!TextUtils.isEmpty(eventType) && eventType.contains(mobile + getClass().getSimpleName())){
			// A result code of 0 counts as success. Any other value shows the server's message.
			if(getVerifyCode.getResultCode() == 0){
				ToastUtil.toast(context, "获取验证码成功");
			}else{
				ToastUtil.toast(context, getVerifyCode.getMsg());
			}
		}
	}
	
	/**
	 * 专家重置密码
	 */
	public void onEventMainThread(ET_SpecialistResetPwd et){
		if (et.taskId == ET_SpecialistResetPwd.TASKID_SPECIALISTRESETPWD) {
			ToastUtil.toast(getActivity(), "密码重置成功");
			finishActivity();
		}
	}

	/**
	 * 错误时清空输入框
	 */
	public void onEventMainThread(ET_HttpError etHttpError){
		// Only errors from this screen's two requests are handled here. Errors from other task ids
		// are ignored.
		if (etHttpError.taskId == ET_SpecialistResetPwd.TASKID_SPECIALISTRESETPWD) {
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		}
		if(etHttpError.taskId == ET_SpecialistRegisterValid.TASKID_SPECIALISTVALID){
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
			// A failed registration check also clears any code already typed in.
			verificationCodeEt.setText("");
		}
	}

	private void initVerificationCodeBtn(int time) {
		// Zero or a negative value means no countdown is running, so the button is enabled. A
		// positive value shows the remaining seconds and keeps the button disabled.
		if (time <= 0) {
			getVerificationCodeBtn.setText("发送验证码");
			getVerificationCodeBtn.setEnabled(true);
	} else {
			getVerificationCodeBtn.setText("重新发送(" + time + "s)");
			getVerificationCodeBtn.setEnabled(false);
	} 
 	}

}
