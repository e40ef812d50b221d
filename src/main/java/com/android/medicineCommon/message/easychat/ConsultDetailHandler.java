/*
 * Sends and tracks chat replies for one consultation through a single shared handler. The handler
 * holds the current consultation id and a list of replies still waiting for a server answer. Text
 * replies go out through sendMessage, while images and audio are first uploaded on a background
 * task. Every path ends in updateMsgDetailtatusAndRefreshUi, which writes the send status to the
 * local message table and posts a finish event for the UI. Server results come back through
 * EventBus on the main thread and are matched to pending replies by UUID, and the token and
 * passport id are reread from the "qzspInfo" preferences on each use.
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
import com.android.medicineCommon.bean.message.easychat.BN_ConsultReply;
import com.android.medicineCommon.bean.message.easychat.ET_Consult;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultQuanziDetail;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultReply;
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
 * 问诊消息处理类
 */
public class ConsultDetailHandler {

    /**
     * Relative path appended to FinalDataBase.baseUrl_new for audio uploads; image uploads use
     * FinalDataBase.baseUrl_new_upload_file instead.
     */
    public static final String api_audio_upload = "system/upload/audio";
    private Context context;
    private String token;
    private String passportId;
    /**
     * Single shared handler; getInstance creates it once, so later callers switch consultations
     * only through setConsultId.
     */
    private static ConsultDetailHandler instance;
    /**
     * Consultation whose messages are queried and updated; every database lookup here filters on
     * it together with the passport id.
     */
    private long consultId;
    /**
     * Replies handed to the server but not yet acknowledged; entries are added in sendMessage and
     * removed by UUID when a success event arrives.
     */
    private List<HM_ConsultReply> sendingList; //发送中的消息集合

    /**
     * Static flag that lets initAlarmTask start the poll task only once until stopAlarmTask clears
     * it.
     */
    public static boolean isPollStart = false;

    /**
     * The new id is used by all later queries, polls and status updates, including callbacks of
     * uploads that are still running.
     */
    public void setConsultId(long consultId) {
        this.consultId = consultId;
    }

    private ConsultDetailHandler(Context context, long consultId) {
        // From here on, for the life of the singleton, the handler receives ET_Consult and
        // ET_HttpError on the main thread.
        EventType.registerEventBus(ConsultDetailHandler.this);
        this.context = context;
        this.consultId = consultId;
        sendingList = new ArrayList<HM_ConsultReply>();
    }

    /**
     * Double-checked creation; context and consultId are used only by the first call, and later
     * calls return the existing instance unchanged even with a different id.
     */
    public static ConsultDetailHandler getInstance(Context context, long consultId) {
        if (instance == null) {
            synchronized (ConsultDetailHandler.class) {
                if (instance == null) {
                    instance = new ConsultDetailHandler(context, consultId);

                }
            }
        }
        return instance;
    }


    public void initAlarmTask() {//开启轮询
        if (!isPollStart) {
            // Starts poll task 20, passing 5 as PollWorker's second argument; the flag then stops
            // repeat calls from starting it again.
            PollWorker.getInstance(context).startPollTask(20, 5);
            isPollStart = true;
        }
    }

    public void stopAlarmTask() {//关闭轮询
        // Stops task 20 without checking the flag and resets it, so a later initAlarmTask starts
        // polling afresh.
        PollWorker.getInstance(context).stopPollTask(20);
        isPollStart = false;
    }

    /**
     * On a successful send, only the first pending entry with the matching UUID is removed. The
     * local row then gets the server detail id, which also posts a finish event carrying that id.
     */
    public void onEventMainThread(ET_Consult result) {
        // 更改消息发送状态
        if (result.taskId == ET_Consult.TASKID_CONSULT_REPLY) {//咨询消息发送成功
            BN_ConsultReply msgSended = (BN_ConsultReply) result.httpResponse;
            for (int i = 0; i < sendingList.size(); i++) {
                HM_ConsultReply sending = sendingList.get(i);
                if (msgSended.getUuid().equals(sending.uuid)) {
                    sendingList.remove(i);
                    break;
                }
            }
            // msgTime is passed as 0, and msgId is the server detail id, so a value above 0
            // reaches the finish event as a string.
            updateMsgDetailtatusAndRefreshUi(consultId, 0, msgSended.getDetailId(), msgSended.getUuid());
            return;
        }
    }

