/*
 * Paged request parameters for a team's posts: team id, sort type, page number and page size,
 * stored without range checks.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_CircleDetail_Posts extends HttpParamsModel {

    public String teamId;
    public int sortType;
    public int page;
    public int pageSize;


    public HM_CircleDetail_Posts(String teamId,int sortType,int page,int pageSize){
        this.teamId=teamId;
        this.sortType=sortType;
        this.page=page;
        this.pageSize=pageSize;
    }
}
