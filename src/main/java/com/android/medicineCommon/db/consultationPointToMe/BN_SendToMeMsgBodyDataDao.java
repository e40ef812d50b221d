/*
 * greenDAO mapping between BN_SendToMeMsgBodyData and one SQLite table. Properties fixes each
 * field's ordinal and column name. createTable lays the columns out in that ordinal order.
 * bindValues writes a field to statement position ordinal + 1. The two readEntity methods read it
 * back from cursor position offset + ordinal. The manager builds its where and order clauses from
 * the same Properties, so an ordinal, a column in the CREATE statement and a bind index must
 * always change together.
 */
package com.android.medicineCommon.db.consultationPointToMe;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class BN_SendToMeMsgBodyDataDao extends AbstractDao<BN_SendToMeMsgBodyData, Long> {
    /**
     * Used quoted in this class's CREATE and DROP statements and unquoted in the manager's
     * dropTable.
     */
    public static final String TABLENAME = "BN__SEND_TO_ME_MSG_BODY_DATA";

    /**
     * An ordinal here is both the cursor offset read in readEntity and, plus one, the bind index
     * in bindValues. For example, SessionTime has ordinal 9, is bound at index 10 and is read at
     * offset + 9.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, mapped to the _id column that SQLite fills
         * on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * 会话id
         */
        public final static Property SessionId = new Property(1, Long.class, "sessionId", false,
                "SESSION_ID");
        /**
         * 界面显示的时间，格式化之后的字符串
         */
        public final static Property SessionFormatShowTime = new Property(2, String.class, "sessionFormatShowTime", false,
                "SESSION_FORMAT_SHOW_TIME");

        /**
         * 再显示的信息
         */
        public final static Property SessionLatestContent = new Property(3, String.class, "sessionLatestContent", false,
                "SESSION_LATEST_CONTENT");
        /**
         * 会话的头像
         */
        public final static Property CustomerAvatarUrl = new Property(4, String.class, "customerAvatarUrl", false,
                "CUSTOMER_AVATAR_URL");
        /**
         * 用户标识
         */
        public final static Property CustomerIndex = new Property(5, String.class, "customerIndex", false,
                "CUSTOMER_INDEX");

        /**
         * 这两个字段，是区别当前的消息是由谁发送的
         * 此为我的消息
         */
        public final static Property IsSent = new Property(6, String.class, "isSent", false,
                "IS_SENT");

        /**
         * 当前消息的拥有者
         */
        public final static Property PassportId = new Property(7, String.class, "passportId", false,
                "PASSPORT_ID");
        /**
         * 是否是未读
         */
        public final static Property Unread = new Property(8, Boolean.class, "unread", false,
                "UNREAD");
        /**
         * 用于最近会话排序的时间
         */
        public final static Property SessionTime = new Property(9, Long.class, "sessionTime", false,
                "SESSION_TIME");

    }

    /**
     * The variant without a session is used when no GreenDaoSession is at hand; the second
     * constructor also hands the session to AbstractDao.
     */
    public BN_SendToMeMsgBodyDataDao(DaoConfig config) {
        super(config);
    }

    public BN_SendToMeMsgBodyDataDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order must equal the Properties ordinals because reads are positional.
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. UNREAD is an INTEGER
        // holding 0 or 1, because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SESSION_ID' INTEGER," + // 1:sessionId
                "'SESSION_FORMAT_SHOW_TIME' TEXT," + // 2:sessionFormatShowTime
                "'SESSION_LATEST_CONTENT' TEXT," + // 3:sessionLatestContent
                "'CUSTOMER_AVATAR_URL' TEXT," + // 4:customerAvatarUrl
                "'CUSTOMER_INDEX' TEXT," + // 5:customerIndex
                "'IS_SENT' TEXT," + // 6: isSent
                "'PASSPORT_ID' TEXT," + // 7:passportId
                "'UNREAD' INTEGER," + // 8:unRead
                "'SESSION_TIME' INTEGER);"); // 9:SessionTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BN_SendToMeMsgBodyData entity) {
        // greenDAO reuses compiled statements. Because null fields are skipped rather than bound,
        // clearing first is what makes a skipped parameter NULL instead of the previous entity's
        // value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next row id to the
        // INTEGER PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(2, sessionId);
        }

        String sessionFormatShowTime = entity.getSessionFormatShowTime();
        if (sessionFormatShowTime != null) {
            stmt.bindString(3, sessionFormatShowTime);
        }
        String sessionLatestContent = entity.getSessionLatestContent();
        if (sessionLatestContent != null) {
            stmt.bindString(4, sessionLatestContent);
        }

        String customerAvatarUrl = entity.getCustomerAvatarUrl();
        if (customerAvatarUrl != null) {
            stmt.bindString(5, customerAvatarUrl);
        }

        String customerIndex = entity.getCustomerIndex();
        if (customerIndex != null) {
            stmt.bindString(6, customerIndex);
        }

        String isSent = entity.getIsSent();
        if (isSent != null) {
            stmt.bindString(7, isSent);
        }

        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(8, passportId);
        }
        Boolean unread = entity.getUnread();
        if (unread != null) {
            // Encodes true as 1 and false as 0. readEntity turns any non-zero value back into
            // true, so a stored 1 reads as true.
            stmt.bindLong(9, unread ? 1L : 0L);
        }

        Long sessionTime = entity.getSessionTime();
        if (sessionTime != null) {
            stmt.bindLong(10, sessionTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0 and returns null rather than 0 when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BN_SendToMeMsgBodyData readEntity(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor. Each isNull check keeps a
        // NULL column as null, because Cursor getters would return 0 or an empty value instead.
        BN_SendToMeMsgBodyData entity = new BN_SendToMeMsgBodyData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sessionId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionFormatShowTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sessionLatestContent
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customerAvatarUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // customerIndex
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isSent
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // passportId
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0,  // unRead
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9)  //sessionTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BN_SendToMeMsgBodyData entity, int offset) {
        // Refreshes an existing instance in place, using the same positions and null handling as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSessionFormatShowTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSessionLatestContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomerAvatarUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomerIndex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPassportId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A NULL column stays null instead of becoming false; otherwise any non-zero value means
        // true.
        entity.setUnread(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setSessionTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(BN_SendToMeMsgBodyData entity, long rowId) {
        // Copies the SQLite row id into the entity right after insert, so later update or delete
        // calls by key find the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BN_SendToMeMsgBodyData entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
	
	/** @inheritdoc */
	@Override    
    protected boolean isEntityUpdateable() {
        // Returning true permits update calls, which the manager's updateInTx and update paths
        // rely on.
        return true;
    }
}