    /**
     * On a failed send, shows the error text and marks every reply still in the pending list with
     * msgId 0, posting a finish event with a null id for each; the list itself is left as it is.
     */
    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_Consult.TASKID_CONSULT_REPLY) {//咨询消息发送失败
            ToastUtil.toast(context, error.errorDescription);
            for (int i = 0; i < sendingList.size(); i++) {
                HM_ConsultReply sending = sendingList.get(i);
                updateMsgDetailtatusAndRefreshUi(consultId, 0, 0, sending.uuid);
            }
        }
    }

    /**
     * Called by the poll task; with no stored token no request is made, so polling does nothing
     * while logged out.
     */
    public void doHttp() {//轮询获取众生圈消息回复
        if (!TextUtils.isEmpty(getToken()))
            API_EasyChat.consultDetailLoop(context, new HM_ConsultQuanziDetail(getToken(), consultId));
    }

    /**
     * The reply joins the pending list before the request so the success event can find it by
     * UUID; with no token nothing is added or sent.
     */
    public void sendMessage(HM_ConsultReply consultMsg) {//众生圈聊天消息发送真正操作
        if (!TextUtils.isEmpty(getToken())) {
            sendingList.add(consultMsg);
            API_EasyChat.consultReply(context, consultMsg);
        }
    }

    /**
     * Image upload that also sends the rotation degree; otherwise it follows the same flow as the
     * two-argument uploadPIC below.
     */
    public void uploadPIC(final String imgPath, final String UUID, final int degree) {
        HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
            public void run() {

                    // Keeps the part after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives
                    // "a.jpg"; a path with no slash keeps the whole string because lastIndexOf
                    // returns -1 and the substring starts at 0.
                    String fileName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
                    String localPath = AppFileManager.getInstance(context)
                            .createFile("photo", fileName).getAbsolutePath();
                    // Compresses into the app's "photo" file, so the upload sends the smaller
                    // copy, not the original.
                    Utils_Image.compressImage(imgPath, localPath);
                    BN_UploadFileWithDegree httpParams = new
                            BN_UploadFileWithDegree(getToken(), "1", new File(localPath), degree);
                    HttpFactory.getInstance().getUploadFileInfc()
                            .uploadFile(FinalDataBase.baseUrl_new_upload_file, httpParams,
                                    new HttpProgressCallBack() {

                                        @Override
                                        public void onComplete(Exception e,
                                                               String strResponse) {
                                            // Progress -1 is posted first on completion, on
                                            // success and failure alike, before the result is
                                            // handled.
                                            EventBus.getDefault().post(new
                                                    EventType.ET_ImgUploading(-1, UUID));

                                            // A transport error marks the message failed by
                                            // passing msgId 0.
                                            if (e != null) {
                                                updateMsgDetailtatusAndRefreshUi(consultId, 0, 0, UUID);
                                            } else {
                                                try {
                                                    JSONObject
                                                            jsonObject = new JSONObject
                                                            (strResponse);
                                                    // optJSONObject returns null when "body" is missing,
                                                    // so the getString call then throws and the catch
                                                    // marks the message failed; a missing "url" makes
                                                    // getString throw as well.
                                                    String imgUrl = jsonObject
                                                            .optJSONObject("body")
                                                            .getString("url");
                                                    if (!TextUtils.isEmpty(imgUrl)) {
                                                        BN_ImageJson imgJson = new
                                                                BN_ImageJson();
                                                        imgJson.setImgUrl(imgUrl);
                                                        MsgDetail message =
                                                                queryMessage(UUID);
                                                        // Keeps the existing content and appends the
                                                        // uploaded URL as JSON after the "_#QZSP#_"
                                                        // separator, then sets send status "2" on the row.
                                                        message.setContentJson(message
                                                                .getContentJson() +
                                                                "_#QZSP#_" +
                                                                Utils_Json.tojson(imgJson));
                                                        message.setSendStatus("2");
                                                        MsgDetailDaoInfc
                                                                .getInstance().updateMessage
                                                                (context, message);
                                                    }

                                                    // Posted even when the URL is empty, in which case
                                                    // the row is left unchanged.
                                                    EventBus.getDefault().post(new
                                                            EventType
                                                            .ET_ImgUploadFinished(UUID));
                                                } catch (Exception e1) {
                                                    // Any parse or database error marks the message
                                                    // failed.
                                                    e1.printStackTrace();
                                                    updateMsgDetailtatusAndRefreshUi
                                                            (consultId, 0, 0, UUID);
                                                }
                                            }

                                        }

                                        @Override
                                        public void onLoading(int persent) {

                                            // Forwards upload progress with the message UUID so
                                            // the UI can find the matching bubble.
                                            EventBus.getDefault().post(new
                                                    EventType.ET_ImgUploading
                                                    (persent, UUID));
                                        }
                                    });

            }
        });
    }

    //上传图片
    public void uploadPIC(final String imgPath, final String UUID) {
        // Same steps as the degree version: compress into the "photo" file, upload, append the URL
        // after "_#QZSP#_" and set status "2", or mark the message failed on any error.
        HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
            public void run() {
                String fileName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
                String localPath = AppFileManager.getInstance(
                        context).createFile("photo", fileName)
                        .getAbsolutePath();
                Utils_Image.compressImage(imgPath, localPath);
                BN_UploadFile httpParams = new BN_UploadFile(getToken(), "1",
                        new File(localPath));
                HttpFactory.getInstance().getUploadFileInfc()
                        .uploadFile(FinalDataBase.baseUrl_new_upload_file, httpParams,
                                new HttpProgressCallBack() {

                                    @Override
                                    public void onComplete(Exception e,
                                                           String strResponse) {
                                        // Progress -1 is posted before the result is handled,
                                        // whatever the outcome.
                                        EventBus.getDefault().post(new
                                                EventType.ET_ImgUploading(-1, UUID));

                                        if (e != null) {
                                            updateMsgDetailtatusAndRefreshUi(consultId, 0, 0, UUID);
                                        } else {
                                            try {
                                                JSONObject jsonObject
                                                        = new JSONObject
                                                        (strResponse);
                                                // A missing "body" or "url" throws here and is
                                                // handled by the catch, which marks the message
                                                // failed.
                                                String imgUrl = jsonObject
                                                        .optJSONObject("body")
                                                        .getString("url");
                                                if (!TextUtils.isEmpty(imgUrl)) {
                                                    BN_ImageJson imgJson = new BN_ImageJson();
                                                    imgJson.setImgUrl(imgUrl);
                                                    MsgDetail message = queryMessage(UUID);
                                                    message.setContentJson(message.getContentJson() +
                                                            "_#QZSP#_" + Utils_Json.tojson(imgJson));
                                                    message.setSendStatus("2");
                                                    MsgDetailDaoInfc.getInstance()
                                                            .updateMessage(context, message);
                                                }

                                                // Posted even when the URL is empty and the row was
                                                // not changed.
                                                EventBus.getDefault().post(new EventType
                                                        .ET_ImgUploadFinished(UUID));
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                                updateMsgDetailtatusAndRefreshUi(consultId, 0, 0, UUID);
                                            }
                                        }

                                    }

                                    @Override
                                    public void onLoading(int persent) {

                                        EventBus.getDefault().post(new EventType.ET_ImgUploading(persent, UUID));
                                    }
                                });

            }
        });
    }

    /**
     * Uploads the voice file as it is, with no compression step, to the audio path.
     */
    public void uploadAudio(final String spePath, final String UUID) {
        HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
            public void run() {
                BN_UploadFile httpParams = new BN_UploadFile(getToken(), "1", new File(spePath));
                HttpFactory.getInstance().getUploadFileInfc()
                        .uploadFile(FinalDataBase.baseUrl_new + api_audio_upload, httpParams,
                                new HttpProgressCallBack() {
                                    @Override
                                    public void onComplete(Exception e,
                                                           String strResponse) {
                                        // A transport error marks the message failed by passing
                                        // msgId 0.
                                        if (e != null) {
                                            updateMsgDetailtatusAndRefreshUi(consultId, 0, 0, UUID);
                                        } else {
                                            try {
                                                JSONObject jsonObject
                                                        = new JSONObject
                                                        (strResponse);
                                                String speUrl = jsonObject
                                                        .optJSONObject("body").getString
                                                                ("url");
                                                if (!TextUtils.isEmpty(speUrl)) {
                                                    // The server returns only the URL, so the duration
                                                    // is taken from the row's stored audio JSON; URL and
                                                    // duration are then appended together after
                                                    // "_#QZSP#_".
                                                    MsgDetail message = queryMessage(UUID);
                                                    BN_AudioJson speJson = new BN_AudioJson();
                                                    speJson.setSpeUrl(speUrl);
                                                    speJson.setDuration(message.getSpeJson()
                                                            .getDuration());
                                                    message.setContentJson(message
                                                            .getContentJson() + "_#QZSP#_" +
                                                            Utils_Json.tojson
                                                            (speJson));
                                                    message.setSendStatus("2");
                                                    MsgDetailDaoInfc.getInstance()
                                                            .updateMessage(context, message);
                                                }
                                                // Posted even when the URL is empty and the row was
                                                // left unchanged.
                                                EventBus.getDefault().post(new EventType
                                                        .ET_AudioUploadFinished(UUID));
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                                updateMsgDetailtatusAndRefreshUi
                                                        (consultId, 0, 0, UUID);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onLoading(int persent) {
                                        // Forwards upload progress with the UUID, using the audio
                                        // event type rather than the image one.
                                        EventBus.getDefault().post(new EventType
                                                .ET_AudioUploading(persent, UUID));
                                    }
                                });
            }
        });
    }

    // 消息发送状态更新
    public void updateMsgDetailtatusAndRefreshUi(long consultId, long msgTime, long msgId, String UUID) {
        // Writes the result for the message with this UUID in the given consultation; msgId 0
        // means failure. If the database call throws, the error is printed and no event is posted.
        try {
            MsgDetailDaoInfc.getInstance()
                    .updateConsultSendStatus(context, consultId, getPassportId(), UUID, msgTime, msgId);
            // For example, msgId 1024 posts the id "1024", while 0 posts null.
            if (msgId > 0) {
                EventBus.getDefault().post(
                        new EventType.ET_MessageSendFinished(UUID, String.valueOf
                                (msgId)));
            } else {
                EventBus.getDefault().post(new
                        EventType.ET_MessageSendFinished(UUID, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every stored message of the current consultation for the logged-in passport id.
     */
    public List<MsgDetail> queryAllMsg() {//通过数据库查询全部的众生圈信息
        List<MsgDetail> allMsgDetail = MsgDetailDaoInfc.getInstance()
                .queryConsultAllMsg(context, getPassportId(), consultId);
        return allMsgDetail;
    }

    /**
     * Properties and values are matched by position, so both arrays must keep the order passport
     * id, consultation id, detail id.
     */
    public MsgDetail queryMessage(long msgId) {//通过数据库查询某个消息
        return MsgDetailDaoInfc.getInstance().queryMsgDetailById(context, new Property[]{
            MsgDetailDao.Properties.PassportId, getProperty(), MsgDetailDao.Properties.DetailId},
                new Object[]{getPassportId(), consultId, msgId});
    }

    /**
     * Same lookup keyed by the client UUID; the upload callbacks use it because a message has no
     * server id until it is sent.
     */
    public MsgDetail queryMessage(String UUID) {//通过数据库查询某个消息
        return MsgDetailDaoInfc.getInstance().queryMsgDetailById(context, new Property[]{
            MsgDetailDao.Properties.PassportId, getProperty(), MsgDetailDao.Properties.Uuid},
                new Object[]{getPassportId(), consultId, UUID});
    }

    /**
     * Column used as the consultation filter in both queryMessage lookups.
     */
    public Property getProperty() {
        return MsgDetailDao.Properties.ConsultId;
    }

    private String getPassportId() {
        // Reread on every call so a change of user is picked up; gives an empty string when no
        // user is stored.
        passportId = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString
                ("S_USER_PASSPORTID", "");
        return passportId;
    }

    private String getToken() {
        // Reread on every call; an empty token makes doHttp and sendMessage do nothing.
        token = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString
                ("S_USER_TOKEN", "");
        return token;
    }
}
