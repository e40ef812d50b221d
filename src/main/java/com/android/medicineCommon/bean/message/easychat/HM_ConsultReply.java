/*
 * Request parameters for sending a message in a consultation: the token and consultId, a uuid, and
 * the content as a type string plus a JSON string.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 咨询发送消息详情
 *
 */
public class HM_ConsultReply extends HttpParamsModel {

    public String token;

    public long consultId;

    public String uuid;

    public String contentType;

    /**
     * Passed as an already encoded string; nothing here builds or checks the JSON.
     */
    public String contentJson;


    public HM_ConsultReply(String token, long consultId, String uuid, String contentType, String contentJson) {
        this.token = token;
        this.consultId = consultId;
        this.uuid = uuid;
        this.contentType = contentType;
        this.contentJson = contentJson;
    }
}
