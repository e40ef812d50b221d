/*
 * Maps CouponNoti objects to the COUPON_NOTI SQLite table for greenDAO. Properties gives each
 * column an ordinal. That ordinal fixes the statement bind index (ordinal + 1) in bindValues and
 * the cursor column (offset + ordinal) in both readEntity methods. For that reason, createTable,
 * Properties and these methods must list the columns in the same order. When an insert has a null
 * id, SQLite supplies the key and updateKeyAfterInsert copies it back into the entity.
 */
package com.android.medicineCommon.db.coupon_noti;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COUPON_NOTI".
*/
public class CouponNotiDao extends AbstractDao<CouponNoti, Long> {

    public static final String TABLENAME = "COUPON_NOTI";

    /**
     * Properties of entity CouponNoti.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property; its column is named _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property PassportId = new Property(4, String.class, "passportId", false, "PASSPORT_ID");
    }


    public CouponNotiDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'COUPON_NOTI' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'CONTENT' TEXT," + // 2: content
                "'CREATE_TIME' INTEGER," + // 3: createTime
                "'PASSPORT_ID' TEXT);"); // 4: passportId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COUPON_NOTI'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CouponNoti entity) {
        // The statement is reused across rows, so it is cleared first. Every field skipped by a
        // null check below is then written as NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Bind positions start at 1, so ordinal 0 binds at 1. A null id leaves _id NULL, and
        // SQLite picks the next autoincrement value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(5, passportId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is 0 for a plain query of
        // this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CouponNoti readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns null; without them a NULL CREATE_TIME would read
        // back as 0 from getLong.
        CouponNoti entity = new CouponNoti(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // passportId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CouponNoti entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column order as
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPassportId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CouponNoti entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the SQLite row id returned by the insert is the new _id
        // itself.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CouponNoti entity) {
        // A null entity has no key and yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the DAO run update calls on this entity.
        return true;
    }
    
}
