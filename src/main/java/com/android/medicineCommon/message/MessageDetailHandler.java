/*
 * Drives a chat screen's message exchange: it sends text, image and audio messages, polls the
 * server for new messages, and keeps the local message table in step with send results. One shared
 * instance holds a taskID and a consultId. taskID selects which endpoints doHttp polls and whether
 * rows are keyed by ConsultId or SessionId. Send calls tag their request with consultId, a
 * "_#QZSP#_" separator and the local message UUID. onEventMainThread receives the matching
 * BN_SendMessage result and passes it to updateMessageStatusAndRefreshUi, which updates the row
 * and posts ET_MessageSendFinished.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.text.TextUtils;

import com.android.debugLogUtils.DebugLog;
import com.android.devFileUtils.AppFileManager;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.bean.chat.BN_AudioJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_MessageDelete;
import com.android.medicineCommon.bean.chat.BN_MessageDetail;
import com.android.medicineCommon.bean.chat.BN_MessageSetRead;
import com.android.medicineCommon.bean.chat.BN_P2PMessageStore;
import com.android.medicineCommon.bean.chat.BN_P2PMessageUser;
import com.android.medicineCommon.bean.chat.BN_SendMessage;
import com.android.medicineCommon.bean.chat.BN_SendMessageBody;
import com.android.medicineCommon.bean.chat.BN_StoreMessageDetail;
import com.android.medicineCommon.bean.chat.BN_UploadFile;
import com.android.medicineCommon.bean.chat.BN_UploadFileWithDegree;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDelete;
import com.android.medicineCommon.bean.chat.params.HM_ConsultDetail;
import com.android.medicineCommon.bean.chat.params.HM_ConsultSetReadStatus;
import com.android.medicineCommon.bean.chat.params.HM_QueryConsultDetail;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.db.chat.MessagesDao;
import com.android.medicineCommon.db.chat.MessagesDaoInfc;
import com.android.medicineCommon.db.consultpharmacist.ConsultPharmacistManager;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Image;
import com.android.medicineCommon.utils.Utils_Json;

import de.greenrobot.dao.Property;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 界面聊天信息处理类
 */
public class MessageDetailHandler {
	/**
	 * Relative endpoint paths, appended to FinalDataBase.baseUrl_new or BASE_URL_NEW_H5 by the
	 * request methods below; store_first_reply_api and reply_api hold the same path.
	 */
	public static final String store_api = "consult/detail/phar";
	public static final String store_first_reply_api = "consult/217/reply";
	public static final String store_poll_api = "consult/detail/phar/poll";
	public static final String user_api = "consult/getDetailByCustomer";
	public static final String user_poll_api = "consult/217/detail/customer/poll";
	// 添加留言;
	public static final String reply_api = "consult/217/reply";
	public static final String api_user_getall = "h5/mim/user/detail/all";
	 public static final String api_user_getall_by_session = "h5/mim/user/detail/all";
	 public static final String api_store_getall = "p2p/phar/detail/getByCustomer";
		public static final String api_store_poll = "p2p/phar/detail/pollBySessionId";
	public static final String api_user_poll = "h5/mim/user/detail/poll";
	public static final String api_send_message = "h5/mim/user/session/reply";
	/**
	 * Event-type tags passed to the response beans so that poll results can be told apart from
	 * full-detail loads, which use an empty tag.
	 */
	public static final String POLL = "POLL";
	 public static final String P2PPOLL = "P2PPOLL";

	public static final String api_audio_upload = "system/upload/audio";
	// 删除留言;
	public static final String api_delete_message = "p2p/detail/remove";
	public static final String api_readed_message = "p2p/detail/read";
	// 删除留言;
	public static final String remove_api = "consult/detail/remove";

	// 留言状态置为已读;
	public static final String readed_api = "consult/detail/read";

	/**
	 * Re-read from the "qzspInfo" preferences before each use, so a token change after
	 * construction is picked up.
	 */
	private String token;
	private Context context;
	/**
	 * Holds a consult id or, for taskID 8 and 9, a session id; getProperty and addMsgConsultId
	 * decide which column it fills.
	 */
	private Long consultId;
	private int taskID;
	/**
	 * Static, so it covers the whole process; it stops initAlarmTask from starting a second poll
	 * task until stopAlarmTask resets it.
	 */
	public static boolean isPollStart = false;
	private static MessageDetailHandler instance;

