/*
 * Event type carrying the stock and sales check response, with one task id for each request
 * variant.
 */
package com.android.medicine.bean.quanzi.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/** 
 * 功能描述：查询存销情况 
 */
public class ET_ProductSaleCheck extends ET_Base {
	
	/**
	 * Both ids come from separate random UUID hashes at class load, so they change between runs; a
	 * collision between them is unlikely but not excluded.
	 */
	public final static int TASKID_PRODUCTSALECHECK = UUID.randomUUID().hashCode();
	public final static int TASKID_PRODUCTSALECHECK_V430 = UUID.randomUUID().hashCode();
	
	public ET_ProductSaleCheck(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
