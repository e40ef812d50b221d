/*
 * Serializable symptom entry with a name, a code, initial letters and four int attributes. The
 * fixed serialVersionUID of 1 keeps the stream identifier stable across compatible field changes.
 */
package com.android.medicine.bean.search;

import java.io.Serializable;

public class BN_SpmQuerySpmByKwIdBodyData implements Serializable{
	private static final long serialVersionUID = 1L;

	private String name;
	
	private String spmCode;// 通用名code

	private String liter;// 拼音首字母

	/**
	 * Only 1 and 0 are given a meaning. Other values are stored as-is, and an unset field reads 0,
	 * which counts as not usual.
	 */
	private int usual;// 1为常用症状，0不是

	private int sortNo;// 样板号
	
	/**
	 * Like population below, this is a raw int code; no values are defined or checked in this
	 * class.
	 */
	private int sex;//症状性质限制性别
	
	private int population;//症状性质适应人群

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpmCode() {
		return spmCode;
	}

	public void setSpmCode(String spmCode) {
		this.spmCode = spmCode;
	}

	public String getLiter() {
		return liter;
	}

	public void setLiter(String liter) {
		this.liter = liter;
	}

	public int getUsual() {
		return usual;
	}

	public void setUsual(int usual) {
		this.usual = usual;
	}

	public int getSortNo() {
		return sortNo;
	}

	public void setSortNo(int sortNo) {
		this.sortNo = sortNo;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getPopulation() {
		return population;
	}

	public void setPopulation(int population) {
		this.population = population;
	}

}