	/**
	 * Registers with the event bus at construction, which is what routes BN_SendMessage results to
	 * onEventMainThread.
	 */
	private MessageDetailHandler(final Context context, int taskId,
			Long consultId) {
		EventType.registerEventBus(this);
		this.context = context;
		this.taskID = taskId;
		this.consultId = consultId;
	}

	public void setTaskID(int taskID) {
		this.taskID = taskID;
	}

	public void setConsultId(Long consultId) {
		this.consultId = consultId;
	}

	/**
	 * Double-checked lazy singleton; later calls return the existing instance and ignore their
	 * arguments, so callers switch conversations through setTaskID and setConsultId.
	 */
	public static MessageDetailHandler getInstance(Context context, int taskId,
			Long consultId) {
		if (instance == null) {
			synchronized (MessageDetailHandler.class) {
				if (instance == null) {
					instance = new MessageDetailHandler(context, taskId,
							consultId);
				}
			}
		}
		return instance;
	}

	/**
	 * Starts PollWorker for the current taskID with argument 5, at most once while isPollStart is
	 * true.
	 */
	public void initAlarmTask() {
		if (!isPollStart) {
			PollWorker.getInstance(context).startPollTask(taskID, 5);
			isPollStart = true;
		}
	}

	/**
	 * Stops the task and clears the flag unconditionally, so the next initAlarmTask starts polling
	 * again.
	 */
	public void stopAlarmTask() {
		PollWorker.getInstance(context).stopPollTask(taskID);
		isPollStart = false;
	}

	/**
	 * Handles only results whose event type contains the separator, i.e. those built by the send
	 * methods; for "42_#QZSP#_abc" it updates local message "abc" in conversation 42, and marks it
	 * sent only when both resultCode and body apiStatus are 0.
	 */
	public void onEventMainThread(BN_SendMessage event) {
		String eventType = event.getEventType();
		// 处理UUID
		if (eventType.indexOf("_#QZSP#_") != -1) {
			Long consultId = Long.valueOf(eventType.split("_#QZSP#_")[0]);
			String msgLocalId = eventType.split("_#QZSP#_")[1];
			if (event.getResultCode() == 0) {
				BN_SendMessageBody body = event.getBody();
				if (body.getApiStatus() == 0) {
					updateMessageStatusAndRefreshUi(consultId,
							body.getCreateTime(), body.getDetailId(),
							msgLocalId, true);
				} else {
					updateMessageStatusAndRefreshUi(consultId,
							null, null, msgLocalId, false);
				}

			} else {
				updateMessageStatusAndRefreshUi(consultId, null,
						null, msgLocalId, false);
			}
		}
	}

