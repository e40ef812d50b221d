package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * Paged request for post detail with its replies.
 */
public class HM_PostsDetail extends HttpParamsModel {

    public String token;
    public String postId;
    public String deviceCode;
    public int page;
    public int pageSize;
    /**
     * Always true unless it is changed after construction; the constructor does not set it.
     */
    public boolean showLink = true;  //boolean	N	是否展示链接属性，默认传true

    /**
     * 获取圈子帖子详情 不需要序列化
     *
     * @param token
     * @param postId
     * @param deviceCode
     * @param page
     * @param pageSize
     */
    public HM_PostsDetail(String token, String postId, String deviceCode, int page, int pageSize) {
        this.token = token;
        this.postId = postId;
        this.deviceCode = deviceCode;
        this.page = page;
        this.pageSize = pageSize;


    }
}
