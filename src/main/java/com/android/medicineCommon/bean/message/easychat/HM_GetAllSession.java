/*
 * Request parameters for loading sessions: a token, a point kept as a String, and int view and
 * viewType, all set by one constructor.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 获取所有消息
 */

public class HM_GetAllSession extends HttpParamsModel {
    public String token;

    public String point;

    public int view;

    public int viewType;

    public HM_GetAllSession(String token, String point, int view, int viewType) {
        this.token = token;
        this.point = point;
        this.view = view;
        this.viewType = viewType;
    }
}
