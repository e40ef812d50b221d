/*
 * Request parameters for deleting a post, holding token, poster, post id, team id and title; the
 * constructor copies all five arguments in order without checks.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_DelPostInfo extends HttpParamsModel {

    public String token;
    public String poster;
    public String postId;
    public String teamId;
    public String postTitle;

    /**
     * 删除帖子 不需要传序列化
     *
     * @param token
     * @param poster
     * @param postId
     * @param teamId
     * @param postTitle
     */
    public HM_DelPostInfo(String token, String poster, String postId, String teamId, String postTitle) {
        this.token = token;
        this.poster = poster;
        this.postId = postId;
        this.teamId = teamId;
        this.postTitle = postTitle;
    }
}
