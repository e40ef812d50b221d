/*
 * Carries a single key field preset to a fixed configuration key. With no constructor declared,
 * that default applies unless a caller reassigns it.
 */
package com.android.medicine.bean.domain;

import com.android.devModel.HttpParamsModel;

public class HM_QwConfigInfo extends HttpParamsModel {
    public String key = "switch.reg.exception";
}
