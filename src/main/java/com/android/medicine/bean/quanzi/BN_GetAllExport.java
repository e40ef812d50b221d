/*
 * Response body holding one list of BN_MbrInfo under expertList; the list is null until
 * setExpertList is called.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GetAllExport extends MedicineBaseModelBody {


	private List<BN_MbrInfo> expertList;

	public List<BN_MbrInfo> getExpertList() {
		return expertList;
	}

	public void setExpertList(List<BN_MbrInfo> expertList) {
		this.expertList = expertList;
	}
}
