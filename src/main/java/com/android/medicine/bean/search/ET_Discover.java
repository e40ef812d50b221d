/*
 * Event for discover-search results. It pairs a task id with a response body, both passed
 * unchanged to the ET_Base constructor, and declares the task ids it uses.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Discover extends ET_Base {
	/**
	 * Each id is the hashCode of a random UUID, fixed when the class loads. Values therefore
	 * change on every run, must not be stored or compared across processes, and two of them could
	 * in rare cases be equal.
	 */
	public static final int TASKID_DISCOVERSEARCHHOTWORD = UUID
			.randomUUID().hashCode();// 获取热词请求Id
	public static final int TASKID_DISCOVERSEARCHASSOCIATE = UUID
			.randomUUID().hashCode();// 关键字匹配
	public static final int TASKID_DISCOVERSEARCHDISCOVER = UUID.randomUUID().hashCode();// 关键字动态匹配
	public static final int TASKID_DISCOVERSEARCHDISEASE = UUID.randomUUID().hashCode();// 疾病列表
	public static final int TASKID_DISCOVERSEARCHPROBLEM = UUID.randomUUID().hashCode();
	public static final int TASKID_DISCOVERSEARCHPRODUCT = UUID.randomUUID().hashCode();// 根据关键词查找商品
	public static final int TASKID_DISCOVERSEARCHSPM = UUID.randomUUID().hashCode();// 根据关键词查找症状


	public ET_Discover(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
