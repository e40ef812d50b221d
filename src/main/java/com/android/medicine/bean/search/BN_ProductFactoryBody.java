/*
 * Plain holder for a list of factory entries; unlike the other bodies here, it extends no base
 * class.
 */
package com.android.medicine.bean.search;

import java.util.List;

public class BN_ProductFactoryBody {

	private List<BN_ProductFactoryData> data;

	public List<BN_ProductFactoryData> getData() {
		return data;
	}

	public void setData(List<BN_ProductFactoryData> data) {
		this.data = data;
	}
	
	
}
