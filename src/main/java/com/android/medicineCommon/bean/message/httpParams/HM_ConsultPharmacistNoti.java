/*
 * Request parameters with a session token and an integer view value; both fields are public and
 * can also be read or replaced through getters and setters.
 */
package com.android.medicineCommon.bean.message.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 医药师通知消息
 */
public class HM_ConsultPharmacistNoti extends HttpParamsModel {
    public String token;
    public int view;

    /**
     * Leaves view at the int default of 0.
     */
    public HM_ConsultPharmacistNoti(String token) {
        this.token = token;
    }

    public HM_ConsultPharmacistNoti(String token, int view) {
        this.token = token;
        this.view = view;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }
}
