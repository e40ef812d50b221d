/*
 * Application subclass that sets up image loading, the crash handler and multidex, and keeps an
 * offset between the server clock and the device clock. onCreate stores the static context,
 * registers itself on the default EventBus, resets "server_time_stamp" to 0 and posts one message.
 * The handler answers that message with a GET to the time endpoint, tagged with an ET_Refresh_Time
 * event. When that event comes back to onEventMainThread, the handler stores server time minus
 * device time under the same key. onLowMemory empties the Sketch memory cache, and onTerminate
 * removes any refresh message still queued.
 */
package com.android.application;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.format.Formatter;
import android.util.Log;

import com.android.devModel.HM_HttpTask;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.SketchManager;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.UUID;

import me.xiaopan.sketch.Sketch;

public class MApplication extends MultiDexApplication {

    public static int app_type = 0;

    public static class ET_Refresh_Time extends ET_Base {
        /**
         * The id is random, so it changes between process starts and marks this request type only
         * within one run.
         */
        public static final int TASKID_GET_SERVER_TIME = UUID.randomUUID().hashCode();

        public ET_Refresh_Time(int taskId, MedicineBaseModelBody httpResponse) {
            super(taskId, httpResponse);
        }
    }

    /**
     * Set in onCreate, so getContext returns null before the application has been created.
     */
    private static Context context;

    public HashMap<String, Integer> sendPictureHashMap = new HashMap<>();

    public void onEventMainThread(ET_Refresh_Time freshTime) {
        BN_ServerTime serverTime = (BN_ServerTime) freshTime.httpResponse;
        // Server time minus device time, e.g. server 1000500 and device 1000000 store 500; adding
        // the stored value to System.currentTimeMillis() gives an estimate of server time.
        long serverTimeVal = serverTime.getCheck_timestamp() - System.currentTimeMillis();
        Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context);
        sharedPreferences.put("server_time_stamp", serverTimeVal);
    }

    //server time
    private final int MSG_REFRESH_SERVER_TIME = 0x101;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the application,
     * which is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_SERVER_TIME: {
                    HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
                            FinalDataBase.BASE_URL_NEW_H5+"time");
                    httpTaskParams.httpParams = null;
                    // The BN_ServerTime passed here is the body that onEventMainThread later casts
                    // back from httpResponse.
                    httpTaskParams.etHttpResponse = new ET_Refresh_Time(ET_Refresh_Time.TASKID_GET_SERVER_TIME, new BN_ServerTime());
                    HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ImageLoaderUtil.getInstance(this);

        // Registration comes before the request is posted, so the response event has a subscriber
        // when it arrives.
        EventBus.getDefault().register(this);

        final SketchManager sketchManager = new SketchManager(getBaseContext());
        sketchManager.initConfig();
        sketchManager.initDisplayOptions();

        // 初始化
        AppExceptionHandler mReportAppError = AppExceptionHandler.getInstance();
        mReportAppError.init(this);

        Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context);
        // Until the response arrives, readers see a zero offset instead of one left over from an
        // earlier run.
        sharedPreferences.put("server_time_stamp", 0l);


        // The refresh runs once per process start, and nothing in this class schedules it again.
        handler.sendEmptyMessage(MSG_REFRESH_SERVER_TIME);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing multidex in attachBaseContext makes classes in secondary dex files loadable
        // before onCreate runs.
        MultiDex.install(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 拍照图片上传问题
     */
    public HashMap<String, Integer> getSendPictureHashMap() {
        return sendPictureHashMap;
    }

    public void setSendPictureHashMap(HashMap<String, Integer> sendPictureHashMap) {
        this.sendPictureHashMap = sendPictureHashMap;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // The cache size is read and logged before the clear below, so the message reports how
        // much is being freed.
        Log.w("Application", "Memory is very low, has automatic releasing Sketch in memory cache("
                + Formatter.formatFileSize(getBaseContext(), Sketch.with(getBaseContext()).getConfiguration().getMemoryCache().getSize()) + ")");
        Sketch.with(getBaseContext()).getConfiguration().getMemoryCache().clear();
    }

    @Override
    public void onTerminate() {
        if (handler != null) {
            handler.removeMessages(MSG_REFRESH_SERVER_TIME);
        }
        super.onTerminate();
    }
}
