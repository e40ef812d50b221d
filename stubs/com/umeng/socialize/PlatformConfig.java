/* Stand-in for the outside library UMeng social share (com.umeng.socialize), which no registry
 * serves: keeps the app keys given for each share platform; nothing is sent anywhere. */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> keys = new HashMap<String, String[]>();

    public static void setWeixin(String appId, String appSecret) {
        put("WEIXIN", appId, appSecret);
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        put("SINA", appKey, appSecret);
    }

    public static void setQQZone(String appId, String appKey) {
        put("QZONE", appId, appKey);
    }

    private static synchronized void put(String platform, String id, String secret) {
        keys.put(platform, new String[]{id, secret});
    }
}
