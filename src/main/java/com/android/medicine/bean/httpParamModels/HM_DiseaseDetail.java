/*
 * Holds a disease id and a name. The no-argument constructor leaves both null, and the other sets
 * only the id, so the name is filled only by direct assignment.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_DiseaseDetail extends HttpParamsModel {
    /** 疾病ID */
    public String diseaseId;
    /** 疾病名称 */
    public String diseaseName;

    public HM_DiseaseDetail() {
    }

    public HM_DiseaseDetail(String diseaseId) {
        this.diseaseId = diseaseId;
    }
}
