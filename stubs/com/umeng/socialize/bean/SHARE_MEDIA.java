/* Stand-in for the outside library UMeng social share (com.umeng.socialize), which no registry
 * serves: the share platforms the app offers. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QZONE
}
