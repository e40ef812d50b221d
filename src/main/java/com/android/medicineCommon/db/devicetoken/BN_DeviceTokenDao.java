/*
 * Maps BN_DeviceToken objects to the two-column BN__DEVICE_TOKEN table for greenDAO. The key _id
 * has ordinal 0 and DEVICE_TOKEN has ordinal 1. Every read and write method below uses bind index
 * ordinal + 1 and cursor column offset + ordinal.
 */
package com.android.medicineCommon.db.devicetoken;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__DEVICE_TOKEN".
*/
public class BN_DeviceTokenDao extends AbstractDao<BN_DeviceToken, Long> {

    /**
     * The name has a double underscore, and createTable and dropTable spell it out as literal
     * text, so a rename must change all three.
     */
    public static final String TABLENAME = "BN__DEVICE_TOKEN";

    /**
     * Properties of entity BN_DeviceToken.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceToken = new Property(1, String.class, "deviceToken", false, "DEVICE_TOKEN");
    }


    public BN_DeviceTokenDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated create on a database that already has the table a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__DEVICE_TOKEN' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'DEVICE_TOKEN' TEXT);"); // 1: deviceToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__DEVICE_TOKEN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_DeviceToken entity) {
        // Clearing first means a null token is written as NULL instead of the value bound for the
        // previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns it on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceToken = entity.getDeviceToken();
        if (deviceToken != null) {
            stmt.bindString(2, deviceToken);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; a NULL _id returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BN_DeviceToken readEntity(Cursor cursor, int offset) {
        // The column order here must match the constructor's parameter order: id, then token.
        BN_DeviceToken entity = new BN_DeviceToken(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // deviceToken
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_DeviceToken entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_DeviceToken entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the row id SQLite returns equals _id, and the inserted
        // entity gets its key here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BN_DeviceToken entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true makes the DAO accept update calls for this entity.
        return true;
    }
    
}
