/*
 * Adds disease, formula, location and a v string to the product list paging parameters. All of
 * them are set in one constructor.
 */
package com.android.medicine.bean.httpParamModels;

public class HM_DiseaseFormulaProductList extends HM_QueryProductList {
    /** V */
    public String v;
    /** 省 */
    public String province;
    /** 市 */
    public String city;
    /** 疾病ID */
    public String diseaseId;
    /** 方剂ID */
    public String formulaId;

    public HM_DiseaseFormulaProductList(String diseaseId, String formulaId, int currPage, int pageSize, String province, String city, String v) {
        // Only the paging values reach the parent, so its classId and factory keep their
        // empty-string defaults.
        super(currPage,pageSize);
        this.diseaseId = diseaseId;
        this.formulaId = formulaId;
        this.province = province;
        this.city = city;
        this.v = v;
    }
}
