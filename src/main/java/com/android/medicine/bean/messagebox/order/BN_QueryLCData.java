package com.android.medicine.bean.messagebox.order;

/**
 * 物流公司: code and name of a logistics company.
 */
public class BN_QueryLCData {

	/**
	 * code and name come as a pair from the answer. Neither has a setter.
	 */
	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
