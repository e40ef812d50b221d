/*
 * Carries a branch id set by the constructor, plus an endpoint field that defaults to 2 unless
 * reassigned.
 */
package com.android.medicine.bean.im.params;

import com.android.devModel.HttpParamsModel;

/**
 * 功能描述:资质调用
 */
public class HM_CertifiCheck extends HttpParamsModel {
    /**
     * 终端类型
     */
    public int endpoint = 2;
    /**
     * 分店Id
     */
    public String branchId;

    public HM_CertifiCheck(String branchId) {
        this.branchId = branchId;
    }
}
