/*
 * Maps MsgDetail chat message objects to the 23-column MSG_DETAIL SQLite table for greenDAO.
 * Properties gives each column an ordinal from 0 to 22. That ordinal sets the bind index (ordinal
 * + 1) in bindValues and the cursor column (offset + ordinal) in both readEntity methods, so
 * createTable, Properties and these methods must list columns in the same order. Long and Integer
 * fields are stored as INTEGER and the three Boolean fields as INTEGER 1 or 0; all other fields
 * are TEXT. A null field is stored as NULL and reads back as null. When an insert has a null id,
 * SQLite supplies the key through updateKeyAfterInsert.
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
 * DAO for table "MSG_DETAIL".
*/
public class MsgDetailDao extends AbstractDao<MsgDetail, Long> {

    /**
     * createTable and dropTable spell the table name out as literal text rather than using this
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "MSG_DETAIL";

    /**
     * Properties of entity MsgDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key; its column is _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each property's ordinal is its place in the table: its bind index minus one and its
         * offset in the cursor. Column names are the field names in upper case with underscores,
         * e.g. nickName becomes NICK_NAME.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property DetailId = new Property(2, Long.class, "detailId", false, "DETAIL_ID");
        public final static Property SessionId = new Property(3, Long.class, "sessionId", false, "SESSION_ID");
        public final static Property ConsultId = new Property(4, Long.class, "consultId", false, "CONSULT_ID");
        public final static Property RecipientId = new Property(5, String.class, "recipientId", false, "RECIPIENT_ID");
        public final static Property NickName = new Property(6, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadImg = new Property(7, String.class, "headImg", false, "HEAD_IMG");
        /**
         * userType is an Integer in Java. It is stored in an INTEGER column, bound with bindLong
         * and read back with getInt.
         */
        public final static Property UserType = new Property(8, Integer.class, "userType", false, "USER_TYPE");
        /**
         * SQLite has no Boolean type, so MYSELF_FLAG, READ_FLAG and IS_FROM_GROUP_CHAT_DETAIL each
         * hold 1, 0 or NULL.
         */
        public final static Property MyselfFlag = new Property(9, Boolean.class, "myselfFlag", false, "MYSELF_FLAG");
        public final static Property ContentJson = new Property(10, String.class, "contentJson", false, "CONTENT_JSON");
        public final static Property Content = new Property(11, String.class, "content", false, "CONTENT");
        public final static Property ContentType = new Property(12, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property ReadFlag = new Property(13, Boolean.class, "readFlag", false, "READ_FLAG");
        public final static Property Device = new Property(14, String.class, "device", false, "DEVICE");
        public final static Property DisplayDate = new Property(15, String.class, "displayDate", false, "DISPLAY_DATE");
        public final static Property CreateTime = new Property(16, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property SendStatus = new Property(17, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property PassportId = new Property(18, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property JoinerName = new Property(19, String.class, "joinerName", false, "JOINER_NAME");
        public final static Property JoinerAvatarUrl = new Property(20, String.class, "joinerAvatarUrl", false, "JOINER_AVATAR_URL");
        // Constant named after the field; 1 for messages of a group chat.
        public final static Property isFromGroupChatDetail = new Property(21, Boolean.class, "isFromGroupChatDetail", false, "IS_FROM_GROUP_CHAT_DETAIL");
        /**
         * Ordinal 22, the last one. A new column would take ordinal 23, the next place in
         * createTable, bind index 24 and cursor column offset + 23.
         */
        public final static Property Type = new Property(22, String.class, "type", false, "TYPE");
    }


    /**
     * The config and session come from the caller and go straight to the greenDAO base class.
     */
    public MsgDetailDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is and no error is raised; its
        // columns are not checked against this list.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MSG_DETAIL' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'UUID' TEXT," + // 1: uuid
                "'DETAIL_ID' INTEGER," + // 2: detailId
                "'SESSION_ID' INTEGER," + // 3: sessionId
                "'CONSULT_ID' INTEGER," + // 4: consultId
                "'RECIPIENT_ID' TEXT," + // 5: recipientId
                "'NICK_NAME' TEXT," + // 6: nickName
                "'HEAD_IMG' TEXT," + // 7: headImg
                "'USER_TYPE' INTEGER," + // 8: userType
                "'MYSELF_FLAG' INTEGER," + // 9: myselfFlag
                "'CONTENT_JSON' TEXT," + // 10: contentJson
                "'CONTENT' TEXT," + // 11: content
                "'CONTENT_TYPE' TEXT," + // 12: contentType
                "'READ_FLAG' INTEGER," + // 13: readFlag
                "'DEVICE' TEXT," + // 14: device
                "'DISPLAY_DATE' TEXT," + // 15: displayDate
                "'CREATE_TIME' INTEGER," + // 16: createTime
                "'SEND_STATUS' TEXT," + // 17: sendStatus
                "'PASSPORT_ID' TEXT," + // 18: passportId
                "'JOINER_NAME' TEXT," + // 19: joinerName
                "'JOINER_AVATAR_URL' TEXT," + // 20: joinerAvatarUrl
                "'IS_FROM_GROUP_CHAT_DETAIL' INTEGER," + // 21: isFromGroupChatDetail
                "'TYPE' TEXT);"); // 22: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MSG_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MsgDetail entity) {
        // The compiled statement is reused for each entity, so every binding is cleared first.
        // Each field skipped by a null check below is then written as NULL instead of keeping the
        // last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so on insert SQLite assigns the next autoincrement key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        Long detailId = entity.getDetailId();
        if (detailId != null) {
            stmt.bindLong(3, detailId);
        }
 
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(4, sessionId);
        }
 
        Long consultId = entity.getConsultId();
        if (consultId != null) {
            stmt.bindLong(5, consultId);
        }
 
        String recipientId = entity.getRecipientId();
        if (recipientId != null) {
            stmt.bindString(6, recipientId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(8, headImg);
        }
 
        Integer userType = entity.getUserType();
        // The Integer widens to a long for bindLong; e.g. a userType of 2 is stored as 2.
        if (userType != null) {
            stmt.bindLong(9, userType);
        }
 
        Boolean myselfFlag = entity.getMyselfFlag();
        if (myselfFlag != null) {
            // true binds 1 and false binds 0, while null leaves the column NULL, so all three
            // states survive a round trip.
            stmt.bindLong(10, myselfFlag ? 1l: 0l);
        }
 
        String contentJson = entity.getContentJson();
        if (contentJson != null) {
            stmt.bindString(11, contentJson);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(12, content);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(13, contentType);
        }
 
        Boolean readFlag = entity.getReadFlag();
        if (readFlag != null) {
            stmt.bindLong(14, readFlag ? 1l: 0l);
        }
 
        String device = entity.getDevice();
        if (device != null) {
            stmt.bindString(15, device);
        }
 
        String displayDate = entity.getDisplayDate();
        if (displayDate != null) {
            stmt.bindString(16, displayDate);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(17, createTime);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(18, sendStatus);
        }
 
        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(19, passportId);
        }
 
        String joinerName = entity.getJoinerName();
        if (joinerName != null) {
            stmt.bindString(20, joinerName);
        }
 
        String joinerAvatarUrl = entity.getJoinerAvatarUrl();
        if (joinerAvatarUrl != null) {
            stmt.bindString(21, joinerAvatarUrl);
        }
 
        // This column's getter is getFromGroupChatDetail; it uses the same 1/0/NULL mapping as the
        // other Boolean columns.
        Boolean isFromGroupChatDetail = entity.getFromGroupChatDetail();
        if (isFromGroupChatDetail != null) {
            stmt.bindLong(22, isFromGroupChatDetail ? 1l: 0l);
        }
 
        String type = entity.getType();
        if (type != null) {
            // Bind index 23 is the last parameter and matches ordinal 22.
            stmt.bindString(23, type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; it is 0 when the query
        // selects only this table. A NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MsgDetail readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which must equal the column
        // order. A shift would silently put values into the wrong fields wherever the types still
        // line up. For the three Boolean columns, a stored 1 reads as true, 0 as false, any other
        // nonzero number as true, and NULL as null.
        MsgDetail entity = new MsgDetail(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // detailId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // sessionId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // consultId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // recipientId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headImg
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // userType
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // myselfFlag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // contentJson
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // content
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // contentType
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // readFlag
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // device
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // displayDate
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // createTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sendStatus
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // passportId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // joinerName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // joinerAvatarUrl
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // isFromGroupChatDetail
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsgDetail entity, int offset) {
        // Overwrites every field of the given object in place, with the same offsets and null
        // handling as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDetailId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSessionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setConsultId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setRecipientId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // getShort(...) != 0 turns the stored integer back into a Boolean: 1 gives true and 0
        // gives false. The isNull check turns NULL into null.
        entity.setMyselfFlag(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setContentJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContentType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setReadFlag(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setDevice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDisplayDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Without the isNull check, a NULL CREATE_TIME would read as 0 from getLong.
        entity.setCreateTime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setSendStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPassportId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setJoinerName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setJoinerAvatarUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFromGroupChatDetail(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setType(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MsgDetail entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the row id from the insert is the new _id. Writing it
        // back gives the entity the key that later update and delete calls look up.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MsgDetail entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the DAO run update calls on stored messages.
        return true;
    }
    
}
