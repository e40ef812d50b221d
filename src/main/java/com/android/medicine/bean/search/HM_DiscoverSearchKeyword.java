/*
 * Request parameters for a keyword search, held in public mutable fields.
 */
package com.android.medicine.bean.search;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * @desc 根据关键词请求httpModel
 */
public class HM_DiscoverSearchKeyword extends HttpParamsModel {

	/**
	 * 关键词
	 */
	public String keyword;

	/**
	 * 当前页
	 */
	public int currPage;

	/**
	 * 每页条数
	 */
	public int pageSize;

	/**
	 * Leaves currPage and pageSize at 0; use the three-argument form when paging values are
	 * needed.
	 */
	public HM_DiscoverSearchKeyword(String keyword) {
		this.keyword = keyword;
	}

	public HM_DiscoverSearchKeyword(String keyword, int currPage, int pageSize) {
		this.keyword = keyword;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
