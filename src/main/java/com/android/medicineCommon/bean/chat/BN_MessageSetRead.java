package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_MessageSetRead extends MedicineBaseModel {

	private MedicineBaseModelBody body;

	public MedicineBaseModelBody getBody() {
		return body;
	}

	public void setBody(MedicineBaseModelBody body) {
		this.body = body;
	}

}
