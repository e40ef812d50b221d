/*
 * Runs post-related commands that arrive as start intents, including delete, edit, report and the
 * silence and appeal checks. Most commands run directly on the main thread, but adding a post is
 * queued to a background handler thread because it blocks. Adding uploads each image part first
 * and parks that thread on a shared lock object until the upload callback wakes it, with up to
 * three attempts per image. It then stores the post locally and sends it to the server. Results
 * come back through the event bus registered in onCreate: they clear the stored post, show a
 * toast, or save silence and appeal flags in the same "qzspInfo" preferences that hold the token.
 */
package com.android.medicine.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.medicine.activity.quanzi.FG_AlertDialog;
import com.android.medicine.activity.quanzi.FG_AppealDialog;
import com.android.medicine.activity.quanzi.FG_Post;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.BN_ImgUpload;
import com.android.medicine.bean.quanzi.BN_EditPostInfoResult;
import com.android.medicine.bean.quanzi.BN_QueryAppealStatus;
import com.android.medicine.bean.quanzi.ET_EditPostInfo;
import com.android.medicine.bean.quanzi.ET_PostAppeal;
import com.android.medicine.bean.quanzi.HM_DelPostInfo;
import com.android.medicine.bean.quanzi.HM_EditPostInfo;
import com.android.medicine.bean.quanzi.HM_MbrComplaintComplaint;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.richeditor.PostContentData;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.Post_Util;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_Translucent;
import com.edmodo.cropper.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 发贴，编辑，删除
 **/
public class PostService extends Service {
    public static final int PUBLISH_POST = 0x100;

    /**
     * Bound to the background thread's looper, so queued ADD messages are handled one at a time in
     * arrival order, off the main thread.
     */
    private ServiceHandler mServiceHandler;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        EventType.registerEventBus(this);

        // A dedicated thread is needed because addNewPost blocks in wait() while images upload,
        // which must not stall the main thread.
        HandlerThread thread = new HandlerThread("PostHandlerThread",
                Process.THREAD_PRIORITY_DEFAULT);
        thread.start();

        mServiceHandler = new ServiceHandler(thread.getLooper());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventType.unRegisterEventBus(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one carrying another action is ignored and the start still returns
        // START_NOT_STICKY.
        if (intent != null
                && intent.getAction()
                .equals(PostValues.POST_SERVICE_ACTION)) {
            DebugLog.i("onStartCommand() --> ");

            // A missing type yields -1, which matches no case below, so nothing is done.
            int type = intent.getIntExtra(PostValues.TYPE, -1);

            final PostInfo mPostInfo = (PostInfo) intent
                    .getSerializableExtra("post_info");

            switch (type) {
                case PostValues.DELETE:
                    if (mPostInfo != null) {
                        delPost(mPostInfo);
                    } else {
                        ToastUtil.toast(getApplicationContext(),
                                "PostInfo is Null!!");
                    }
                    break;
                case PostValues.ADD:
                    if (mPostInfo != null) {

                        // ADD is queued rather than run here because addNewPost waits on image
                        // uploads; DELETE and EDIT run immediately on the main thread.
                        Message msg = mServiceHandler.obtainMessage();
                        msg.arg1 = startId;
                        msg.obj = mPostInfo;
                        msg.what = PostValues.ADD;
                        mServiceHandler.sendMessage(msg);

                    } else {
                        ToastUtil.toast(getApplicationContext(),
                                "PostInfo is Null!!");
                    }

                    break;
                case PostValues.EDIT:
                    if (mPostInfo != null) {
                        editPost(mPostInfo);
                    } else {
                        ToastUtil.toast(getApplicationContext(),
                                "PostInfo is Null!!");
                    }
                    break;
                case PostValues.REPORT:
                    String reason = intent.getStringExtra("report_reason");
                    String reasonRemark = intent.getStringExtra("report_reason_remark");
                    reportPost(mPostInfo, reason, reasonRemark);
                    break;
                // APPEAL may show a dialog from the cached flags and then refreshes them, while
                // CHECK_SILENT_APPEAL only refreshes.
                case PostValues.APPEAL:
                    checkSilentStatus();
                    break;
                case PostValues.CHECK_SILENT_APPEAL:
                    checkSilentAppeal();
                    break;
            }
        }
        // If the process is killed, the system does not recreate the service with this intent, so
        // a queued ADD that has not finished is not retried.
        return START_NOT_STICKY;
    }

