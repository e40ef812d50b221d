/*
 * Request parameters: a token and the object id, both stored as passed.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_CancelCollection extends HttpParamsModel{

    public String token;
    public String objID;

    public HM_CancelCollection(String token, String objID) {
        this.token=token;
        this.objID=objID;
    }
}
