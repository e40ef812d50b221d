package com.android.medicine.bean.messagebox.order;

/**
 * Image of a product in an order of the list.
 */
public class BN_OrderImage {

	/**
	 * Image address as the answer gives it. There is no setter.
	 */
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}
