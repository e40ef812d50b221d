package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * Paged request for the factories of a product class.
 */
public class HM_ProductFactoryList extends HttpParamsModel {

    /** 类别Id */
    public String classId;
    /** 当前页码 */
    public int currPage;
    /** 每页记录数 */
    public int pageSize;

    /**
     * No range check is made. currPage and pageSize go out exactly as passed, so the caller picks
     * the first page number.
     */
    public HM_ProductFactoryList(String classId, int currPage, int pageSize) {
        this.classId = classId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
