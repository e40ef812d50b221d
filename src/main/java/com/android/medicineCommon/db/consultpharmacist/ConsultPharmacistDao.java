/*
 * Maps ConsultPharmacist objects to and from rows of the CONSULT_PHARMACIST SQLite table for
 * greenDAO's AbstractDao. The 24 columns appear in one fixed order in four places: the ordinals in
 * Properties, the column list in createTable, the 1-based bind slots in bindValues, and the cursor
 * offsets in both readEntity methods. Bind slot n holds the column with ordinal n-1, so adding,
 * removing or reordering a column means editing all four together. Rows are keyed by the nullable
 * Long _id. updateKeyAfterInsert copies the row id SQLite assigns back into the entity, which
 * makes later key-based calls possible.
 */
package com.android.medicineCommon.db.consultpharmacist;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicineCommon.db.ConsultPharmacist;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CONSULT_PHARMACIST".
*/
public class ConsultPharmacistDao extends AbstractDao<ConsultPharmacist, Long> {

    /**
     * createTable and dropTable repeat this name as a quoted literal instead of using this
     * constant, so a rename must be made in all three places.
     */
    public static final String TABLENAME = "CONSULT_PHARMACIST";

    /**
     * Properties of entity ConsultPharmacist.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key (true), and it maps to the "_id"
         * column. Each ordinal here equals the cursor offset used in readEntity and is one less
         * than the bind index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConsultId = new Property(1, Long.class, "consultId", false, "CONSULT_ID");
        public final static Property ConsultTitle = new Property(2, String.class, "consultTitle", false, "CONSULT_TITLE");
        public final static Property ConsultCreateTime = new Property(3, Long.class, "consultCreateTime", false, "CONSULT_CREATE_TIME");
        public final static Property ConsultStatus = new Property(4, Integer.class, "consultStatus", false, "CONSULT_STATUS");
        public final static Property ConsultLatestTime = new Property(5, Long.class, "consultLatestTime", false, "CONSULT_LATEST_TIME");
        public final static Property ConsultFormatShowTime = new Property(6, String.class, "consultFormatShowTime", false, "CONSULT_FORMAT_SHOW_TIME");
        public final static Property PharAvatarUrl = new Property(7, String.class, "pharAvatarUrl", false, "PHAR_AVATAR_URL");
        public final static Property PharShortName = new Property(8, String.class, "pharShortName", false, "PHAR_SHORT_NAME");
        public final static Property PharPassport = new Property(9, String.class, "pharPassport", false, "PHAR_PASSPORT");
        /**
         * This and the other Integer properties are read back with getInt. Stored values outside
         * int range would therefore be truncated on read.
         */
        public final static Property PharType = new Property(10, Integer.class, "pharType", false, "PHAR_TYPE");
        public final static Property UnreadCounts = new Property(11, Integer.class, "unreadCounts", false, "UNREAD_COUNTS");
        public final static Property SpreadMessage = new Property(12, String.class, "spreadMessage", false, "SPREAD_MESSAGE");
        public final static Property IsSpred = new Property(13, Integer.class, "isSpred", false, "IS_SPRED");
        /**
         * Boolean properties have no native SQLite type; they are stored in INTEGER columns as 1
         * or 0, with NULL for a missing value.
         */
        public final static Property IsSpreadRead = new Property(14, Boolean.class, "isSpreadRead", false, "IS_SPREAD_READ");
        public final static Property IsConsultClosedOrExpired = new Property(15, Boolean.class, "isConsultClosedOrExpired", false, "IS_CONSULT_CLOSED_OR_EXPIRED");
        public final static Property IsConsultClosedOrExpiredRead = new Property(16, Boolean.class, "isConsultClosedOrExpiredRead", false, "IS_CONSULT_CLOSED_OR_EXPIRED_READ");
        public final static Property PassportId = new Property(17, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property IsSendSuccess = new Property(18, Boolean.class, "isSendSuccess", false, "IS_SEND_SUCCESS");
        public final static Property IsNeedNtotification = new Property(19, Boolean.class, "isNeedNtotification", false, "IS_NEED_NTOTIFICATION");
        public final static Property ConsultType = new Property(20, Integer.class, "consultType", false, "CONSULT_TYPE");
        public final static Property ConsultFormatCreateTime = new Property(21, String.class, "consultFormatCreateTime", false, "CONSULT_FORMAT_CREATE_TIME");
        public final static Property SystemUnreadCounts = new Property(22, Integer.class, "systemUnreadCounts", false, "SYSTEM_UNREAD_COUNTS");
        /**
         * Despite its name, IsSent is a String property stored as TEXT rather than a 0/1 flag. As
         * the last ordinal (23), it uses bind index 24.
         */
        public final static Property IsSent = new Property(23, String.class, "isSent", false, "IS_SENT");
    }


