/*
 * Chat settings screen with a notification switch and a link to the quick-reply list. The stored
 * "KEY_SETTINGS_NOTIFICATION" preference, false by default, sets the checkbox in afterViews. A tap
 * on the checkbox sends the opposite of the stored value to the server. On success the stored
 * value is flipped, and on failure a toast shows the error while the stored value stays unchanged.
 */
package com.android.medicine.activity.quanzi.easychat.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.quanzi.easychat.ET_NotificationSwitch;
import com.android.medicine.bean.quanzi.easychat.HM_Notifition_Switch;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_chat_settings)
public class FG_Chat_Setting extends FG_MedicineBase {

	@ViewById(R.id.cb_chat_notification_turn)
	CheckBox notificationCheckBox;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	/**
	 * Created in afterViews, before any click or result handler can read it.
	 */
	Utils_SharedPreferences sp_set;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@AfterViews
	public void afterViews() {
		headViewLayout.setTitle(getString(R.string.setting));
		headViewLayout.setHeadViewEvent(this);
		sp_set = new Utils_SharedPreferences(getActivity());
		boolean notificationCheck = sp_set.getBoolean("KEY_SETTINGS_NOTIFICATION", false);
		notificationCheckBox.setChecked(notificationCheck);
	}

	@Click({R.id.cb_chat_notification_turn,R.id.ll_quick_feedback})
	void click(View view) {
		switch (view.getId()) {
			case R.id.cb_chat_notification_turn:
				// Reads the stored value rather than the checkbox state. For example, a stored
				// false sends a request that turns notifications on.
				boolean notificationCheck = sp_set.getBoolean("KEY_SETTINGS_NOTIFICATION", false);
				Utils_Dialog.showProgressDialog(getActivity());
				API_Common.invokeServerInterface(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.NOTIFY_SWITCH_URL, new HM_Notifition_Switch(notificationCheck ? false : true, getTOKEN()), new ET_NotificationSwitch(ET_NotificationSwitch.TASKID_NOTIFICATION_SWITCH, new MedicineBaseModelBody()));
				break;

			case R.id.ll_quick_feedback:
				Intent it  = AC_NoActionBar.createAnotationIntent(
						getActivity(), FG_Chat_Quick_Reply.class.getName(),
						getString(R.string.quick_feedback_txt));
				startActivity(it);
				break;
		}
	}

	public void onEventMainThread(ET_NotificationSwitch et_notificationSwitch) {
		if (et_notificationSwitch.taskId == ET_NotificationSwitch.TASKID_NOTIFICATION_SWITCH) {
			Utils_Dialog.dismissProgressDialog();
			// Flips the stored value rather than writing back what was sent. A stored false
			// becomes true once the server accepts the change.
			boolean notificationCheck = sp_set.getBoolean("KEY_SETTINGS_NOTIFICATION", false);
			sp_set.put("KEY_SETTINGS_NOTIFICATION", notificationCheck ? false : true);
		}
	}

	public void onEventMainThread(ET_HttpError et_httpError) {
		// Errors for other tasks are ignored here, and this screen's progress dialog stays
		// untouched for them.
		if (et_httpError.taskId == ET_NotificationSwitch.TASKID_NOTIFICATION_SWITCH) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(),et_httpError.errorDescription);
		}
	}

}
