/*
 * Application singleton that sets up shared services at startup and then reacts to events posted
 * on the default EventBus. onCreate stores the instance, loads emoji data on a background thread,
 * opens the database, registers for events, configures analytics and dialog styling, and requests
 * config info tagged with qwConfigTaskId. The handlers log the user out when the token is lost,
 * restore the account after a re-login, and store the config result. They also run a domain
 * fallback: a failed first domain check, or an HTTP error on it, leads to reserve domains that
 * replace the API and H5 base URLs. The flags held here are read and set through their accessors.
 */
package com.android.medicine;

import android.text.TextUtils;

import com.android.application.MApplication;
import com.android.medicine.api.API_Domain;
import com.android.medicine.bean.domain.BN_DomainCheck;
import com.android.medicine.bean.domain.BN_DomainReserve;
import com.android.medicine.bean.domain.BN_QwConfigInfoBody;
import com.android.medicine.bean.domain.ET_DomainCheck;
import com.android.medicine.bean.domain.ET_DomainReserve;
import com.android.medicine.bean.domain.HM_QwConfigInfo;
import com.android.medicine.bean.loginAndRegist.BN_LoginResult;
import com.android.medicine.bean.loginAndRegist.BN_LoginResultBody;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.bean.TokenLossEventType;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.medicineCommon.message.store.MessageBoxListHandler;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_CustomDialogConfig;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.edmodo.cropper.R;
import com.umeng.socialize.PlatformConfig;

import de.greenrobot.event.EventBus;

import java.util.UUID;

public class MedicineApplication extends MApplication {
	/**
	 * Registers share-platform credentials with the social SDK at construction, before onCreate
	 * runs.
	 */
	public MedicineApplication() {
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY","YOUR_SINA_WEIBO_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	}
	/**
	 * While true, a token-loss event does not clear stored data or open the login page again.
	 */
	private boolean isLoginCreated = false;
	public boolean isLoginCreated() {
		return isLoginCreated;
	}

	public void setIsLoginCreated(boolean isLoginCreated) {
		this.isLoginCreated = isLoginCreated;
	}

	private boolean isFirstEnterApp = true;

	public boolean isFirstEnterApp() {
		return isFirstEnterApp;
	}

	public void setFirstEnterApp(boolean isFirstEnterApp) {
		this.isFirstEnterApp = isFirstEnterApp;
	}

	// 初始化扫码获取门店的taskId
	public static int initBranchTaskId = UUID.randomUUID().hashCode();

	private static MedicineApplication application;

	/**
	 * A random ID set for each process, which lets the ET_Base handler recognize the response to
	 * the config request made in onCreate.
	 */
	public static int qwConfigTaskId=UUID.randomUUID().hashCode();

