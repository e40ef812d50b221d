package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * One request type for several message actions, selected by which constructor is used.
 */
public class HM_QuanziMsgHandle extends HttpParamsModel{

    public String token;//  Y   String
    public String msgClass;//    Y   String  消息大类型（参考枚举）
    public String msgId;//   Y   String  消息ID
    /**
     * Both flags default to "Y", so leaving them unset still sends "Y".
     */
    public String readFlag = "Y";//    N   String  阅读标识
    public String showFlag = "Y";//    N   String  展示标识


    /**
     * 阅读全部
     *
     * @param token
     * @param handleType
     */
    public HM_QuanziMsgHandle(String token, int handleType){
        // msgClass and msgId stay null in this form.
        this.token=token;
        // Both branches set a value the field already holds, so handleType changes nothing that is
        // sent.
        if(handleType==0){
            readFlag="Y";
        }
        if(handleType==1){
            showFlag="Y";
        }

    }

    /**
     * 删除全部
     *
     * @param token
     * @param msgClass
     */
    public HM_QuanziMsgHandle(String token, String msgClass){
        // The flags keep their "Y" defaults and msgId stays null.
        this.token=token;
        this.msgClass=msgClass;
    }

    /**
     * 消息列表单条展示
     *
     * @param token
     * @param showFlag
     * @param msgId
     */
    public HM_QuanziMsgHandle(String token, String showFlag, String msgId){
        // showFlag replaces its default, while readFlag stays "Y" and msgClass stays null.
        this.token=token;
        this.showFlag=showFlag;
        this.msgId=msgId;
    }
}
