/*
 * Maps BN_QueryOfficialMessageInfo objects to rows of the OFFICIAL_MESSAGE SQLite table and back
 * for greenDAO's AbstractDao. On writes, bindValues copies the four fields into a prepared
 * statement, and after an insert updateKeyAfterInsert stores the new row id on the object. On
 * reads, readEntity takes the same columns from a cursor, starting at a given offset. The
 * Properties ordinals, the createTable columns, the bind indexes and the cursor offsets all use
 * one order (id, content, time, unread), so a column change must touch every one of them.
 */
package com.android.medicineCommon.db.officialmsg;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "OFFICIAL_MESSAGE".
*/
public class OfficialMessageDao extends AbstractDao<BN_QueryOfficialMessageInfo, Long> {

    public static final String TABLENAME = "OFFICIAL_MESSAGE";

    /**
     * Properties of entity BN_QueryOfficialMessageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position after the cursor offset in readEntity and one less
         * than its bind index; only Id carries the primary-key flag.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        /**
         * Unread is a Boolean in Java but sits in an INTEGER column holding 1 or 0.
         */
        public final static Property Unread = new Property(3, Boolean.class, "unread", false, "UNREAD");
    }


    public OfficialMessageDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'OFFICIAL_MESSAGE' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CONTENT' TEXT," + // 1: content
                "'TIME' TEXT," + // 2: time
                "'UNREAD' INTEGER);"); // 3: unread
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OFFICIAL_MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_QueryOfficialMessageInfo entity) {
        // Null fields are skipped rather than bound, so clearing first makes them go in as SQL
        // NULL instead of a value left over from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        Boolean unread = entity.getUnread();
        if (unread != null) {
            stmt.bindLong(4, unread ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BN_QueryOfficialMessageInfo readEntity(Cursor cursor, int offset) {
        // Creates an empty object and fills it through the refilling overload, so both read paths
        // share one column mapping.
        BN_QueryOfficialMessageInfo entity = new BN_QueryOfficialMessageInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_QueryOfficialMessageInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any nonzero stored value reads back as true, 0 as false, and NULL as null, so all three
        // states of the Boolean survive a round trip.
        entity.setUnread(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_QueryOfficialMessageInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite rowid is the _id value itself, so the
        // object now carries its real key for later updates or deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BN_QueryOfficialMessageInfo entity) {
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
