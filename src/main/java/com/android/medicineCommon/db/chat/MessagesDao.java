/*
 * Maps Messages entities to the MESSAGES SQLite table for greenDAO. The static createTable and
 * dropTable run the DDL. bindValues writes an entity's fields into an insert or update statement,
 * and readKey and both readEntity forms turn a cursor row back into an entity. Every per-column
 * step follows one order, the Properties ordinal: column n of the table is bind index n+1 and
 * cursor position offset+n. The id column is the row key; SQLite fills it in on insert and it is
 * copied back into the entity afterwards.
 */
package com.android.medicineCommon.db.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGES".
*/
public class MessagesDao extends AbstractDao<Messages, Long> {

    /**
     * Table name, spelled the same way in the DDL strings of createTable and dropTable.
     */
    public static final String TABLENAME = "MESSAGES";

    /**
     * Properties of entity Messages.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to column _id. Each later ordinal must match the
         * column's position in createTable, its bind index minus one in bindValues and its cursor
         * offset in readEntity, so a new column goes at the end of all four.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PassportId = new Property(1, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property ConsultId = new Property(2, Long.class, "consultId", false, "CONSULT_ID");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ReadStatus = new Property(4, String.class, "readStatus", false, "READ_STATUS");
        public final static Property DetailId = new Property(5, String.class, "detailId", false, "DETAIL_ID");
        public final static Property ContentType = new Property(6, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property ReceiveStatus = new Property(7, String.class, "receiveStatus", false, "RECEIVE_STATUS");
        public final static Property ContentJson = new Property(8, String.class, "contentJson", false, "CONTENT_JSON");
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        public final static Property SessionId = new Property(11, Long.class, "sessionId", false, "SESSION_ID");
    }


    /**
     * GreenDaoInfcDefaultImpl.createDao finds this constructor by reflection through the exact
     * (DaoConfig, GreenDaoSession) parameter list, so a changed signature breaks DAO creation at
     * run time, not at compile time.
     */
    public MessagesDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS 'MESSAGES', so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes _id the SQLite rowid, so a row inserted with a
        // NULL id gets a new key above every key handed out before.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGES' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PASSPORT_ID' TEXT," + // 1: passportId
                "'CONSULT_ID' INTEGER," + // 2: consultId
                "'SEND_STATUS' TEXT," + // 3: sendStatus
                "'READ_STATUS' TEXT," + // 4: readStatus
                "'DETAIL_ID' TEXT," + // 5: detailId
                "'CONTENT_TYPE' TEXT," + // 6: contentType
                "'RECEIVE_STATUS' TEXT," + // 7: receiveStatus
                "'CONTENT_JSON' TEXT," + // 8: contentJson
                "'CREATE_TIME' TEXT," + // 9: createTime
                "'TYPE' TEXT," + // 10: type
                "'SESSION_ID' INTEGER);"); // 11: sessionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there throws SQLException;
        // GreenDaoInfcDefaultImpl.callStatic passes it on unwrapped because it is a
        // RuntimeException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Messages entity) {
        // A prepared statement can be reused across entities, so old bindings are cleared first. A
        // null field is then left unbound and written as SQL NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id stays unbound, so an insert lets SQLite choose the key. A set id is bound to
        // parameter 1, and an insert-or-replace then overwrites that row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(2, passportId);
        }
 
        Long consultId = entity.getConsultId();
        if (consultId != null) {
            stmt.bindLong(3, consultId);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(4, sendStatus);
        }
 
        String readStatus = entity.getReadStatus();
        if (readStatus != null) {
            stmt.bindString(5, readStatus);
        }
 
        String detailId = entity.getDetailId();
        if (detailId != null) {
            stmt.bindString(6, detailId);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(7, contentType);
        }
 
        String receiveStatus = entity.getReceiveStatus();
        if (receiveStatus != null) {
            stmt.bindString(8, receiveStatus);
        }
 
        String contentJson = entity.getContentJson();
        if (contentJson != null) {
            stmt.bindString(9, contentJson);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
 
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(12, sessionId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and the key sits at
        // offset + 0. A NULL there gives a null key rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Messages readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, passing the columns in ordinal order. Each
        // column is tested with isNull first, because getLong reads SQL NULL as 0.
        Messages entity = new Messages(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // passportId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // consultId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sendStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // readStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // detailId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contentType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // receiveStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contentJson
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // sessionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Messages entity, int offset) {
        // Refreshes an existing instance in place, with the same column order and null handling as
        // the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPassportId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConsultId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReadStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetailId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContentType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReceiveStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContentJson(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSessionId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Messages entity, long rowId) {
        // After an insert, the new SQLite rowid is written back into the entity; it equals _id
        // because _id is an INTEGER PRIMARY KEY column. A saved entity therefore carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Messages entity) {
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
