/*
 * Wraps a response body under an int tag; the one task id marks events answering the collection
 * request, with checking left to ET_Base.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MyCollectionPosts extends ET_Base {

    public static final int TASKID_MYCOLLECTIONPOSTS = UUID.randomUUID().hashCode();  //我的收藏

    /**
     * 不覆盖该函数，则进行httpResponse的客户端验证及异常处理
     *
     * @param tag
     * @param httpResponse
     */
    public ET_MyCollectionPosts(int tag, MedicineBaseModelBody httpResponse) {
        super(tag, httpResponse);
    }


}
