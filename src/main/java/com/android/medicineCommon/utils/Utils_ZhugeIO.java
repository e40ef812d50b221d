/*
 * Thin static wrappers over the ZhugeSDK singleton. One initializes it with a context, one records
 * a named event, and one attaches a user id together with a JSON object holding avatar and name.
 */
package com.android.medicineCommon.utils;

import android.content.Context;

import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ZhugeIO数据埋点统计类
 */
public class Utils_ZhugeIO {


    /**
     * 初始化诸葛io
     *
     * @param context
     */
    public static void initZhuge(Context context) {
        ZhugeSDK.getInstance().init(context);
    }

    public static void track(Context context, String event) {
        ZhugeSDK.getInstance().track(context, event);
    }

    /**
     * 标识个人信息
     *
     * @param context
     * @param kidCaptialUserId
     * @param imgUrl
     * @param name
     */
    public static void identify(Context context, String kidCaptialUserId, String imgUrl, String name) {
        // A JSONException while filling the object is printed, and identify still runs with
        // whichever fields were set.
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("avatar", imgUrl);
            userInfo.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().identify(context, kidCaptialUserId, userInfo);
    }

}
