package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/**
 * Content of a marketing activity message; handed to the activity screen in a Bundle.
 */
public class BN_MarketJson extends BN_JsonBase implements Serializable {

	/**
	 * Fixed, so instances serialized earlier still read after compatible changes; change it only
	 * for incompatible edits.
	 */
	private static final long serialVersionUID = 1L;

	private String actId;
	private String actTitle;
	private String actContent;
	private String actImgUrl;

	public String getActId() {
		return actId;
	}

	public String getActTitle() {
		return actTitle;
	}

	public String getActContent() {
		return actContent;
	}

	public String getActImgUrl() {
		return actImgUrl;
	}
}
