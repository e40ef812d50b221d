/*
 * Gives access to the coupon notification table through one shared instance, created on first use;
 * its base class receives the fully qualified name of CouponNotiDao.
 */
package com.android.medicineCommon.db.coupon_noti;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

/**
 * Handler registered with DbManager for the table of CouponNotiDao.
 */
public class CouponNotiManager extends GreenDaoInfcDefaultImpl<CouponNoti> {

    private static CouponNotiManager instance;

    private CouponNotiManager() {
        super(CouponNotiDao.class.getName());
    }

    public static CouponNotiManager getInstance() {
        if (instance == null) {
            instance = new CouponNotiManager();
        }
        return instance;
    }
}
