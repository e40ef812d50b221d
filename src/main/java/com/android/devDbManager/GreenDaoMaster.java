/*
 * Runs GreenDAO over a set of DAOs given as a map from DAO class name to GreenDaoInterface. The
 * schema version and that map are static and are set by the helper constructors, so a
 * DevOpenHelper must be built before a GreenDaoMaster or any all-tables method is used. The last
 * helper built sets them for every instance. On creation every table is created. On upgrade each
 * entity's upgrade hook runs, and then all tables are dropped and created again. On downgrade
 * every row of every table is deleted. A failure in any single entity is printed and skipped.
 */
package com.android.devDbManager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.debugLogUtils.DebugLog;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Entry point to GreenDAO for the registered DAOs: creates new GreenDaoSession objects and
 * creates, upgrades or drops the tables of all registered DAOs.
 */
public class GreenDaoMaster extends AbstractDaoMaster {
    /**
     * The GreenDaoMaster constructor passes this to AbstractDaoMaster, so it is 0 until an
     * OpenHelper has been constructed.
     */
    private static int SCHEMA_VERSION;

    /**
     * Keys are fully qualified DAO class names, resolved with Class.forName by the master and by
     * each session.
     */
    private static HashMap<String, GreenDaoInterface> daoHashMap;

    public abstract static class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int schema_version) {
            super(context, name, factory, schema_version);
            SCHEMA_VERSION = schema_version;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            DebugLog.i("Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, true);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, HashMap<String, GreenDaoInterface> daos, int schema_version) {
            super(context, name, factory, schema_version);
            daoHashMap = daos;
        }

        /**
         * Warning: drops all tables in the database after upgrading them and creates them again, so data is lost.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DebugLog.e("updating DB schema version from " + oldVersion + " to " + newVersion);
            updateAllTables(db, oldVersion, newVersion);
            dropAllTables(db, true);

            onCreate(db);
        }

        // Empties every table instead of changing the schema.
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // This lists every table in sqlite_master, including tables that are not in
            // daoHashMap, and empties each one while keeping its schema.
            Cursor c = db.rawQuery("select name from sqlite_master where type='table' order by name",null);
            while (c.moveToNext()){
                String tableName = c.getString(0);
                DebugLog.v("@@@@@@@@@@@@@@@ tableName = " + tableName);
                db.execSQL("DELETE FROM " +tableName);
            }
            if(c != null && !c.isClosed()){
                c.close();
            }
        }
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // HashMap order sets the order in which tables are created, so that order is not fixed. An
        // exception from one entity is printed and the loop moves on to the next key.
        for (String key : daoHashMap.keySet()) {
            try {
                GreenDaoInterface greenDaoInterface = daoHashMap.get(key);
                greenDaoInterface.createTable(db, ifNotExists);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        for (String key : daoHashMap.keySet()) {
            try {
                GreenDaoInterface greenDaoInterface = daoHashMap.get(key);
                greenDaoInterface.dropTable(db, ifExists);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void updateAllTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String key : daoHashMap.keySet()) {
            try {
                GreenDaoInterface greenDaoInterface = daoHashMap.get(key);
                greenDaoInterface.onUpTable(db, oldVersion, newVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registering each resolved class fills daoConfigMap, which newSession hands to
     * GreenDaoSession. A Class.forName failure leaves the loop through the outer catch and skips
     * all remaining keys, while a registration failure skips only that key.
     */
    public GreenDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        try {
            for (String key : daoHashMap.keySet()) {
                Class clazz = Class.forName(key);
                try {
                    DebugLog.i(key);
                    registerDaoClass(clazz);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public GreenDaoSession newSession() {
        // The default session uses a Session identity scope, so entities are cached for the life
        // of the session.
        return new GreenDaoSession(db, IdentityScopeType.Session, daoConfigMap, daoHashMap);
    }

    @Override
    public GreenDaoSession newSession(IdentityScopeType type) {
        return new GreenDaoSession(db, type, daoConfigMap, daoHashMap);
    }
}
