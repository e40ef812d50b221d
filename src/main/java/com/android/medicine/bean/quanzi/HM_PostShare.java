/*
 * Request parameters for sharing a post: token, an int channel and the post id, stored as passed.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_PostShare extends HttpParamsModel {

    public String token;
    public int channel;
    public String postId;

    /**
     * 分享帖子
     *
     * @param token
     * @param channel
     * @param postId
     */
    public HM_PostShare(String token, int channel, String postId) {
        this.token = token;
        this.channel = channel;
        this.postId = postId;
    }
}
