/*
 * Sends analytics events to the Zhuge SDK and adds a login-state attribute to each one. The
 * four-argument clickDataByAttributes does the work on a new background thread. It fills the login
 * flag from the app type or saved preferences, may look up a group prefix for the current branch,
 * and tracks the event under the name mapped in eventlist.properties. The other methods delegate
 * to it, and the two-argument overloads pass false, so they send nothing.
 */
package com.android.medicineCommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.application.MApplication;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

public class Utils_Data {


    /**
     * 诸葛SDK打点（包含普通参数）
     * @param isRun   如果这个参数是true则打点,否则不打点
     */
   public static void clickData(final Context context, final String eventName, final boolean isRun){
       // Nothing happens unless isRun is true.
       if(isRun){
           HashMap<String,Object> map = new HashMap<String, Object>();
           // app_type 1 always counts as logged in. Otherwise the isLogin flag from the qzspInfo
           // preferences decides, and it reads as not logged in when the flag is missing.
           if(MApplication.app_type==1){
               map.put("是否登录","是");
           }else{
               map.put("是否登录", new Utils_SharedPreferences(context,"qzspInfo").getBoolean("isLogin",false)?"是":"否");
           }
           // The callee sets this map's login entry again on its worker thread.
           clickDataByAttributes(context, eventName,map,true);
        }
    }

    /**
     * 诸葛SDK打点（包含普通参数+属性参数）
     * @param isRun   如果这个参数是true则打点,否则不打点
     */
    public static void clickDataByAttributes(final Context context, final String eventName, final HashMap<String,Object> map, final boolean isRun){
        // The work runs off the calling thread, so it can finish after the method returns. The map
        // passed in is modified on that thread, so it must accept put.
        if(isRun){ //打点开关是true才进行打点
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(MApplication.app_type==1){
                        map.put("是否登录","是");
                    }else{
                        map.put("是否登录", new Utils_SharedPreferences(context,"qzspInfo").getBoolean("isLogin",false)?"是":"否");
                    }
                    // Stays empty unless every lookup below succeeds, and then the event name
                    // carries no prefix.
                    String eventGroupName = "";
                    try {
                        // Grouping applies only when all of these hold: app_type is 0, a branchId
                        // is saved, TD_GROUPS holds a group for that branchId, and the event is
                        // listed in group_eventlist.properties. For example, branch "12" mapped to
                        // group "A" gives "A" followed by the mapped event name.
                        if(MApplication.app_type==0){
                            Utils_SharedPreferences touristInfo = new Utils_SharedPreferences(context, "TD_GROUPS");
                            String branchId = new Utils_SharedPreferences(context, "App_pharmacy").getString("branchId", "");
                         /*获取诸葛打点分组*/
                            if (!TextUtils.isEmpty(branchId) && !TextUtils.isEmpty(touristInfo.getString(branchId, ""))) {
                                if (!TextUtils.isEmpty(Utils_ReadAssertFile.getValue(context, eventName, "group_eventlist.properties"))) {
                                    eventGroupName = touristInfo.getString(branchId, "");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failed lookup only leaves the prefix empty; the event is still
                        // tracked.
                        e.printStackTrace();
                    }
                    /**获取打点名称(分组+诸葛打点名称)**/
                    ZhugeSDK.getInstance().track(context,eventGroupName+Utils_ReadAssertFile.getValue(context, eventName, "eventlist.properties"),map);
                }
            }).start();
        }
    }

    /**
     * 诸葛SDK打点（包含普通参数）
     * 默认不打点
     *
     */
    public static void clickData(final Context context, final String eventName){
        clickData(context,eventName,false);
    }

    /**
     * 诸葛SDK打点（包含普通参数+属性参数）
     * 默认不打点
     *
     */
    public static void clickDataByAttributes(final Context context, final String eventName, final HashMap<String,Object> map){
        clickDataByAttributes(context, eventName,map,false);
    }
}
