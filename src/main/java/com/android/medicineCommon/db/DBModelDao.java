/*
 * Maps DBModel objects to rows of the DBMODEL table for greenDAO's AbstractDao. createTable and
 * dropTable run the DDL. bindValues writes an entity's four fields into a statement. readKey and
 * the readEntity methods turn a cursor row back into fields. Column order must match in four
 * places: Properties, CREATE TABLE, bindValues (index 1 to 4) and readEntity (offset+0 to
 * offset+3).
 */
package com.android.medicineCommon.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DBMODEL".
*/
public class DBModelDao extends AbstractDao<DBModel, Long> {

    public static final String TABLENAME = "DBMODEL";

    /**
     * Properties of entity DBModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks the id field as the primary key, stored in SQLite's '_id' column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HttpUrl = new Property(1, String.class, "httpUrl", false, "HTTP_URL");
        public final static Property Json = new Property(2, String.class, "json", false, "JSON");
        public final static Property ExtraKey = new Property(3, String.class, "extraKey", false, "EXTRA_KEY");
    }


    public DBModelDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so a
        // repeated call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBMODEL' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'HTTP_URL' TEXT," + // 1: httpUrl
                "'JSON' TEXT," + // 2: json
                "'EXTRA_KEY' TEXT);"); // 3: extraKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBMODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBModel entity) {
        // The statement is reused, so old bindings are cleared first. A null field is then skipped
        // and stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, index 1 stays unbound and AUTOINCREMENT picks the row id.
            stmt.bindLong(1, id);
        }
 
        String httpUrl = entity.getHttpUrl();
        if (httpUrl != null) {
            stmt.bindString(2, httpUrl);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
 
        String extraKey = entity.getExtraKey();
        if (extraKey != null) {
            stmt.bindString(4, extraKey);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBModel readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL becomes a Java null rather than 0.
        DBModel entity = new DBModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // httpUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // json
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // extraKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHttpUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExtraKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBModel entity, long rowId) {
        // Stores SQLite's new row id in the entity so that later updates and deletes find that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows of this entity as well as insert them.
        return true;
    }
    
}
