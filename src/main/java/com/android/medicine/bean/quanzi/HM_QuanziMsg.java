/*
 * Request parameters selecting a message class for a token's message list; the constructor copies
 * both strings unchanged.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_QuanziMsg extends HttpParamsModel {

    public String token;
    public String msgClass;

    /**
     *  圈子消息列表类型查看
     *
     * @param token
     * @param msgClass
     */
    public HM_QuanziMsg(String token, String msgClass){
        this.token=token;
        this.msgClass=msgClass;

    }

}
