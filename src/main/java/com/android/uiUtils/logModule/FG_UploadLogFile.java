/*
 * A hidden fragment that uploads a local log file to the server on a repeating timer. onCreateView
 * starts a Timer that first runs 2 s later and then every 120 s. Each run reads the login token,
 * asks appUploadFlag whether uploading is enabled, and posts the file only if more than ten
 * minutes have passed since the last recorded success. A response with apiStatus 0 deletes the
 * file and stores the current time under Key_Last_Upload_Time, which sets the next ten-minute gap.
 * onCreate must run before the first tick because the task uses sharePreference, and onDestroy
 * cancels the timer.
 */
package com.android.uiUtils.logModule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.devFileUtils.AppFileManager;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Http;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class FG_UploadLogFile extends Fragment {

    /**
     * Owned by this fragment. cancelTask cancels it and sets it to null, so startTimerTask can
     * replace it without leaving an older timer running.
     */
    private Timer mTimer;

    /**
     * The minimum gap between successful uploads: 10*60*1000 = 600000 ms, which is ten minutes of
     * wall-clock time.
     */
    private static final long timeout=10*60*1000;

    /**
     * Stores the epoch millis of the last upload that returned apiStatus 0. The default of 0 lets
     * the first check pass at once.
     */
    private static final String Key_Last_Upload_Time="uploadTime";

    /**
     * Created in onCreate from the host activity. It is read on the timer thread and written from
     * the upload callback.
     */
    private Utils_SharedPreferences sharePreference;
    /**
     * 开启定时任务
     */
    private void startTimerTask() {
        // Cancels any earlier timer first, so repeated view creation keeps only one schedule.
        if (mTimer != null) {
            cancelTask();
        }
        mTimer = new Timer();
        // 定时器，每120秒检查一次是否需要上传日志
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The token is read again on every tick, so logging in or out takes effect without
                // restarting the timer.
                Utils_SharedPreferences loginInfo = new Utils_SharedPreferences(MApplication.getContext(), "qzspInfo");
                String token = loginInfo.getString("S_USER_TOKEN", "");
                // With no token, the whole tick is skipped and no request is made.
                if(TextUtils.isEmpty(token)){

                }
                else{
                    // This call blocks the timer thread until the flag request finishes. It yields
                    // false on any failure, and then the tick does nothing.
                    if(appUploadFlag(token)){
                        DebugLog.e("####开始上传日志");
                        long currentHourTime=Calendar.getInstance().getTimeInMillis();
                        long lastTime=sharePreference.getLong(Key_Last_Upload_Time,0);
                        // Example: if the last success was at T and now is T+500000 ms, the
                        // difference is below 600000 and no upload happens; at T+600001 the upload
                        // goes ahead.
                        if(currentHourTime-lastTime>timeout) {
                            String url = FinalDataBase.baseUrl_new;
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("token", token);
                            params.put("deviceType", "1");
                            // The file is resolved through AppFileManager under
                            // "fileLog"/"Android_Log.txt", the same path that is deleted after
                            // success.
                            params.put("file", AppFileManager.getInstance(MApplication.getContext()).createFile("fileLog", "Android_Log.txt"));
                            HttpFactory.getInstance().getUploadFileInfc().uploadFile(url + "system/appUploadLog", params, new HttpProgressCallBack() {
                                @Override
                                public void onLoading(int progress) {
                                    DebugLog.v("####上传进度："+progress);

                                }

                                @Override
                                public void onComplete(Exception e, String strResponse) {
                                   // On a transport error, or on any status other than 0, neither
                                   // the file nor the timestamp changes, so a later tick tries
                                   // again.
                                   if(e==null){
                                       Gson gson=new Gson();
                                       MedicineBaseModelBody model=gson.fromJson(strResponse,MedicineBaseModelBody.class);
                                       if (model.getApiStatus() == 1) {


                                       }
                                       else if(model.getApiStatus() == 2){


                                       }
                                       else if(model.getApiStatus() == 3){


                                       }
                                       else if(model.getApiStatus() == 4){


                                       }
                                       else if(model.getApiStatus() == 5){


                                       }
                                       else if(model.getApiStatus() == 0){
                                           // The same path is resolved again, and the uploaded
                                           // file is removed from disk.
                                           File deleteFile=AppFileManager.getInstance(MApplication.getContext()).createFile("fileLog","Android_Log.txt");
                                           deleteFile.delete();
                                           // The time is recorded only on success, so a failed
                                           // attempt does not start the ten-minute gap.
                                           sharePreference.put(Key_Last_Upload_Time,Calendar.getInstance().getTimeInMillis());
                                       }
                                   }
                                }
                            });
                        }
                    }
                }
            }
        }, 2000, 120000);
    }

    /**
     * 取消定时任务
     */
    private void cancelTask() {
        // Does nothing when no timer exists, so it can be called before a timer is started or more
        // than once.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView starts the timer whose task reads it.
        sharePreference=new Utils_SharedPreferences(getActivity());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timer.cancel prevents further runs but does not stop a run that is already executing.
        cancelTask();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every creation of the view restarts the schedule, because startTimerTask drops any
        // existing timer.
        startTimerTask();
        View mView = inflater.inflate(R.layout.fg__upload_log_file, container, false);
        // The view stays hidden; the fragment is used only for its lifecycle callbacks.
        mView.setVisibility(View.GONE);
        return mView;
    }




    /**
     * Runs a synchronous GET to "system/appLogFlag" on a new thread wrapped in a FutureTask, and
     * task.get() blocks the caller until that thread finishes. It returns true only when the
     * parsed result equals "OK" and body.flag is true. Network errors, parse errors and null
     * fields are all caught by the catch blocks and leave the result false.
     */
    private boolean appUploadFlag(final String token){
        boolean result=false;
        Callable<String> call = new Callable<String>() {
            @Override
            public String call() throws Exception {//子线程干耗时的事
                TreeMap<String, Object> paramMap=new TreeMap<>();
                paramMap.put("token",token);
                // Sorted by key through TreeMap, then passed through Utils_Http.httpStrParams
                // before being sent.
                TreeMap<String, Object> refreshTokenMap = Utils_Http.httpStrParams(paramMap);
                String url= FinalDataBase.baseUrl_new;
                String result= HttpUtils.getInstance().syncGet(url+"system/appLogFlag", refreshTokenMap,"GET");
                return result;
            }
        };
        FutureTask<String> task = new java.util.concurrent.FutureTask<>(call);
        new Thread(task).start();
        try {
            String httpResult=task.get();
            Gson gson=new Gson();
            BN_UploadFlag logicModel=new BN_UploadFlag();
           // The new instance serves only to supply the class; Gson builds its own object from the
           // response.
           BN_UploadFlag httpLogicModel=gson.fromJson(httpResult,logicModel.getClass());
            if(httpLogicModel.getResult().equals("OK")){
                result=httpLogicModel.getBody().isFlag();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }






    /**
     * The Gson target for the appLogFlag response. getResult comes from MedicineBaseModel, and the
     * body carries the upload flag.
     */
    static class BN_UploadFlag extends MedicineBaseModel {
        private BodyBean body;

        public BodyBean getBody() {
            return body;
        }

        public void setBody(BodyBean body) {
            this.body = body;
        }
        public static class BodyBean {
            private String apiMessage;
            private int apiStatus;
            private boolean flag;

            public String getApiMessage() {
                return apiMessage;
            }

            public void setApiMessage(String apiMessage) {
                this.apiMessage = apiMessage;
            }

            public int getApiStatus() {
                return apiStatus;
            }

            public void setApiStatus(int apiStatus) {
                this.apiStatus = apiStatus;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }
    }


}
