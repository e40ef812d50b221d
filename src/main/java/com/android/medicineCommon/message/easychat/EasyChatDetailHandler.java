/*
 * Drives one-to-one chat detail for the current session. It starts and stops the detail poll,
 * sends text replies and tracks them until the server answers, and uploads images and audio on a
 * background worker. Each outcome is written to the message store and then announced on EventBus.
 * Request results come back as bus events to the two onEventMainThread handlers, which, like the
 * upload failure paths, end in updateMsgDetailtatusAndRefreshUi. One shared instance holds the
 * session id, and queries and status updates filter by that id plus the passport id read fresh
 * from preferences.
 */
package com.android.medicineCommon.message.easychat;

import android.content.Context;
import android.text.TextUtils;

import com.android.devFileUtils.AppFileManager;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devHttpUtil.HttpUtils;
import com.android.medicineCommon.bean.chat.BN_AudioJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_UploadFile;
import com.android.medicineCommon.bean.chat.BN_UploadFileWithDegree;
import com.android.medicineCommon.bean.message.easychat.BN_P2PDetailReply;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.HM_P2PDetailPoll;
import com.android.medicineCommon.bean.message.easychat.HM_P2PDetailReply;
import com.android.medicineCommon.db.easychat.MsgDetail;
import com.android.medicineCommon.db.easychat.MsgDetailDao;
import com.android.medicineCommon.db.easychat.MsgDetailDaoInfc;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.message.PollWorker;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Image;
import com.android.medicineCommon.utils.Utils_Json;
import com.android.toast.ToastUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EasyChatDetailHandler {
	private Context context;
	private String passportId, token;
	private long sessionId;
	/**
	 * Replies posted by sendP2PMessage that still await a server answer; matched by UUID on
	 * success, and each one is marked on error.
	 */
	private List<HM_P2PDetailReply> sendingList;
	/**
	 * Shared instance, created once by getInstance with the first context and session id. Later
	 * calls ignore both arguments, so callers switch session through setSessionId.
	 */
	private static EasyChatDetailHandler instance = null;

	/**
	 * Changes the session that polling, queries and status updates use; otherwise the singleton
	 * keeps the id it was first created with.
	 */
	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;

	}

	private EasyChatDetailHandler(Context context, long sessionId) {
		// Registers this object for bus events so the onEventMainThread handlers below receive
		// reply results and HTTP errors.
		EventType.registerEventBus(this);
		this.context = context;
		this.sessionId = sessionId;
		sendingList = new ArrayList<HM_P2PDetailReply>();
	}

	/**
	 * Checks again under the class lock before constructing, so two first callers racing past the
	 * outer check do not both build a handler.
	 */
	public static EasyChatDetailHandler getInstance(Context context,
			long sessionId) {
		if (instance == null) {
			synchronized (EasyChatDetailHandler.class) {
				if (instance == null) {
					instance = new EasyChatDetailHandler(context, sessionId);
				}
			}
		}
		return instance;
	}

	/**
	 * Static flag so a second initAlarmTask does not start task 21 again; stopAlarmTask clears it
	 * even when nothing was started.
	 */
	public static boolean isPollStart = false;

	public void initAlarmTask() {
		if (!isPollStart) {
			// poll task id 21 for the P2P detail poll
			PollWorker.getInstance(context).startPollTask(21, 300);
			isPollStart = true;
		}
	}

	public void stopAlarmTask() {
		PollWorker.getInstance(context).stopPollTask(21);
		isPollStart = false;
	}

	/**
	 * Handles the reply result by removing the first pending entry whose UUID matches the
	 * response. It then stores the server's detail id for that UUID, and a detail id above zero
	 * goes out in the finished event as a string.
	 */
	public void onEventMainThread(ET_GetAllSession result) {
		if (result.taskId == ET_GetAllSession.TASKID_P2P_DETAIL_REPLY) {
			final BN_P2PDetailReply msgSended = (BN_P2PDetailReply) result.httpResponse;
			for (int i = 0; i < sendingList.size(); i++) {
				HM_P2PDetailReply sending = sendingList.get(i);
				if (msgSended.getUuid().equals(sending.UUID)) {
					sendingList.remove(i);
					break;
				}
			}
			updateMsgDetailtatusAndRefreshUi(sessionId, 0, msgSended.getDetailId(),
					msgSended.getUuid());
		}
	}

	/**
	 * On a failed reply request, shows the error text and marks every pending entry with id 0, so
	 * each one gets a finished event with a null id. The entries stay in sendingList afterwards.
	 */
	public void onEventMainThread(ET_HttpError error) {
		if (error.taskId == ET_GetAllSession.TASKID_P2P_DETAIL_REPLY) {
			ToastUtil.toast(context, error.errorDescription);
			for (int i = 0; i < sendingList.size(); i++) {
				HM_P2PDetailReply sending = sendingList.get(i);
				updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0, sending.UUID);
			}
		}
	}

	/**
	 * Polls for new detail messages only when a token is stored; with an empty token the request
	 * is skipped without notice.
	 */
	public void doHttp() {
		if (!TextUtils.isEmpty(getToken())) {
			HM_P2PDetailPoll hm = new HM_P2PDetailPoll(getToken(), sessionId);
			API_EasyChat.getP2PDetailPoll(context, hm);
		}
	}

	/**
	 * Adds the message to sendingList before issuing the request so the reply handler can find it
	 * by UUID. With no token the message is neither tracked nor sent.
	 */
	public void sendP2PMessage(HM_P2PDetailReply p2pMsg) {
		if (!TextUtils.isEmpty(getToken())) {
			sendingList.add(p2pMsg);
			API_EasyChat.p2pDetailReply(context, p2pMsg);
		}
	}

	/**
	 * Compresses the image into the cache and uploads it with a rotation degree. This overload
	 * differs from the two-argument one only in sending BN_UploadFileWithDegree.
	 */
	public void uploadPIC(final String imgPath, final String uuid, final int degree) {
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				// The cache file is named after the last path segment, e.g. "/sdcard/a/b.jpg"
				// gives "b.jpg". With no slash, lastIndexOf returns -1 and the whole path is used.
				String localPath = AppFileManager.getInstance(context)
						.createCachePic(
								imgPath.substring(imgPath.lastIndexOf("/") + 1))
						.getAbsolutePath();
				Utils_Image.compressImage(imgPath, localPath);
				BN_UploadFileWithDegree httpParams = new BN_UploadFileWithDegree(
						getToken(), "1", new File(localPath), degree);
				HttpFactory
						.getInstance()
						.getUploadFileInfc()
						.uploadFile(
								FinalDataBase.baseUrl_new_upload_file,
								httpParams,
								new HttpProgressCallBack() {
									@Override
									public void onComplete(Exception e,
											String strResponse) {
										// Posted before the result is checked, so listeners
										// receive progress -1 on both success and failure.
										EventBus.getDefault().post(
												new EventType.ET_ImgUploading(-1, uuid));

										if (e != null) {
											updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0,
													uuid);
										} else {
											try {
												JSONObject httpJson = new JSONObject(
														strResponse);
												// optJSONObject yields null when "body" is absent,
												// and getString throws when "url" is absent. Either
												// way control reaches the catch below and the
												// message is marked with id 0.
												JSONObject body = httpJson
														.optJSONObject("body");
												String imgUrl = body
														.getString("url");
												if (!TextUtils
														.isEmpty(imgUrl)) {
													BN_ImageJson imgJson = new BN_ImageJson();
													imgJson.setImgUrl(imgUrl);
													MsgDetail message = queryMessage(uuid);
													// Appends a separator and the image JSON to the
													// existing content rather than replacing it, and
													// sets send status "2" before saving.
													message.setContentJson(message.getContentJson() + "_#QZSP#_" + Utils_Json.tojson(imgJson));
													message.setSendStatus("2");
													MsgDetailDaoInfc
															.getInstance()
															.updateMessage(
																	context,
																	message);
												}

												// Posted even when the url was empty and the stored
												// message was left unchanged.
												EventBus.getDefault()
														.post(new EventType.ET_ImgUploadFinished(
																uuid));
											} catch (Exception e1) {
												e1.printStackTrace();
												updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0,
														uuid);
											}
										}
									}

									@Override
									public void onLoading(int progress) {
										EventBus.getDefault().post(
												new EventType.ET_ImgUploading(
														progress, uuid));
									}
								});
			}
		});
	}

	/**
	 * Same flow as the three-argument uploadPIC, without a rotation degree.
	 */
	public void uploadPIC(final String imgPath, final String uuid) {
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				String localPath = AppFileManager.getInstance(context)
						.createCachePic(
								imgPath.substring(imgPath.lastIndexOf("/") + 1))
						.getAbsolutePath();
				Utils_Image.compressImage(imgPath, localPath);
				BN_UploadFile httpParams = new BN_UploadFile(getToken(), "1",
						new File(localPath));
				HttpFactory
						.getInstance()
						.getUploadFileInfc()
						.uploadFile(
								FinalDataBase.baseUrl_new_upload_file,
								httpParams,
								new HttpProgressCallBack() {
									@Override
									public void onComplete(Exception e,
											String strResponse) {
										EventBus.getDefault().post(
												new EventType.ET_ImgUploading(-1, uuid));

										if (e != null) {
											updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0,
													uuid);
										} else {
											try {
												JSONObject httpJson = new JSONObject(
														strResponse);
												JSONObject body = httpJson
														.optJSONObject("body");
												String imgUrl = body
														.getString("url");
												if (!TextUtils
														.isEmpty(imgUrl)) {
													BN_ImageJson imgJson = new BN_ImageJson();
													imgJson.setImgUrl(imgUrl);
													MsgDetail message = queryMessage(uuid);
													message.setContentJson(message.getContentJson() + "_#QZSP#_" + Utils_Json.tojson(imgJson));
													message.setSendStatus("2");
													MsgDetailDaoInfc
															.getInstance()
															.updateMessage(
																	context,
																	message);
												}

												EventBus.getDefault()
														.post(new EventType.ET_ImgUploadFinished(
																uuid));
											} catch (Exception e1) {
												e1.printStackTrace();
												updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0,
														uuid);
											}
										}
									}

									@Override
									public void onLoading(int progress) {
										EventBus.getDefault().post(
												new EventType.ET_ImgUploading(
														progress, uuid));
									}
								});
			}
		});
	}

	/**
	 * Path appended to FinalDataBase.baseUrl_new for audio; images go to a separate upload URL
	 * constant.
	 */
	public static final String api_audio_upload = "system/upload/audio";

	/**
	 * Uploads the recording file as is, with no compression or cache copy, and reports progress
	 * through ET_AudioUploading. Unlike the image uploads, no -1 progress event is posted on
	 * completion.
	 */
	public void uploadAudio(final String spePath, final String uuid) {
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				BN_UploadFile httpParams = new BN_UploadFile(getToken(), "1",
						new File(spePath));
				HttpFactory
						.getInstance()
						.getUploadFileInfc()
						.uploadFile(
								FinalDataBase.baseUrl_new + api_audio_upload,
								httpParams,
								new HttpProgressCallBack() {
									@Override
									public void onComplete(Exception e,
											String strResponse) {
										if (e != null) {
											updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0,
													uuid);
										} else {
											try {
												JSONObject httpJson = new JSONObject(
														strResponse);
												JSONObject body = httpJson
														.optJSONObject("body");
												String speUrl = body
														.getString("url");
												if (!TextUtils.isEmpty(speUrl)) {
													MsgDetail message = queryMessage(uuid);
													BN_AudioJson speJson = new BN_AudioJson();
													speJson.setSpeUrl(speUrl);
													// The new audio JSON takes its duration from the
													// stored message; only the url is read from the
													// response.
													speJson.setDuration(message.getSpeJson().getDuration());
													message.setContentJson(message.getContentJson() + "_#QZSP#_" + Utils_Json.tojson(speJson));
													message.setSendStatus("2");
													MsgDetailDaoInfc
															.getInstance()
															.updateMessage(
																	context,
																	message);

												}
												// As with images, this is posted even when the url
												// was empty.
												EventBus.getDefault()
														.post(new EventType.ET_AudioUploadFinished(
																uuid));
											} catch (Exception e1) {
												e1.printStackTrace();
												updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0,
														uuid);
											}
										}
									}

									@Override
									public void onLoading(int progress) {
										EventBus.getDefault().post(
												new EventType.ET_AudioUploading(
														progress, uuid));
									}
								});
			}
		});
	}

	/**
	 * Writes the send status for the message with this UUID under the given session and the
	 * current passport, then posts ET_MessageSendFinished. A msgId of 57 posts "57", while 0,
	 * which every failure path here passes, posts null. Exceptions from the store or the bus are
	 * printed and swallowed.
	 */
	public void updateMsgDetailtatusAndRefreshUi(long sessionId, long msgTime,
			long msgId,String UUID) {
		try {
			MsgDetailDaoInfc.getInstance().updateP2PSendStatus(context,
					sessionId, getPassportId(), UUID, msgTime,msgId);
			if (msgId > 0) {
				EventBus.getDefault().post(
						new EventType.ET_MessageSendFinished(UUID, String
								.valueOf(msgId)));
			} else {
				EventBus.getDefault().post(
						new EventType.ET_MessageSendFinished(UUID, null));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an empty list without touching the store while no session id above zero is set.
	 */
	public List<MsgDetail> queryAllMsg() {
		return sessionId > 0 ? MsgDetailDaoInfc.getInstance().queryP2PAllMsg(
				context, getPassportId(), sessionId) : new ArrayList<MsgDetail>();

	}

	/**
	 * Looks up one message by passport id, session id and server detail id. The String overload
	 * below matches on UUID instead, which is what the upload callbacks have.
	 */
	public MsgDetail queryMessage(long msgId) {
		return MsgDetailDaoInfc.getInstance().queryMsgDetailById(context,
				new Property[] { MsgDetailDao.Properties.PassportId,
						getProperty(), MsgDetailDao.Properties.DetailId },
				new Object[] { getPassportId(), sessionId, msgId });
	}

	public MsgDetail queryMessage(String UUID) {
		return MsgDetailDaoInfc.getInstance().queryMsgDetailById(context,
				new Property[] { MsgDetailDao.Properties.PassportId,
						getProperty(), MsgDetailDao.Properties.Uuid },
				new Object[] { getPassportId(), sessionId, UUID });
	}

	/**
	 * Session id column, used as the second filter by both queryMessage overloads.
	 */
	public Property getProperty() {
		return MsgDetailDao.Properties.SessionId;
	}

	/**
	 * Reads preferences on every call so a changed login is picked up; the field only keeps the
	 * last value read, and it is empty when nothing is stored.
	 */
	private String getPassportId() {
		passportId = context.getSharedPreferences("qzspInfo",
				Context.MODE_PRIVATE).getString("S_USER_PASSPORTID", "");
		return passportId;
	}

	/**
	 * Same fresh read for the token; callers skip their requests when it is empty.
	 */
	private String getToken() {
		token = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE)
				.getString("S_USER_TOKEN", "");
		return token;
	}

}
