/*
 * Request parameters pairing a disease id with a rule id; both are public and stored exactly as
 * passed, null included.
 */
package com.android.medicine.bean.search;

import com.android.devModel.HttpParamsModel;

public class HM_DiseaseFormulaDetail extends HttpParamsModel {
    public String diseaseId;
    public String ruleId;

    public HM_DiseaseFormulaDetail(String diseaseId, String ruleId) {
        this.diseaseId = diseaseId;
        this.ruleId = ruleId;
    }

}
