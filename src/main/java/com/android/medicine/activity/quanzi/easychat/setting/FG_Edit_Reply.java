/*
 * Editor for a single quick reply, used both to add and to edit. Arguments built by createBundle
 * supply replyId and replyContent, and a missing or empty id means add. A text watcher caps the
 * input at 1000 characters. The header's save text checks the network and a non-blank input, then
 * posts an add or edit request. On success the result handler posts an ET_Reply_Logic for the list
 * screen, hides the keyboard and finishes the activity, while a failure shows the server's
 * message.
 */
package com.android.medicine.activity.quanzi.easychat.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.im.ET_Reply;
import com.android.medicine.bean.im.params.HM_Reply_Operation;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_Common;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 修改
 */
@EFragment(R.layout.fg_edit_reply)
public class FG_Edit_Reply extends FG_MedicineBase {

	/**
	 * Taken in onCreate and used for the network check when saving.
	 */
	private Activity context;
	private String replyId;
	private String replyContent;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;


	@ViewById(R.id.input_text_et)
	EditText input_text_et;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		setNeedEventBus(true);
	}

	/**
	 * These keys must match those read in afterViews, or the screen opens in add mode.
	 */
	public static Bundle createBundle(String replyId,String replyContent) {
		Bundle bundle = new Bundle();
		bundle.putString("replyId", replyId);
		bundle.putString("replyContent",replyContent);
		return bundle;
	}
	@AfterViews
	public void afterViews() {
		Bundle bundle=getArguments();
		if(bundle!=null){
			replyId=bundle.getString("replyId");
			replyContent =bundle.getString("replyContent");
		}

		headViewLayout.setTitle(getString(R.string.add_quick_feedback_txt));
		headViewLayout.setHeadViewEvent(this);
		headViewLayout.showCustomTextView(getString(R.string.save));

		input_text_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Cuts the text back to its first 1000 characters. Pasting 1005 characters, for
				// example, keeps 1000. The setText call fires this watcher again, but the length
				// is then 1000, so the cut does not repeat.
				if (s.toString().length() > 1000) {
					String content = input_text_et.getText().toString();
					input_text_et.setText(content.substring(0, 1000));
					// Puts the caret back at the end of the shortened text.
					input_text_et.setSelection(input_text_et.getText().toString().length());
					ToastUtil.toast(getActivity(), R.string.marketing_content_limit_1000);

				}
			}
		});

		// Filled in only when text was passed in, which is the edit case.
		if(!TextUtils.isEmpty(replyContent)){
			input_text_et.setText(replyContent);
			Utils_Common.changeEditTextToLastSelection(input_text_et);
		}
	}
	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		// Without a network, saving does nothing and shows no message.
		if(Utils_Net.isNetWorkAvailable(context)){
			// Input made only of whitespace counts as empty. A valid input is still sent
			// untrimmed.
			if (input_text_et.getText().toString().trim().equals("")) {
				ToastUtil.toast(getActivity(),R.string.quick_reply_not_null);
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			} else if (input_text_et.getText().toString().trim().length() > 1000) {
				ToastUtil.toast(getActivity(), R.string.marketing_content_limit_1000);
			} else {
				Utils_Dialog.showProgressDialog(getActivity());
				HM_HttpTask httpTask;

				// An empty id selects the add request, which sends an empty string as the id.
				if (TextUtils.isEmpty(replyId)){
					httpTask = API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.ADD_REPLY_URL, new HM_Reply_Operation(getTOKEN(),"",input_text_et.getText().toString()), new ET_Reply(ET_Reply.ADD_REPLY_LIST, new MedicineBaseModelBody()));
				}else{
					httpTask = API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.EDIT_REPLY_URL, new HM_Reply_Operation(getTOKEN(),replyId,input_text_et.getText().toString()), new ET_Reply(ET_Reply.EDIT_REPLY_LIST, new MedicineBaseModelBody()));
				}
				API_Common.invokeServerInterface(httpTask);
			}
		}


	}

	public void onEventMainThread(ET_Reply et_reply) {
		Utils_Dialog.dismissProgressDialog();
		if (et_reply.taskId == ET_Reply.EDIT_REPLY_LIST) {
			ToastUtil.toast(getActivity(),R.string.modify_success);
			// Posts REFRESH_REPLY_LIST, which makes the list screen reload.
			EventBus.getDefault().post(new FG_Chat_Quick_Reply.ET_Reply_Logic(FG_Chat_Quick_Reply.ET_Reply_Logic.REFRESH_REPLY_LIST));
			keyboardHide(input_text_et);
			getActivity().finish();
		}else if(et_reply.taskId==ET_Reply.ADD_REPLY_LIST){
			ToastUtil.toast(getActivity(),R.string.add_success);
			// The new text goes with the event: an open chat puts it into its input, the list
			// screen reloads.
			EventBus.getDefault().post(new FG_Chat_Quick_Reply.ET_Reply_Logic(FG_Chat_Quick_Reply.ET_Reply_Logic.ADD_REPLY_SUCCESS,input_text_et.getText().toString()));
			keyboardHide(input_text_et);
			getActivity().finish();
		}


	}

	public void onEventMainThread(ET_HttpError et_httpError) {
		// Only this screen's add and edit failures close the progress dialog and show the server's
		// message.
		if (et_httpError.taskId == ET_Reply.EDIT_REPLY_LIST||et_httpError.taskId == ET_Reply.ADD_REPLY_LIST) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(),et_httpError.errorDescription);
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// Hides the keyboard whenever the screen is paused, including when finish() closes it
		// after a save.
		keyboardHide(input_text_et);
	}
}
