package com.android.medicineCommon.db.redpoint;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

/**
 * Handler registered with DbManager for the table of BN_Store_RedPointDao.
 */
public class BN_RedPointDaoInfc extends GreenDaoInfcDefaultImpl<BN_Store_RedPoint> {

    private static BN_RedPointDaoInfc instance;

    private BN_RedPointDaoInfc() {
        super(BN_Store_RedPointDao.class.getName());
    }

    public static BN_RedPointDaoInfc getInstance() {
        if (instance == null) {
            instance = new BN_RedPointDaoInfc();
        }
        return instance;
    }
}
