/*
 * Request parameters pairing the session token with a device code, both set by the single
 * constructor.
 */
package com.android.medicineCommon.bean.message.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 上传设备信息
 */
public class HM_UploadDeviceToken extends HttpParamsModel {

    public String token;
    public String deviceCode;

    public HM_UploadDeviceToken(String token, String deviceCode) {
        this.token = token;
        this.deviceCode = deviceCode;
    }
}
