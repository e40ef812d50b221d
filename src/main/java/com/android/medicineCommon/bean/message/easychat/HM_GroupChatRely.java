/*
 * Request parameters for sending a group chat message: sessionId, content type, JSON content and a
 * UUID string. The field named UUID is a String, not java.util.UUID.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 群聊发送消息
 *
 */
public class HM_GroupChatRely extends HttpParamsModel {

    public long sessionId;

    public String contentType;

    public String contentJson;

    public String UUID;

    public HM_GroupChatRely(long sessionId, String contentType, String contentJson, String UUID) {
        this.sessionId = sessionId;
        this.contentType = contentType;
        this.contentJson = contentJson;
        this.UUID = UUID;
    }
}
