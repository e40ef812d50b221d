/*
 * Request parameters for the disease list by keyword id. The single constructor requires all three
 * values, so paging never falls back to defaults here.
 */
package com.android.medicine.bean.search;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * @desc 疾病列表请求httpModel
 */
public class HM_DiseaseQueryDiseaseByKwId extends HttpParamsModel {

	/**
	 * 关键词
	 */
	public String kwId;

	/**
	 * 当前页
	 */
	public int currPage;

	/**
	 * 每页条数
	 */
	public int pageSize;

	public HM_DiseaseQueryDiseaseByKwId(String kwId, int currPage, int pageSize) {
		this.kwId = kwId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