    /**
     * Builds a DAO with no session attached, so it depends only on the table metadata carried in
     * config.
     */
    public ConsultPharmacistDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao along with the config, tying this DAO to that session's
     * other DAOs.
     */
    public ConsultPharmacistDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement begins "CREATE TABLE IF NOT EXISTS
        // 'CONSULT_PHARMACIST' (" and can be run repeatedly. When it is false, execSQL throws an
        // SQLException if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint; every other column is nullable with no default. This
        // matches bindValues, which leaves a slot NULL whenever the entity field is null.
        db.execSQL("CREATE TABLE " + constraint + "'CONSULT_PHARMACIST' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CONSULT_ID' INTEGER," + // 1: consultId
                "'CONSULT_TITLE' TEXT," + // 2: consultTitle
                "'CONSULT_CREATE_TIME' INTEGER," + // 3: consultCreateTime
                "'CONSULT_STATUS' INTEGER," + // 4: consultStatus
                "'CONSULT_LATEST_TIME' INTEGER," + // 5: consultLatestTime
                "'CONSULT_FORMAT_SHOW_TIME' TEXT," + // 6: consultFormatShowTime
                "'PHAR_AVATAR_URL' TEXT," + // 7: pharAvatarUrl
                "'PHAR_SHORT_NAME' TEXT," + // 8: pharShortName
                "'PHAR_PASSPORT' TEXT," + // 9: pharPassport
                "'PHAR_TYPE' INTEGER," + // 10: pharType
                "'UNREAD_COUNTS' INTEGER," + // 11: unreadCounts
                "'SPREAD_MESSAGE' TEXT," + // 12: spreadMessage
                "'IS_SPRED' INTEGER," + // 13: isSpred
                "'IS_SPREAD_READ' INTEGER," + // 14: isSpreadRead
                "'IS_CONSULT_CLOSED_OR_EXPIRED' INTEGER," + // 15: isConsultClosedOrExpired
                "'IS_CONSULT_CLOSED_OR_EXPIRED_READ' INTEGER," + // 16: isConsultClosedOrExpiredRead
                "'PASSPORT_ID' TEXT," + // 17: passportId
                "'IS_SEND_SUCCESS' INTEGER," + // 18: isSendSuccess
                "'IS_NEED_NTOTIFICATION' INTEGER," + // 19: isNeedNtotification
                "'CONSULT_TYPE' INTEGER," + // 20: consultType
                "'CONSULT_FORMAT_CREATE_TIME' TEXT," + // 21: consultFormatCreateTime
                "'SYSTEM_UNREAD_COUNTS' INTEGER," + // 22: systemUnreadCounts
                "'IS_SENT' TEXT);"); // 23: isSent
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this builds "DROP TABLE IF EXISTS 'CONSULT_PHARMACIST'". With false,
        // dropping a table that does not exist makes execSQL throw. All rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONSULT_PHARMACIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConsultPharmacist entity) {
        // The compiled statement is reused across entities, and null fields skip their bind call
        // below. Clearing first resets every slot to NULL, so a null field cannot inherit the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL. On insert, SQLite then picks a new rowid through
        // AUTOINCREMENT, and updateKeyAfterInsert writes it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long consultId = entity.getConsultId();
        if (consultId != null) {
            // Each slot index here is the property ordinal plus one: consultId has ordinal 1 and
            // binds to slot 2.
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
 
        Integer consultStatus = entity.getConsultStatus();
        if (consultStatus != null) {
            // The Integer is unboxed and widened to long, because SQLiteStatement has no int
            // binder; readEntity narrows it back with getInt.
            stmt.bindLong(5, consultStatus);
        }
 
        Long consultLatestTime = entity.getConsultLatestTime();
        if (consultLatestTime != null) {
            stmt.bindLong(6, consultLatestTime);
        }
 
        String consultFormatShowTime = entity.getConsultFormatShowTime();
        if (consultFormatShowTime != null) {
            stmt.bindString(7, consultFormatShowTime);
        }
 
        String pharAvatarUrl = entity.getPharAvatarUrl();
        if (pharAvatarUrl != null) {
            stmt.bindString(8, pharAvatarUrl);
        }
 
        String pharShortName = entity.getPharShortName();
        if (pharShortName != null) {
            stmt.bindString(9, pharShortName);
        }
 
        String pharPassport = entity.getPharPassport();
        if (pharPassport != null) {
            stmt.bindString(10, pharPassport);
        }
 
        Integer pharType = entity.getPharType();
        if (pharType != null) {
            stmt.bindLong(11, pharType);
        }
 
        Integer unreadCounts = entity.getUnreadCounts();
        if (unreadCounts != null) {
            stmt.bindLong(12, unreadCounts);
        }
 
        String spreadMessage = entity.getSpreadMessage();
        if (spreadMessage != null) {
            stmt.bindString(13, spreadMessage);
        }
 
        Integer isSpred = entity.getIsSpred();
        if (isSpred != null) {
            stmt.bindLong(14, isSpred);
        }
 
        Boolean isSpreadRead = entity.getIsSpreadRead();
        if (isSpreadRead != null) {
            // A Boolean becomes 1 for true and 0 for false, and null leaves the slot NULL. This
            // three-way mapping is reversed in readEntity with getShort(...) != 0.
            stmt.bindLong(15, isSpreadRead ? 1l: 0l);
        }
 
        Boolean isConsultClosedOrExpired = entity.getIsConsultClosedOrExpired();
        if (isConsultClosedOrExpired != null) {
            stmt.bindLong(16, isConsultClosedOrExpired ? 1l: 0l);
        }
 
        Boolean isConsultClosedOrExpiredRead = entity.getIsConsultClosedOrExpiredRead();
        if (isConsultClosedOrExpiredRead != null) {
            stmt.bindLong(17, isConsultClosedOrExpiredRead ? 1l: 0l);
        }
 
        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(18, passportId);
        }
 
