/*
 * Persists MessageBoxList entities in an eighteen-column SQLite table, supplying the
 * table-specific parts that greenDAO's AbstractDao needs. createTable and dropTable manage the
 * schema. bindValues turns an entity into parameters for AbstractDao's prepared statements, and
 * readKey and both readEntity methods turn a cursor row back into a key or entity. Every method
 * relies on the same column order, fixed by the Properties ordinals: column n in the schema is
 * cursor column offset+n and statement parameter n+1. After an insert, updateKeyAfterInsert copies
 * the generated row id into the entity.
 */
package com.android.medicineCommon.db.messageboxList;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE_BOX_LIST".
*/
public class MessageBoxListDao extends AbstractDao<MessageBoxList, Long> {

    /**
     * createTable and dropTable embed this name as a literal, so a rename has to be made in three
     * places.
     */
    public static final String TABLENAME = "MESSAGE_BOX_LIST";

    /**
     * Properties of entity MessageBoxList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * Id is the only primary key and maps to _id; the other seventeen properties follow in
         * schema order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property ImgUrl = new Property(3, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property FormatShowTime = new Property(5, String.class, "formatShowTime", false, "FORMAT_SHOW_TIME");
        /**
         * CreateTime, LatestTime and SessionId are Long in INTEGER columns; FormatShowTime is a
         * separate TEXT column that this DAO stores as given.
         */
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property LatestTime = new Property(7, Long.class, "latestTime", false, "LATEST_TIME");
        public final static Property SessionId = new Property(8, Long.class, "sessionId", false, "SESSION_ID");
        public final static Property UnreadCounts = new Property(9, Integer.class, "unreadCounts", false, "UNREAD_COUNTS");
        public final static Property SystemUnreadCounts = new Property(10, Integer.class, "systemUnreadCounts", false, "SYSTEM_UNREAD_COUNTS");
        public final static Property BranchId = new Property(11, String.class, "branchId", false, "BRANCH_ID");
        public final static Property BranchName = new Property(12, String.class, "branchName", false, "BRANCH_NAME");
        public final static Property BranchPassport = new Property(13, String.class, "branchPassport", false, "BRANCH_PASSPORT");
        public final static Property PharType = new Property(14, Integer.class, "pharType", false, "PHAR_TYPE");
        public final static Property PassportId = new Property(15, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property SendStatus = new Property(16, String.class, "sendStatus", false, "SEND_STATUS");
        /**
         * ConsultStatus has the highest ordinal, 17, so it is the last column in createTable, the
         * last bound parameter (18) and the last cursor read.
         */
        public final static Property ConsultStatus = new Property(17, Integer.class, "consultStatus", false, "CONSULT_STATUS");
    }


