/*
 * Holds one product entry from a keyword-based product query as plain mutable fields with getter
 * and setter pairs. No method checks or converts a value, so each getter returns exactly what was
 * last stored. Unset fields keep Java defaults: null for the strings, 0 for promotionType, price
 * and validMonth, and false for the four flags.
 */
package com.android.medicine.bean.search;

public class BN_DrugQueryProductByKwIdBodyData {

	private String imgUrl;
	
	/**
	 * Only the three codes in the trailing note have a meaning. Any other int is stored unchanged,
	 * including the default 0 when the field is never set.
	 */
	private int promotionType;// 促销类型（1-满赠，2-优惠券,3-限时折扣）

	private String spec;// 规格
	
	/**
	 * proId and productId are separate fields, and setting one never changes the other.
	 */
	private String proId;// 唯一编码

	private String sid;// 商家id

	/**
	 * Stored as a float, so decimal prices are binary approximations. For example, 0.1f is not
	 * exactly 0.1, so round before showing or comparing.
	 */
	private float price;// 价格

	/**
	 * A count of months; it reads 0 both when it was never set and when zero was stored.
	 */
	private  int validMonth;// 保质月

	private String factory;// 生产厂家

	private String proName;// 商品名称

	private String label;// 标签

	private String signCode;// 国药准字

	/**
	 * Each of the four flags below is stored on its own. Setting one changes neither promotionType
	 * nor the other flags.
	 */
	private boolean gift;// 是否有礼品

	private boolean discount;// 是否有特价

	private boolean voucher;// 是否有优惠券

	private boolean special;// 是否为处方
	
	private String promotionId;// 促销编号
	
	private String desc;// 描述
	
	private String productId;// 商品编号
	
	/**
	 * Start and end times are kept as raw strings with no parsing or ordering check here.
	 * Comparing them as times needs a parse first.
	 */
	private String startDate;// 开始时间
	
	private String endDate;// 结束时间
	
	private String source;
	


	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getPromotionType() {
		return promotionType;
	}

	public void setPromotionType(int promotionType) {
		this.promotionType = promotionType;
	}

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

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getValidMonth() {
		return validMonth;
	}

	public void setValidMonth(int validMonth) {
		this.validMonth = validMonth;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSignCode() {
		return signCode;
	}

	public void setSignCode(String signCode) {
		this.signCode = signCode;
	}

	public boolean isGift() {
		return gift;
	}

	public void setGift(boolean gift) {
		this.gift = gift;
	}

	public boolean isDiscount() {
		return discount;
	}

	public void setDiscount(boolean discount) {
		this.discount = discount;
	}

	public boolean isVoucher() {
		return voucher;
	}

	public void setVoucher(boolean voucher) {
		this.voucher = voucher;
	}

	public boolean isSpecial() {
		return special;
	}

	public void setSpecial(boolean special) {
		this.special = special;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

}