    private void editPost(PostInfo mPostInfo) {
        // Null or empty team fields become "" before the bundle for the edit screen is built.
        String teamId = TextUtils.isEmpty(mPostInfo.getTeamId()) ? ""
                : mPostInfo.getTeamId();

        String teamName = TextUtils.isEmpty(mPostInfo.getTeamName()) ? ""
                : mPostInfo.getTeamName();

        Bundle b = FG_Post.createBundle("编辑帖子", teamId, teamName, false,
                mPostInfo);
        Intent in = AC_NoActionBar.createAnotationIntent(getApplication(),
                FG_Post.class.getName(), b);
        // A new-task flag is required because the activity is started from a Service context, not
        // from an activity.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
    }

    private void delPost(PostInfo mPostInfo) {

        // A null or empty poster is sent as "".
        String s = TextUtils.isEmpty(mPostInfo.getPoster()) ? ""
                : mPostInfo.getPoster();

        API_Circle.delPostInfo(getApplication(), new HM_DelPostInfo(getToken(),
                s, mPostInfo.getPostId(), mPostInfo.getTeamId(),
                mPostInfo.getPostTitle()));
    }

    private void reportPost(PostInfo mPostInfo, String reason, String reportRemark) {
        String s = !TextUtils.isEmpty(reason) ? reason : "";
        String remark = !TextUtils.isEmpty(reportRemark) ? reportRemark : "";
        // Null or empty reason and remark were replaced by "" above, so the request always gets
        // non-null strings for them.
        HM_MbrComplaintComplaint hm = new HM_MbrComplaintComplaint(4, mPostInfo.getPostId(), getToken(),
                s,
                remark,
                mPostInfo.getPostTitle());
        API_Circle.reportInfo(getApplication(), hm);
    }

    private void addNewPost(PostInfo mPostInfo) {

        // Runs on the handler thread. For a list of text, image, image, the two images are
        // uploaded one after another, each blocking until its callback wakes this thread.
        List<PostContentData> mPostContentList = mPostInfo
                .getPostContentList();

        int size = mPostContentList.size();

        for (int i = 0; i < size; i++) {
            PostContentData postContent = mPostContentList.get(i);
            // 图片内容需先上传，最多尝试 3 次
            if (postContent.getContentType() == 2
                    && !TextUtils.isEmpty(postContent.getImgLocalPath())) {

                // Holding the lock is required to call wait() in suspendPostInfoSynObj, and it is
                // held from before the upload starts until wait() releases it.
                synchronized (PostInfoSynObj.getInstance()) {

                    int time = 0;
                    // The callback fills the content with the image URL, so an empty value means
                    // not yet uploaded or failed. Trace of three failures: time goes 1, 2, 3 with
                    // a retry each, then the loop breaks and the post is still sent without that
                    // image URL.
                    while (TextUtils.isEmpty(postContent.getPostContent())) {

                        if (time < 3) {

                            time++;

                            uploadPic(postContent);

                            // wait() releases the lock, which lets the notifier thread enter and
                            // wake this thread.
                            suspendPostInfoSynObj();
                        } else {
                            break;
                        }
                    }
                }
            }
        }

        // Any stored copy under this post id is replaced. Status is set to 1 before storing and to
        // 2 before the post is serialized into the request's JSON.
        Post_Util.clearPost(getApplication(), getPwdId(), mPostInfo.getPostId());

        mPostInfo.setStatus(1);
        Post_Util.storePost(getApplication(), getPwdId(), mPostInfo);

        mPostInfo.setStatus(2);
        // On success, onEventMainThread(ET_EditPostInfo) clears the stored post by the id the
        // server returns.
        API_Circle.editPostInfo(getApplication(),
                new HM_EditPostInfo(getToken(), new Gson().toJson(mPostInfo),
                        0, mPostInfo.getExpertIds(), mPostInfo.getSyncTeamId())
        );
    }

    private void uploadPic(final PostContentData postContent) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", "4");
        params.put("version", Utils_App.getVersionName(getApplicationContext()));
        params.put("token", getToken());
        // The image is sent as a file parameter read from its local path, together with the token
        // and app version.
        params.put("file", new File(postContent.getImgLocalPath()));

