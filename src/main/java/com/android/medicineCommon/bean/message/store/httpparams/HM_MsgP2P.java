/*
 * Paging request parameters holding a page number and a page size, both set by the only
 * constructor.
 */
package com.android.medicineCommon.bean.message.store.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_MsgP2P extends HttpParamsModel {
    public int page;
    public int pageSize;


    public HM_MsgP2P(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
