/*
 * Adds a consult ID to the parent's parameters and hands the token to the parent constructor.
 */
package com.android.medicineCommon.bean.message.httpParams;

public class HM_MsgDetail extends HM_MsgWaitAnswer {
    public String consultId;
    public HM_MsgDetail(String token,String consultId) {
        super(token);
        this.consultId = consultId;
    }
}
