/*
 * Request parameters holding only the user token.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_GetAllExport extends HttpParamsModel {
    public String token;

    public HM_GetAllExport(String token) {
        this.token = token;
    }
}
