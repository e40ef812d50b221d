package com.android.medicineCommon.bean.chat;

/**
 * Content of a location message: latitude, longitude and the place described.
 */
public class BN_LocationJson extends BN_JsonBase {

	/**
	 * Coordinates arrive as strings and are neither parsed nor range-checked here.
	 */
	private String lat;
	private String lon;
	private String desc;

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public String getDesc() {
		return desc;
	}
}
