/*
 * Container of BN_QWProductVo items under the field name products. The getter hands back the
 * stored list reference itself, so edits through it change this body.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * Description 商品容器
 * <p>
 */
public class BN_QWProductBody extends MedicineBaseModelBody {

    private List<BN_QWProductVo> products;

    public List<BN_QWProductVo> getProducts() {
        return products;
    }

    public void setProducts(List<BN_QWProductVo> products) {
        this.products = products;
    }
}
