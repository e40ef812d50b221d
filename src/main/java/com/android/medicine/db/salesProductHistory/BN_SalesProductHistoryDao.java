/*
 * Stores BN_SalesProductHistory entities in the BN__SALES_PRODUCT_HISTORY table via greenDAO: each
 * row is an autoincrement _id plus a KW_NAME text. greenDAO writes an entity through bindValues,
 * reads one back with readEntity, and after an insert stores the new row id through
 * updateKeyAfterInsert. The column order in Properties, the CREATE statement, the bind indexes and
 * the cursor offsets must stay the same.
 */
package com.android.medicine.db.salesProductHistory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__SALES_PRODUCT_HISTORY".
*/
public class BN_SalesProductHistoryDao extends AbstractDao<BN_SalesProductHistory, Long> {

    public static final String TABLENAME = "BN__SALES_PRODUCT_HISTORY";

    /**
     * Properties of entity BN_SalesProductHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument true makes _id the primary key; KW_NAME at ordinal 1 is a plain
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property KwName = new Property(1, String.class, "kwName", false, "KW_NAME");
    }


    public BN_SalesProductHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public BN_SalesProductHistoryDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The IF NOT EXISTS clause is added only when asked, so creating an existing table
        // otherwise fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__SALES_PRODUCT_HISTORY' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'KW_NAME' TEXT);"); // 1: kwName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__SALES_PRODUCT_HISTORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_SalesProductHistory entity) {
        // Earlier bindings are cleared so a null kwName or id is stored as NULL rather than a
        // leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is _id; an unbound (null) id leaves _id to AUTOINCREMENT.
            stmt.bindLong(1, id);
        }
 
        String kwName = entity.getKwName();
        if (kwName != null) {
            stmt.bindString(2, kwName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BN_SalesProductHistory readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field; the cursor columns start at offset, id first.
        BN_SalesProductHistory entity = new BN_SalesProductHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // kwName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_SalesProductHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKwName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_SalesProductHistory entity, long rowId) {
        // Writes the assigned row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BN_SalesProductHistory entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
