/*
 * Maps P2PMsgListInfo objects to rows of a fourteen-column SQLite table for greenDAO's
 * AbstractDao, which runs the generic insert, query, update and delete paths and calls back into
 * the overrides here. On write, bindValues copies each non-null field into a prepared statement at
 * its 1-based parameter position. On read, readKey and the two readEntity methods pull the same
 * columns back from a Cursor, starting at a caller-given column offset. The Properties ordinals,
 * the createTable column list, the bind positions and the cursor offsets all follow one order, so
 * adding or moving a column means changing all four together.
 */
package com.android.medicineCommon.db.easychat;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "P2_PMSG_LIST_INFO".
*/
public class P2PMsgListInfoDao extends AbstractDao<P2PMsgListInfo, Long> {

    /**
     * Same name as the literal in createTable and dropTable, which do not read this constant, so a
     * rename must touch all three.
     */
    public static final String TABLENAME = "P2_PMSG_LIST_INFO";

    /**
     * Properties of entity P2PMsgListInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal equals the column's position in createTable and its cursor offset, and the
         * bind position is the ordinal plus one. Only Id is flagged as primary key, and it maps to
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, Long.class, "sessionId", false, "SESSION_ID");
        public final static Property RecipientId = new Property(2, String.class, "recipientId", false, "RECIPIENT_ID");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadImg = new Property(4, String.class, "headImg", false, "HEAD_IMG");
        public final static Property GroupName = new Property(5, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property UserType = new Property(7, Integer.class, "userType", false, "USER_TYPE");
        public final static Property Respond = new Property(8, String.class, "respond", false, "RESPOND");
        public final static Property RespondDate = new Property(9, Long.class, "respondDate", false, "RESPOND_DATE");
        /**
         * ReadFlag and ShowFlag are Boolean in Java but live in INTEGER columns as 1 or 0.
         */
        public final static Property ReadFlag = new Property(10, Boolean.class, "readFlag", false, "READ_FLAG");
        public final static Property ShowFlag = new Property(11, Boolean.class, "showFlag", false, "SHOW_FLAG");
        public final static Property IsSent = new Property(12, String.class, "isSent", false, "IS_SENT");
        public final static Property PassportId = new Property(13, String.class, "passportId", false, "PASSPORT_ID");
    }


    public P2PMsgListInfoDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table. With false, SQLite rejects it when the table is present and
        // execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint; every other column allows NULL, which bindValues relies
        // on when it leaves a null field unbound.
        db.execSQL("CREATE TABLE " + constraint + "'P2_PMSG_LIST_INFO' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SESSION_ID' INTEGER," + // 1: sessionId
                "'RECIPIENT_ID' TEXT," + // 2: recipientId
                "'NICK_NAME' TEXT," + // 3: nickName
                "'HEAD_IMG' TEXT," + // 4: headImg
                "'GROUP_NAME' TEXT," + // 5: groupName
                "'MOBILE' TEXT," + // 6: mobile
                "'USER_TYPE' INTEGER," + // 7: userType
                "'RESPOND' TEXT," + // 8: respond
                "'RESPOND_DATE' INTEGER," + // 9: respondDate
                "'READ_FLAG' INTEGER," + // 10: readFlag
                "'SHOW_FLAG' INTEGER," + // 11: showFlag
                "'IS_SENT' TEXT," + // 12: isSent
                "'PASSPORT_ID' TEXT);"); // 13: passportId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw. Either way,
        // every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'P2_PMSG_LIST_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, P2PMsgListInfo entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then written as NULL, instead of keeping a value bound for an earlier entity on the
        // same reused statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the key on insert; a set id
        // is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(2, sessionId);
        }
 
        String recipientId = entity.getRecipientId();
        if (recipientId != null) {
            stmt.bindString(3, recipientId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(5, headImg);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(6, groupName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(8, userType);
        }
 
        String respond = entity.getRespond();
        if (respond != null) {
            stmt.bindString(9, respond);
        }
 
        Long respondDate = entity.getRespondDate();
        if (respondDate != null) {
            stmt.bindLong(10, respondDate);
        }
 
        // True binds 1, false binds 0, and null stays NULL.
        Boolean readFlag = entity.getReadFlag();
        if (readFlag != null) {
            stmt.bindLong(11, readFlag ? 1l: 0l);
        }
 
        Boolean showFlag = entity.getShowFlag();
        if (showFlag != null) {
            stmt.bindLong(12, showFlag ? 1l: 0l);
        }
 
        String isSent = entity.getIsSent();
        if (isSent != null) {
            stmt.bindString(13, isSent);
        }
 
        // Parameter 14 pairs with Property ordinal 13 because SQLite parameters count from 1.
        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(14, passportId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public P2PMsgListInfo readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order. Each column is checked with isNull first, because
        // getLong, getInt and getShort would turn NULL into 0. At offset 0, passportId comes from
        // column 13; at offset 4 it would come from column 17.
        P2PMsgListInfo entity = new P2PMsgListInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sessionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recipientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // groupName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // userType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // respond
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // respondDate
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // readFlag
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // showFlag
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isSent
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // passportId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, P2PMsgListInfo entity, int offset) {
        // Overwrites every field of an existing entity, so a NULL column clears a field that was
        // set before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRecipientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRespond(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRespondDate(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        // Any nonzero stored value reads back as true, and NULL reads back as null rather than
        // false.
        entity.setReadFlag(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setShowFlag(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsSent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPassportId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(P2PMsgListInfo entity, long rowId) {
        // Stores SQLite's new row id in the entity, so getKey finds the row for later updates and
        // deletes; for an INTEGER PRIMARY KEY column the row id is the _id value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(P2PMsgListInfo entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports entities as mutable; updateKeyAfterInsert and the in-place readEntity both write
        // into existing objects through setters.
        return true;
    }
    
}
