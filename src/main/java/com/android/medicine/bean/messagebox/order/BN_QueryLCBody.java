/*
 * Response body wrapping an ArrayList of BN_QueryLCData in the field list, which stays null when
 * the payload lacks it.
 */
package com.android.medicine.bean.messagebox.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;

public class BN_QueryLCBody extends MedicineBaseModelBody {

	private ArrayList<BN_QueryLCData> list;

	public ArrayList<BN_QueryLCData> getList() {
		return list;
	}

	public void setList(ArrayList<BN_QueryLCData> list) {
		this.list = list;
	}
}
