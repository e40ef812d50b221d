/*
 * Polls the server for the user-side point-to-point chat session list and merges each result into
 * local storage. doHttp reads the passport id and token from the "qzspInfo" preferences and, when
 * a token exists, sends a GET to the poll path with a BN_UserMsgP2P result object marked
 * "increase". BN_UserMsgP2P events delivered through EventBus reach onEventMainThread, which moves
 * all storage work onto a background task. An "all" event saves the sessions as given; any other
 * type raises notifications for sessions other than the open chat, merges incoming sessions into
 * the stored ones, saves both stores and posts a refresh event. The passport id used by the event
 * handler is only set inside doHttp, so events handled before the first doHttp call pass a null
 * id.
 */
package com.android.medicineCommon.message.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.BN_RefreshItemPoint;
import com.android.medicineCommon.bean.message.store.httpparams.HM_MsgP2PPoll;
import com.android.medicineCommon.bean.message.user.BN_UserMsgP2P;
import com.android.medicineCommon.bean.message.user.BN_UserMsgP2PBody;
import com.android.medicineCommon.db.messageboxList.MessageBoxListManager;
import com.android.medicineCommon.db.pharmacymsg.BN_PharmacyMsgBodyData;
import com.android.medicineCommon.db.pharmacymsg.PharmacyMsgManager;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.message.PollWorker;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_Chat;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MessageUserP2PHandler {

	/**
	 * Read only for "chating_consultId", the id of the chat currently open, which suppresses
	 * notifications and unread increments for that session.
	 */
	private Utils_SharedPreferences mSP;
	/**
	 * Created once by getInstance; it keeps the Context from the first call for the life of the
	 * process.
	 */
	private static MessageUserP2PHandler mInstance;
	private Context mContext;
	/**
	 * Set only by doHttp and passed as the owner key to every storage call in the event handler.
	 */
	private String S_USER_PASSPORTID;
	private String S_USER_TOKEN;
	public final static String TYPE = "poll";
	/**
	 * Appended to FinalDataBase.BASE_URL_NEW_H5 to form the poll URL in doHttp.
	 */
	public final static String POLL = "h5/mim/user/session/poll";

	/**
	 * Registering with the default EventBus is what routes BN_UserMsgP2P events to
	 * onEventMainThread.
	 */
	private MessageUserP2PHandler(Context context) {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		EventBus.getDefault().register(this);
		mContext = context;
		mSP = new Utils_SharedPreferences(context);
	}

	/**
	 * Double-checked locking: only the first caller's context is used, and later contexts are
	 * ignored.
	 */
	public static MessageUserP2PHandler getInstance(Context context) {
		if (mInstance == null) {
			synchronized (MessageUserP2PHandler.class) {
				if (mInstance == null) {
					mInstance = new MessageUserP2PHandler(context);
				}
			}
		}
		return mInstance;
	}

	// 任务 11: 点对点（用户端）
	public void initAlarmTask() {
		// Task id 11 equals QZAlarmTaskExecuter.TASK_USER_MSG_P2P, the case that calls doHttp on
		// this singleton.
		PollWorker.getInstance(mContext).startPollTask(11, 10);
	}

	public void stopAlarmTask() {
		// Must use the same id, 11, that startPollTask was given.
		PollWorker.getInstance(mContext).stopPollTask(11);
	}

	/**
	 * Runs on the main thread; the heavy merge runs in the background runnable below, while
	 * notifications come back through mHandler.
	 */
	public void onEventMainThread(BN_UserMsgP2P event) {
		try {
			final BN_UserMsgP2PBody mBody = event.getBody();
			// May be null; both branches check for this before using it.
			final List<BN_PharmacyMsgBodyData> consults = mBody.getSessions();
			// Collects incoming sessions that already exist in storage, so that afterwards only
			// new sessions are appended.
			final List<BN_PharmacyMsgBodyData> consultsTemp = new ArrayList<BN_PharmacyMsgBodyData>();

			// Created on the main thread, so posts to it run there, including the notification
			// calls from the background task.
			final Handler mHandler = new Handler();
			/* # 后台存储 # */
			HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
				// Exceptions thrown in here are not caught by the outer try, because they happen
				// on the background task.
				@Override
				public void run() {
					// "all" stores the incoming list as it is; every other event type takes the
					// incremental path.
					if (event.getEventType().equals(
							"all")) {/* # 全部数据 # */
						if (consults != null) {
							PharmacyMsgManager.getInstance().saveP2PConsult(
									mContext, consults, S_USER_PASSPORTID);

							// Each incoming bean copies isSent from the first stored row with the
							// same session id; an empty query leaves the bean unchanged.
							for (BN_PharmacyMsgBodyData bean : consults) {
								List<BN_PharmacyMsgBodyData> beans = PharmacyMsgManager
										.getInstance().queryP2PConsultBySessionId(
												mContext,
												S_USER_PASSPORTID,
												bean.getSessionId());
								if (beans.size() > 0) {
									bean.setIsSent(beans.get(0).getIsSent());
								}
							}
							MessageBoxListManager.getInstance().saveP2PList(
									mContext, S_USER_PASSPORTID,
									mBody.getSessions());
						}
					} else {/* # 增量数据 # */
						/* ### 更新数据库数据 ### */
						long sessionId = 0l;
						// Defaults to -1 when no chat is open; if the read throws, the value stays
						// 0.
						try {
							sessionId = mSP.getLong(
									"chating_consultId", -1l);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						// 非空
						if (consults != null && consults.size() > 0) {
							for (int j = 0, lenJ = consults.size(); j < lenJ; j++) {
								BN_PharmacyMsgBodyData newBean = consults.get(j);
								// Sessions matching the open chat get no notification; all others
								// each get one.
								if (!(sessionId == newBean.getSessionId().longValue())) {
									try {
										String fullname = Utils_ReadAssertFile
												.getValue(
														mContext,
														"im_fragment_p2pfullname");
										String mainName = Utils_ReadAssertFile
												.getValue(mContext,
														"app_main_activity");
										// 顾问跳转
										if (!TextUtils.isEmpty(fullname)) {
											Intent mIntent = null;

											Bundle mBundle = new Bundle();
											mBundle.putString(
													"consultTitle",
													newBean.getBranchShortName());
											mBundle.putLong(
													"consultId",
													newBean.getSessionId());
											mBundle.putString(
													"branchId",
													newBean.getBranchId());
											mBundle.putString(
													"fromPage",
													"p2p_im_from_push_notification");

											// If ActivityMgr tracks any activity, the notification
											// opens AC_Chat directly; otherwise it starts the
											// class named by "app_main_activity" with the same
											// extras. A bad class name throws here, and the catch
											// below skips that session.
											if (ActivityMgr.getInstance()
													.size() > 0) {
												mIntent = AC_Chat
														.createIntent(
																mContext,
																fullname,
																newBean.getBranchShortName(),
																mBundle,
																AC_Chat.class);
											} else {
												mIntent = new Intent();
												mIntent.setClass(
														mContext,
														Class.forName(mainName));
												mIntent.putExtras(mBundle);
											}
											mIntent.setAction("_#QZSP#_");
											/* #######通知栏######## */
											final Intent intent1 = mIntent;
											// Posted to the main thread; three qualifying sessions
											// in one poll give three showNotification calls.
											mHandler.post(new Runnable() {
												
												@Override
												public void run() {
													String okContent = mContext
															.getString(R.string.new_nitification_content_msgp2p_store);
													
													Utils_Notification.getInstance(mContext).showNotification(Utils_Notification.tag_question,mContext
															.getString(R.string.app_name), okContent, intent1);
												}
											});
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							List<BN_PharmacyMsgBodyData> dbConsults = new LinkedList<BN_PharmacyMsgBodyData>();
							dbConsults
									.addAll(PharmacyMsgManager
											.getInstance()
											.queryP2PConsultByPassportId(
													mContext,
													S_USER_PASSPORTID));
							// Compares every stored session with every incoming one. On a match it
							// updates the stored bean in place. For example, with stored unread 2,
							// system unread 1, incoming system unread 3 and the session not open,
							// the result is unread 3 and system unread 4. Unread always rises by
							// exactly one per matching poll.
							for (int i = 0, len = dbConsults.size(); i < len; i++) {

								for (int j = 0, lenJ = consults.size(); j < lenJ; j++) {

									BN_PharmacyMsgBodyData dbBean = dbConsults
											.get(i);
									BN_PharmacyMsgBodyData newBean = consults
											.get(j);

									if (dbBean.getSessionId().longValue() == newBean
											.getSessionId().longValue()) {// 相匹配
																
										// 更新数据

										// ###更新未读信息数###
										int dbUnReadCounts = dbBean
												.getUnreadCounts();
										int dbSystemUnReadCounts = dbBean
												.getSystemUnreadCounts();
										if (!(sessionId == newBean
												.getSessionId().longValue())) {
											dbBean.setUnreadCounts(dbUnReadCounts + 1);
										}
										if (!(sessionId == newBean
												.getSessionId().longValue())) {
											dbBean.setSystemUnreadCounts(dbSystemUnReadCounts + newBean.getSystemUnreadCounts());
										}
										// 设置值

										dbBean.setBranchShortName(newBean
												.getBranchShortName());
										dbBean.setPharAvatarUrl(newBean
												.getPharAvatarUrl());
										dbBean.setSessionLatestContent(newBean
												.getSessionLatestContent());
										dbBean.setSessionLatestTime(newBean
												.getSessionLatestTime());
										dbBean.setSessionFormatShowTime(newBean
												.getSessionFormatShowTime());

										consultsTemp.add(consults.get(j));

										// Removing and reinserting at i keeps the list size fixed,
										// so len and the indices stay valid.
										dbConsults.remove(i);

										dbConsults.add(i, dbBean);
									}
								}
							}

							// After this call, the list from the body holds only sessions with no
							// stored match; this relies on BN_PharmacyMsgBodyData equality.
							consults.removeAll(consultsTemp);/* # 移除重复 # */

							if (consults.size() > 0) {
								// New sessions go after the stored ones in the saved order.
								dbConsults.addAll(consults);/* # 添加不重复的 # */
							}
							PharmacyMsgManager.getInstance().saveP2PConsult(
									mContext, dbConsults, S_USER_PASSPORTID);
							// Replacing the body's sessions makes saveP2PList store the merged
							// list rather than only the increment.
							mBody.setSessions(dbConsults);
							/* ### 更新数据库数据 ### */
							MessageBoxListManager.getInstance().saveP2PList(
									mContext, S_USER_PASSPORTID,
									mBody.getSessions());
							// ##### 通知刷新 #####
							EventBus.getDefault().post(
									new BN_RefreshItemPoint());
						}
					}
				}
			});

		} catch (Exception e1) {
			// Catches only failures in setting up the task, such as a null body.
			e1.printStackTrace();
		}
	}

	/**
	 * Reads the id and token again on each call, so account changes apply from the next poll; an
	 * empty token sends nothing but still updates the id.
	 */
	public void doHttp() {
		S_USER_PASSPORTID = mContext.getSharedPreferences(
				"qzspInfo", Context.MODE_PRIVATE)
				.getString("S_USER_PASSPORTID", "");
		S_USER_TOKEN = mContext.getSharedPreferences(
				"qzspInfo", Context.MODE_PRIVATE)
				.getString("S_USER_TOKEN", "");
		if (!TextUtils.isEmpty(S_USER_TOKEN)) {

			HM_MsgP2PPoll mHH = new HM_MsgP2PPoll(S_USER_TOKEN);
			BN_UserMsgP2P mBO = new BN_UserMsgP2P("increase");

			String url = FinalDataBase.BASE_URL_NEW_H5 + POLL;

			// Uses GET with the token wrapper as parameters and mBO as the result object.
			HttpFactory.getInstance().getHttpInfc()
					.doHttpTask(null, url, mHH, mBO, true, HttpType.GET);
		}
	}
}
