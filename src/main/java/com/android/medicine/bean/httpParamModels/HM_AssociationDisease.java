/*
 * Extends the symptom wiki paging parameters with a symptom code. The constructor hands the paging
 * values to HM_SymptomWiki, then stores the code.
 */
package com.android.medicine.bean.httpParamModels;

public class HM_AssociationDisease extends HM_SymptomWiki {
    /** 症状资源编码 */
    public String spmCode;


    public HM_AssociationDisease(int currPage,int pageSize,String spmCode){
        super(currPage,pageSize);
        this.spmCode = spmCode;
    }
}
