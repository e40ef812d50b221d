/*
 * Event type that forwards a task id and a response body to ET_Base, and declares two task ids for
 * listeners to tell requests apart.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 专家用户上传认证信息的Event Task
 */
public class ET_UploadCertInfo extends ET_Base {

	public ET_UploadCertInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Both ids are random hashes fixed at class load. Their values differ on every run, and
	 * neither can be a switch case label.
	 */
	public static final int TASKID_UPLOADCERTINFO = UUID.randomUUID().hashCode();
	public static final int TASKID_MYBRAND_UPLOADCERTINFO = UUID.randomUUID().hashCode();

}
