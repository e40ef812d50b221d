/*
 * Service phone list answer whose entries are untyped Objects, so readers must check or cast each
 * one.
 */
package com.android.medicine.bean.my.servicetel;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 客服电话列表
 */
public class BN_GetServiceTelBody extends MedicineBaseModelBody {

    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
