package com.android.medicine.bean.messagebox.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;

/**
 * Reasons offered for refusing or cancelling an order.
 */
public class BN_QueryRefuseReasonBody extends MedicineBaseModelBody {

	private ArrayList<String> list;

	/**
	 * Returns the list itself rather than a copy, so changes made through it alter this body.
	 */
	public ArrayList<String> getList() {
		return list;
	}
}
