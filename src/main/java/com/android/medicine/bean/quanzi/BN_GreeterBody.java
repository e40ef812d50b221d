/*
 * Response body carrying the greeters as a list of BN_Greeter; the list is null until setGreeters
 * runs.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GreeterBody extends MedicineBaseModelBody {

	private List<BN_Greeter> greeters;


	public List<BN_Greeter> getGreeters() {
		return greeters;
	}

	public void setGreeters(List<BN_Greeter> greeters) {
		this.greeters = greeters;
	}


}
