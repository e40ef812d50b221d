/*
 * Response body holding order list rows; the field is named list, but its accessors are getBody
 * and setBody.
 */
package com.android.medicine.bean.messagebox.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;

public class BN_QueryOrderBody extends MedicineBaseModelBody {

	private ArrayList<BN_MyOrderListBodyData> list;

	/**
	 * A field-based mapper fills this from the key list, while an accessor-based mapper would look
	 * for body instead.
	 */
	public ArrayList<BN_MyOrderListBodyData> getBody() {
		return list;
	}

	public void setBody(ArrayList<BN_MyOrderListBodyData> body) {
		this.list = body;
	}
}
