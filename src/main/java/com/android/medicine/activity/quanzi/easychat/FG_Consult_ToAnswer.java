/*
 * Shows the consults that are waiting for this user's answer and keeps that list in step with the
 * server through event-bus results. Loads start from loadData on resume, when the page becomes
 * visible, on either pull-to-refresh, on a retry tap and on an "updateConsultStatus" intent. Each
 * answer comes back on ET_Consult or ET_HttpError and is matched by taskId. "ignore" and
 * "preAnswer" intents send requests for a consult id kept in actionConsultId, and clickRace marks
 * that a grab came from such an intent. A tapped row is kept in checkData while its status is
 * checked; a good check opens the chat for it.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.message.easychat.BN_ConsultList;
import com.android.medicineCommon.bean.message.easychat.BN_ConsultListInfo;
import com.android.medicineCommon.bean.message.easychat.ET_Consult;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultCheckStatus;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultIgnore;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultNormal;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultRace;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.easychat.API_EasyChat;
import com.android.medicineCommon.message.easychat.ConsultHandler;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 医信--待回复--列表.
 */
@EFragment(R.layout.fg_consult_to_answer)
public class FG_Consult_ToAnswer extends FG_MedicineBase implements
		XListView.IXListViewListener {
	@ViewById(R.id.list)
	XListView listView;
	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;
	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;
	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;

	/**
	 * Rows shown by the adapter. Each load result replaces its contents in place and hands it back
	 * through setDatas.
	 */
	private List<BN_ConsultListInfo> listData;
	private AD_ConsultList adapter;
	/**
	 * Consult id taken from the last "ignore" or "preAnswer" intent; its row is looked up again
	 * when that request's result or error arrives.
	 */
	private long actionConsultId;
	/**
	 * Row last tapped. It is read when the status-check result or error arrives, and it is also
	 * removed when any grab result arrives.
	 */
	private BN_ConsultListInfo checkData;
	/**
	 * True from a "preAnswer" intent until that grab's result or error arrives; both handlers
	 * reset it.
	 */
	private boolean clickRace = false;
	/**
	 * Stays false until the first onResume, so setUserVisibleHint neither loads nor clears notices
	 * before then.
	 */
	boolean isResume = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so the onEventMainThread handlers below receive intents and request results.
		setNeedEventBus(true);
		listData = new ArrayList<BN_ConsultListInfo>();
		adapter = new AD_ConsultList(getActivity());
	}

	@AfterViews
	void afterViews() {
		initListView();
		Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_dqd_cx, true);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
		// Notices are cleared here only on the first resume. After that they are cleared by
		// setUserVisibleHint when the page becomes visible.
		if (!isResume) {
			clearToAnswerNotice();
		}
		isResume = true;
	}

	@Click(R.id.abnormal_network)
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.abnormal_network:
			// Offline, a retry tap does nothing and the error panel stays up.
			if (Utils_Net.isNetWorkAvailable(getActivity())) {
				exceptionRl.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.VISIBLE);
				// The dialog is closed by loadFinished when the list result or error arrives.
				Utils_Dialog.showProgressDialog(getActivity());
				loadData();
			}
			break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isResume && getUserVisibleHint()) {
			loadData();
			clearToAnswerNotice();
		}
	}

	/**
	 * 清除 待回复提醒
	 */
	public void clearToAnswerNotice() {
		// Marks every waiting-answer consult as read and removes the matching system notification,
		// so badge and notification clear together.
		ConsultHandler.getInstance(getActivity()).setAllWaitAnswerRead();
		Utils_Notification.getInstance(getActivity()).cancelNotifications(
				Utils_Notification.tag_quanzi_consult_to_answer);
	}

	private void initListView() {
		listView.setAdapter(adapter);
		// The list's own pull and load-more are turned off; refresh comes from the surrounding
		// PullRefreshLayout.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(false);
		listView.setXListViewListener(this);
		mRefreshLayout
				.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						if (Utils_Net.isNetWorkAvailable(getActivity())) {
							loadData();
						} else {
							// Offline, a pull only stops the spinner, and the rows already shown
							// stay.
							loadFinished();
						}
					}
				});
	}

	@ItemClick(R.id.list)
	void onItemClicked(BN_ConsultListInfo data) {
		Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_dqd_lb, true);
		checkData = data;
		// On success the chat opens in detail mode 1. Error codes 100 or 1 remove the row instead.
		API_EasyChat.consultCheckStatus(getActivity(),
				new HM_ConsultCheckStatus(getTOKEN(), data.getConsultId(), "1"));
	}

	@Override
	public void onRefresh() {
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			loadData();
		} else {
			loadFinished();
		}
	}

	@Override
	public void onLoadMore() {
		// 不需要更多
	}

	/**
	 * Ends all three loading indicators: dialog, list footer and pull spinner.
	 */
	private void loadFinished() {
		Utils_Dialog.dismissProgressDialog();
		listView.loadFinish();
		mRefreshLayout.setRefreshing(false);
	}

	public void onEventMainThread(Intent intent) {
		String action = intent.getStringExtra("action");
		if ("ignore".equals(action)) {
			// A missing "id" extra gives 0.
			long consultId = intent.getLongExtra("id", 0l);
			actionConsultId = consultId;
			API_EasyChat.consultIgnore(getActivity(), new HM_ConsultIgnore(
					getTOKEN(), consultId));

		} else if ("preAnswer".equals(action)) {
			long consultId = intent.getLongExtra("id", 0l);
			actionConsultId = consultId;
			clickRace = true;
			API_EasyChat.consultRace(getActivity(), new HM_ConsultRace(
					getTOKEN(), consultId, "1"));

		} else if ("updateConsultStatus".equals(action)) {
			// Empties the visible list before the reload, so old rows are not shown while it runs.
			listData.clear();
			adapter.setDatas(listData);
			loadData();
		}
	}

	public void onEventMainThread(ET_Consult result) {
		if (result.taskId == ET_Consult.TASKID_CONSULT_ALL_WAIT) {
			loadFinished();

			// A good load hides the error panel that an earlier failed load may have shown.
			exceptionRl.setVisibility(View.GONE);
			mRefreshLayout.setVisibility(View.VISIBLE);
			BN_ConsultList consult = (BN_ConsultList) result.httpResponse;
			listData.clear();
			listData.addAll(consult.getList());
			adapter.setDatas(listData);
		}
		// A finished ignore drops the row with the stored consult id; the empty list goes through
		// setDatas, presumably so the adapter can show its empty state, then the list is reloaded.
		if (result.taskId == ET_Consult.TASKID_CONSULT_IGNORE) {
			int idx = indexOfConsult(actionConsultId);
			if (idx >= 0)
				listData.remove(idx);
			if (listData.size() == 0)
				adapter.setDatas(listData);
			else
				adapter.notifyDataSetChanged();
			// Reloads after the local removal, so the list ends up matching the server.
			loadData();
		} else if (result.taskId == ET_Consult.TASKID_CONSULT_RACE) {
			if (checkData != null) {
				listData.remove(checkData);
				adapter.setDatas(listData);
				checkData = null;
			}
			// Looks up the row by the stored consult id, so a reload since the intent does not
			// matter; the chat then opens in detail mode 2.
			if (clickRace) {
				int idx = indexOfConsult(actionConsultId);
				if (idx >= 0) {
					BN_ConsultListInfo consultInfo = listData.get(idx);
					listData.remove(consultInfo);
					adapter.setDatas(listData);

					Bundle mBundle = FG_ConsultDetail.createBundle(
							consultInfo.getName(), consultInfo.getConsultId(),
							2);
					Intent intent = AC_Chat.createIntent(getActivity(),
							FG_ConsultDetail.class.getName(), "", mBundle,
							AC_Chat.class);
					startActivity(intent);
				}
				clickRace = false;
			}
		} else if (result.taskId == ET_Consult.TASKID_CONSULT_CHECK_STATUS) {
			// Opens the chat for the tapped row in detail mode 1, while a grab uses mode 2.
			Bundle mBundle = FG_ConsultDetail.createBundle(checkData.getName(),
					checkData.getConsultId(),
					1);
			Intent intent = AC_Chat.createIntent(getActivity(),
					FG_ConsultDetail.class.getName(), "", mBundle,
					AC_Chat.class);
			startActivity(intent);
		}
	}

	public void onEventMainThread(ET_HttpError error) {
		// A failed load swaps the list for the error panel. The message depends on whether the
		// network is down.
		if (error.taskId == ET_Consult.TASKID_CONSULT_ALL_WAIT) {
			loadFinished();
			ToastUtil.toast(getActivity(), error.errorDescription);
			exceptionRl.setVisibility(View.VISIBLE);
			mRefreshLayout.setVisibility(View.GONE);
			if (!Utils_Net.isNetWorkAvailable(getActivity())) {
				exceptionMsg.setText(getResources().getString(
						R.string.network_fail));
				exceptionIsg.setBackgroundResource(R.drawable.ic_img_fail);
			} else {
				exceptionMsg.setText(getResources().getString(R.string.error));
				exceptionIsg.setBackgroundResource(R.drawable.ic_img_fail);
			}
		}
		// A failed ignore only shows the toast; the row stays.
		if (error.taskId == ET_Consult.TASKID_CONSULT_IGNORE) {
			ToastUtil.toast(getActivity(), error.errorDescription);
		} else if (error.taskId == ET_Consult.TASKID_CONSULT_RACE) {
			ToastUtil.toast(getActivity(), error.errorDescription);
			// A refused grab of the list's own row (a consult's screen sends the same request) ends
			// that grab; error code 2 drops the row, as the consult is no longer open to this user.
			if (clickRace) {
				int idx = indexOfConsult(actionConsultId);
				BN_ConsultListInfo consultInfo = idx >= 0 ? listData.get(idx) : null;
				if (error.errorCode == 2 && consultInfo != null) {
					listData.remove(consultInfo);
					adapter.setDatas(listData);
				}
				clickRace = false;
			}
		} else if (error.taskId == ET_Consult.TASKID_CONSULT_CHECK_STATUS) {
			ToastUtil.toast(getActivity(), error.errorDescription);
			// For codes 100 and 1 the tapped row is taken out of the adapter's own list by consult
			// id, removing only the first match; exceptions are only printed.
			if (error.errorCode == 100 || error.errorCode == 1) {
				try {
					for (int i = 0; i < adapter.getTs().size(); i++) {
						BN_ConsultListInfo data = (BN_ConsultListInfo) adapter
								.getTs().get(i);
						if (data.getConsultId() == checkData.getConsultId()) {
							adapter.getTs().remove(i);
							break;
						}
					}
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Offline, no request is sent, so no result or error event arrives.
	 */
	public void loadData() {
		if (Utils_Net.isNetWorkAvailable(getActivity()))
			API_EasyChat.consultAllWait(getActivity(), new HM_ConsultNormal(
					getTOKEN(), 1));
	}

	/**
	 * Linear search by consult id; returns the first match, or -1 once the row is gone, for
	 * example after a reload.
	 */
	private int indexOfConsult(long consultId) {
		for (int i = 0; i < listData.size(); i++) {
			if (listData.get(i).getConsultId() == consultId)
				return i;
		}
		return -1;
	}
}
