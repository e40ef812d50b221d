/*
 * Local event that carries no response body: it holds a task id plus, optionally, a position and a
 * reply.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_PostsDetailSpecial extends ET_SpecialLogic {

    public static final int TASKID_UPVOTE = UUID.randomUUID().hashCode();

    public static final int TASKID_REPLY = UUID.randomUUID().hashCode();

    public static final int TASKID_DEL = UUID.randomUUID().hashCode();

    public static final int TASKID_TOP = UUID.randomUUID().hashCode();

    public static final int TASKID_EDIT_DEL = UUID.randomUUID().hashCode();

    public static final int TASKID_EDIT_SUCCESS = UUID.randomUUID().hashCode();

    public static final int TASKID_DEL_REPLY = UUID.randomUUID().hashCode();

    /**
     * Set from the op argument of the three-argument constructor; stays 0 when the one-argument
     * constructor is used.
     */
    public int posotion;

    /**
     * Null unless the three-argument constructor supplied it.
     */
    public BN_PostsDetailReply reply;

    public ET_PostsDetailSpecial(int tag, int op, BN_PostsDetailReply reply) {
        super();
        this.taskId = tag;
        this.posotion = op;
        this.reply = reply;
    }

    public ET_PostsDetailSpecial(int tag) {
        super();
        this.taskId = tag;
    }

}
