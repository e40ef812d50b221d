/*
 * Request parameter holder carrying a symptom code, set by the constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_SymptomDetailBaseInfo extends HttpParamsModel {
    /** 症状资源ID */
    public String spmCode;

    public HM_SymptomDetailBaseInfo(String spmCode) {
        this.spmCode = spmCode;
    }
}
