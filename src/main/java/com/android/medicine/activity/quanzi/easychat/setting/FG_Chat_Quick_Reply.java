/*
 * Screen that lists the user's quick replies and lets them add, edit or delete them. afterViews
 * sets up the header and calls initData, which sends a GET request. Its result arrives as an
 * ET_Reply event on the main thread and either shows the empty view or builds a new adapter. A tap
 * opens FG_Edit_Reply with the reply's id and text, and the header's add text opens it with no
 * arguments. A long press asks for confirmation and then posts a removal, and its result drops the
 * matching row locally without reloading. ET_Reply_Logic events posted by the edit screen trigger
 * a full reload.
 */
package com.android.medicine.activity.quanzi.easychat.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.im.BN_ReplyBody;
import com.android.medicine.bean.im.BN_ReplyContent;
import com.android.medicine.bean.im.ET_Reply;
import com.android.medicine.bean.im.params.HM_Reply_Operation;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 快速回复
 */
@EFragment(R.layout.fg_chat_quick_reply)
public class FG_Chat_Quick_Reply extends FG_MedicineBase {

	private FragmentActivity context;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	@ViewById(R.id.lv_quick_reply)
	ListView quickReplyLv;

	@ViewById(R.id.no_record_rl)
	RelativeLayout no_record_rl;


	/**
	 * Created only when a GET returns at least one reply. Long-press deletion, whose result
	 * handler reads it, can only start once rows are on screen.
	 */
	MualMessageListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		context = getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@AfterViews
	public void afterViews() {

		headViewLayout.setTitle(getString(R.string.quick_feedback_txt));
		headViewLayout.setHeadViewEvent(this);
		headViewLayout.showCustomTextView(getResources().getString(R.string.add));
		initData();

	}


