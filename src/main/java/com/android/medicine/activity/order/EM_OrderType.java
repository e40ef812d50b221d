/*
 * Integer codes for order states, kept as constants rather than an enum. The values are not
 * contiguous: 4 and 7 have no constant here.
 */
package com.android.medicine.activity.order;

public class EM_OrderType {
    public static final int WAIT_ACCEPTED = 1;      //待接单
    public static final int WAIT_DELIVERY = 2;      //待发货
    public static final int DELIVERY_ING = 3;       //待收货
    public static final int REFUSED = 5;            //拒绝接单
    public static final int WAIT_TAKE_AWAY = 6;     //待自提
    public static final int CANCELLED = 8;          //已取消
    public static final int FINISHED = 9;           //已完成
    public static final int WAIT_PAY = 10;          //待付款
}
