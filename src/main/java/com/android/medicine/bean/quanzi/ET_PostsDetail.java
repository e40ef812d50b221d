/*
 * Wraps a response body under an int tag for many post-detail actions. Each action has its own
 * task id, drawn from a random UUID when the class loads. A receiver branches on the tag to learn
 * which action the response answers.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_PostsDetail extends ET_Base {

    /**
     * Upvote and its cancel have separate ids, so a handler covering the toggle tests each one.
     */
    public static final int TASKID_UPVOTE_POSTDETAIL = UUID.randomUUID().hashCode();  //帖子内容点赞

    public static final int TASKID_CANCEL_UPVOTE_POSTDETAIL = UUID.randomUUID().hashCode();  //帖子内容取消点赞

    public static final int TASKID_UPVOTE_POSTDETAIL_REPLY = UUID.randomUUID().hashCode();  //帖子回复点赞

    public static final int TASKID_CANCEL_UPVOTE_POSTDETAIL_REPLY = UUID.randomUUID().hashCode();  //帖子回复取消点赞

    public static final int TASKID_COLLECTION_POSTDETAIL = UUID.randomUUID().hashCode();  //帖子收藏

    public static final int TASKID_CANCELCOLLECTION_POSTDETAIL = UUID.randomUUID().hashCode();  //帖子取消收藏

    public static final int TASKID_REPLY_POSTDETAIL = UUID.randomUUID().hashCode();  //发表回复

    public static final int TASKID_DEL_REPLY = UUID.randomUUID().hashCode();  //删除回复

    public static final int TASKID_SHARE_POSTS = UUID.randomUUID().hashCode();  //分享帖子

    public static final int TASKID_QUERY_TOP_POSTS = UUID.randomUUID().hashCode();  //查询置顶帖子

    public static final int TASKID_TOP_POSTS = UUID.randomUUID().hashCode();  //置顶帖子

    public static final int TASKID_ONLINE = UUID.randomUUID().hashCode();  //流程缩短

    /**
     * 不覆盖该函数，则进行httpResponse的客户端验证及异常处理
     *
     * @param tag
     * @param httpResponse
     */
    public ET_PostsDetail(int tag, MedicineBaseModelBody httpResponse) {
        // Response checking and error handling come from ET_Base, since nothing here overrides
        // them.
        super(tag, httpResponse);
    }


}
