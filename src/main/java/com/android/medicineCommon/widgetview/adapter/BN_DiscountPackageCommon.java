/*
 * Serializable holder for one discount package: identifiers, description, quantity, price and
 * reduce values, selection and stock flags, and its product list, plus an expend flag that the
 * list adapter toggles to track whether the row is open. The getters for price, reduce and
 * isSelect substitute 0 or false for null fields.
 */
package com.android.medicineCommon.widgetview.adapter;

import java.io.Serializable;
import java.util.List;

public class BN_DiscountPackageCommon implements Serializable {
	private Long id;

	private String branchId;

	private String passportId;

	private String packageId;

	private String desc;

	/**
	 * Stored as a primitive int, so it defaults to 0; setQuantity unboxes its Integer argument, so
	 * passing null throws.
	 */
	private int quantity;

	private Double price;

	private Double reduce;

	private Boolean isSelect;

	//库存空
	private boolean stockEmpty;
	
	/**
	 * Has no null default in its getter, so it stays null until set.
	 */
	private Boolean reserve;
	
	/**
	 * Null until set; callers that take its size need it set first.
	 */
	private List<BN_DiscountPackageDrugCommon> druglist;
	
	//是否展开
	private boolean expend;
	
	public boolean isStockEmpty() {
		return stockEmpty;
	}

	public void setStockEmpty(boolean stockEmpty) {
		this.stockEmpty = stockEmpty;
	}

	public BN_DiscountPackageCommon() {
	}

	public Boolean getReserve() {
		return reserve;
	}

	public void setReserve(Boolean reserve) {
		this.reserve = reserve;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Double getPrice() {
		// A null price comes back as 0.0 rather than null; getReduce does the same.
		return price == null ? 0 : price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getReduce() {
		return reduce == null ? 0 : reduce;
	}

	public void setReduce(Double reduce) {
		this.reduce = reduce;
	}

	public Boolean getIsSelect() {
		return isSelect == null ? false : isSelect;
	}

	public void setIsSelect(Boolean isSelect) {
		this.isSelect = isSelect;
	}

	public BN_DiscountPackageCommon(Long id) {
		this.id = id;
	}

	/**
	 * Leaves stockEmpty, reserve, druglist and expend at their defaults, so reserve and druglist
	 * stay null until set.
	 */
	public BN_DiscountPackageCommon(Long id, String branchId, String passportId, String packageId, String desc,
			Integer quantity, Double price, Double reduce, Boolean isSelect) {
		this.id = id;
		this.branchId = branchId;
		this.passportId = passportId;
		this.packageId = packageId;
		this.desc = desc;
		this.quantity = quantity;
		this.price = price;
		this.reduce = reduce;
		this.isSelect = isSelect;
	}

	public List<BN_DiscountPackageDrugCommon> getDruglist() {
		return druglist;
	}

	public void setDruglist(List<BN_DiscountPackageDrugCommon> druglist) {
		this.druglist = druglist;
	}

	public boolean isExpend() {
		return expend;
	}

	public void setExpend(boolean expend) {
		this.expend = expend;
	}
	
}