	/**
	 * The progress dialog shown here is dismissed by either the ET_Reply or the ET_HttpError
	 * handler. It runs on the first load and again on every reload event.
	 */
	private void initData(){
		Utils_Dialog.showProgressDialog(getActivity());
		HM_HttpTask httpTask = API_Common.createHttpTask(getActivity(), HttpType.GET, HttpUrl.GET_REPLY_URL, new HM_Token(getTOKEN()), new ET_Reply(ET_Reply.GET_REPLY_LIST, new BN_ReplyBody()));
		API_Common.invokeServerInterface(httpTask);

	}

	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		//增加快速回复
		Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Edit_Reply.class.getName(), getString(R.string.add_quick_feedback_txt));
		startActivity(it);

	}
	private NiftyDialogBuilder dialog;

	@ItemLongClick(R.id.lv_quick_reply)
	void itemlongClick(final BN_ReplyContent replyContent){
		// Builds a new confirmation only when none is showing, so repeated long presses don't
		// stack dialogs. Each new dialog's listener captures the row that was just pressed.
		if(dialog==null||!dialog.isShowing()){
			dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO,
					getResources().getString(R.string.del_quick_reply_hint),
					getString(R.string.cancel),getString(R.string.del), null, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Utils_Dialog.showProgressDialog(getActivity());
							// The reply id travels inside the ET_Reply as well as in the
							// parameters, so the result handler knows which row to drop.
							HM_HttpTask httpTask = API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.REMOVE_REPLY_URL, new HM_Reply_Operation(getTOKEN(),replyContent.getId()), new ET_Reply(ET_Reply.REMOVE_REPLY_LIST,replyContent.getId(), new MedicineBaseModelBody()));
							API_Common.invokeServerInterface(httpTask);
							dialog.dismiss();

						}

					});
			dialog.show();
		}

	}

	@ItemClick(R.id.lv_quick_reply)
	void itemClick(final BN_ReplyContent replyContent){
		//修改快速回复
		Bundle bundle = FG_Edit_Reply.createBundle(replyContent.getId(), replyContent.getContent());
		Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Edit_Reply.class.getName(), getString(R.string.add_quick_feedback_txt),bundle);
		startActivity(it);

	}

	/**
	 * Posted by the edit screen after a successful edit or addition; either reloads the list.
	 */
	public void onEventMainThread(ET_Reply_Logic replyLogic) {
		if (replyLogic.taskId == ET_Reply_Logic.REFRESH_REPLY_LIST || replyLogic.taskId == ET_Reply_Logic.ADD_REPLY_SUCCESS) {
			initData();
		}
	}

	public void onEventMainThread(ET_Reply et_reply) {
		// Dismissed for every ET_Reply, including task ids this screen does not act on, such as
		// the edit screen's add and edit results.
		Utils_Dialog.dismissProgressDialog();
		if (et_reply.taskId == ET_Reply.GET_REPLY_LIST) {
			BN_ReplyBody replyBody=(BN_ReplyBody) et_reply.httpResponse;
			List<BN_ReplyContent> list=replyBody.getReplies();
			// A null or empty list shows the empty view and returns. Any adapter already set is
			// left in place.
			if(list==null||list.size()==0){
				no_record_rl.setVisibility(View.VISIBLE);
				quickReplyLv.setVisibility(View.GONE);
				return;
			}else {
				no_record_rl.setVisibility(View.GONE);
				quickReplyLv.setVisibility(View.VISIBLE);
			}
			// The adapter wraps the response list itself, so a later deletion removes entries from
			// this same list.
			adapter=new MualMessageListAdapter(getActivity(),list);
			quickReplyLv.setAdapter(adapter);
		}else if(et_reply.taskId==ET_Reply.REMOVE_REPLY_LIST){
			String replyId=et_reply.replyId;
			List<BN_ReplyContent> list=adapter.getmList();
			// Only the first entry with a matching id is removed. The break ends iteration right
			// after the removal, before the for-each iterator would run into the changed list.
			for(BN_ReplyContent replyContent:list){
				if(replyContent.getId().equals(replyId)){
					list.remove(replyContent);
					break;
				}
			}
			adapter.notifyDataSetChanged();
			ToastUtil.toast(getActivity(),"删除成功!");

		}
	}



	public void onEventMainThread(ET_HttpError et_httpError) {
		Utils_Dialog.dismissProgressDialog();
		// Errors for other tasks, such as a removal, only close the progress dialog. Only a failed
		// load shows its message.
		if (et_httpError.taskId == ET_Reply.GET_REPLY_LIST) {
			ToastUtil.toast(getActivity(),et_httpError.errorDescription);
		}
	}


	class MualMessageListAdapter extends BaseAdapter {

		private List<BN_ReplyContent> mList;

		private LayoutInflater mInflater;

		public MualMessageListAdapter(Context context, List<BN_ReplyContent> list) {
			mList=list;
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public List<BN_ReplyContent> getmList() {
			return mList;
		}

		public void setmList(List<BN_ReplyContent> mList) {
			this.mList = mList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the item id, so ids shift after a deletion.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_reply_content, null);
				viewHolder = new ViewHolder();
				viewHolder.tv_reply_content=(TextView) convertView.findViewById(R.id.tv_reply_content);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			BN_ReplyContent bean = mList.get(position);

			viewHolder.tv_reply_content.setText(bean.getContent());

			return convertView;
		}


		class ViewHolder {
			TextView tv_reply_content;
		}

	}


	public static class ET_Reply_Logic extends ET_SpecialLogic {

		public String replyContent;

		/**
		 * Both ids are hashes of random UUIDs taken when the class loads, so their values differ
		 * on each run. Events must compare against these constants, never against a fixed number.
		 */
		public final static int REFRESH_REPLY_LIST = UUID.randomUUID().hashCode();
		public final static int ADD_REPLY_SUCCESS= UUID.randomUUID().hashCode();

		public ET_Reply_Logic(int taskId) {
			this.taskId = taskId;
		}

		/**
		 * Carries the saved text together with ADD_REPLY_SUCCESS.
		 */
		public ET_Reply_Logic(int taskId, String content) {
			this.taskId = taskId;
			this.replyContent=content;
		}
	}

}
