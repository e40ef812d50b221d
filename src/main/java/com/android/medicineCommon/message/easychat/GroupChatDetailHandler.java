/*
 * Tracks the sending state of messages in one group-chat session, held as a process-wide singleton
 * that listens on the event bus. Outgoing text goes through sendP2PMessage, which records the
 * message in sendingList before the request; the later reply or error event then updates the
 * stored MsgDetail by UUID and posts ET_MessageSendFinished. Image and audio files are uploaded on
 * a background task, and on success the returned URL is appended to the stored message's content
 * JSON. Every query and status update is scoped by the current sessionId and by the passport ID
 * read from SharedPreferences, so setSessionId must be called before switching sessions.
 */
package com.android.medicineCommon.message.easychat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.devFileUtils.AppFileManager;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devHttpUtil.HttpUtils;
import com.android.medicineCommon.bean.chat.BN_AudioJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_UploadFile;
import com.android.medicineCommon.bean.chat.BN_UploadFileWithDegree;
import com.android.medicineCommon.bean.message.easychat.BN_GroupChatDetailReplyBody;
import com.android.medicineCommon.bean.message.easychat.ET_GroupChatList;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatDetail;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatRely;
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

/**
 * 群聊会话消息具体聊天内容
 * <p/>
 * 初始化一次就可以
 */
public class GroupChatDetailHandler {

    private Context context;

    /**
     * Overwritten from SharedPreferences on every getPassportId call; holds the last value read.
     */
    private String passportId;
    /**
     * Overwritten from SharedPreferences on every getToken call; holds the last value read.
     */
    private String token;

    /**
     * Messages handed to sendP2PMessage that are awaiting a reply; the reply handler removes the
     * entry whose UUID matches, while the error handler marks each entry as failed.
     */
    private List<HM_GroupChatRely> sendingList;

    /**
     * Session that every query, poll request and status update is scoped to; a value of 0 or less
     * makes queryAllMsg return an empty list.
     */
    private long sessionId;
    /**
     * Passed to the session-update request in doHttp; starts at 1 and changes only through
     * setType.
     */
    private int type = 1;

    /**
     * Registers this instance on the event bus so the onEventMainThread handlers receive reply and
     * error events; the list of pending sends starts empty.
     */
    private GroupChatDetailHandler(Context context, long sessionId) {
        EventType.registerEventBus(this);
        this.context = context;
        this.sendingList = new ArrayList<>();
    }

    /**
     * After the first call, getInstance returns the existing instance, so switching to another
     * session goes through this setter.
     */
    public void setSessionId(long _sessionId) {
        sessionId = _sessionId;
    }

    private static GroupChatDetailHandler instance;


    /**
     * Lazily builds the singleton with double-checked locking; only the context from the first
     * call is kept, and arguments to later calls have no effect.
     */
    public static GroupChatDetailHandler getInstance(Context context, long sessionId) {
        if (instance == null) {
            synchronized (GroupChatDetailHandler.class) {
                if (instance == null) {
                    instance = new GroupChatDetailHandler(context, sessionId);
                }
            }
        }
        return instance;
    }

    /**
     * Interval handed to PollWorker for the session-update poll; its unit is set by PollWorker.
     */
    private static final int DelayTime = 5;
    /**
     * Static flag shared by all callers: initAlarmTask starts the poll only while it is false, so
     * repeated start calls do not register task 23 twice.
     */
    public static boolean isPollStart = false;

    /**
     * http接口id
     */
    private final static int TASKID_DETAIL_SESSION_UPDATE = 23;

    /**
     * 开启定时器
     */
    public void initAlarmTask() {
        if (!isPollStart) {
            PollWorker.getInstance(context).startPollTask(TASKID_DETAIL_SESSION_UPDATE, DelayTime);
            isPollStart = true;
        }
    }

    /**
     * 停止定时器
     */
    public void stopAlarmTask() {
        // Stops the task unconditionally and clears the flag, so a later initAlarmTask starts the
        // poll again.
        PollWorker.getInstance(context).stopPollTask(TASKID_DETAIL_SESSION_UPDATE);
        isPollStart = false;
    }

