/*
 * Parameters for sending one piece of content in a conversation, tagged with its contentType, JSON
 * payload and UUID. The four-argument constructor sets these common fields, and the other two
 * chain to it and then add either consultId or sessionId.
 */
package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

public class HM_ConsultDetail extends HttpParamsModel {
    public Long consultId;
    public long sessionId;
    public String token;
    public String contentType;//TEXT("TEXT"), IMAGE("IMAGE"), URL("URL"),
    public String contentJson;
    public String UUID;
    /**
     * v is fixed at "2.1" by this initializer, and no constructor changes it.
     */
    public String v = "2.1";

    public HM_ConsultDetail(String token, String contentType, String contentJson, String UUID) {
        this.token = token;
        this.contentType = contentType;
        this.contentJson = contentJson;
        this.UUID = UUID;
    }

    public HM_ConsultDetail(Long consultId, String token, String contentType, String contentJson, String UUID) {
        this(token, contentType, contentJson, UUID);
        this.consultId = consultId;
    }

    public HM_ConsultDetail(String token, String contentType, String contentJson, String UUID, long sessionId) {
        this(token, contentType, contentJson, UUID);
        this.sessionId = sessionId;
    }

}
