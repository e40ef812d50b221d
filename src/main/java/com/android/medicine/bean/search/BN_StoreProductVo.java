/*
 * Store search product with the same five string fields as BN_ProductData, but it is not
 * Serializable, so it cannot be passed where that is required.
 */
package com.android.medicine.bean.search;

/**
 * A product of the store drug search.
 */
public class BN_StoreProductVo {

	private String proId;
	private String proName;
	private String spec;
	private String imgUrl;
	private String factory;

	public String getProId() {
		return proId;
	}

	public String getProName() {
		return proName;
	}

	public String getSpec() {
		return spec;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getFactory() {
		return factory;
	}
}
