/*
 * Holds product list paging plus optional classId and factory filters. Both filters start as empty
 * strings rather than null, and subclasses that call only the paging constructor keep those
 * defaults.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 功能描述: 查询商品列表的请求参数类
 */
public class HM_QueryProductList extends HttpParamsModel {
    /** 类别Id */
    public String classId = "";
    /** 当前页码 */
    public int currPage;
    /** 每页记录数 */
    public int pageSize;
    /** 公司名称 */
    public String factory = "";

    /**
     * 创建一个HM_QueryProductList 对象
     * @param currPage 当前页码
     * @param pageSize 每页记录数
     */
    public HM_QueryProductList(int currPage, int pageSize) {
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

    public HM_QueryProductList(String classId, int currPage, int pageSize, String factory) {
        // Delegates paging to the short constructor first, then replaces the empty-string defaults
        // of classId and factory with the given values, which may be null.
        this(currPage, pageSize);
        this.classId = classId;
        this.pageSize = pageSize;
        this.factory = factory;
    }
}