    /**
     * Hands config and session to AbstractDao, whose generic methods call the overrides in this
     * class.
     */
    public MessageBoxListDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // True produces CREATE TABLE IF NOT EXISTS, which leaves an existing table alone. False
        // makes the statement fail when the table already exists, and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The AUTOINCREMENT primary key is generated by SQLite whenever _id is NULL on insert. No
        // other column has a NOT NULL constraint, so unbound fields store as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE_BOX_LIST' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TYPE' INTEGER," + // 1: type
                "'TITLE' TEXT," + // 2: title
                "'IMG_URL' TEXT," + // 3: imgUrl
                "'CONTENT' TEXT," + // 4: content
                "'FORMAT_SHOW_TIME' TEXT," + // 5: formatShowTime
                "'CREATE_TIME' INTEGER," + // 6: createTime
                "'LATEST_TIME' INTEGER," + // 7: latestTime
                "'SESSION_ID' INTEGER," + // 8: sessionId
                "'UNREAD_COUNTS' INTEGER," + // 9: unreadCounts
                "'SYSTEM_UNREAD_COUNTS' INTEGER," + // 10: systemUnreadCounts
                "'BRANCH_ID' TEXT," + // 11: branchId
                "'BRANCH_NAME' TEXT," + // 12: branchName
                "'BRANCH_PASSPORT' TEXT," + // 13: branchPassport
                "'PHAR_TYPE' INTEGER," + // 14: pharType
                "'PASSPORT_ID' TEXT," + // 15: passportId
                "'SEND_STATUS' TEXT," + // 16: sendStatus
                "'CONSULT_STATUS' INTEGER);"); // 17: consultStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, execSQL throws when the table is absent; with it, the drop succeeds
        // either way and removes all rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE_BOX_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MessageBoxList entity) {
        // Unsets every parameter, so each null field skipped below becomes NULL rather than a
        // leftover value from an earlier bind on the same reused statement.
        stmt.clearBindings();
 
        // A null id is left unbound so the insert gets a generated _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // type, ordinal 1, binds at parameter 2; every Integer here is bound through bindLong.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(4, imgUrl);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String formatShowTime = entity.getFormatShowTime();
        if (formatShowTime != null) {
            stmt.bindString(6, formatShowTime);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
 
        Long latestTime = entity.getLatestTime();
        if (latestTime != null) {
            stmt.bindLong(8, latestTime);
        }
 
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(9, sessionId);
        }
 
        // The unread counters bind at parameters 10 and 11, from ordinals 9 and 10.
        Integer unreadCounts = entity.getUnreadCounts();
        if (unreadCounts != null) {
            stmt.bindLong(10, unreadCounts);
        }
 
        Integer systemUnreadCounts = entity.getSystemUnreadCounts();
        if (systemUnreadCounts != null) {
            stmt.bindLong(11, systemUnreadCounts);
        }
 
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(12, branchId);
        }
 
        String branchName = entity.getBranchName();
        if (branchName != null) {
            stmt.bindString(13, branchName);
        }
 
        String branchPassport = entity.getBranchPassport();
        if (branchPassport != null) {
            stmt.bindString(14, branchPassport);
        }
 
        Integer pharType = entity.getPharType();
        if (pharType != null) {
            stmt.bindLong(15, pharType);
        }
 
        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(16, passportId);
        }
 
        // sendStatus is TEXT and is bound as a string at parameter 17.
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(17, sendStatus);
        }
 
        // consultStatus, ordinal 17, is the last parameter, 18.
        Integer consultStatus = entity.getConsultStatus();
        if (consultStatus != null) {
            stmt.bindLong(18, consultStatus);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MessageBoxList readEntity(Cursor cursor, int offset) {
        // Builds the entity from columns offset+0 to offset+17 in schema order. For example, at
        // offset 0, consultStatus comes from column 17; at offset 2, it comes from column 19. The
        // isNull checks keep a NULL INTEGER from reading as 0 through getInt or getLong.
        MessageBoxList entity = new MessageBoxList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // formatShowTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // latestTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // sessionId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // unreadCounts
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // systemUnreadCounts
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // branchId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // branchName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // branchPassport
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // pharType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // passportId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sendStatus
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // consultStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageBoxList entity, int offset) {
        // Same mapping as the constructor form, but written into an existing object; a NULL column
        // sets that field to null, erasing any earlier value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFormatShowTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLatestTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // sessionId is read as a Long from offset 8, matching its INTEGER column.
        entity.setSessionId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUnreadCounts(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSystemUnreadCounts(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setBranchId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBranchName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBranchPassport(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPharType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setPassportId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSendStatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // consultStatus is the final read, at offset 17.
        entity.setConsultStatus(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MessageBoxList entity, long rowId) {
        // Copies the new row id into the entity; for an INTEGER PRIMARY KEY the row id is the _id
        // value, so later updates and deletes can find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MessageBoxList entity) {
        // Yields null for a null entity, and also for a not-yet-inserted entity whose id is still
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True because entities are written to in place, by updateKeyAfterInsert and by the
        // three-argument readEntity.
        return true;
    }
    
}
