/*
 * Maps BN_GetSearchKeywordsBodyData entities to a five-column table for greenDAO: an autoincrement
 * _id, the keyword name, the keyword id, an integer type and a long time. greenDAO calls
 * bindValues to write an entity and readEntity to build or refill one from a cursor row. Column
 * position is the contract shared by Properties ordinals, createTable, the bind indexes and the
 * cursor offsets, so adding or reordering a column means changing all four in step.
 */
package com.android.medicine.db.queryBykwId;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.bean.search.BN_GetSearchKeywordsBodyData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__GET_SEARCH_KEYWORDS_BODY_DATA".
*/
public class BN_GetSearchKeywordsBodyDataDao extends AbstractDao<BN_GetSearchKeywordsBodyData, Long> {

    public static final String TABLENAME = "BN__GET_SEARCH_KEYWORDS_BODY_DATA";

    /**
     * Properties of entity BN_GetSearchKeywordsBodyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only ordinal 0 is flagged as primary key; the other properties are plain columns usable
         * in QueryBuilder conditions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GswCname = new Property(1, String.class, "gswCname", false, "GSW_CNAME");
        // Named KwId for its callers; holds the keyword id kept in gswId.
        public final static Property KwId = new Property(2, String.class, "gswId", false, "GSW_ID");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        /**
         * A Long column, read and bound as a 64-bit integer.
         */
        public final static Property Time = new Property(4, Long.class, "time", false, "TIME");
    }


    public BN_GetSearchKeywordsBodyDataDao(DaoConfig config) {
        super(config);
    }
    
    public BN_GetSearchKeywordsBodyDataDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true turns this into CREATE TABLE IF NOT EXISTS, making repeated calls
        // harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__GET_SEARCH_KEYWORDS_BODY_DATA' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GSW_CNAME' TEXT," + // 1: gswCname
                "'GSW_ID' TEXT," + // 2: gswId
                "'TYPE' INTEGER," + // 3: type
                "'TIME' INTEGER);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__GET_SEARCH_KEYWORDS_BODY_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_GetSearchKeywordsBodyData entity) {
        // Clearing first matters because each field below is bound only when non-null; without it
        // a null field could keep a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the insert stores NULL and AUTOINCREMENT assigns the
            // next _id.
            stmt.bindLong(1, id);
        }
 
        String gswCname = entity.getGswCname();
        if (gswCname != null) {
            stmt.bindString(2, gswCname);
        }
 
        String gswId = entity.getGswId();
        if (gswId != null) {
            // gswId goes to index 3, matching ordinal 2 of the KwId property.
            stmt.bindString(3, gswId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer type widens to long for bindLong; the INTEGER column stores it either
            // way.
            stmt.bindLong(4, type);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key sits at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BN_GetSearchKeywordsBodyData readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; each null column becomes a null field rather
        // than 0 or an empty string.
        BN_GetSearchKeywordsBodyData entity = new BN_GetSearchKeywordsBodyData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gswCname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gswId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_GetSearchKeywordsBodyData entity, int offset) {
        // Refills an existing entity instead of creating one, applying the same null handling per
        // column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGswCname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGswId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_GetSearchKeywordsBodyData entity, long rowId) {
        // After insert the SQLite row id becomes the entity's id, so later updates and deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BN_GetSearchKeywordsBodyData entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets greenDAO update rows of this table and refresh entities from them.
        return true;
    }
    
}
