/*
 * Parameter model with a single public mobile field set by the constructor.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专家用户注册判断的参数封装
 */
public class HM_SpecialistRegisterValid extends HttpParamsModel {

	public String mobile;

	public HM_SpecialistRegisterValid(String mobile) {
		this.mobile = mobile;
	}

}
