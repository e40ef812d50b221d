/*
 * Lazily created singleton that passes OrderNotiDao's class name to GreenDaoInfcDefaultImpl and
 * adds no methods of its own.
 */
package com.android.medicineCommon.db.order_noti;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

/**
 * Handler registered with DbManager for the table of OrderNotiDao.
 */
public class OrderNotiManager extends GreenDaoInfcDefaultImpl<OrderNoti> {

    private static OrderNotiManager instance;

    private OrderNotiManager() {
        super(OrderNotiDao.class.getName());
    }

    public static OrderNotiManager getInstance() {
        if (instance == null) {
            instance = new OrderNotiManager();
        }
        return instance;
    }
}
