/*
 * Body for a store product search holding BN_StoreProductVo items under productList. The list is
 * null until set and is returned without copying.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_StoreProductBody extends MedicineBaseModelBody {
    private List<BN_StoreProductVo> productList;

    public List<BN_StoreProductVo> getProductList() {
        return productList;
    }

    public void setProductList(List<BN_StoreProductVo> productList) {
        this.productList = productList;
    }
}
