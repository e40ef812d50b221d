/*
 * Unlike the other events here, it extends ET_SpecialLogic and carries a list position and a task
 * id instead of a response body. The three ids are random hash codes fixed at class load.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * @Description:关注专家
 */

public class ET_AttentionSpecial extends ET_SpecialLogic {
	public static final int TASKID_ALLCIRCLE_ATTENTION = UUID.randomUUID()
			.hashCode();
	public static final int TASKID_SPECIALIST_ATTENTION = UUID.randomUUID()
			.hashCode();
	public static final int TASKID_LOOKMASTER_ATTENTION = UUID.randomUUID()
			.hashCode();

	public int posotion;

	/**
	 * Position comes first and task id second. Both are int, so swapping them still compiles.
	 */
	public ET_AttentionSpecial(int posotion, int taskID) {
		this.posotion = posotion;
		// Sets the taskId field inherited from ET_SpecialLogic directly, since no super
		// constructor call carries it.
		this.taskId = taskID;
	}

}
