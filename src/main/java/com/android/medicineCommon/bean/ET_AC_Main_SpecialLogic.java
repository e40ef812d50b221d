/*
 * Extends ET_SpecialLogic with ten int task ID constants and an optional platform number. A caller
 * picks one constant and passes it to a constructor, which stores it in the inherited taskId so it
 * can be matched against the same constants.
 */
package com.android.medicineCommon.bean;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_AC_Main_SpecialLogic extends ET_SpecialLogic {
	/**
	 * Each ID is the hash of a random UUID drawn at class initialization, so the values change
	 * every time the process starts. Compare them only within one run and never store them.
	 */
	public static final int TASKID_TAB3_NEW_MESSAGE = UUID.randomUUID().hashCode();
	public static final int TASKID_SKIP_TAB2 = UUID.randomUUID().hashCode();
	public static final int TASKID_SKIP_TAB4 = UUID.randomUUID().hashCode();
	public static final int TASKID_RCV_YX_MESSAGE = UUID.randomUUID().hashCode();
	public static final int TASKID_RCV_NR_MESSAGE = UUID.randomUUID().hashCode();
	public static final int TASKID_REFRESH_SHOPPING_COUNT = UUID.randomUUID().hashCode();
	public static final int TASKID_SHOW_WEI_SHANG = UUID.randomUUID().hashCode();
	public static final int TASKID_ISSHOW_GUIDE = UUID.randomUUID().hashCode();
	public static final int TASKID_HIDE_LOADING_PHARMACY = UUID.randomUUID().hashCode();
	public static final int TASKID_THIRD_LOGIN = UUID.randomUUID().hashCode();

	/**
	 * Stays 0 unless the two-argument constructor sets it.
	 */
	public int platform = 0;

	public ET_AC_Main_SpecialLogic(int taskId) {
		super();
		this.taskId = taskId;
	}
	
	public ET_AC_Main_SpecialLogic(int taskId,int platform) {
		super();
		this.taskId = taskId;
		this.platform = platform;
	}

}
