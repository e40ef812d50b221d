/*
 * Holds current page and page size for paging requests. HM_AssociationDisease builds on it through
 * this constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 功能描述:症状百科
 */
public class HM_SymptomWiki extends HttpParamsModel{

    /** 当前页 */
    public int currPage;
    /** 每页记录数 */
    public int pageSize;

    public HM_SymptomWiki(int currPage,int pageSize){
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
