package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 功能描述: 查询商品分类的请求参数类
 */
public class HM_QueryProductClass extends HttpParamsModel {
    /** 分类目录的ID */
    public String currClassId = null;
    /** 当前页 */
    public int currPage;
    /** 每页记录数 */
    public int pageSize;

    /**
     * 构造一个HM_QueryProductClass对象
     * @param currClassId 当前目录ID
     * @param currPage 当前页
     * @param pageSize 每页记录数
     */
    public HM_QueryProductClass(String currClassId, int currPage, int pageSize) {
        // currClassId defaults to null, so passing null here changes nothing.
        this.currClassId = currClassId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

}
