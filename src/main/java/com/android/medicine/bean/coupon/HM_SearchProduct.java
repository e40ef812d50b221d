/*
 * Holds search request values in public fields: keyword, token, current page, page size, and the
 * user's province and city. All of them are set by the single constructor.
 */
package com.android.medicine.bean.coupon;

import com.android.devModel.HttpParamsModel;

public class HM_SearchProduct extends HttpParamsModel {


    /** 查询关键字 */
    public String keyword;

    /** TOKEN */
    public String token;

    /** 当前页 */
    public int currPage;

    /** 每页记录数 */
    public int pageSize;
    /**  用户所在省*/
    public String province;
    /** 用户所在城市 */
    public String city;
    /** 查询类型 */
    public int type = 0;

    /**
     * The query type has no constructor parameter, so it stays 0 unless a caller assigns the
     * public field afterward.
     */
    public HM_SearchProduct(String keyword, String token, int currPage, int pageSize, String province, String city){
        this.keyword = keyword;
        this.token = token;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.province = province;
        this.city = city;
    }
}
