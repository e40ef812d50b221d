package com.android.devDbManager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

/**
 * Opens the database and holds its one GreenDaoSession. The name, schema version and every DAO
 * must be set before the first getInstance, which opens the database with them.
 */
public class GreenDaoHelper {

    private static String dbName;
    /**
     * Stays 1 unless setSchema_version is called before the first getInstance.
     */
    private static int schema_version = 1;
    /**
     * DAO class name to its handler; the same map is handed to GreenDaoMaster.
     */
    private static final HashMap<String, GreenDaoInterface> daoHashMap = new HashMap<String, GreenDaoInterface>();

    private static GreenDaoHelper instance;

    private GreenDaoSession greenDaoSession;

    /**
     * The database is opened here with the current dbName, daoHashMap and schema_version; setters
     * called after the first getInstance do not change it.
     */
    private GreenDaoHelper(Context context) {
        GreenDaoMaster.DevOpenHelper helper = new GreenDaoMaster.DevOpenHelper(context.getApplicationContext(), dbName, null, daoHashMap, schema_version);
        SQLiteDatabase db = helper.getWritableDatabase();
        greenDaoSession = new GreenDaoMaster(db).newSession();
    }

    public static synchronized GreenDaoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GreenDaoHelper(context);
        }
        return instance;
    }

    /**
     * Only takes effect if called before the first getInstance.
     */
    public static void setDbName(String name) {
        dbName = name;
    }

    public static void setSchema_version(int version) {
        schema_version = version;
    }

    /**
     * Registering the same class name again replaces the earlier handler.
     */
    public static void registerDao(String daoClassName, GreenDaoInterface daoInterface) {
        daoHashMap.put(daoClassName, daoInterface);
    }

    public GreenDaoSession getGreenDaoSession() {
        return greenDaoSession;
    }
}
