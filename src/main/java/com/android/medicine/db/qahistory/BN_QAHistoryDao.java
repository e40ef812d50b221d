/*
 * Maps BN_QAHistory entities to the BN__QAHISTORY table through the greenDAO overrides below,
 * which create and drop the table, bind an entity's fields into insert or update statements, and
 * rebuild entities from cursor rows. The table holds an autoincrement _id and the keyword text
 * KW_NAME. Properties, createTable, bindValues and readEntity all rely on the same column order,
 * so they must change together.
 */
package com.android.medicine.db.qahistory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__QAHISTORY".
*/
public class BN_QAHistoryDao extends AbstractDao<BN_QAHistory, Long> {

    public static final String TABLENAME = "BN__QAHISTORY";

    /**
     * Properties of entity BN_QAHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key; the fourth argument marks it as the primary key column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property KwName = new Property(1, String.class, "kwName", false, "KW_NAME");
    }


    public BN_QAHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public BN_QAHistoryDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__QAHISTORY' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'KW_NAME' TEXT);"); // 1: kwName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__QAHISTORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_QAHistory entity) {
        // Clearing drops values left from an entity bound earlier to the same statement, so a null
        // field stays unbound and is stored as NULL; a null id lets AUTOINCREMENT choose _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement indexes are 1-based, one more than the Property ordinal.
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
    public BN_QAHistory readEntity(Cursor cursor, int offset) {
        BN_QAHistory entity = new BN_QAHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // kwName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_QAHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKwName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_QAHistory entity, long rowId) {
        // The row id SQLite assigned is written back, so an entity inserted with a null id whose
        // row became 7 now returns 7 from getId().
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BN_QAHistory entity) {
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
