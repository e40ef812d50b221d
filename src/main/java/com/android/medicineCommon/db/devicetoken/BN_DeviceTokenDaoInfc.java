/*
 * Gives access to the device token table through one shared instance, created on first use; its
 * base class receives the fully qualified name of BN_DeviceTokenDao.
 */
package com.android.medicineCommon.db.devicetoken;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

/**
 * Handler registered with DbManager for the table of BN_DeviceTokenDao.
 */
public class BN_DeviceTokenDaoInfc extends GreenDaoInfcDefaultImpl<BN_DeviceToken> {

    private static BN_DeviceTokenDaoInfc instance;

    private BN_DeviceTokenDaoInfc() {
        super(BN_DeviceTokenDao.class.getName());
    }

    public static BN_DeviceTokenDaoInfc getInstance() {
        if (instance == null) {
            instance = new BN_DeviceTokenDaoInfc();
        }
        return instance;
    }
}
