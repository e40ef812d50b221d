/*
 * Maps ConsultPharmacistNoti entities to the CONSULT_PHARMACIST_NOTI table. The static createTable
 * and dropTable run the DDL, bindValues copies an entity into a prepared statement, and readKey
 * and both readEntity forms rebuild entities from cursor rows. The 26 columns share one order,
 * fixed by the Properties ordinals 0 to 25: it is the column order of the DDL, the bind index
 * minus one, and the cursor offset. Text, long, int and boolean fields take different paths: ints
 * are widened to long when bound, and booleans are stored as INTEGER 1 or 0 and read back with a
 * non-zero test.
 */
package com.android.medicineCommon.db.consult_pharmacist_noti;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CONSULT_PHARMACIST_NOTI".
*/
public class ConsultPharmacistNotiDao extends AbstractDao<ConsultPharmacistNoti, Long> {

    /**
     * Same name as the DDL strings in createTable and dropTable use.
     */
    public static final String TABLENAME = "CONSULT_PHARMACIST_NOTI";

    /**
     * Properties of entity ConsultPharmacistNoti.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, the key, maps to _id. ConsultPharmacistNotiManager filters on PassportId and
         * ConsultId and sorts on ConsultLatestTime through these constants.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConsultId = new Property(1, Long.class, "consultId", false, "CONSULT_ID");
        public final static Property ConsultTitle = new Property(2, String.class, "consultTitle", false, "CONSULT_TITLE");
        public final static Property ConsultShowTitle = new Property(3, String.class, "consultShowTitle", false, "CONSULT_SHOW_TITLE");
        public final static Property ConsultCreateTime = new Property(4, Long.class, "consultCreateTime", false, "CONSULT_CREATE_TIME");
        public final static Property ConsultFormatCreateTime = new Property(5, String.class, "consultFormatCreateTime", false, "CONSULT_FORMAT_CREATE_TIME");
        public final static Property ConsultFormatShowTime = new Property(6, String.class, "consultFormatShowTime", false, "CONSULT_FORMAT_SHOW_TIME");
        /**
         * Integer properties such as this one are stored in INTEGER columns, written through
         * bindLong and read through getInt.
         */
        public final static Property ConsultStatus = new Property(7, Integer.class, "consultStatus", false, "CONSULT_STATUS");
        public final static Property ConsultMessage = new Property(8, String.class, "consultMessage", false, "CONSULT_MESSAGE");
        public final static Property ConsultLatestTime = new Property(9, Long.class, "consultLatestTime", false, "CONSULT_LATEST_TIME");
        public final static Property PharAvatarUrl = new Property(10, String.class, "pharAvatarUrl", false, "PHAR_AVATAR_URL");
        public final static Property PharShortName = new Property(11, String.class, "pharShortName", false, "PHAR_SHORT_NAME");
        public final static Property PharPassport = new Property(12, String.class, "pharPassport", false, "PHAR_PASSPORT");
        public final static Property PharType = new Property(13, Integer.class, "pharType", false, "PHAR_TYPE");
        public final static Property UnreadCounts = new Property(14, Integer.class, "unreadCounts", false, "UNREAD_COUNTS");
        public final static Property SystemUnreadCounts = new Property(15, Integer.class, "systemUnreadCounts", false, "SYSTEM_UNREAD_COUNTS");
        public final static Property IsSpred = new Property(16, Integer.class, "isSpred", false, "IS_SPRED");
        public final static Property SpreadMessage = new Property(17, String.class, "spreadMessage", false, "SPREAD_MESSAGE");
        public final static Property ConsultType = new Property(18, Integer.class, "consultType", false, "CONSULT_TYPE");
        /**
         * The Boolean properties, ordinals 19, 20, 21 and 23, have INTEGER columns holding 1 for
         * true and 0 for false.
         */
        public final static Property IsSpreadRead = new Property(19, Boolean.class, "isSpreadRead", false, "IS_SPREAD_READ");
        public final static Property IsConsultClosedOrExpired = new Property(20, Boolean.class, "isConsultClosedOrExpired", false, "IS_CONSULT_CLOSED_OR_EXPIRED");
        public final static Property IsConsultClosedOrExpiredRead = new Property(21, Boolean.class, "isConsultClosedOrExpiredRead", false, "IS_CONSULT_CLOSED_OR_EXPIRED_READ");
        /**
         * Scopes each row to one passport; ConsultPharmacistNotiManager keys every query and save
         * on it.
         */
        public final static Property PassportId = new Property(22, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property ShowNoti = new Property(23, Boolean.class, "showNoti", false, "SHOW_NOTI");
        public final static Property BranchId = new Property(24, String.class, "branchId", false, "BRANCH_ID");
        public final static Property BranchName = new Property(25, String.class, "branchName", false, "BRANCH_NAME");
    }


