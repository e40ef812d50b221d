/*
 * Request parameters naming another user by id rather than by token.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_HisAttnExpertList extends HttpParamsModel {
    public String userId;

    public HM_HisAttnExpertList(String userId) {
        this.userId = userId;
    }
}
