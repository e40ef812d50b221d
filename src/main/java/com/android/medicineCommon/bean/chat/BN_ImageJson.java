package com.android.medicineCommon.bean.chat;

/**
 * Content of an image message (IMG): the local path before upload, the URL after.
 */
public class BN_ImageJson extends BN_JsonBase {

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * Path and URL are both plain strings; the type does not tell them apart.
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
