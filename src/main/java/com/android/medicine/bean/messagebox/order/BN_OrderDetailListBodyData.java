/*
 * Serializable data holder for one product line inside an order, covering product ids and name,
 * image path, price and member discount text, activity data and gift details, each exposed by a
 * getter and setter with no logic. Because it is Serializable, lists of it can be serialized
 * inside the Serializable order detail body. No serialVersionUID is declared, so the JVM derives
 * one from the class shape; adding or renaming a field then stops older serialized copies from
 * being read.
 */
package com.android.medicine.bean.messagebox.order;

import java.io.Serializable;

public class BN_OrderDetailListBodyData implements Serializable {

	/**
	 * 分店商品id
	 */
	private String branchProId;
	/**
	 * 是否赠品
	 */
	private boolean freebieFlag;
	/**
	 * 赠品id
	 */
	private String giftId;
	/**
	 * 赠品来源
	 */
	private int giftSource;
	/**
	 * 活动id
	 */
	private String actId;
	/**
	 * 商品编码
	 */
	private String productCode;
	/**
	 * 商品封面路径
	 */
	private String imgUrl;
	/**
	 * 商品名称
	 */
	private String proName;
	/**
	 * 会员折扣
	 */
	private String priceDiscount;
	/**
	 * 商品活动类型
	 */
	private int actType;
	/**
	 * 商品活动名称
	 */
	private String actTitle;
	/**
	 * 商品数量
	 */
	private int proAmount;
	/**
	 * 赠品数量
	 */
	private int freeBieQty;
	/**
	 * 赠品名称
	 */
	private String freeBieName;

	/**
	 * 商品价格
	 */
	private String price;
	/**
	 * 商品活动描述
	 */
	private String actDesc;
	/**
	 * 商品规格
	 */
	private String spec;

	public String getBranchProId() {
		return branchProId;
	}

	public void setBranchProId(String branchProId) {
		this.branchProId = branchProId;
	}

	/**
	 * freebieFlag differs in letter case from freeBieQty and freeBieName, and a field-based mapper
	 * matches each name exactly as written.
	 */
	public boolean isFreebieFlag() {
		return freebieFlag;
	}

	public void setFreebieFlag(boolean freebieFlag) {
		this.freebieFlag = freebieFlag;
	}

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public int getGiftSource() {
		return giftSource;
	}

	public void setGiftSource(int giftSource) {
		this.giftSource = giftSource;
	}

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getPriceDiscount() {
		return priceDiscount;
	}

	public void setPriceDiscount(String priceDiscount) {
		this.priceDiscount = priceDiscount;
	}

	public int getActType() {
		return actType;
	}

	public void setActType(int actType) {
		this.actType = actType;
	}

	public String getActTitle() {
		return actTitle;
	}

	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}

	/**
	 * proAmount here is an int item count, while BN_QueryOrderDetailBody uses proAmount as a
	 * double money total.
	 */
	public int getProAmount() {
		return proAmount;
	}

	public void setProAmount(int proAmount) {
		this.proAmount = proAmount;
	}

	public int getFreeBieQty() {
		return freeBieQty;
	}

	public void setFreeBieQty(int freeBieQty) {
		this.freeBieQty = freeBieQty;
	}

	public String getFreeBieName() {
		return freeBieName;
	}

	public void setFreeBieName(String freeBieName) {
		this.freeBieName = freeBieName;
	}

	/**
	 * price and priceDiscount are kept as text, so any arithmetic must parse them first and cope
	 * with null or non-numeric values.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getActDesc() {
		return actDesc;
	}

	public void setActDesc(String actDesc) {
		this.actDesc = actDesc;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

}
