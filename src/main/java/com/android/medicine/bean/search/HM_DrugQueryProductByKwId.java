/*
 * Request parameters for the product list by keyword id, with optional sort inputs branchId, token
 * and v. The three-argument constructor leaves those three null, while the six-argument one sets
 * every field.
 */
package com.android.medicine.bean.search;

import com.android.devModel.HttpParamsModel;

/** 
 * @desc 商品列表请求httpModel
 */
public class HM_DrugQueryProductByKwId extends HttpParamsModel{
	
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
	
	public String branchId;// 	否	String	商家id，排序需要
	
	public String token;// 否	String	用户id,个性化排序需要
	
	public String v;//否	String	版本号，个性化排序需要
	
	public HM_DrugQueryProductByKwId(String kwId, int currPage, int pageSize) {
		this.kwId = kwId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
	
	/**
	 * Takes the optional values in the order branchId, token, v. All three are Strings, so a
	 * swapped order still compiles.
	 */
	public HM_DrugQueryProductByKwId(String kwId, int currPage, int pageSize,String branchId,String token,String v) {
		this.kwId = kwId;
		this.currPage = currPage;
		this.pageSize = pageSize;
		this.branchId = branchId;
		this.token = token;
		this.v = v;
	}
}
