/*
 * Event carrying a store product search result; the constructor forwards the task id and response
 * body unchanged to ET_Base.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * Description 门店商品查询
 * <p>
 */
public class ET_StoreProductSearch extends ET_Base {
    public ET_StoreProductSearch(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