    /**
     * 收到ET_GroupChatList，进行数据操作
     *
     * @param result 回复结果
     */
    public void onEventMainThread(ET_GroupChatList result) {
        // Only the reply to a sent message is handled here; any other ET_GroupChatList result is
        // ignored by this handler.
        if (result.taskId == ET_GroupChatList.TASKID_GET_DETAIL_REPLY) {
            BN_GroupChatDetailReplyBody msgSended = (BN_GroupChatDetailReplyBody) result.httpResponse;

            // Drops the first pending entry carrying the reply's UUID and stops there, then
            // records the server detail ID with a detail time of 0.
            for (int i = 0; i < sendingList.size(); i++) {
                HM_GroupChatRely sending = sendingList.get(i);
                if (msgSended.getUuid().equals(sending.UUID)) {
                    sendingList.remove(i);
                    break;
                }
            }
            //有网络
            updateMsgDetailtatusAndRefreshUi(sessionId, 0, msgSended.getDetailId(), msgSended.getUuid());
        }
    }

    /**
     * 走回调
     */
    public void onEventMainThread(ET_HttpError error) {
        // On a failed send request, shows the error text and marks every message still in
        // sendingList as failed by passing detailId 0, which posts ET_MessageSendFinished with a
        // null detail ID.
        if (error.taskId == ET_GroupChatList.TASKID_GET_DETAIL_REPLY) {
            ToastUtil.toast(context, error.errorDescription);
            for (int i = 0; i < sendingList.size(); i++) {
                HM_GroupChatRely sending = sendingList.get(i);
                updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0, sending.UUID);
            }
        }
    }

    /**
     * Requests the session update for the current sessionId and type, and sends nothing while no
     * token is stored.
     */
    public void doHttp() {
        if (!TextUtils.isEmpty(getToken())) {
            API_EasyChat.getGroupChatDetailSessionUpdate(context, new HM_GroupChatDetail(sessionId), type);
        }
    }

    /**
     * 发送消息
     */
    public void sendP2PMessage(HM_GroupChatRely p2pMsg, int type) {
        // Without a token nothing is queued or sent; otherwise the message is queued before the
        // request so that the reply or error event can find it by UUID. The type parameter goes
        // straight to the request and does not change the type field.
        if (!TextUtils.isEmpty(getToken())) {
            sendingList.add(p2pMsg);
            API_EasyChat.groupChatDetailReply(context, p2pMsg, type);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Runs off the caller's thread: compresses the image into a cache file named after the source
     * file, uploads it along with the rotation degree, and on success appends the returned URL to
     * the stored message. Any failure, including a missing body or url, marks the message failed
     * with detailId 0.
     */
    public void uploadPIC(final String imgPath, final String uuid, final int degree) {
        HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
            @Override
            public void run() {
                // Takes the text after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg";
                // for a path with no slash, lastIndexOf returns -1, so the whole path is used.
                String originName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
                File compressFile = AppFileManager.getInstance(context).createCachePic(originName);
                String compressPath = compressFile.getAbsolutePath();
                Utils_Image.compressImage(imgPath, compressPath);

                BN_UploadFileWithDegree etParamsModel = new BN_UploadFileWithDegree(getToken(), "1", new File(compressPath), degree);
                HttpFactory.getInstance().getUploadFileInfc().uploadFile(FinalDataBase.baseUrl_new_upload_file, etParamsModel, new HttpProgressCallBack() {
                    @Override
                    public void onComplete(Exception e, String strResponse) {
                        // A progress event of -1 is posted whatever the outcome, before the result
                        // is handled.
                        EventBus.getDefault().post(new EventType.ET_ImgUploading(-1, uuid));
                        if (e != null) {
                            updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0, uuid);
                        } else {
                            try {
                                JSONObject rootObj = new JSONObject(strResponse);
                                // optJSONObject yields null when body is absent, so the getString
                                // call then throws and the catch marks the message failed; a
                                // missing url key throws JSONException into the same catch.
                                JSONObject bodyObj = rootObj.optJSONObject("body");
                                String imgUrl = bodyObj.getString("url");
                                if (!TextUtils.isEmpty(imgUrl)) {
                                    BN_ImageJson imageJson = new BN_ImageJson();
                                    imageJson.setImgUrl(imgUrl);
                                    //更新图片上传状态msg
                                    MsgDetail message = queryMessage(uuid);
                                    String oldContentJson = message.getContentJson();
                                    String appendImgJson = Utils_Json.tojson(imageJson);
                                    // The image JSON is appended after the separator, e.g. content
                                    // A becomes A_#QZSP#_ followed by the image JSON; the send
                                    // status is then set to "2" and the row is saved.
                                    String newContentJson = oldContentJson + "_#QZSP#_" + appendImgJson;
                                    message.setContentJson(newContentJson);
                                    message.setSendStatus("2");

                                    MsgDetailDaoInfc.getInstance().updateMessage(context, message);
                                }
                                // Posted after any parse that does not throw, including when the
                                // url is empty and the message was left unchanged.
                                EventBus.getDefault().post(new EventType.ET_ImgUploadFinished(uuid));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0, uuid);
                            }
                        }
                    }

                    @Override
                    public void onLoading(int progress) {
                        //update ui
                        EventBus.getDefault().post(new EventType.ET_ImgUploading(progress, uuid));
                    }
                });
            }
        });
    }

    /**
     * Same flow as the overload above, but uploads a BN_UploadFile with no rotation degree.
     */
    public void uploadPIC(final String imgPath, final String uuid) {
        HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
            @Override
            public void run() {
                String originName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
                File compressFile = AppFileManager.getInstance(context).createCachePic(originName);
                String compressPath = compressFile.getAbsolutePath();
                Utils_Image.compressImage(imgPath, compressPath);

                BN_UploadFile etParamsModel = new BN_UploadFile(getToken(), "1", new File(compressPath));
                HttpFactory.getInstance().getUploadFileInfc().uploadFile(FinalDataBase.baseUrl_new_upload_file, etParamsModel, new HttpProgressCallBack() {
                    @Override
                    public void onComplete(Exception e, String strResponse) {
                        // As in the other overload, the -1 progress event is posted before success
                        // or failure is known.
                        EventBus.getDefault().post(new EventType.ET_ImgUploading(-1, uuid));
                        if (e != null) {
                            updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0, uuid);
                        } else {
                            try {
                                JSONObject rootObj = new JSONObject(strResponse);
                                JSONObject bodyObj = rootObj.optJSONObject("body");
                                String imgUrl = bodyObj.getString("url");
                                if (!TextUtils.isEmpty(imgUrl)) {
                                    BN_ImageJson imageJson = new BN_ImageJson();
                                    imageJson.setImgUrl(imgUrl);
                                    //更新图片上传状态msg
                                    MsgDetail message = queryMessage(uuid);
                                    String oldContentJson = message.getContentJson();
                                    String appendImgJson = Utils_Json.tojson(imageJson);
                                    String newContentJson = oldContentJson + "_#QZSP#_" + appendImgJson;
                                    message.setContentJson(newContentJson);
                                    message.setSendStatus("2");

                                    MsgDetailDaoInfc.getInstance().updateMessage(context, message);
                                }
                                // Also posted when the url is empty and no row was updated.
                                EventBus.getDefault().post(new EventType.ET_ImgUploadFinished(uuid));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0, uuid);
                            }
                        }
                    }

                    @Override
                    public void onLoading(int progress) {
                        //update ui
                        EventBus.getDefault().post(new EventType.ET_ImgUploading(progress, uuid));
                    }
                });
            }
        });
    }

    //语音文件接口
    public static final String api_audio_upload = "system/upload/audio";

    /**
     * Uploads the audio file as it is, without compression, to the base URL plus the audio path;
     * success appends an audio JSON holding the returned URL and the stored message's duration,
     * and failure marks the message failed with detailId 0.
     */
    public void uploadAudio(final String spePath, final String uuid) {
        HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
            @Override
            public void run() {

                BN_UploadFile etParamsModel = new BN_UploadFile(getToken(), "1", new File(spePath));
                HttpFactory.getInstance().getUploadFileInfc().uploadFile(FinalDataBase.baseUrl_new + api_audio_upload,
                        etParamsModel, new HttpProgressCallBack() {
                    @Override
                    public void onComplete(Exception e, String strResponse) {
                        // Unlike the image uploads, no progress event is posted on completion; the
                        // error path goes straight to the failure status.
                        if (e != null) {
                            updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0, uuid);
                        } else {
                            try {
                                JSONObject rootObj = new JSONObject(strResponse);
                                JSONObject bodyObj = rootObj.optJSONObject("body");
                                String speUrl = bodyObj.getString("url");

                                if (!TextUtils.isEmpty(speUrl)) {
                                    //更新上传状态msg
                                    MsgDetail message = queryMessage(uuid);
                                    BN_AudioJson audioJson = new BN_AudioJson();
                                    audioJson.setSpeUrl(speUrl);
                                    // The duration is copied from the spe JSON already stored on
                                    // the message, so the row must exist before the upload
                                    // completes; any exception here is caught below and marks the
                                    // message failed.
                                    audioJson.setDuration(message.getSpeJson().getDuration());
                                    String oldContentJson = message.getContentJson();
                                    String appendSpeJson = Utils_Json.tojson(audioJson);
                                    String newContentJson = oldContentJson + "_#QZSP#_" + appendSpeJson;
                                    message.setContentJson(newContentJson);
                                    message.setSendStatus("2");

                                    MsgDetailDaoInfc.getInstance().updateMessage(context, message);
                                }
                                // Posted after any parse that does not throw, including when the
                                // url is empty.
                                EventBus.getDefault().post(new EventType.ET_AudioUploadFinished(uuid));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                updateMsgDetailtatusAndRefreshUi(sessionId, 0, 0, uuid);
                            }
                        }

                    }

                    @Override
                    public void onLoading(int progress) {
                        // 显示
                        EventBus.getDefault().post(new EventType.ET_AudioUploading(progress, uuid));
                    }
                });
            }
        });
    }

    /**
     * 更新消息发送状态并通知界面
     *
     * @param id 会话id
     */
    public void updateMsgDetailtatusAndRefreshUi(long id, long detailTime, long detailId, String UUID) {
        // Writes the status for the UUID in the given session under the current passport ID, then
        // posts ET_MessageSendFinished. A positive detailId is sent as text, e.g. 987 becomes
        // "987", and 0 or less sends null. Any exception is printed and swallowed, so upload
        // callbacks and event handlers never receive it.
        try {
            MsgDetailDaoInfc.getInstance().updateP2PSendStatus(context, id, getPassportId(),
                    UUID, detailTime, detailId, true);
            //发送成功
            if (detailId > 0) {
                EventBus.getDefault().post(new EventType.ET_MessageSendFinished(UUID, String.valueOf(detailId)));
            } else {
                EventBus.getDefault().post(new EventType.ET_MessageSendFinished(UUID, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取会话数据
     */
    public List<MsgDetail> queryAllMsg() {
        List<MsgDetail> p2pSessionList;
        // A sessionId of 0 or less skips the database and returns a new empty list.
        if (sessionId > 0) {
            p2pSessionList = MsgDetailDaoInfc.getInstance().queryP2PAllMsg(context, getPassportId(), sessionId, true);
        } else {
            p2pSessionList = new ArrayList<>();
        }
        return p2pSessionList;
    }

    public MsgDetail queryMessage(String UUID) {
        // Matches one row by passport ID, current sessionId, UUID and the group-chat flag set to
        // true.
        return MsgDetailDaoInfc.getInstance().queryMsgDetailById(context,
                new Property[]{MsgDetailDao.Properties.PassportId, getProperty(), MsgDetailDao.Properties.Uuid,
                        MsgDetailDao.Properties.isFromGroupChatDetail},
                new Object[]{getPassportId(), sessionId, UUID, true});
    }

    /**
     * Column that both queryMessage overloads pair with sessionId.
     */
    public Property getProperty() {
        return MsgDetailDao.Properties.SessionId;
    }

    private String getPassportId() {
        // Read on each call, so a changed login is picked up; mode 0 is Context.MODE_PRIVATE, and
        // an absent key yields an empty string.
        SharedPreferences preferences = context.getSharedPreferences("qzspInfo", 0);
        passportId = preferences.getString("S_USER_PASSPORTID", "");
        return passportId;
    }

    private String getToken() {
        // An empty result makes doHttp and sendP2PMessage do nothing.
        SharedPreferences preferences = context.getSharedPreferences("qzspInfo", 0);
        token = preferences.getString("S_USER_TOKEN", "");
        return token;
    }

    /**
     * 查询消息从服务端同步过来的消息
     */
    public MsgDetail queryMessage(long msgId) {
        // Looks up a row by server detail ID within the current session and passport; unlike the
        // UUID overload, it does not filter on the group-chat flag.
        return MsgDetailDaoInfc.getInstance().queryMsgDetailById(context,
                new Property[]{MsgDetailDao.Properties.PassportId, getProperty(), MsgDetailDao.Properties.DetailId},
                new Object[]{getPassportId(), sessionId, msgId});
    }

}
