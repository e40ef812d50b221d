/*
 * Carries the mobile number whose registration is being queried, set by the constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 功能描述:查询该手机号是否已经注册过
 */
public class HM_QueryAccountRegisted extends HttpParamsModel{
    /** 手机号 */
    public String mobile;
    public HM_QueryAccountRegisted(String mobile){
        this.mobile = mobile;
    }
}
