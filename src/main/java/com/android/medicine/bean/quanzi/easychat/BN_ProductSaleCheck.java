package com.android.medicine.bean.quanzi.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * On-sale check of a product in a store: id is the store's own product id.
 */
public class BN_ProductSaleCheck extends MedicineBaseModelBody {

    private String id;

    /**
     * This is the store's own product id, not the general proId used by the search beans.
     */
    public String getId() {
        return id;
    }
}
