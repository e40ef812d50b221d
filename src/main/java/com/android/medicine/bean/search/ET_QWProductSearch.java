/*
 * Event carrying a product search result; the constructor forwards the task id and response body
 * unchanged to ET_Base.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * Description 商品查询
 * <p>
 */
public class ET_QWProductSearch extends ET_Base {

    public ET_QWProductSearch(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
