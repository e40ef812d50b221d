/*
 * Body for product search results holding a list of BN_ProductData. toString labels the list as
 * data and prints each element's own toString, or null when unset.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ProductBody extends MedicineBaseModelBody {


	private List<BN_ProductData> list;

	public List<BN_ProductData> getList() {
		return list;
	}

	public void setList(List<BN_ProductData> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "BN_ProductBody [data=" + list + "]";
	}

}
