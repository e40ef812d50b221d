/*
 * Body of the drug association search, holding the matched rows as
 * BN_DiscoverSearchAssociateBodyList items.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @描述 药品关联检索 body数据
 */

public class BN_DiscoverSearchAssociateBody extends MedicineBaseModelBody {
	
	private List<BN_DiscoverSearchAssociateBodyList> list;

	public List<BN_DiscoverSearchAssociateBodyList> getList() {
		return list;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getList.
	 */
	public void setList(List<BN_DiscoverSearchAssociateBodyList> list) {
		this.list = list;
	}
	
	

}
