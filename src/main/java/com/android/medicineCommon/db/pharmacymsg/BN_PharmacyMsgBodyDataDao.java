/*
 * Maps BN_PharmacyMsgBodyData objects to rows of the BN__PHARMACY_MSG_BODY_DATA SQLite table and
 * back for greenDAO's AbstractDao. On writes, bindValues copies the fifteen fields into a prepared
 * statement at bind indexes 1 to 15, and each insert ends with updateKeyAfterInsert storing the
 * new row id on the object. On reads, readKey and the two readEntity methods take the same fifteen
 * columns from a cursor, starting at an offset. The columns follow one order in every place: the
 * Properties ordinals 0 to 14, the createTable columns, the bind indexes one higher and the cursor
 * offsets. A schema change therefore has to be made in all of them at once.
 */
package com.android.medicineCommon.db.pharmacymsg;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__PHARMACY_MSG_BODY_DATA".
*/
public class BN_PharmacyMsgBodyDataDao extends AbstractDao<BN_PharmacyMsgBodyData, Long> {

    /**
     * The same name is written out again inside createTable and dropTable, so a rename must change
     * all three.
     */
    public static final String TABLENAME = "BN__PHARMACY_MSG_BODY_DATA";

    /**
     * Properties of entity BN_PharmacyMsgBodyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id carries the primary-key flag and maps to _id; the others use the upper-case
         * column names that QueryBuilder conditions reference.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, Long.class, "sessionId", false, "SESSION_ID");
        public final static Property BranchId = new Property(2, String.class, "branchId", false, "BRANCH_ID");
        public final static Property BranchShortName = new Property(3, String.class, "branchShortName", false, "BRANCH_SHORT_NAME");
        public final static Property BranchPassport = new Property(4, String.class, "branchPassport", false, "BRANCH_PASSPORT");
        public final static Property PharAvatarUrl = new Property(5, String.class, "pharAvatarUrl", false, "PHAR_AVATAR_URL");
        public final static Property PharType = new Property(6, Integer.class, "pharType", false, "PHAR_TYPE");
        public final static Property SessionLatestContent = new Property(7, String.class, "sessionLatestContent", false, "SESSION_LATEST_CONTENT");
        public final static Property SessionCreateTime = new Property(8, Long.class, "sessionCreateTime", false, "SESSION_CREATE_TIME");
        /**
         * SessionLatestTime is the sort key for the latest-first session list.
         */
        public final static Property SessionLatestTime = new Property(9, Long.class, "sessionLatestTime", false, "SESSION_LATEST_TIME");
        public final static Property SessionFormatShowTime = new Property(10, String.class, "sessionFormatShowTime", false, "SESSION_FORMAT_SHOW_TIME");
        /**
         * UnreadCounts and SystemUnreadCounts are the two columns that
         * PharmacyMsgManager.setMessageRead sets to zero.
         */
        public final static Property UnreadCounts = new Property(11, Integer.class, "unreadCounts", false, "UNREAD_COUNTS");
        public final static Property SystemUnreadCounts = new Property(12, Integer.class, "systemUnreadCounts", false, "SYSTEM_UNREAD_COUNTS");
        public final static Property IsSent = new Property(13, String.class, "isSent", false, "IS_SENT");
        /**
         * PassportId filters every query in PharmacyMsgManager, so rows for different accounts
         * share this one table.
         */
        public final static Property PassportId = new Property(14, String.class, "passportId", false, "PASSPORT_ID");
    }


    public BN_PharmacyMsgBodyDataDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint makes a plain CREATE TABLE, which fails if the table already exists.
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, which matters because
        // saves delete and re-insert a passport's sessions.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__PHARMACY_MSG_BODY_DATA' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SESSION_ID' INTEGER," + // 1: sessionId
                "'BRANCH_ID' TEXT," + // 2: branchId
                "'BRANCH_SHORT_NAME' TEXT," + // 3: branchShortName
                "'BRANCH_PASSPORT' TEXT," + // 4: branchPassport
                "'PHAR_AVATAR_URL' TEXT," + // 5: pharAvatarUrl
                "'PHAR_TYPE' INTEGER," + // 6: pharType
                "'SESSION_LATEST_CONTENT' TEXT," + // 7: sessionLatestContent
                "'SESSION_CREATE_TIME' INTEGER," + // 8: sessionCreateTime
                "'SESSION_LATEST_TIME' INTEGER," + // 9: sessionLatestTime
                "'SESSION_FORMAT_SHOW_TIME' TEXT," + // 10: sessionFormatShowTime
                "'UNREAD_COUNTS' INTEGER," + // 11: unreadCounts
                "'SYSTEM_UNREAD_COUNTS' INTEGER," + // 12: systemUnreadCounts
                "'IS_SENT' TEXT," + // 13: isSent
                "'PASSPORT_ID' TEXT);"); // 14: passportId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__PHARMACY_MSG_BODY_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_PharmacyMsgBodyData entity) {
        // Null fields are skipped rather than bound, so clearing makes them SQL NULL instead of
        // values bound for a previous entity on the same statement.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so SQLite assigns the next _id; a non-null id is
        // inserted as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(2, sessionId);
        }
 
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(3, branchId);
        }
 
        String branchShortName = entity.getBranchShortName();
        if (branchShortName != null) {
            stmt.bindString(4, branchShortName);
        }
 
        String branchPassport = entity.getBranchPassport();
        if (branchPassport != null) {
            stmt.bindString(5, branchPassport);
        }
 
        String pharAvatarUrl = entity.getPharAvatarUrl();
        if (pharAvatarUrl != null) {
            stmt.bindString(6, pharAvatarUrl);
        }
 
        Integer pharType = entity.getPharType();
        if (pharType != null) {
            stmt.bindLong(7, pharType);
        }
 
        String sessionLatestContent = entity.getSessionLatestContent();
        if (sessionLatestContent != null) {
            stmt.bindString(8, sessionLatestContent);
        }
 
        Long sessionCreateTime = entity.getSessionCreateTime();
        if (sessionCreateTime != null) {
            stmt.bindLong(9, sessionCreateTime);
        }
 
        Long sessionLatestTime = entity.getSessionLatestTime();
        if (sessionLatestTime != null) {
            stmt.bindLong(10, sessionLatestTime);
        }
 
        String sessionFormatShowTime = entity.getSessionFormatShowTime();
        if (sessionFormatShowTime != null) {
            stmt.bindString(11, sessionFormatShowTime);
        }
 
        // The getter substitutes 0 for null, so an entity with a null unread count is stored as 0
        // here rather than NULL. For example, setUnreadCounts(null) followed by an insert gives
        // UNREAD_COUNTS = 0.
        Integer unreadCounts = entity.getUnreadCounts();
        if (unreadCounts != null) {
            stmt.bindLong(12, unreadCounts);
        }
 
        // Same as above: a null systemUnreadCounts is written as 0.
        Integer systemUnreadCounts = entity.getSystemUnreadCounts();
        if (systemUnreadCounts != null) {
            stmt.bindLong(13, systemUnreadCounts);
        }
 
        String isSent = entity.getIsSent();
        if (isSent != null) {
            stmt.bindString(14, isSent);
        }
 
        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(15, passportId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset is read; NULL maps to null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BN_PharmacyMsgBodyData readEntity(Cursor cursor, int offset) {
        // Builds a new object through the fifteen-argument constructor, whose parameters are in
        // column order; with offset 15, id is column 15 and passportId column 29.
        BN_PharmacyMsgBodyData entity = new BN_PharmacyMsgBodyData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sessionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // branchId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // branchShortName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // branchPassport
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pharAvatarUrl
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // pharType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sessionLatestContent
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // sessionCreateTime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // sessionLatestTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sessionFormatShowTime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // unreadCounts
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // systemUnreadCounts
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // isSent
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // passportId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_PharmacyMsgBodyData entity, int offset) {
        // Overwrites every field of an existing object, turning NULL columns into null fields
        // rather than keeping the old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBranchId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBranchShortName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBranchPassport(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPharAvatarUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPharType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSessionLatestContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSessionCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setSessionLatestTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setSessionFormatShowTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // A NULL count column becomes a null field here, though getUnreadCounts still reports it
        // as 0.
        entity.setUnreadCounts(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSystemUnreadCounts(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIsSent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPassportId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_PharmacyMsgBodyData entity, long rowId) {
        // The rowid SQLite returns is the _id value for an INTEGER PRIMARY KEY column; putting it
        // on the object lets later update or delete calls on that same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BN_PharmacyMsgBodyData entity) {
        // A null entity gives a null key instead of throwing, and so does an entity that has not
        // been inserted yet.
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
