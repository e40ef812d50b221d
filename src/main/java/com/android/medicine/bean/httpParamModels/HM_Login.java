/*
 * Holds login parameters: account, password, credentials, device code and type, and a numeric v.
 * The short constructor chains into the full one, so all assignments happen in one place.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 功能描述:登录参数
 */
public class HM_Login extends HttpParamsModel{
    /** 登录账号 */
    public String account;
    /** 登录密码 */
    public String password;

    /** 登录凭证 */
    public String credentials;
    /** 当前登录的设备号 */
    public String deviceCode;

    /** 设备类型 */
    public String deviceType;
    /** 版本号 */
    public double v;

    public HM_Login(String account,String password,String deviceCode,String deviceType,String credentials){
        // Supplies 2.1 for v. For example, new HM_Login(a, p, d, t, c) gives the same fields as
        // the six-argument form called with 2.1 before c.
        this(account,password,deviceCode,deviceType,2.1,credentials);
    }
    /**
     * Note the argument order: credentials comes last even though it is assigned first.
     */
    public HM_Login(String account,String password,String deviceCode,String deviceType,double v,String credentials){
        this.credentials = credentials;
        this.account = account;
        this.password = password;
        this.deviceCode = deviceCode;
        this.deviceType = deviceType;
        this.v = v;
    }
}
