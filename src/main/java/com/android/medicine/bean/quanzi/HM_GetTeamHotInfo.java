/*
 * Paged request parameters for the team heat ranking: token, page and page size, set once by the
 * constructor.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_GetTeamHotInfo extends HttpParamsModel {
    public String token;
    public int page;
    public int pageSize;

    /**
     * 查询圈子热度排行榜
     * @param token
     * @param page
     * @param pageSize
     */
    public HM_GetTeamHotInfo(String token, int page, int pageSize) {
       this.token=token;
        this.page=page;
        this.pageSize=pageSize;
    }
}