	// 发送消息内容
	public void storeSendFirstMessage(HM_ConsultDetail postMsgModel) {
		// The event type captures consultId at call time, so the result updates the right
		// conversation even if consultId changes before the response arrives.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						null,
						FinalDataBase.baseUrl_new + store_first_reply_api,
						postMsgModel,
						new BN_SendMessage(consultId + "_#QZSP#_"
								+ postMsgModel.UUID), true, HttpType.POST_KEY_VALUE);
	}

	/**
	 * Builds a poll request for the current taskID; with an empty token, or any taskID other than
	 * 2, 5, 8 or 9, no request is made. The P2P branches pass token and consultId in the opposite
	 * order, selecting a different HM_QueryConsultDetail constructor.
	 */
	public void doHttp() {
		token = context.getSharedPreferences("qzspInfo",
				Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
		if (!TextUtils.isEmpty(token)) {
			if (taskID == 2) {
				HM_QueryConsultDetail queryConsultDetail = new HM_QueryConsultDetail(
						consultId, token);
				getUserAllDataOrPoll(queryConsultDetail, true);
			} else if (taskID == 5) {
				HM_QueryConsultDetail queryConsultDetail = new HM_QueryConsultDetail(
						consultId, token);
				getStoreAllDataOrPoll(queryConsultDetail, true);
			} else if (taskID == 9) {
				HM_QueryConsultDetail queryConsultDetail = new HM_QueryConsultDetail(
						token,consultId);
				getStoreP2PAllDataOrPoll(P2PPOLL,queryConsultDetail, true);
			} else if (taskID == 8) {
				HM_QueryConsultDetail queryConsultDetail = new HM_QueryConsultDetail(
						token,consultId);
				getUserP2PAllDataOrPoll(P2PPOLL,queryConsultDetail,true);
			}
		}
	}

	// 发送消息内容
	public void sendMessage(HM_ConsultDetail postMsgModel) {
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						null,
						FinalDataBase.baseUrl_new + reply_api,
						postMsgModel,
						new BN_SendMessage(consultId + "_#QZSP#_"
								+ postMsgModel.UUID), true, HttpType.POST_KEY_VALUE);
	}
	//p2p聊天
	public void sendP2PMessage(HM_ConsultDetail postMsgModel) {
		// Unlike sendMessage, this posts to the H5 base URL, but it reports back through the same
		// BN_SendMessage tagging.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						null,
						FinalDataBase.BASE_URL_NEW_H5 + api_send_message,
						postMsgModel,
						new BN_SendMessage(consultId + "_#QZSP#_"
								+ postMsgModel.UUID), true, HttpType.POST_KEY_VALUE);
	}


	// 上传图片:上传成功后将图片地址写入本地消息
	public void uploadPIC(final String imgPath, final String msgId, final int degree) {
		// Captured before the background task runs, so a setConsultId call during the upload
		// cannot redirect the row update to another conversation.
		final Long uploadConsultId = consultId;
		token = context.getSharedPreferences("qzspInfo",
				Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				AppFileManager manager = AppFileManager.getInstance(context);
				// Compresses the picture into a same-named file in the "photo" directory, then
				// uploads that copy instead of the source file.
				File imgFile = manager.createFile("photo",
						imgPath.substring(imgPath.lastIndexOf("/") + 1));
				String newFilePath = imgFile.getAbsolutePath();
				Utils_Image.compressImage(imgPath, newFilePath);
				final File imgTmp = new File(newFilePath);
				BN_UploadFileWithDegree postObj = new BN_UploadFileWithDegree(token,
						"1", imgTmp, degree);
				HttpFactory
						.getInstance()
						.getUploadFileInfc()
						.uploadFile(FinalDataBase.baseUrl_new_upload_file,
								postObj, new HttpProgressCallBack() {
									@Override
									public void onLoading(int progress) {
										EventBus.getDefault().post(
												new EventType.ET_ImgUploading(progress,
														msgId));
									}

									@Override
									public void onComplete(Exception e,
												   String strResponse) {
										// Posts progress -1 first on every completion, success or
										// failure, so listeners can end the progress display
										// before the result is handled.
										EventBus.getDefault().post(
												new EventType.ET_ImgUploading(-1,
														msgId));
										if (e != null) {
											updateMessageStatusAndRefreshUi(
													uploadConsultId, null, null, msgId, false);
										}
										else {
											DebugLog.i("GGGGGGGGGGGGGG 55 -->"
													+ strResponse);
											try {
												JSONObject resObj = new JSONObject(
														strResponse);
												JSONObject body = resObj
														.optJSONObject("body");
												// getString throws when "url" is absent, and a
												// missing "body" causes a null dereference; both
												// land in the catch block and mark the message
												// failed.
												String imgUrl = body
														.getString("url");
												if (!TextUtils.isEmpty(imgUrl)) {
													BN_ImageJson imgJson = new BN_ImageJson();
													imgJson.setImgUrl(imgUrl);
													// 需要修改数据库中消息;
													Messages message = queryMessage(msgId, uploadConsultId);
													// Appends the separator and the image JSON to the
													// stored content, and sets send status "2", distinct
													// from the "1"/"0" written by
													// updateMessageStatusAndRefreshUi.
													message.setContentJson(message.getContentJson()+"_#QZSP#_"+Utils_Json.tojson(imgJson));
													message.setSendStatus("2");
													MessagesDaoInfc.getInstance()
															.updateMessage(
																	context,
																	message);
												}
												// Posted on every parsed response, including one
												// with an empty url, where the row is left
												// unchanged.
												EventBus.getDefault().post(
														new EventType.ET_ImgUploadFinished(
																msgId));
											} catch (Exception e1) {
												e1.printStackTrace();
												updateMessageStatusAndRefreshUi(
														uploadConsultId, null, null,
														msgId, false);
											}
										}
									}
								});
			}
		});
	}

	// 上传图片:上传成功后将图片地址写入本地消息
		public void uploadPIC(final String imgPath, final String msgId) {
			token = context.getSharedPreferences("qzspInfo",
					Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
			HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
				@Override
				public void run() {
					AppFileManager manager = AppFileManager.getInstance(context);
					File imgFile = manager.createFile("photo",
							imgPath.substring(imgPath.lastIndexOf("/") + 1));
					String newFilePath = imgFile.getAbsolutePath();
					Utils_Image.compressImage(imgPath, newFilePath);
					final File imgTmp = new File(newFilePath);
					BN_UploadFile postObj = new BN_UploadFile(token,
							"1", imgTmp);
					HttpFactory
							.getInstance()
							.getUploadFileInfc()
							.uploadFile(FinalDataBase.baseUrl_new_upload_file,
									postObj, new HttpProgressCallBack() {
										@Override
										public void onLoading(int progress) {
											EventBus.getDefault().post(
													new EventType.ET_ImgUploading(progress,
															msgId));
										}

										@Override
										public void onComplete(Exception e,
													   String strResponse) {
											EventBus.getDefault().post(
													new EventType.ET_ImgUploading(-1,
															msgId));
											if (e != null) {
												updateMessageStatusAndRefreshUi(
														consultId, null, null, msgId, false);
											}
											else {
												DebugLog.i("GGGGGGGGGGGGGG 55 -->"
														+ strResponse);
												try {
													JSONObject resObj = new JSONObject(
															strResponse);
													JSONObject body = resObj
															.optJSONObject("body");
													String imgUrl = body
															.getString("url");
													if (!TextUtils.isEmpty(imgUrl)) {
														BN_ImageJson imgJson = new BN_ImageJson();
														imgJson.setImgUrl(imgUrl);
														// 需要修改数据库中消息;
														Messages message = queryMessage(msgId);
														message.setContentJson(message.getContentJson()+"_#QZSP#_"+Utils_Json.tojson(imgJson));
														message.setSendStatus("2");
														MessagesDaoInfc.getInstance()
																.updateMessage(
																		context,
																		message);
													}
													EventBus.getDefault().post(
															new EventType.ET_ImgUploadFinished(
																	msgId));
												} catch (Exception e1) {
													e1.printStackTrace();
													updateMessageStatusAndRefreshUi(
															consultId, null, null,
															msgId, false);
												}
											}
										}
									});
				}
			});
		}


	// 上传语音:上传成功后将语音地址写入本地消息
	@SuppressWarnings("unchecked")
	public void uploadAudio(final String spePath, final String msgId) {
		token = context.getSharedPreferences("qzspInfo",
				Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				// Audio is uploaded from its original path without compression; unlike the image
				// upload, no -1 progress event is posted on completion.
				BN_UploadFile postObj = new BN_UploadFile(token, "1", new File(
						spePath));
				HttpFactory
						.getInstance()
						.getUploadFileInfc()
						.uploadFile(
								FinalDataBase.baseUrl_new + api_audio_upload,
								postObj, new HttpProgressCallBack() {
									@Override
									public void onLoading(int progress) {
										EventBus.getDefault().post(
												new EventType.ET_AudioUploading(
														progress, msgId));
									}

									@Override
									public void onComplete(Exception e,
												   String strResponse) {
										if (e != null) {
											updateMessageStatusAndRefreshUi(
													consultId, null, null, msgId, false);
										}
										else {
											try {
												JSONObject resObj = new JSONObject(
														strResponse);
												JSONObject body = resObj
														.optJSONObject("body");
												String speUrl = body
														.getString("url");
												if (!TextUtils.isEmpty(speUrl)) {
													// 需要修改数据库中消息;
													Messages message = queryMessage(msgId);
													BN_AudioJson speJson = new BN_AudioJson();
													speJson.setSpeUrl(speUrl);
													// The new audio JSON keeps the duration from the
													// stored message's audio data, so the row must
													// already hold that data or this line throws and the
													// message is marked failed.
													speJson.setDuration(message.getSpeJson().getDuration());
													message.setContentJson(message.getContentJson()+"_#QZSP#_"+Utils_Json.tojson(speJson));
													message.setSendStatus("2");
													MessagesDaoInfc.getInstance()
															.updateMessage(
																	context,
																	message);
												}
												EventBus.getDefault().post(
														new EventType.ET_AudioUploadFinished(
																msgId));
											} catch (Exception e1) {
												e1.printStackTrace();
												updateMessageStatusAndRefreshUi(
														consultId, null, null,
														msgId, false);
											}
										}
									}
								});
			}
		});
	}

	/**
	 * Finds the row whose consult or session column (per getProperty) equals consultID, whose
	 * PassportId equals the stored passport, and whose DetailId equals msgId. On success with
	 * server detailID 9001, DetailId becomes "9001" and status "1"; failures write "0".
	 */
	public void updateMessageStatusAndRefreshUi(Long consultID,String reqTime,
			Long detailID, String msgId, boolean isSuccess) {
		try {
			String passportId = context.getSharedPreferences(
					"qzspInfo", Context.MODE_PRIVATE).getString(
					"S_USER_PASSPORTID", "");
			ConsultPharmacistManager.getInstance()
					.updateConsultSendStatus(context,
							consultID + "", isSuccess, passportId);
			Messages message = MessagesDaoInfc.getInstance().querySingle(context,new Property[]{getProperty(),MessagesDao.Properties.PassportId,MessagesDao.Properties.DetailId}, new Object[]{consultID,passportId,msgId});
			if (message != null) {

				if (!TextUtils.isEmpty(reqTime)) {
					message.setCreateTime(reqTime);
				}
				// A zero detailID is treated like null, leaving the stored DetailId and the event
				// payload unchanged.
				if (detailID != null && detailID != 0)
					message.setDetailId(detailID + "");
				if (isSuccess) {
					message.setSendStatus("1");
				} else {
					message.setSendStatus("0");
				}
				MessagesDaoInfc.getInstance().updateMessage(context,message);
				// Listeners get the server detail id only when one was supplied; every failure
				// path passes null, so a null id signals failure.
				if (detailID != null && detailID != 0) {
					// 发送完成后，给对应客户端发送相关信息成功
					EventBus.getDefault().post(new EventType.ET_MessageSendFinished(
							msgId, detailID + ""));
				} else {
					// 发送完成后，给对应客户端发送相关信息失败
					EventBus.getDefault().post(new EventType.ET_MessageSendFinished(
							msgId, null));
				}

			}
		} catch (Exception e) {
			// Any error, including a failed lookup or preference read, is logged and swallowed, so
			// callers never see it.
			e.printStackTrace();
		}
	}

	// 获取当前consultId所有聊天数据
	public List<Messages> queryAllMessages() {
		// Returns an empty list instead of querying when consultId is null or not positive.
		List<Messages> list = null;
		if (consultId != null && consultId>0){
				String passportId = context.getSharedPreferences(
						"qzspInfo", Context.MODE_PRIVATE).getString(
						"S_USER_PASSPORTID", "");
				list = MessagesDaoInfc.getInstance().queryMessages(context, new Property[]{MessagesDao.Properties.PassportId,getProperty()}, new Object[]{passportId,consultId});

		} else {
			list = new ArrayList<Messages>();
		}
		return list;
	}

	// 分页获取当前consultId所有聊天数据
	public List<Messages> queryPagerMessages(int currentCount, int pageSize) {
		List<Messages> pagerList = new ArrayList<Messages>();
		List<Messages> allList = queryAllMessages();
		int size = allList.size();
		if (currentCount < size) {
			int startIndex =0;
			if (size-currentCount-pageSize<0){
				startIndex=0;
			}else{
				startIndex=size-currentCount-pageSize;
			}
			int endIndex = size - currentCount ;
			endIndex = endIndex <0?size-currentCount:endIndex ;
			pagerList.addAll(allList.subList(startIndex, endIndex));
		}
		return pagerList;
	}

	// 获取一条聊天数据
	public Messages queryMessage(String msgId) {
		return queryMessage(msgId, consultId);
	}

	// 获取指定会话中的一条聊天数据
	private Messages queryMessage(String msgId, Long consultId) {
		String passportId = context.getSharedPreferences(
				"qzspInfo", Context.MODE_PRIVATE).getString(
				"S_USER_PASSPORTID", "");
		Messages message = MessagesDaoInfc.getInstance().queryMessagesById(context, new Property[]{MessagesDao.Properties.PassportId,getProperty(),MessagesDao.Properties.DetailId}, new Object[]{passportId,consultId,msgId});
		return message;
	}

	/**
	 * taskID 8 and 9 key rows by SessionId; every other value, including 2 and 5, uses ConsultId.
	 */
	public Property getProperty() {
		if (taskID == 2) {
			return MessagesDao.Properties.ConsultId;
		} else if (taskID == 5) {
			return MessagesDao.Properties.ConsultId;
		}else if (taskID == 9) {
			return MessagesDao.Properties.SessionId;
		}else if (taskID == 8) {
			return MessagesDao.Properties.SessionId;
		} else {
			return MessagesDao.Properties.ConsultId;
		}
	}

	/**
	 * Prepares a new outgoing row: for taskIDs other than 2, 5, 8 and 9 neither id column is set,
	 * but status, passport and read status are still written.
	 */
	public void addMsgConsultId(Messages message) {
		String passportId = context.getSharedPreferences(
				"qzspInfo", Context.MODE_PRIVATE).getString(
				"S_USER_PASSPORTID", "");
		if (taskID == 2) {
			message.setConsultId(consultId);
		} else if (taskID == 5) {
			message.setConsultId(consultId);
		}else if (taskID == 9) {
			message.setSessionId(consultId);
		}else if (taskID == 8) {
			message.setSessionId(consultId);
		}
		// 最后添加
		message.setSendStatus("1");
		message.setPassportId(passportId);
		message.setReadStatus("1");

	}

	// 用户端咨询详情
	public void getUserAllDataOrPoll(HM_QueryConsultDetail queryConsultDetail,
			boolean isPoll) {
		// isPoll chooses both the endpoint and the POLL tag, so subscribers can separate
		// incremental poll results from a full load.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						null,
						FinalDataBase.baseUrl_new
								+ (isPoll ? user_poll_api : user_api),
						queryConsultDetail, new BN_MessageDetail(
								isPoll ? POLL : ""), true, HttpType.GET);
	}

	// p2p用户端聊天详情
	public void getUserP2PAllDataOrPoll(String eventType,HttpParamsModel params,
										boolean isPoll) {
		// Uses the H5 base URL; the caller supplies the event type, so doHttp's P2PPOLL tag marks
		// these as poll results.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						null,
						FinalDataBase.BASE_URL_NEW_H5
								+ (isPoll ? api_user_poll : api_user_getall),
						params, new BN_P2PMessageUser(
								eventType), true, HttpType.GET);
	}


	// 药店端咨询详情
	public void getStoreAllDataOrPoll(HM_QueryConsultDetail queryConsultDetail,
			boolean isPoll) {
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						null,
						FinalDataBase.baseUrl_new
								+ (isPoll ? store_poll_api : store_api),
						queryConsultDetail, new BN_StoreMessageDetail(isPoll ? POLL
								: ""), true, HttpType.GET);
	}

	// p2p 药店端咨询详情
	public void getStoreP2PAllDataOrPoll(String eventType,HttpParamsModel params,
										 boolean isPoll) {
		// The P2P store side uses baseUrl_new, not the H5 base URL used by the user side.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						null,
						FinalDataBase.baseUrl_new
								+ (isPoll ? api_store_poll : api_store_getall),
						params,
						new BN_P2PMessageStore(eventType), true, HttpType.GET);
	}

	// 通知服务器消息已经单独查看过
	public void readedMessage(HM_ConsultSetReadStatus consultDetailReaded) {
		// Sent as PUT; the result arrives as a BN_MessageSetRead event with no tag, so concurrent
		// calls cannot be matched to their requests.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(null,
						FinalDataBase.baseUrl_new + readed_api,
						consultDetailReaded, new BN_MessageSetRead(), true, HttpType.PUT);
	}

	//通知服务端p2p消息已读
	@Deprecated
	public void readedP2PMessage(HM_ConsultSetReadStatus consultDetailReaded) {
		// Same request shape as readedMessage, aimed at the P2P read path.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(null,
						FinalDataBase.baseUrl_new +api_readed_message,
						consultDetailReaded, new BN_MessageSetRead(), true, HttpType.PUT);
	}
	// 让服务器删除通知消息
	public void consultDetailRemove(HM_ConsultDelete consultDetailRemove) {
		// PUT to the consult removal path; the result arrives as an untagged BN_MessageDelete
		// event.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(null,
						FinalDataBase.baseUrl_new + remove_api,
						consultDetailRemove, new BN_MessageDelete(),

						true, HttpType.PUT);
	}
	// 让服务器p2p删除聊天消息
	public void deleteP2PMessage(HM_ConsultDelete consultDetailRemove) {
		// Shares BN_MessageDelete with consultDetailRemove, so subscribers cannot tell which
		// removal a result belongs to.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(null,
						FinalDataBase.baseUrl_new + api_delete_message,
						consultDetailRemove, new BN_MessageDelete(),

						true, HttpType.PUT);
	}
}
