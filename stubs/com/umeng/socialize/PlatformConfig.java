/* Stand-in for the outside library UMeng social share (com.umeng.socialize), which no registry
 * serves: no share platform is reached here (see ShareAction), so the app keys are not needed. */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
