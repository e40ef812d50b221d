package com.android.medicine.bean.search;

/**
 * A product of the chat drug search, the drug a chat sends as a card.
 */
public class BN_QWProductVo {

	private String proId;
	private String groupProId;
	private String branchProId;
	private String proName;
	private String spec;
	private String imgUrl;
	/** 厂家, as the search answers it */
	private String proFactory;
	/** 厂家, as the scan sets it */
	private String factory;

	/**
	 * proId can be set but has no getter, while groupProId has a getter but no setter.
	 */
	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getGroupProId() {
		return groupProId;
	}

	public String getBranchProId() {
		return branchProId;
	}

	public void setBranchProId(String branchProId) {
		this.branchProId = branchProId;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * Reads only the search field proFactory. A value set through setFactory is kept in factory
	 * and is never returned here.
	 */
	public String getProFactory() {
		return proFactory;
	}

	/**
	 * Writes factory only. proFactory, which getProFactory returns, is left unchanged.
	 */
	public void setFactory(String factory) {
		this.factory = factory;
	}
}
