/*
 * Request parameters for deleting a reply: token, reply id, replier id and team id, each copied
 * unchanged by the single constructor.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_DelReply extends HttpParamsModel {

    public String token;
    public String replyID;
    public String replyerID;
    public String teamID;

    /**
     * 删除帖子回复
     *
     * @param token
     * @param replyID
     * @param replyerID
     * @param teamID
     */
    public HM_DelReply(String token, String replyID, String replyerID, String teamID) {
        this.token = token;
        this.replyID = replyID;
        this.replyerID = replyerID;
        this.teamID = teamID;
    }
}
