/*
 * Keeps the session list in step with the server. doHttp polls for session updates with the stored
 * token, and the result arrives as an ET_GetAllSession bus event. Non-empty results are saved on a
 * new thread, after which a refresh event is posted. Update results also feed the base class poll
 * timing and, when preference flags show none of the chat pages open, raise one notification per
 * session. Task 17 starts and stops the poll, and one shared instance serves all callers.
 */
package com.android.medicineCommon.message.easychat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.application.MApplication;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.message.easychat.BN_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.HM_GetAllSession;
import com.android.medicineCommon.db.easychat.P2PMsgListInfo;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.PollWorker;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;

import de.greenrobot.event.EventBus;

public class EasyChatMsgListHandler extends BasePollHandler {

	private Context context;
	private String passportId, token;
	private Utils_SharedPreferences sharedPreferences;
	private static EasyChatMsgListHandler instance = null;

	/**
	 * Registers for bus events, dropping any earlier registration of this object first, and caches
	 * the token and passport id; doHttp refreshes both before each poll.
	 */
	private EasyChatMsgListHandler(Context context) {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		EventBus.getDefault().register(this);
		this.context = context;
		sharedPreferences = new Utils_SharedPreferences(context);
		token = sharedPreferences.getString("S_USER_TOKEN", "");
		passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
	}

	public static EasyChatMsgListHandler getInstance(Context context) {
		if (instance == null) {
			synchronized (EasyChatMsgListHandler.class) {
				if (instance == null) {
					instance = new EasyChatMsgListHandler(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Uses startPollTask2 with DelayTime from the base class, unlike the fixed arguments in the
	 * detail handler.
	 */
	@Override
	public void initAlarmTask() {
		// poll task id 17 for the session list poll
		PollWorker.getInstance(context).startPollTask2(17, DelayTime);
	}

	@Override
	public void stopAlarmTask() {
		PollWorker.getInstance(context).stopPollTask(17);
	}

	public void onEventMainThread(ET_GetAllSession result) {
		if (result.taskId == ET_GetAllSession.TASKID_GETALLSESSION) {
			final BN_GetAllSession response = (BN_GetAllSession) result.httpResponse;

			// Saving runs on its own thread because this handler is invoked on the main thread.
			// The refresh event, with a null response, is posted only after the save returns.
			if (response.getSessions().size() > 0) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						P2PMsgListMgr.getInstance().saveP2PSession(context,
								response.getSessions(), passportId, false);
						EventBus.getDefault().post(new ET_GetAllSession(ET_GetAllSession.TASKID_GET_SESSION_REFRESH, null));
					}
				}).start();
			}
		} else if (result.taskId == ET_GetAllSession.TASKID_GET_SESSION_UPDATE) {
			final BN_GetAllSession response = (BN_GetAllSession) result.httpResponse;
			// Tells the base class whether this update brought any sessions.
			resetPollTime(response.getSessions().size() > 0);
			if (response.getSessions().size() > 0) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						P2PMsgListMgr.getInstance().saveP2PSession(context,
								response.getSessions(), passportId, true);
						EventBus.getDefault().post(new ET_GetAllSession(ET_GetAllSession.TASKID_GET_SESSION_REFRESH, null));
					}
				}).start();

				// Defaults of -1 and false count as no chat, consult or list page being open.
				long curSessionId = sharedPreferences.getLong("quanzi_easychat_session_id", -1L);
				long curConsultId = sharedPreferences.getLong("quanzi_easychat_consult_id", -1L);
				boolean p2pListPage = sharedPreferences.getBoolean("quanzi_easychat_p2p_list", false);
				// notify only when no chat or session list page is showing
				if (curSessionId < 0l && curConsultId < 0l && !p2pListPage) {
					for (final P2PMsgListInfo msgInfo : response.getSessions()) {
						try {
							String quanziMain = Utils_ReadAssertFile.getValue(
									context, "store_quanzi_main");
							String content = context.getString(R.string.new_p2p_msg_export);
							// An app_type of 0 switches both the target activity name and the
							// notification text.
							if (MApplication.app_type == 0) {
								quanziMain = Utils_ReadAssertFile.getValue(context, "app_main_activity");
								content = context.getString(R.string.new_p2p_msg_user);
							}
							// Class.forName runs before the emptiness check, so an empty or
							// unknown name throws and that session gets no notification. The catch
							// lets the loop continue with the remaining sessions.
							Class clazz = Class.forName(quanziMain);
							if (!TextUtils.isEmpty(quanziMain)) {
								// The extras carry the session id, recipient id and nick name into
								// the launched activity.
								Bundle b = new Bundle();
								b.putBoolean("quanzi_p2p_msg", true);
								b.putLong("session_id", msgInfo.getSessionId());
								b.putString("recipient_id", msgInfo.getRecipientId());
								b.putString("nick_name", msgInfo.getNickName());
								Intent intent = new Intent(context, clazz);
								intent.putExtras(b);
								Utils_Notification.getInstance(context)
										.showNotification(
												Utils_Notification.tag_quanzi_p2p,
												context.getString(R.string.app_name),
												content, intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Only errors tagged with the full-session task id are toasted; other task ids are ignored
	 * here.
	 */
	public void onEventMainThread(ET_HttpError error) {
		if (error.taskId == ET_GetAllSession.TASKID_GETALLSESSION) {
			ToastUtil.toast(context, error.errorDescription);
		}
	}

	/**
	 * Rereads the credentials on every poll so a login made after construction is used; with no
	 * token no request is made.
	 */
	public void doHttp() {
		token = sharedPreferences.getString("S_USER_TOKEN", "");
		passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
		if (!TextUtils.isEmpty(token)) {
			HM_GetAllSession hm = new HM_GetAllSession(token, "", 100, 1);
			API_EasyChat.getSessionUpdate(context, hm);
		}
	}
}
