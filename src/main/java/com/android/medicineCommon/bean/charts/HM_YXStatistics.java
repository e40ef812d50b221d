/*
 * Request parameters with mktgId and token as public fields, both set by the only constructor.
 */
package com.android.medicineCommon.bean.charts;

import com.android.devModel.HttpParamsModel;

public class HM_YXStatistics extends HttpParamsModel {
	public String mktgId;
	public String token;

	public HM_YXStatistics(String mktgId,String token) {
		super();
		this.mktgId = mktgId;
		this.token = token;
	}

}
