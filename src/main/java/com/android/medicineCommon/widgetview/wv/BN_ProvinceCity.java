/*
 * Serializable holder of the picked province, city and area names, where each setter stores its
 * value as given, null included, without any check.
 */
package com.android.medicineCommon.widgetview.wv;

import java.io.Serializable;

/**
 * Province, city and area names picked in PopCityPickerV4.
 */
public class BN_ProvinceCity implements Serializable {
	private String provinceName;
	private String cityName;
	private String areaName;

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
