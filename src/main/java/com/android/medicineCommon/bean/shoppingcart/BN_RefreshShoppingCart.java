/*
 * Empty marker type with no fields; only its type carries meaning.
 */
package com.android.medicineCommon.bean.shoppingcart;

/**
 * 刷新购物车
 */
public class BN_RefreshShoppingCart  {

	public BN_RefreshShoppingCart() {
		super();
	}
}
