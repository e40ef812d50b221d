/*
 * Parameter holder for the V430 stock and sales check, sending a branchId and a groupProId; it
 * carries no token field.
 */
package com.android.medicine.bean.quanzi.easychat;

import com.android.devModel.HttpParamsModel;

public class HM_ProductSaleCheckV430 extends HttpParamsModel {

	public String branchId;
	public String groupProId;

	public HM_ProductSaleCheckV430(String branchId, String groupProId) {
		super();
		this.branchId = branchId;
		this.groupProId = groupProId;
	}
}
