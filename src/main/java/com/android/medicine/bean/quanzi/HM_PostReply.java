package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * Reply request with two forms: replying to a post, and replying to a reply.
 */
public class HM_PostReply extends HttpParamsModel {

    public String token;
    public String posterId;
    public String teamId;
    public String postId;
    public String postTitle;
    public String content;
    public String replyId;


    /**
     * 发表帖子回复 不需要传序列化
     *
     * @param token
     * @param posterId
     * @param teamId
     * @param postId
     * @param postTitle
     * @param content
     */
    public HM_PostReply(String token, String posterId, String teamId, String postId, String postTitle, String content,String replyId) {
        // The replyId parameter is not in the javadoc, but it is stored here as well.
        this.token = token;
        this.posterId = posterId;
        this.teamId = teamId;
        this.postId = postId;
        this.postTitle = postTitle;
        this.content = content;
        this.replyId = replyId;

    }
    /**
     * 回复回复
     * @param token
     * @param postId
     * @param content
     * @param replyId
     */
    public HM_PostReply(String token,String postId,String content,String replyId){
        this.token=token;
        this.postId=postId;
        this.content=content;
        this.replyId=replyId;
    }
}
