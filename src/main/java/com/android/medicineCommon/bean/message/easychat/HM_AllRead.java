/*
 * Request parameters for marking all messages read; the token is the only field.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 获取全部消息已读
 */

public class HM_AllRead extends HttpParamsModel {
    public String token;

    //全部已读
    public HM_AllRead(String token) {
        this.token = token;
    }

    /**
     * Leaves token null.
     */
    public HM_AllRead() {
    }
}
