/*
 * One drug product row from a keyword search: ids, name, spec, price, shortest shelf life and
 * place of manufacture, all kept as strings. It extends no base model, so it carries no result
 * code of its own.
 */
package com.android.medicine.bean.search;

public class BN_DrugQueryProductByKeywordData {
	
	/** 机构编号 **/
	private String sid;
	/** 产品编号 **/
	private String proId;
	/** 产品名称 **/
	private String name;
	/** 药品规格 **/
	private String spec;
	/** 产品价格 **/
	private String price;
	/** 最短保质期 **/
	private String validMonth;
	/** 制造地 **/
	private String makeplace;

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * Price is text, so sums or sorting need parsing first; a malformed value is not rejected
	 * here.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Also a string: e.g. "12" must be parsed to a number before comparing with another shelf
	 * life.
	 */
	public String getValidMonth() {
		return validMonth;
	}

	public void setValidMonth(String validMonth) {
		this.validMonth = validMonth;
	}

	public String getMakeplace() {
		return makeplace;
	}

	public void setMakeplace(String makeplace) {
		this.makeplace = makeplace;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
