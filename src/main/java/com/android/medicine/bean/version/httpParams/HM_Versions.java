/*
 * Request parameters carrying the app version code and client type, both as public strings, even
 * though type takes numeric codes.
 */
package com.android.medicine.bean.version.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * @内容：表示 (app/system/getLastVersion)接口的请求参数 最新版本信息
 */
public class HM_Versions extends HttpParamsModel {

    public String versionCode;// 必须 版本
    public String type;// 必须 客户端类型 1-安卓，2-IOS

    public HM_Versions(String versionCode, String type) {
        super();
        this.versionCode = versionCode;
        this.type = type;
    }

    /**
     * Leaves both fields null until a caller assigns them.
     */
    public HM_Versions() {}

}
