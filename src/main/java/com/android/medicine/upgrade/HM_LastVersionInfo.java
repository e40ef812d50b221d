/*
 * Request parameters for the latest-version check: version, platform and app, each set once by the
 * constructor as public fields.
 */
package com.android.medicine.upgrade;

import com.android.devModel.HttpParamsModel;

/**
 * 检测更新请求信息
 **/
public class HM_LastVersionInfo extends HttpParamsModel {

    public String version;
    public String platform;
    public String app;

    public HM_LastVersionInfo(String version, String platform, String app) {
        this.version = version;
        this.platform = platform;
        this.app = app;
    }
}
