/*
 * Runs the second step of dietician sign-up: it takes the photo URL passed in the arguments,
 * requires a non-empty trimmed name, and sends a member-info update. The update carries the token,
 * the name, the URL, an empty expertise id and a default expertise text. Replies come back through
 * the event bus. A success event opens the verification result screen, restarts the message alarm
 * task and finishes every activity held by ActivityMgr, while an HTTP error with the same task id
 * shows its description as a toast.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistVerfityInfo;
import com.android.medicine.bean.loginAndRegist.HM_UpdateMbrInfo;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.MessageQuanziHandler;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_dietician_info_two)
public class FG_DieticianInfoTwo extends FG_MedicineBase {

	/**
	 * The "userUrl" key here must match the key read in onCreate.
	 */
	public static Bundle createBundle(String userUrl) {
		Bundle b = new Bundle();
		b.putString("userUrl", userUrl);
		return b;
	}

	@ViewById(R.id.name)
	EditText nameEt;



	@ViewById(R.id.apply_vertify)
	Button applyVertifyBtn;
	@ViewById(R.id.back_layout)
	LinearLayout backLayout;


	private String name;
	/**
	 * No shown code assigns this field, so every request sends "" as the expertise id.
	 */
	private String expertiseIdContent = "";//专家领域Id
	/**
	 * This value is replaced with the default dietician field string on each submit.
	 */
	private String expertiseContent = "";//专家领域
	String userUrl;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing key yields "" rather than null.
		userUrl = getArguments().getString("userUrl", "");

		// Turns on event-bus delivery for this fragment, which both onEventMainThread handlers
		// below depend on.
		setNeedEventBus(true);
	}


	@Click({R.id.back_layout, R.id.apply_vertify})
	void click(View v) {
		switch (v.getId()) {
			case R.id.back_layout:
				finishActivity();
				break;
			case R.id.apply_vertify:

				// The name is trimmed, so input made only of spaces counts as empty.
				name = nameEt.getText().toString().trim();
				if (TextUtils.isEmpty(name)) {
					ToastUtil.toast(getActivity(), getString(R.string.input_really_name));
				} else {

					expertiseContent = getString(R.string.circle_dietitian_default_field);

					Utils_Dialog.showProgressDialog(getActivity());
					API_LoginAndRegist.updateMbrInfo(getActivity(), new HM_UpdateMbrInfo(getTOKEN(), name, userUrl, expertiseIdContent, expertiseContent, 1), ET_SpecialistVerfityInfo.TASKID_UPDATE_INFO);

				}

				break;

			default:
				break;
		}
	}


	public void onEventMainThread(ET_SpecialistVerfityInfo result) {
		// The task id filter ignores events of this type that belong to other requests.
		if (result.taskId == ET_SpecialistVerfityInfo.TASKID_UPDATE_INFO) {
			Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SpecialistVerfityResult.class.getName());
			startActivity(intent);

			//消息通知
			MessageQuanziHandler.getInstance(getActivity()).stopAlarmTask();
			// Stopping before initialising restarts the alarm task rather than starting a second
			// one.
			MessageQuanziHandler.getInstance(getActivity()).initAlarmTask();
			//关闭所有界面
			while (ActivityMgr.getInstance().getStack().size() > 0) {
				ActivityMgr.getInstance().remove(ActivityMgr.getInstance().getStack().size() - 1).finish();
			}
		}

	}


	public void onEventMainThread(ET_HttpError result) {
		// Only errors from this fragment's update request are shown.
		if (result.taskId == ET_SpecialistVerfityInfo.TASKID_UPDATE_INFO) {
			ToastUtil.toast(getActivity(), result.errorDescription);
		}
	}


}
