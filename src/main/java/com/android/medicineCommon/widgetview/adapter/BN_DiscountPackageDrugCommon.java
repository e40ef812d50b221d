package com.android.medicineCommon.widgetview.adapter;

import java.io.Serializable;

/**
 * One product of a discount package, shown as a row or an icon by AD_TaocanList.
 */
public class BN_DiscountPackageDrugCommon implements Serializable {
	/**
	 * Only getters exist, so instances are read-only here.
	 */
	private String branchProId;

	private String name;

	private String spec;

	/**
	 * The price is text; parse it before doing any arithmetic.
	 */
	private String price;

	private int count;

	private String imgUrl;

	public String getBranchProId() {
		return branchProId;
	}

	public String getName() {
		return name;
	}

	public String getSpec() {
		return spec;
	}

	public String getPrice() {
		return price;
	}

	public int getCount() {
		return count;
	}

	public String getImgUrl() {
		return imgUrl;
	}

}
