/*
 * Carries the parameters for adding a message: the token, the recipient's endpoint code, the other
 * party's id, the content and the target, all set together by the single constructor.
 */
package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

public class HM_AddOfficialMessage extends HttpParamsModel {
    public String token;
    public int toEndpoint;//Endpoint枚举中的PATIENT和PHARMACIST，参考对应枚举
    public String uid;//对话中对方的ID（病人或药剂师的号码）
    public String content;//发送的内容
    public String to;//发送目标（病人或药剂师）

    public HM_AddOfficialMessage(String token, int toEndpoint, String uid, String content, String to) {
        this.token = token;
        this.toEndpoint = toEndpoint;
        this.uid = uid;
        this.content = content;
        this.to = to;
    }
}