        HttpFactory.getInstance()
                .getUploadFileInfc()
                .uploadFile(FinalData.baseUrl_new_upload_file,
                        params, new HttpProgressCallBack() {

                            @Override
                            public void onLoading(int progress) {

                            }

                            @Override
                            public void onComplete(Exception e, String strResponse) {

                                // On a transport error no URL is set, and the waiter is woken so
                                // the loop in addNewPost can retry.
                                if (e != null) {
                                    notifyPostInfoSynObj();
                                } else {
                                    DebugLog.v(strResponse);
                                    // If the response cannot be parsed or has no body, the image
                                    // keeps no URL, and the waiting thread is still notified.
                                    try {
                                        BN_ImgUpload uploadBean = new Gson().fromJson(strResponse, BN_ImgUpload.class);
                                        String picUrl = uploadBean.getBody().getUrl();
                                        postContent.setPostContent(picUrl);

                                        // The local file is deleted only after a URL was set, and
                                        // the path is cleared only if the delete succeeded.
                                        if (new File(postContent.getImgLocalPath()).delete()) {
                                            postContent.setImgLocalPath("");
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    notifyPostInfoSynObj();
                                }
                            }
                        });
    }

    private void suspendPostInfoSynObj() {
        try {
            PostInfoSynObj.getInstance().setUsing(true);
            PostInfoSynObj.getInstance().wait();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void notifyPostInfoSynObj() {
        // A fresh thread does the notify. It blocks on the lock until the handler thread has
        // entered wait(), so even an upload that completes very fast delivers its wake-up after
        // the wait has begun.
        new Thread() {

            @Override
            public void run() {
                synchronized (PostInfoSynObj.getInstance()) {
                    PostInfoSynObj.getInstance().notifyAll();
                    PostInfoSynObj.getInstance().setUsing(false);
                }
            }
        }.start();
    }

    private String getToken() {
        // Returns "" when no token is stored, and that empty token is then sent with requests.
        String token = new Utils_SharedPreferences(getApplicationContext(),
                "qzspInfo").getString("S_USER_TOKEN", "");
        return token;
    }

    private String getPwdId() {
        String PASSPORTID = new Utils_SharedPreferences(getApplicationContext(),
                "qzspInfo").getString("S_USER_PASSPORTID", "");
        return PASSPORTID;
    }

    public void onEventMainThread(ET_EditPostInfo result) {

        // Events of this type are filtered by task id, so only the edit/publish result clears the
        // stored post and shows success.
        if (result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO) {

            BN_EditPostInfoResult editPostInfo = (BN_EditPostInfoResult) result.httpResponse;

            Post_Util.clearPost(getApplication(), getPwdId(),
                    editPostInfo.getPostId());
            ToastUtil.toast(getApplication(), getString(R.string.msg_post_success));
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        // Only errors from the edit/publish task are shown, and the server's description is used
        // as the toast text.
        if (result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO) {
            ToastUtil.toast(getApplication(), result.errorDescription);
        }
    }

    /**
     * 保存查询到的禁言与申诉状态
     */
    public void onEventMainThread(ET_PostAppeal result) {

        if (result.taskId == ET_PostAppeal.TASKID_QUERY_APPEAL_STATUS) {
            BN_QueryAppealStatus statusResult = (BN_QueryAppealStatus) result.httpResponse;
            Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getApplicationContext(),
                    "qzspInfo");
            // Both flags are written to the same "qzspInfo" preferences as the token, under keys
            // for silenced and appealed.
            sharedPreferences.put("circle_silenced", statusResult.isSilencedFlag());
            sharedPreferences.put("circle_appealed", statusResult.isAppealFlag());
        }
    }

    private void checkSilentAppeal() {
        // 检测是否需要发起申诉的请求
        API_Circle.querySilenceStatus(getApplication(),
                new HM_Token(getToken()));
    }

    private void checkSilentStatus() {
        // Silenced and appealed shows the in-progress notice, silenced but not appealed shows the
        // appeal prompt, and not silenced shows nothing. The decision uses the cached flags, and
        // the query below refreshes them for the next check.
        if (Utils_Constant.isSilenced(getApplication()) && Utils_Constant.isAppealed(getApplication())) {
            showAppealOnGoing();
        } else if (Utils_Constant.isSilenced(getApplication()) && !Utils_Constant.isAppealed(getApplication())) {
            showAppealDialog();
        }
        API_Circle.querySilenceStatus(getApplication(),
                new HM_Token(getToken()));
    }

    /**
     * 弹出申诉确认界面
     */
    private void showAppealDialog() {
        Intent intent = AC_Translucent.createAnotationIntent(getApplicationContext(), FG_AppealDialog.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 提示申诉处理中
     */
    private void showAppealOnGoing() {
        Intent intent = AC_Translucent.createAnotationIntent(getApplicationContext(), FG_AlertDialog.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Only ADD messages are acted on, and any other what value is dropped.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case PostValues.ADD:

                    PostInfo postInfo = (PostInfo) msg.obj;

                    addNewPost(postInfo);

                    break;
            }
        }
    }
}