    /**
     * Must keep the (DaoConfig, GreenDaoSession) signature, because
     * GreenDaoInfcDefaultImpl.createDao looks the constructor up by those parameter types at run
     * time.
     */
    public ConsultPharmacistNotiDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so a second call on a database that has the table
        // is a no-op. With false, that second call fails instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, and the trailing comments give each ordinal and
        // field. Moving a column here without changing bindValues and readEntity puts every later
        // value into the wrong field.
        db.execSQL("CREATE TABLE " + constraint + "'CONSULT_PHARMACIST_NOTI' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CONSULT_ID' INTEGER," + // 1: consultId
                "'CONSULT_TITLE' TEXT," + // 2: consultTitle
                "'CONSULT_SHOW_TITLE' TEXT," + // 3: consultShowTitle
                "'CONSULT_CREATE_TIME' INTEGER," + // 4: consultCreateTime
                "'CONSULT_FORMAT_CREATE_TIME' TEXT," + // 5: consultFormatCreateTime
                "'CONSULT_FORMAT_SHOW_TIME' TEXT," + // 6: consultFormatShowTime
                "'CONSULT_STATUS' INTEGER," + // 7: consultStatus
                "'CONSULT_MESSAGE' TEXT," + // 8: consultMessage
                "'CONSULT_LATEST_TIME' INTEGER," + // 9: consultLatestTime
                "'PHAR_AVATAR_URL' TEXT," + // 10: pharAvatarUrl
                "'PHAR_SHORT_NAME' TEXT," + // 11: pharShortName
                "'PHAR_PASSPORT' TEXT," + // 12: pharPassport
                "'PHAR_TYPE' INTEGER," + // 13: pharType
                "'UNREAD_COUNTS' INTEGER," + // 14: unreadCounts
                "'SYSTEM_UNREAD_COUNTS' INTEGER," + // 15: systemUnreadCounts
                "'IS_SPRED' INTEGER," + // 16: isSpred
                "'SPREAD_MESSAGE' TEXT," + // 17: spreadMessage
                "'CONSULT_TYPE' INTEGER," + // 18: consultType
                "'IS_SPREAD_READ' INTEGER," + // 19: isSpreadRead
                "'IS_CONSULT_CLOSED_OR_EXPIRED' INTEGER," + // 20: isConsultClosedOrExpired
                "'IS_CONSULT_CLOSED_OR_EXPIRED_READ' INTEGER," + // 21: isConsultClosedOrExpiredRead
                "'PASSPORT_ID' TEXT," + // 22: passportId
                "'SHOW_NOTI' INTEGER," + // 23: showNoti
                "'BRANCH_ID' TEXT," + // 24: branchId
                "'BRANCH_NAME' TEXT);"); // 25: branchName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws. GreenDaoInfcDefaultImpl.callStatic
        // rethrows that SQLException as it is.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONSULT_PHARMACIST_NOTI'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConsultPharmacistNoti entity) {
        // Clearing first matters when the statement is reused. An unbound parameter is SQL NULL,
        // so a null field is stored as NULL rather than the value the previous entity bound.
        stmt.clearBindings();
 
        // Parameter 1 is the key. Leaving it unbound when null lets an insert get a fresh _id from
        // SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long consultId = entity.getConsultId();
        if (consultId != null) {
            stmt.bindLong(2, consultId);
        }
 
        // Text fields go through bindString; consultTitle, ordinal 2, uses parameter 3.
        String consultTitle = entity.getConsultTitle();
        if (consultTitle != null) {
            stmt.bindString(3, consultTitle);
        }
 
        String consultShowTitle = entity.getConsultShowTitle();
        if (consultShowTitle != null) {
            stmt.bindString(4, consultShowTitle);
        }
 
        // consultCreateTime is a Long in an INTEGER column. The formatted fields after it are TEXT
        // columns of their own and are not derived from it here.
        Long consultCreateTime = entity.getConsultCreateTime();
        if (consultCreateTime != null) {
            stmt.bindLong(5, consultCreateTime);
        }
 
        String consultFormatCreateTime = entity.getConsultFormatCreateTime();
        if (consultFormatCreateTime != null) {
            stmt.bindString(6, consultFormatCreateTime);
        }
 
        String consultFormatShowTime = entity.getConsultFormatShowTime();
        if (consultFormatShowTime != null) {
            stmt.bindString(7, consultFormatShowTime);
        }
 
        // An Integer is bound with bindLong by widening; for example, consultStatus 3 becomes
        // parameter 8 with the value 3L.
        Integer consultStatus = entity.getConsultStatus();
        if (consultStatus != null) {
            stmt.bindLong(8, consultStatus);
        }
 
        String consultMessage = entity.getConsultMessage();
        if (consultMessage != null) {
            stmt.bindString(9, consultMessage);
        }
 
        Long consultLatestTime = entity.getConsultLatestTime();
        if (consultLatestTime != null) {
            stmt.bindLong(10, consultLatestTime);
        }
 
        String pharAvatarUrl = entity.getPharAvatarUrl();
        if (pharAvatarUrl != null) {
            stmt.bindString(11, pharAvatarUrl);
        }
 
