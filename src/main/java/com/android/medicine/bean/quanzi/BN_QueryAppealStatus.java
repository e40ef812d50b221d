/*
 * Response body with two flags: whether the user is silenced and whether an appeal flag is set.
 * Both read false until their setters run.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_QueryAppealStatus extends MedicineBaseModelBody {
	private boolean silencedFlag;
	private boolean appealFlag;

	public boolean isSilencedFlag() {
		return silencedFlag;
	}

	public void setSilencedFlag(boolean silencedFlag) {
		this.silencedFlag = silencedFlag;
	}

	public boolean isAppealFlag() {
		return appealFlag;
	}

	public void setAppealFlag(boolean appealFlag) {
		this.appealFlag = appealFlag;
	}

}
