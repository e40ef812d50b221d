/*
 * Response body that carries consultation entries as a list of BN_ConsultListInfo; the setter
 * stores, and the getter returns, that same list reference.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 咨询列表体
 */
public class BN_ConsultList extends MedicineBaseModelBody {

    private List<BN_ConsultListInfo> list;

    public List<BN_ConsultListInfo> getList() {
        return list;
    }

    public void setList(List<BN_ConsultListInfo> list) {
        this.list = list;
    }
}
