/*
 * Coupon kinds, each holding the integer code listed in the description comment.
 */
package com.android.medicineCommon.message;

/**
 * Description:  1普通优惠券 2慢病优惠券 4赠购 5 商品优惠券
 */

public enum Coupon {
    NORMAL(1), SLOW_DISEASE(2), PRESENT(4), PRODUCT(5);

    int value = 0;

    private Coupon(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
