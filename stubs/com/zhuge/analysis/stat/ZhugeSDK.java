/* Stand-in for the outside library ZhugeIO analytics (com.zhuge.analysis.stat), which no registry
 * serves: accepts every call and sends nothing. */
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public class ZhugeSDK {
    private static final ZhugeSDK instance = new ZhugeSDK();

    private ZhugeSDK() {
    }

    public static ZhugeSDK getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void track(Context context, String eventName) {
    }

    public void track(Context context, String eventName, Map<String, Object> properties) {
    }

    public void identify(Context context, String userId, JSONObject userInfo) {
    }
}
