/*
 * Event object for message-list requests. It carries a task id and either an HTTP response body
 * or, through the second constructor, a Bundle with a null response. The task ids are hash codes
 * of random UUIDs computed once when the class loads. They therefore change on every process start
 * and should be compared only in memory, never stored. The message-class constants are fixed
 * query-type values, with 99 reserved for system messages.
 */
package com.android.medicineCommon.bean.quanzi;

import android.os.Bundle;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_QuanziMsg extends ET_Base {

    public ET_QuanziMsg(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    /**
     * Passes null as the response, so receivers of this form must read their data from getBundle
     * instead.
     */
    public ET_QuanziMsg(int taskId, Bundle bundle) {
        super(taskId, null);
        this.bundle = bundle;
    }
    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
    /**
     * 获取评论
     */
    public static final int TASKID_GET_COMMENT = UUID.randomUUID().hashCode();
    /**
     * 获取赞
     */
    public static final int TASKID_GET_ZAN = UUID.randomUUID().hashCode();
    /**
     * 获取提到我
     */
    public static final int TASKID_GET_MENTION_ME = UUID.randomUUID().hashCode();
    /**
     * 获取系统消息
     */
    public static final int TASKID_GET_SYSTEM = UUID.randomUUID().hashCode();
    /**
     * 获取所有消息
     */
    public static final int TASKID_GET_ALL = UUID.randomUUID().hashCode();

    /**
     * 评论回复
     */
    public static final int TASKID_COMMENT_REPLY = UUID.randomUUID().hashCode();
    /**
     * 获取新消息
     */
    public static final int TASKID_GET_NEW = UUID.randomUUID().hashCode();
    /***** 查询类型********/
    //消息分类
    public static final int QUANZI_MSG_COMMENT = 1;
    public static final int QUANZI_MSG_ZAN = 2;
    public static final int QUANZI_MSG_MENTION_ME = 3;
    /**
     * Not a sequential value after 3: system messages are queried with 99.
     */
    public static final int QUANZI_MSG_SYSTEM = 99;


}
