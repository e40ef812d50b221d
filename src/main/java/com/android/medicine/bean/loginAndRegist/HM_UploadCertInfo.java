/*
 * Parameter model holding the token, two certificate URLs, an integer expert type and an integer
 * status. Each is a public field assigned in the constructor in parameter order.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 上传专家认证信息封装体
 */
public class HM_UploadCertInfo extends HttpParamsModel {

	public String token;

	public String certExpertUrl;
	public int expertType;

	public String certRegistUrl;

	public int status;

	public HM_UploadCertInfo(String token, String certExpertUrl,
			int expertType, String certRegistUrl, int status) {
		this.token = token;
		this.certExpertUrl = certExpertUrl;
		this.expertType = expertType;
		this.certRegistUrl = certRegistUrl;
		this.status = status;
	}

}
