/*
 * greenDAO data-access object for BN_GroupChatList in table BN__GROUP_CHAT_LIST. createTable and
 * dropTable manage the schema. bindValues writes an entity into an insert or update statement, and
 * the readEntity variants and readKey turn cursor rows back into entities. Column positions must
 * stay aligned in four places: Properties ordinals, the column order in createTable, the 1-based
 * bind slots and the cursor offsets. Inserts hand the generated row id back to the entity, which
 * becomes its key.
 */
package com.android.medicineCommon.db.easychat;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class BN_GroupChatListDao extends AbstractDao<BN_GroupChatList, Long>{
	/**
	 * Also used in the DROP statements here and in BN_GroupChatListDaoInfc.dropTable. Renaming it
	 * changes which table every query touches.
	 */
	public static final String TABLENAME = "BN__GROUP_CHAT_LIST";

    /**
     * Properties of entity BN_GroupChatList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property, mapped to column _id. Each later property uses ordinal n,
         * bind slot n+1 and cursor offset n; for example sessionTime is ordinal 10, slot 11 and
         * offset 10.
         */
        public  final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public  final static Property SessionFormatShowTime = new Property(1, String.class, "sessionFormatShowTime", false, "SESSION_FORMAT_SHOW_TIME");//时间
        public  final static Property SessionLatestContent = new Property(2, String.class, "sessionLatestContent", false, "SESSION_LATEST_CONTENT");//最后一条对话信息
        public  final static Property Unread = new Property(3, Boolean.class, "unread", false, "UNREAD");//是否已读
        public  final static Property CustomerAvatarUrl = new Property(4, String.class, "customerAvatarUrl", false, "CUSTOMER_AVATAR_URL");//头像图标
        public  final static Property CustomerIndex = new Property(5, String.class, "customerIndex", false, "CUSTOMER_INDEX");//customerIndex
        public  final static Property IsSent = new Property(6, String.class, "isSent", false, "IS_SENT");  //当前列表是否为最新
        public  final static Property PassportId = new Property(7, String.class, "passportId", false, "PASSPORT_ID");  //当前用户passportId
        public  final static Property GroupUserId = new Property(8, String.class, "groupUserId", false, "GROUP_USER_ID");  //当前用户userId
        public  final static Property LatestSessionId = new Property(9, Long.class, "latestSessionId", false, "LATEST_SESSION_ID");  //最新会话id
        public  final static Property SessionTime = new Property(10, Long.class, "sessionTime", false, "SESSION_TIME");  //会话时间
        
        
        
    }

    public BN_GroupChatListDao(DaoConfig config) {
        super(config);
    }
    
    public BN_GroupChatListDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating the table over an existing one does nothing. Without it,
        // SQLite raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with no id gets a new one
        // that is never reused. The Boolean unread is stored as INTEGER 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SESSION_FORMAT_SHOW_TIME' TEXT," + // 1: sessionFormatShowTime
                "'SESSION_LATEST_CONTENT' TEXT," + // 2: sessionLatestContent
                "'UNREAD' INTEGER," + // 3: unread
                "'CUSTOMER_AVATAR_URL' TEXT," + // 4: customerAvatarUrl
                "'CUSTOMER_INDEX' TEXT," + // 5: customerIndex
                "'IS_SENT' TEXT," + // 6: isSent
                "'PASSPORT_ID' TEXT," + // 7: passportId
                "'GROUP_USER_ID' TEXT," + // 8: groupUserId
                "'LATEST_SESSION_ID' INTEGER," + // 9: latestSessionId
                "'SESSION_TIME' INTEGER);"); // 10: sessionTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table fails in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_GroupChatList entity) {
        // Null fields are skipped below rather than bound. Clearing first makes them NULL instead
        // of leaving values from the previous entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite bind indexes start at 1, so property ordinal 0 goes to slot 1. A null id
            // leaves _id unbound, and AUTOINCREMENT then assigns the key.
            stmt.bindLong(1, id);
        }
 
        String sessionFormatShowTime = entity.getSessionFormatShowTime();
        if (sessionFormatShowTime != null) {
            stmt.bindString(2, sessionFormatShowTime);
        }
 
        String sessionLatestContent = entity.getSessionLatestContent();
        if (sessionLatestContent != null) {
            stmt.bindString(3, sessionLatestContent);
        }
 
        Boolean unread = entity.getUnread();
        if (unread != null) {
            // Booleans go in as 1 or 0, matching the != 0 test used when reading back.
            stmt.bindLong(4, unread ? 1l: 0l);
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
        
        String groupUserId = entity.getGroupUserId();
        if (groupUserId != null) {
            stmt.bindString(9, groupUserId);
        }
        
        Long LatestSessionId = entity.getLatestSessionId();
        if (LatestSessionId != null) {
            stmt.bindLong(10, LatestSessionId);
        }
        
        Long sessionTime = entity.getSessionTime();
        if (sessionTime != null) {
            stmt.bindLong(11, sessionTime);
        }
        
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. offset lets the row start partway into a cursor, for example
        // after columns from a joined table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 

    @Override
    public BN_GroupChatList readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so SQL NULL becomes a Java null and not 0 or false.
        // Arguments follow the constructor order exactly.
        BN_GroupChatList entity = new BN_GroupChatList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionFormatShowTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionLatestContent
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // unread
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customerAvatarUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // customerIndex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isSent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // passportId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // groupUserId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // latestSessionId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // sessionTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_GroupChatList entity, int offset) {
        // Fills an existing object instead of creating one, using the same offsets and null
        // handling as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionFormatShowTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionLatestContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnread(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCustomerAvatarUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomerIndex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPassportId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroupUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLatestSessionId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setSessionTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        
    }
     
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_GroupChatList entity, long rowId) {
        // Writes the generated row id back into the entity. Later update or delete calls on the
        // same object then target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BN_GroupChatList entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update() on this entity type. BN_GroupChatListDaoInfc.saveSession
        // relies on that.
        return true;
    }

}
