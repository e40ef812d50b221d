/*
 * Request parameters for sending a point-to-point message to recipientId, with a UUID string and
 * the content as a type plus a JSON string.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 点对点消息发送消息详情
 *
 */
public class HM_P2PDetailReply extends HttpParamsModel {

    public String token;

    public String recipientId;

    public String UUID;

    public String contentType;

    public String contentJson;


    public HM_P2PDetailReply(String token, String recipientId, String uuid, String contentType, String contentJson) {
        this.token = token;
        this.recipientId = recipientId;
        // The field is named UUID and the parameter uuid, so no this. prefix is needed; the two
        // names differ only in case.
        UUID = uuid;
        this.contentType = contentType;
        this.contentJson = contentJson;
    }
}
