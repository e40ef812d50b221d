/*
 * Event built from a task id alone, with no response body. It assigns the taskId field inherited
 * from ET_SpecialLogic.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * 登录的公共逻辑
 */
public class ET_LoginSpecial extends ET_SpecialLogic {

    public ET_LoginSpecial(int taskId) {
        this.taskId = taskId;
    }

    /** 验证结果任务 */
    public static final int TASKID_VERFITY_RESULT = UUID.randomUUID().hashCode();
}
