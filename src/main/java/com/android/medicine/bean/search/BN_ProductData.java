/*
 * A list product with id, name, spec, image address and factory, all strings, so implementing
 * Serializable needs no further work.
 */
package com.android.medicine.bean.search;

import java.io.Serializable;

/**
 * A product of a list.
 */
public class BN_ProductData implements Serializable {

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