	/**
	 * Returns null until onCreate has run.
	 */
	public static MedicineApplication getInstance() {
		return application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// app类型
		app_type = 2;
		application = this;
		// 初始化表情，提高第一次的加载速度
		new Thread(new Runnable() {
			@Override
			public void run() {
				FaceConversionUtil.getInstace().getFileText(getApplicationContext());
			}
		}).start();
		// 创建数据库
		MedicineDbManager.getInstance(this);

		// The default EventBus throws if a subscriber is registered twice, so any earlier
		// registration is removed first.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		EventBus.getDefault().register(this);
		// 初始化TalkingData
		Utils_TalkingData.setTDLog(true);
		Utils_TalkingData.init(this);
		Utils_TalkingData.setReportUncaughtExceptions(true);
		// 初始化对话框
		Utils_CustomDialogConfig dc = new Utils_CustomDialogConfig.Builder(this)
				.setDialogColorResId(R.color.color_04)
				.setDiviverColorResId(R.color.color_01)
				.setIconAlertResId(android.R.drawable.ic_dialog_alert)//设置警告图标
				.setIconInfoResId(android.R.drawable.ic_dialog_info)//设置提醒图标
				.setMessageColorResId(R.color.color_06)
				.setTitleColorResId(R.color.color_01)
				.build();
		Utils_CustomDialog.getInstance(this).init(dc);
		// 注册全局共享的类
		FinalData.getInstance();
		// Sent last, after FinalData is initialized; the response comes back as an ET_Base
		// carrying qwConfigTaskId.
		API_Domain.getQwConfigInfo(getContext(), new HM_QwConfigInfo(), new ET_Base(qwConfigTaskId, new BN_QwConfigInfoBody()));
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// 清除所有通知栏
		Utils_Notification.getInstance(this).clearAll();
		// Android does not call onTerminate on production devices, so this cleanup may never run.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	private boolean isLocating = false;

	public boolean isLocating() {
		return isLocating;
	}

	public void setLocating(boolean isLocating) {
		this.isLocating = isLocating;
	}

	// 患者、医生共用事件总线
	public void onEventMainThread(TokenLossEventType loseTokenEventType) {
		// Push is stopped on every token loss; the logout steps below run only when the login page
		// is not already showing.
		if (loseTokenEventType != null) {
			Utils_UMengPush.stopUmengPush(this);
			// 判断是否在登录页面 
			if(!isLoginCreated){
				// 清除所有通知栏
				Utils_Notification.getInstance(this).clearAll();
				ToastUtil.toast(this, getResources().getString(com.qw.qzforexpert.R.string.account_login_other_device));
				Utils_Constant.jump2LoginPage(this, true);
				Utils_SharedPreferences usp = new Utils_SharedPreferences(this,
						"qzspInfo");
				// Clearing this store also removes the config value that the ET_Base handler saved
				// under qw_config_info.
				usp.clear();
				new Utils_SharedPreferences(this,
						"APP_CONSTANT");
			}
		}
	}

	/**
	 * @param bn_LoginResult
	 * @Title: onEventMainThread
	 * @Description: 根据恢复出来的登录数据，进行后续的操作
	 */
	public void onEventMainThread(BN_LoginResult bn_LoginResult) {
		// Work continues only for an APP_ReLogin event whose result code and API status are both
		// 0.
		String eventType = bn_LoginResult.getEventType();
		if (TextUtils.isEmpty(eventType))
			return;
		else if (eventType.equals("APP_ReLogin")) {
			int resultCode = bn_LoginResult.getResultCode();
			if (resultCode == 0) {
				BN_LoginResultBody bn_LoginResultBody = bn_LoginResult.getBody();
				if (bn_LoginResultBody != null) {
					if (bn_LoginResultBody.getApiStatus() == 0) {
						// 重新把登录的返回数据恢复到内存和数据库中
						Utils_Constant.saveAccountInfo(this, bn_LoginResultBody);
						// 判断是否重新开启友盟推送---患者
						if (bn_LoginResultBody.getType() == 2 && bn_LoginResultBody.getApproveStatus() == 3) {
							Utils_UMengPush.stopUmengPush(this);
							Utils_UMengPush.initUmengPush(this, 1, true);
						}
						// 判断是否重新开启医生闹钟、友盟推送---医生
						if (bn_LoginResultBody.getType() == 3 && bn_LoginResultBody.getApproveStatus() == 3) {
							Utils_UMengPush.stopUmengPush(this);
							MessageBoxListHandler.getInstance(this).initAlarmTask();
						}
					}
				}
			}
		}
	}

	public void onEventMainThread(ET_Base et_base) {
		// The checks compare against separate task IDs, so each event updates at most one thing.
		// Each cast assumes httpResponse holds the body type that matches its task ID.
		if (et_base.taskId==qwConfigTaskId){
			BN_QwConfigInfoBody bn_qwConfigInfo= (BN_QwConfigInfoBody) et_base.httpResponse;
			Utils_SharedPreferences utils = new Utils_SharedPreferences(getContext(), "qzspInfo");
			utils.put("qw_config_info",bn_qwConfigInfo.getValue());
		}

		if (et_base.taskId == ET_DomainCheck.TASKID_DOMAIN_CHECK) {
			BN_DomainCheck bn_DomainCheck = (BN_DomainCheck) et_base.httpResponse;
			// A false flag from the first check asks for reserve domains using the first check
			// string.
			if (!bn_DomainCheck.isDomainFlag()) {
				API_Domain.getReserveDomains(getApplicationContext(), getString(com.qw.qzforexpert.R.string
						.domain_block_check_1));
			}
		}
		if(et_base.taskId == ET_DomainCheck.TASKID_DOMAIN_CHECK_2){
			BN_DomainCheck bn_DomainCheck = (BN_DomainCheck) et_base.httpResponse;
			if (!bn_DomainCheck.isDomainFlag()) {
				API_Domain.getReserveDomains(getApplicationContext(), getString(com.qw.qzforexpert.R.string
						.domain_block_check_2));
			}
		} else if (et_base.taskId == ET_DomainReserve.TASKID_DOMAIN_RESERVE) {
			//从域名得到了备选可用域名
			BN_DomainReserve bn_DomainReserve = (BN_DomainReserve) et_base.httpResponse;
			// Both domains are replaced before initURL, so the rebuilt URLs use the reserve pair
			// together.
			FinalDataBase.domian_api = bn_DomainReserve.getApiDomain();
			FinalDataBase.domian_h5 = bn_DomainReserve.getH5Domain();
			FinalDataBase.initURL(FinalDataBase.domian_api, FinalDataBase.domian_h5);
		}
	}

	public void onEventMainThread(ET_HttpError errorEvent) {
		// Only a failed first check is retried, as a second check using the other string and
		// argument 2; errors from other tasks are ignored here.
		if(errorEvent.taskId==ET_DomainCheck.TASKID_DOMAIN_CHECK){
			API_Domain.checkDomainBlocked(getApplicationContext(), getString(com.qw.qzforexpert.R.string
					.domain_block_check_2), 2);
		}
	}
}
