/*
 * Per-entity hooks that GreenDaoMaster and GreenDaoSession call through their registered map to
 * build a session DAO and to create, drop or upgrade that entity's table.
 */
package com.android.devDbManager;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public interface GreenDaoInterface {
    AbstractDao createDao(DaoConfig config,GreenDaoSession session);
    void createTable(SQLiteDatabase db, boolean ifNotExists);
    void dropTable(SQLiteDatabase db, boolean ifExists);
    void onUpTable(SQLiteDatabase db, int oldVersion, int newVersion);
}
