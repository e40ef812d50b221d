/*
 * Stores and loads BN_ExpiredMsgBodyData records in a twenty-column SQLite table on behalf of
 * greenDAO's AbstractDao. AbstractDao owns the insert, load, update and delete flow, calling
 * bindValues to turn an entity into statement parameters and readKey or readEntity to turn a
 * cursor row back into an entity. Column position is the shared contract: Property ordinal n is
 * createTable's nth column, cursor column offset+n, and statement parameter n+1.
 * updateKeyAfterInsert then closes the loop by copying the generated row id into the entity, so it
 * can be updated or deleted later. All Java fields are boxed types, and each may be null in both
 * directions.
 */
package com.android.medicineCommon.db.expiredMsg;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__EXPIRED_MSG_BODY_DATA".
*/
public class BN_ExpiredMsgBodyDataDao extends AbstractDao<BN_ExpiredMsgBodyData, Long> {

    /**
     * createTable and dropTable spell this name out in their SQL rather than using the constant,
     * so keep all three in step.
     */
    public static final String TABLENAME = "BN__EXPIRED_MSG_BODY_DATA";

    /**
     * Properties of entity BN_ExpiredMsgBodyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Id alone
         * is the primary key and is backed by _id; the other nineteen properties are plain
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConsultId = new Property(1, Long.class, "consultId", false, "CONSULT_ID");
        public final static Property ConsultTitle = new Property(2, String.class, "consultTitle", false, "CONSULT_TITLE");
        /**
         * The time fields ConsultCreateTime and ConsultLatestTime are Long in INTEGER columns,
         * while the Format fields are separate TEXT columns that this DAO never derives from them.
         */
        public final static Property ConsultCreateTime = new Property(3, Long.class, "consultCreateTime", false, "CONSULT_CREATE_TIME");
        public final static Property ConsultFormatCreateTime = new Property(4, String.class, "consultFormatCreateTime", false, "CONSULT_FORMAT_CREATE_TIME");
        public final static Property ConsultFormatShowTime = new Property(5, String.class, "consultFormatShowTime", false, "CONSULT_FORMAT_SHOW_TIME");
        public final static Property ConsultStatus = new Property(6, Integer.class, "consultStatus", false, "CONSULT_STATUS");
        public final static Property ConsultMessage = new Property(7, String.class, "consultMessage", false, "CONSULT_MESSAGE");
        public final static Property ConsultLatestTime = new Property(8, Long.class, "consultLatestTime", false, "CONSULT_LATEST_TIME");
        public final static Property PharAvatarUrl = new Property(9, String.class, "pharAvatarUrl", false, "PHAR_AVATAR_URL");
        public final static Property PharShortName = new Property(10, String.class, "pharShortName", false, "PHAR_SHORT_NAME");
        public final static Property PharPassport = new Property(11, String.class, "pharPassport", false, "PHAR_PASSPORT");
        public final static Property PharType = new Property(12, Integer.class, "pharType", false, "PHAR_TYPE");
        /**
         * Count and status fields are Integer in Java. They are bound through bindLong, which
         * widens them, and read back through getInt.
         */
        public final static Property UnreadCounts = new Property(13, Integer.class, "unreadCounts", false, "UNREAD_COUNTS");
        public final static Property SystemUnreadCounts = new Property(14, Integer.class, "systemUnreadCounts", false, "SYSTEM_UNREAD_COUNTS");
        public final static Property IsSpred = new Property(15, Integer.class, "isSpred", false, "IS_SPRED");
        public final static Property SpreadMessage = new Property(16, String.class, "spreadMessage", false, "SPREAD_MESSAGE");
        public final static Property ConsultType = new Property(17, Integer.class, "consultType", false, "CONSULT_TYPE");
        public final static Property IsSent = new Property(18, String.class, "isSent", false, "IS_SENT");
        public final static Property PassportId = new Property(19, String.class, "passportId", false, "PASSPORT_ID");
    }


    /**
     * Passes both arguments to AbstractDao, which uses the config's table and column setup when it
     * calls the overrides below.
     */
    public BN_ExpiredMsgBodyDataDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // True yields CREATE TABLE IF NOT EXISTS, so running it against an existing table changes
        // nothing. False lets SQLite fail the statement if the table exists, and execSQL then
        // throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite generates it when the bound id is
        // NULL. The remaining nineteen columns have no NOT NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "'BN__EXPIRED_MSG_BODY_DATA' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CONSULT_ID' INTEGER," + // 1: consultId
                "'CONSULT_TITLE' TEXT," + // 2: consultTitle
                "'CONSULT_CREATE_TIME' INTEGER," + // 3: consultCreateTime
                "'CONSULT_FORMAT_CREATE_TIME' TEXT," + // 4: consultFormatCreateTime
                "'CONSULT_FORMAT_SHOW_TIME' TEXT," + // 5: consultFormatShowTime
                "'CONSULT_STATUS' INTEGER," + // 6: consultStatus
                "'CONSULT_MESSAGE' TEXT," + // 7: consultMessage
                "'CONSULT_LATEST_TIME' INTEGER," + // 8: consultLatestTime
                "'PHAR_AVATAR_URL' TEXT," + // 9: pharAvatarUrl
                "'PHAR_SHORT_NAME' TEXT," + // 10: pharShortName
                "'PHAR_PASSPORT' TEXT," + // 11: pharPassport
                "'PHAR_TYPE' INTEGER," + // 12: pharType
                "'UNREAD_COUNTS' INTEGER," + // 13: unreadCounts
                "'SYSTEM_UNREAD_COUNTS' INTEGER," + // 14: systemUnreadCounts
                "'IS_SPRED' INTEGER," + // 15: isSpred
                "'SPREAD_MESSAGE' TEXT," + // 16: spreadMessage
                "'CONSULT_TYPE' INTEGER," + // 17: consultType
                "'IS_SENT' TEXT," + // 18: isSent
                "'PASSPORT_ID' TEXT);"); // 19: passportId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing. With true, the call
        // succeeds either way, and any existing data is discarded.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__EXPIRED_MSG_BODY_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_ExpiredMsgBodyData entity) {
        // Resets all twenty parameters to NULL before binding. Without this, a reused statement
        // would keep the previous entity's value wherever this entity's field is null and the bind
        // below is skipped.
        stmt.clearBindings();
 
        // Leaving the id unbound when it is null is what lets SQLite assign a fresh _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each block binds only non-null values, at ordinal plus one; here consultId, ordinal 1,
        // goes to parameter 2.
        Long consultId = entity.getConsultId();
        if (consultId != null) {
            stmt.bindLong(2, consultId);
        }
 
        String consultTitle = entity.getConsultTitle();
        if (consultTitle != null) {
            stmt.bindString(3, consultTitle);
        }
 
        Long consultCreateTime = entity.getConsultCreateTime();
        if (consultCreateTime != null) {
            stmt.bindLong(4, consultCreateTime);
        }
 
        String consultFormatCreateTime = entity.getConsultFormatCreateTime();
        if (consultFormatCreateTime != null) {
            stmt.bindString(5, consultFormatCreateTime);
        }
 
        String consultFormatShowTime = entity.getConsultFormatShowTime();
        if (consultFormatShowTime != null) {
            stmt.bindString(6, consultFormatShowTime);
        }
 
        // An Integer such as consultStatus is bound with bindLong; no separate int binding is
        // used.
        Integer consultStatus = entity.getConsultStatus();
        if (consultStatus != null) {
            stmt.bindLong(7, consultStatus);
        }
 
        String consultMessage = entity.getConsultMessage();
        if (consultMessage != null) {
            stmt.bindString(8, consultMessage);
        }
 
        Long consultLatestTime = entity.getConsultLatestTime();
        if (consultLatestTime != null) {
            stmt.bindLong(9, consultLatestTime);
        }
 
        String pharAvatarUrl = entity.getPharAvatarUrl();
        if (pharAvatarUrl != null) {
            stmt.bindString(10, pharAvatarUrl);
        }
 
        String pharShortName = entity.getPharShortName();
        if (pharShortName != null) {
            stmt.bindString(11, pharShortName);
        }
 
        String pharPassport = entity.getPharPassport();
        if (pharPassport != null) {
            stmt.bindString(12, pharPassport);
        }
 
        Integer pharType = entity.getPharType();
        if (pharType != null) {
            stmt.bindLong(13, pharType);
        }
 
        Integer unreadCounts = entity.getUnreadCounts();
        if (unreadCounts != null) {
            stmt.bindLong(14, unreadCounts);
        }
 
        Integer systemUnreadCounts = entity.getSystemUnreadCounts();
        if (systemUnreadCounts != null) {
            stmt.bindLong(15, systemUnreadCounts);
        }
 
        // isSpred is an Integer, bound like the other counters; a null leaves parameter 16 NULL.
        Integer isSpred = entity.getIsSpred();
        if (isSpred != null) {
            stmt.bindLong(16, isSpred);
        }
 
        String spreadMessage = entity.getSpreadMessage();
        if (spreadMessage != null) {
            stmt.bindString(17, spreadMessage);
        }
 
        Integer consultType = entity.getConsultType();
        if (consultType != null) {
            stmt.bindLong(18, consultType);
        }
 
        String isSent = entity.getIsSent();
        if (isSent != null) {
            stmt.bindString(19, isSent);
        }
 
        // passportId, ordinal 19, fills the last parameter, 20, matching the last column in
        // createTable.
        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(20, passportId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column. A NULL _id gives null, not 0, so callers can tell
        // an absent key from a real one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BN_ExpiredMsgBodyData readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 through offset+19 into the constructor in column order. For
        // example, with offset 3, unreadCounts (ordinal 13) comes from cursor column 16. Each read
        // is guarded by isNull, because the typed getters return 0 for NULL, and a NULL count
        // would otherwise read back as a real zero.
        BN_ExpiredMsgBodyData entity = new BN_ExpiredMsgBodyData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // consultId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // consultTitle
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // consultCreateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // consultFormatCreateTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // consultFormatShowTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // consultStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // consultMessage
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // consultLatestTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pharAvatarUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pharShortName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pharPassport
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // pharType
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // unreadCounts
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // systemUnreadCounts
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // isSpred
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // spreadMessage
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // consultType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // isSent
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // passportId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_ExpiredMsgBodyData entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping and NULL handling as
        // the constructor form. A NULL column overwrites a previously set field with null rather
        // than leaving it unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConsultId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setConsultTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConsultCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setConsultFormatCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setConsultFormatShowTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setConsultStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setConsultMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setConsultLatestTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setPharAvatarUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPharShortName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPharPassport(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPharType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // unreadCounts and systemUnreadCounts are read back with getInt at offsets 13 and 14.
        entity.setUnreadCounts(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSystemUnreadCounts(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIsSpred(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setSpreadMessage(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setConsultType(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setIsSent(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // passportId is the final column, at offset 19.
        entity.setPassportId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_ExpiredMsgBodyData entity, long rowId) {
        // rowId is the value SQLite returned for the insert; since _id is an INTEGER PRIMARY KEY,
        // it is the new _id. Setting it lets getKey identify the row afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BN_ExpiredMsgBodyData entity) {
        // Returns null for a null entity and for an entity whose id has not been assigned yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True because entities have setters; the key write after insert and the in-place
        // readEntity both depend on changing an existing object.
        return true;
    }
    
}
