/*
 * One factory name; the field has package access, so code in the same package can bypass the
 * accessors.
 */
package com.android.medicine.bean.search;

public class BN_ProductFactoryData {
	String factory;

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}
	
}
