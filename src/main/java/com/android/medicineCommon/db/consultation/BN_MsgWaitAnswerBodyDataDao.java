/*
 * Maps BN_MsgWaitAnswerBodyData to and from its SQLite table through greenDAO's AbstractDao, keyed
 * by the Long id. createTable and dropTable manage the schema. The base class then drives inserts
 * and updates through bindValues, loads rows through readEntity and readKey, and writes back
 * generated ids through updateKeyAfterInsert. All of these rely on one fixed column order: the
 * Properties ordinals, the CREATE TABLE columns, the cursor offsets and the bind indices (ordinal
 * plus one). Adding or moving a field means changing every one of these together.
 */
package com.android.medicineCommon.db.consultation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BN__MSG_WAIT_ANSWER_BODY_DATA".
 */
public class BN_MsgWaitAnswerBodyDataDao extends AbstractDao<BN_MsgWaitAnswerBodyData, Long> {

    public static final String TABLENAME = "BN__MSG_WAIT_ANSWER_BODY_DATA";

    /**
     * Properties of entity BN_MsgWaitAnswerBodyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in a result row and is one less than its SQLite
         * bind index. Id is the only property flagged as primary key, and it maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsSent = new Property(1, String.class, "isSent", false, "IS_SENT");
        public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property CustomerPassportId = new Property(3, String.class, "customerPassportId", false, "CUSTOMER_PASSPORT_ID");
        public final static Property ConsultId = new Property(4, Long.class, "consultId", false, "CONSULT_ID");
        public final static Property ConsultTitle = new Property(5, String.class, "consultTitle", false, "CONSULT_TITLE");
        public final static Property ConsultCreateTime = new Property(6, Long.class, "consultCreateTime", false, "CONSULT_CREATE_TIME");
        public final static Property CustomerAvatarUrl = new Property(7, String.class, "customerAvatarUrl", false, "CUSTOMER_AVATAR_URL");
        public final static Property CustomerIndex = new Property(8, String.class, "customerIndex", false, "CUSTOMER_INDEX");
        public final static Property CustomerDistance = new Property(9, String.class, "customerDistance", false, "CUSTOMER_DISTANCE");
        public final static Property UnreadCounts = new Property(10, Integer.class, "unreadCounts", false, "UNREAD_COUNTS");
        public final static Property ConsultStatus = new Property(11, Integer.class, "consultStatus", false, "CONSULT_STATUS");
        public final static Property ConsultFormatShowTime = new Property(12, String.class, "consultFormatShowTime", false, "CONSULT_FORMAT_SHOW_TIME");
        public final static Property ConsultLatestTime = new Property(13, Long.class, "consultLatestTime", false, "CONSULT_LATEST_TIME");
    }


    public BN_MsgWaitAnswerBodyDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but also passes the GreenDaoSession on to the base
     * DAO.
     */
    public BN_MsgWaitAnswerBodyDataDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes the call harmless when the table already exists. Passing false makes
        // execSQL fail in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals and the readEntity offsets.
        // AUTOINCREMENT makes SQLite hand out increasing ids that are not reused after a row is
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "'BN__MSG_WAIT_ANSWER_BODY_DATA' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'IS_SENT' TEXT," + // 1: isSent
                "'PASSPORT_ID' TEXT," + // 2: passportId
                "'CUSTOMER_PASSPORT_ID' TEXT," + // 3: customerPassportId
                "'CONSULT_ID' INTEGER," + // 4: consultId
                "'CONSULT_TITLE' TEXT," + // 5: consultTitle
                "'CONSULT_CREATE_TIME' INTEGER," + // 6: consultCreateTime
                "'CUSTOMER_AVATAR_URL' TEXT," + // 7: customerAvatarUrl
                "'CUSTOMER_INDEX' TEXT," + // 8: customerIndex
                "'CUSTOMER_DISTANCE' TEXT," + // 9: customerDistance
                "'UNREAD_COUNTS' INTEGER," + // 10: unreadCounts
                "'CONSULT_STATUS' INTEGER," + // 11: consultStatus
                "'CONSULT_FORMAT_SHOW_TIME' TEXT," + // 12: consultFormatShowTime
                "'CONSULT_LATEST_TIME' INTEGER);"); // 13: consultLatestTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__MSG_WAIT_ANSWER_BODY_DATA'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BN_MsgWaitAnswerBodyData entity) {
        // The base DAO reuses the same prepared statement for each entity. Clearing it first makes
        // every field skipped below bind as NULL, instead of keeping the value left from the
        // previous entity.
        stmt.clearBindings();

        // A null id is left unbound, so the insert gives "_id" the value NULL. SQLite then assigns
        // the next row id, and updateKeyAfterInsert copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String isSent = entity.getIsSent();
        if (isSent != null) {
            stmt.bindString(2, isSent);
        }

        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(3, passportId);
        }

        String customerPassportId = entity.getCustomerPassportId();
        if (customerPassportId != null) {
            stmt.bindString(4, customerPassportId);
        }

        Long consultId = entity.getConsultId();
        if (consultId != null) {
            stmt.bindLong(5, consultId);
        }

        String consultTitle = entity.getConsultTitle();
        if (consultTitle != null) {
            stmt.bindString(6, consultTitle);
        }

        Long consultCreateTime = entity.getConsultCreateTime();
        if (consultCreateTime != null) {
            stmt.bindLong(7, consultCreateTime);
        }

        String customerAvatarUrl = entity.getCustomerAvatarUrl();
        if (customerAvatarUrl != null) {
            stmt.bindString(8, customerAvatarUrl);
        }

        String customerIndex = entity.getCustomerIndex();
        if (customerIndex != null) {
            stmt.bindString(9, customerIndex);
        }

        String customerDistance = entity.getCustomerDistance();
        if (customerDistance != null) {
            stmt.bindString(10, customerDistance);
        }

        // Since getUnreadCounts turns null into 0, this branch always runs and column 11 is never
        // bound as NULL.
        Integer unreadCounts = entity.getUnreadCounts();
        if (unreadCounts != null) {
            stmt.bindLong(11, unreadCounts);
        }

        Integer consultStatus = entity.getConsultStatus();
        if (consultStatus != null) {
            stmt.bindLong(12, consultStatus);
        }

        String consultFormatShowTime = entity.getConsultFormatShowTime();
        if (consultFormatShowTime != null) {
            stmt.bindString(13, consultFormatShowTime);
        }

        Long consultLatestTime = entity.getConsultLatestTime();
        if (consultLatestTime != null) {
            stmt.bindLong(14, consultLatestTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset. A NULL there comes back as null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BN_MsgWaitAnswerBodyData readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so this entity's columns can start anywhere in a
        // wider row. For example, with offset 5 the id is read from column 5 and consultLatestTime
        // from column 18. Each isNull check keeps a NULL column as a Java null instead of a
        // default number.
        BN_MsgWaitAnswerBodyData entity = new BN_MsgWaitAnswerBodyData(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // isSent
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // passportId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customerPassportId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // consultId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // consultTitle
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // consultCreateTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customerAvatarUrl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // customerIndex
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // customerDistance
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // unreadCounts
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // consultStatus
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // consultFormatShowTime
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // consultLatestTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BN_MsgWaitAnswerBodyData entity, int offset) {
        // Loads the same columns into an existing entity instead of creating a new one. Every
        // field is overwritten, including setting fields to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsSent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassportId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerPassportId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConsultId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setConsultTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setConsultCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCustomerAvatarUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCustomerIndex(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCustomerDistance(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUnreadCounts(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setConsultStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setConsultFormatShowTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setConsultLatestTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(BN_MsgWaitAnswerBodyData entity, long rowId) {
        // Called by the base DAO after an insert with the new SQLite row id. It stores that id on
        // the entity so that later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BN_MsgWaitAnswerBodyData entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base DAO that entities of this type may be changed after they
        // are loaded.
        return true;
    }

}