        String pharShortName = entity.getPharShortName();
        if (pharShortName != null) {
            stmt.bindString(12, pharShortName);
        }
 
        String pharPassport = entity.getPharPassport();
        if (pharPassport != null) {
            stmt.bindString(13, pharPassport);
        }
 
        Integer pharType = entity.getPharType();
        if (pharType != null) {
            stmt.bindLong(14, pharType);
        }
 
        // unreadCounts is parameter 15. ConsultPharmacistNotiManager sums this field and sets it
        // to 0 when it marks a consult read.
        Integer unreadCounts = entity.getUnreadCounts();
        if (unreadCounts != null) {
            stmt.bindLong(15, unreadCounts);
        }
 
        Integer systemUnreadCounts = entity.getSystemUnreadCounts();
        if (systemUnreadCounts != null) {
            stmt.bindLong(16, systemUnreadCounts);
        }
 
        // isSpred is an Integer, not a Boolean, so its value is bound as it is, with no 1/0
        // conversion.
        Integer isSpred = entity.getIsSpred();
        if (isSpred != null) {
            stmt.bindLong(17, isSpred);
        }
 
        String spreadMessage = entity.getSpreadMessage();
        if (spreadMessage != null) {
            stmt.bindString(18, spreadMessage);
        }
 
        Integer consultType = entity.getConsultType();
        if (consultType != null) {
            stmt.bindLong(19, consultType);
        }
 
        // Booleans become 1L or 0L: isSpreadRead true binds 1 at parameter 20, its ordinal 19 plus
        // one. A null leaves the column NULL, which reads back as null, not false.
        Boolean isSpreadRead = entity.getIsSpreadRead();
        if (isSpreadRead != null) {
            stmt.bindLong(20, isSpreadRead ? 1l: 0l);
        }
 
        Boolean isConsultClosedOrExpired = entity.getIsConsultClosedOrExpired();
        if (isConsultClosedOrExpired != null) {
            stmt.bindLong(21, isConsultClosedOrExpired ? 1l: 0l);
        }
 
        Boolean isConsultClosedOrExpiredRead = entity.getIsConsultClosedOrExpiredRead();
        if (isConsultClosedOrExpiredRead != null) {
            stmt.bindLong(22, isConsultClosedOrExpiredRead ? 1l: 0l);
        }
 
        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(23, passportId);
        }
 
        // Same 1/0 rule as the other booleans, at index 24 for ordinal 23.
        Boolean showNoti = entity.getShowNoti();
        if (showNoti != null) {
            stmt.bindLong(24, showNoti ? 1l: 0l);
        }
 
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(25, branchId);
        }
 
        String branchName = entity.getBranchName();
        if (branchName != null) {
            // branchName is the last column, ordinal 25, so the highest bind index used is 26.
            stmt.bindString(26, branchName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the cursor offset where this entity's columns start. NULL gives null,
        // since getLong alone would give 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConsultPharmacistNoti readEntity(Cursor cursor, int offset) {
        // Calls the entity constructor with all 26 columns in ordinal order, and each read is
        // guarded by isNull so SQL NULL becomes Java null, not 0 or false. Boolean columns use
        // getShort(...) != 0, so 1 reads as true, 0 as false, and any other non-zero value also as
        // true.
        ConsultPharmacistNoti entity = new ConsultPharmacistNoti(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // consultId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // consultTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // consultShowTitle
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // consultCreateTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // consultFormatCreateTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // consultFormatShowTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // consultStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // consultMessage
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // consultLatestTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pharAvatarUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pharShortName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pharPassport
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // pharType
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // unreadCounts
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // systemUnreadCounts
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // isSpred
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // spreadMessage
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // consultType
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isSpreadRead
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // isConsultClosedOrExpired
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // isConsultClosedOrExpiredRead
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // passportId
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // showNoti
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // branchId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // branchName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConsultPharmacistNoti entity, int offset) {
        // Overwrites every field of an existing entity from the row, with the same offsets, null
        // handling and boolean test as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConsultId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setConsultTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConsultShowTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConsultCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setConsultFormatCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setConsultFormatShowTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setConsultStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setConsultMessage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setConsultLatestTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setPharAvatarUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPharShortName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPharPassport(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPharType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        // A NULL count column comes back as null, not 0.
        entity.setUnreadCounts(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSystemUnreadCounts(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIsSpred(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setSpreadMessage(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setConsultType(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        // The 1 written by bindValues reads back through getShort as 1, giving true; a stored 0
        // gives false.
        entity.setIsSpreadRead(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIsConsultClosedOrExpired(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setIsConsultClosedOrExpiredRead(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setPassportId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setShowNoti(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setBranchId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBranchName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConsultPharmacistNoti entity, long rowId) {
        // The rowid SQLite returns after an insert is the _id, because an INTEGER PRIMARY KEY
        // column is the rowid. Writing it into the entity lets a later update by key find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConsultPharmacistNoti entity) {
        // A null entity gets a null key rather than a NullPointerException.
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