        Boolean isSendSuccess = entity.getIsSendSuccess();
        if (isSendSuccess != null) {
            // The upper-case 1L/0L suffix here and the lower-case 1l/0l above are the same long
            // literals.
            stmt.bindLong(19, isSendSuccess ? 1L: 0L);
        }
 
        Boolean isNeedNtotification = entity.getIsNeedNtotification();
        if (isNeedNtotification != null) {
            stmt.bindLong(20, isNeedNtotification ? 1L: 0L);
        }
 
        Integer consultType = entity.getConsultType();
        if (consultType != null) {
            stmt.bindLong(21, consultType);
        }
 
        String consultFormatCreateTime = entity.getConsultFormatCreateTime();
        if (consultFormatCreateTime != null) {
            stmt.bindString(22, consultFormatCreateTime);
        }
 
        Integer systemUnreadCounts = entity.getSystemUnreadCounts();
        if (systemUnreadCounts != null) {
            stmt.bindLong(23, systemUnreadCounts);
        }
 
        String isSent = entity.getIsSent();
        if (isSent != null) {
            // isSent is bound with bindString, so a value such as "1" is stored as text, not as
            // the integer 1.
            stmt.bindString(24, isSent);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column within the cursor. It can be
        // nonzero when the query selects other columns first. A NULL _id yields a null key instead
        // of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConsultPharmacist readEntity(Cursor cursor, int offset) {
        // The arguments are positional and follow the constructor's parameter order. That order
        // must match the column ordinals, since a swapped pair of same-typed columns would compile
        // but load values into the wrong fields.
        ConsultPharmacist entity = new ConsultPharmacist(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // consultId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // consultTitle
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // consultCreateTime
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // consultStatus
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // consultLatestTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // consultFormatShowTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pharAvatarUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pharShortName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pharPassport
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // pharType
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // unreadCounts
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // spreadMessage
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // isSpred
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isSpreadRead
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isConsultClosedOrExpired
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isConsultClosedOrExpiredRead
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // passportId
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // isSendSuccess
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isNeedNtotification
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // consultType
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // consultFormatCreateTime
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // systemUnreadCounts
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // isSent
        );
        // Every column is read; a NULL column gives a null field rather than a zero or false
        // default.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConsultPharmacist entity, int offset) {
        // This variant refills an existing entity instead of allocating one. It overwrites every
        // field, including setting fields to null where the column is NULL, so no earlier value
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConsultId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setConsultTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConsultCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setConsultStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setConsultLatestTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setConsultFormatShowTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPharAvatarUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPharShortName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPharPassport(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPharType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setUnreadCounts(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSpreadMessage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsSpred(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        // The stored flag is read as a short and compared with zero. For example, 1 gives true, 0
        // gives false, any other nonzero value also gives true, and NULL gives null.
        entity.setIsSpreadRead(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsConsultClosedOrExpired(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setIsConsultClosedOrExpiredRead(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setPassportId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // The read-back order must match bindValues: slot 19 (isSendSuccess) was written from
        // ordinal 18, which is read here at offset + 18.
        entity.setIsSendSuccess(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setIsNeedNtotification(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setConsultType(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setConsultFormatCreateTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSystemUnreadCounts(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        // isSent is read back as a string, the same way bindValues wrote it.
        entity.setIsSent(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConsultPharmacist entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. For example, if 7 is the largest
        // _id ever used, AUTOINCREMENT assigns 8, and the entity's id becomes 8 so later key-based
        // calls can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConsultPharmacist entity) {
        // A null entity yields a null key instead of a NullPointerException. A new entity whose id
        // was never set also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true reports that rows of this entity may be changed in place, so the update
        // paths of AbstractDao are used for it.
        return true;
    }
    
}
