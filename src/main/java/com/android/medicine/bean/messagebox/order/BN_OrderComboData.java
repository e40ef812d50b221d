package com.android.medicine.bean.messagebox.order;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 套餐 of an order detail: its price, how many were bought and the products in it.
 */
public class BN_OrderComboData implements Serializable {

	/**
	 * 套餐价格
	 */
	private String comboPrice;
	/**
	 * 套餐数量
	 */
	private int comboAmount;
	/**
	 * 套餐内的商品
	 */
	private ArrayList<BN_OrderDetailListBodyData> microMallOrderDetailVOs;

	/**
	 * The price is kept as a string, just as the answer gives it, so it must be parsed before any
	 * arithmetic.
	 */
	public String getComboPrice() {
		return comboPrice;
	}

	public int getComboAmount() {
		return comboAmount;
	}

	/**
	 * Serializing this object also serializes the list, so BN_OrderDetailListBodyData must be
	 * Serializable as well.
	 */
	public ArrayList<BN_OrderDetailListBodyData> getMicroMallOrderDetailVOs() {
		return microMallOrderDetailVOs;
	}
}
