/*
 * Stores one message-box row per passport and session id in a greenDAO table, and counts, marks
 * read and deletes those rows. Each save method first maps the message's type onto a fixed session
 * id, then looks up the stored row with that passport and session id. A found row has its text,
 * time and count fields overwritten; otherwise the message itself is inserted, stamped with the
 * passport and send status "1". The read-marking methods zero or lower the unread counts of stored
 * rows, and getAllUnReadCount adds them up. Every operation except update and dropTable does
 * nothing, or returns an empty list or zero, when passportId is empty.
 */
package com.android.medicineCommon.db.messageboxList;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.medicineCommon.db.DbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.db.pharmacymsg.BN_PharmacyMsgBodyData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers reach this manager only through getInstance, because the constructor is private.
 */
public class MessageBoxListManager extends GreenDaoInfcDefaultImpl<MessageBoxList> {

    /**
     * Holds the single instance, created on the first getInstance call.
     */
    private static MessageBoxListManager instance;

    private MessageBoxListManager() {
        // Hands the base class the DAO's class name, the same key every method here passes to
        // DbManager.getDao.
        super(MessageBoxListDao.class.getName());
    }

    public static MessageBoxListManager getInstance() {
        // The first call builds the instance and later calls return that same object.
        if (instance == null) {
            instance = new MessageBoxListManager();
        }
        return instance;
    }

    /**
     * Maps types 1, 2, 4, 6 and 7 to session ids 9998, 9999, 9997, 9995 and 9994. Any other type
     * keeps the session id it already carries, so the type 3 rows from saveP2PList keep their own
     * ids. The items in the list are changed in place, and a null list throws NullPointerException
     * once passportId is non-empty.
     */
    public void saveMessages(Context context, String passportId, List<MessageBoxList> list) {
        if (!TextUtils.isEmpty(passportId)) {
            AbstractDao<MessageBoxList, Long> dao = DbManager.getInstance(context).getDao(MessageBoxListDao.class.getName());
            for (MessageBoxList data : list) {
                // each message type is kept under a fixed session id
                if(data.getType() == 1) {
                    data.setSessionId(9998L);
                } else if (data.getType() == 2) {
                    data.setSessionId(9999L);
                } else if (data.getType() == 4) {
                    data.setSessionId(9997L);
                } else if (data.getType() == 6) {
                    data.setSessionId(9995L);
                } else if (data.getType() == 7) {
                    data.setSessionId(9994L);
                }
                // This lookup decides between update and insert, so two messages with the same
                // mapped session id end up in one row and the later one's fields win.
                List<MessageBoxList> localDataList = queryMessageBySessionId(context, passportId, data.getSessionId());
                if(localDataList.size() > 0) {
                    // Only the first match is changed. Its id, passport, type and send status stay
                    // as stored, so an update never resets sendStatus to "1".
                    MessageBoxList localData = localDataList.get(0);
                    localData.setUnreadCounts(data.getUnreadCounts());
                    localData.setTitle(data.getTitle());
                    localData.setContent(data.getContent());
                    localData.setLatestTime(data.getLatestTime());
                    localData.setFormatShowTime(data.getFormatShowTime());
                    localData.setSystemUnreadCounts(data.getSystemUnreadCounts());
                    localData.setBranchName(data.getBranchName());

                    dao.update(localData);
                } else {
                    // New rows take the caller's object itself, with the passport attached here so
                    // that the passport-filtered queries can find them.
                    data.setPassportId(passportId);
                    data.setSendStatus("1");
                    dao.insert(data);
                }
            }
        }
    }
    /**
     * With appType 0 a different table applies: 101 goes to 9998, 1 or 3 to 9997, 2 to 9995 and
     * 104 to 9994. Any other appType uses the same table as the three-argument version. For
     * example, type 2 becomes session 9995 under appType 0 but 9999 under appType 1, and type 3 is
     * remapped to 9997 only under appType 0.
     */
    public void saveMessages(Context context, String passportId, List<MessageBoxList> list, int appType) {
        if (!TextUtils.isEmpty(passportId)) {
            AbstractDao<MessageBoxList, Long> dao = DbManager.getInstance(context).getDao(MessageBoxListDao.class.getName());
            for (MessageBoxList data : list) {
                if(appType == 0) {
                    if(data.getType() == 101) {
                        data.setSessionId(9998L);
                    } else if (data.getType() == 1
                            || data.getType() == 3) {
                        data.setSessionId(9997L);
                    } else if (data.getType() == 2) {
                        data.setSessionId(9995L);
                    } else if (data.getType() == 104) {
                        data.setSessionId(9994L);
                    }
                } else {
                    if(data.getType() == 1) {
                        data.setSessionId(9998L);
                    } else if (data.getType() == 2) {
                        data.setSessionId(9999L);
                    } else if (data.getType() == 4) {
                        data.setSessionId(9997L);
                    } else if (data.getType() == 6) {
                        data.setSessionId(9995L);
                    } else if (data.getType() == 7) {
                        data.setSessionId(9994L);
                    }
                }
                List<MessageBoxList> localDataList = queryMessageBySessionId(context, passportId, data.getSessionId());
                if(localDataList.size() > 0) {
                    MessageBoxList localData = localDataList.get(0);
                    localData.setUnreadCounts(data.getUnreadCounts());
                    localData.setTitle(data.getTitle());
                    localData.setContent(data.getContent());
                    localData.setLatestTime(data.getLatestTime());
                    localData.setFormatShowTime(data.getFormatShowTime());
                    localData.setSystemUnreadCounts(data.getSystemUnreadCounts());
                    localData.setBranchName(data.getBranchName());

                    dao.update(localData);
                } else {
                    data.setPassportId(passportId);
                    data.setSendStatus("1");
                    dao.insert(data);
                }
            }
        }
    }

    /**
     * Returns every row matching both passport and session id, or an empty list for an empty
     * passport, so callers can test size() without a null check.
     */
    public List<MessageBoxList> queryMessageBySessionId(Context context, String passportId, long sessionId) {
        List<MessageBoxList> list = new ArrayList<MessageBoxList>();
        if (!TextUtils.isEmpty(passportId)) {
            AbstractDao<MessageBoxList, Long> dao = DbManager.getInstance(context).getDao(MessageBoxListDao.class.getName());
            QueryBuilder<MessageBoxList> queryBuilder = dao.queryBuilder();

            queryBuilder.where(MessageBoxListDao.Properties.PassportId.eq(passportId),
                    MessageBoxListDao.Properties.SessionId.eq(sessionId));
            list = queryBuilder.list();
        }
        return list;
    }

    /**
     * Rows come newest first by latest time, so callers that stop at the first match of a type get
     * the most recent one.
     */
    public List<MessageBoxList> queryMessageList(Context context, String passportId) {
        List<MessageBoxList> list = new ArrayList<MessageBoxList>();
        if (!TextUtils.isEmpty(passportId)) {
            AbstractDao<MessageBoxList, Long> dao = DbManager.getInstance(context).getDao(MessageBoxListDao.class.getName());
            QueryBuilder<MessageBoxList> queryBuilder = dao.queryBuilder();

            queryBuilder.where(MessageBoxListDao.Properties.PassportId.eq(passportId))
                    .orderDesc(MessageBoxListDao.Properties.LatestTime);
            list = queryBuilder.list();
        }
        return list;
    }

    /**
     * Clears both the plain and the system unread counts, but only on the first row with this
     * session id.
     */
    public void setMessageRead(Context context, String passportId, long sessionId) {
        if (!TextUtils.isEmpty(passportId)) {
            AbstractDao<MessageBoxList, Long> dao = DbManager.getInstance(context).getDao(MessageBoxListDao.class.getName());
            List<MessageBoxList> localList = queryMessageBySessionId(context, passportId, sessionId);
            if (localList.size() > 0) {
                MessageBoxList message = localList.get(0);
                message.setUnreadCounts(0);
                message.setSystemUnreadCounts(0);
                dao.update(message);
            }
        }
    }

    /**
     * Writes each row back one by one, outside a transaction, after zeroing both counters.
     */
    public void setAllRead(Context context, String passportId) {
        if (!TextUtils.isEmpty(passportId)) {
            AbstractDao<MessageBoxList, Long> dao = DbManager.getInstance(context).getDao(MessageBoxListDao.class.getName());
            List<MessageBoxList> localList = queryMessageList(context, passportId);
            for (MessageBoxList data : localList) {
                data.setUnreadCounts(0);
                data.setSystemUnreadCounts(0);
                dao.update(data);
            }
        }
    }

    /**
     * Only the row under session 9999 is touched, and only its plain unread count. For example, a
     * stored 5 minus 2 gives 3, and 5 minus 7 is clamped to 0 instead of going negative.
     */
    public void setSingleConsultNotificationRead(Context context, String passportId, int newUnReadCount) {
        if (!TextUtils.isEmpty(passportId)) {
            AbstractDao<MessageBoxList, Long> dao = DbManager.getInstance(context).getDao(MessageBoxListDao.class.getName());
            List<MessageBoxList> localList = queryMessageBySessionId(context, passportId, 9999L);
            if (localList.size() > 0) {
                MessageBoxList message = localList.get(0);
                int unreadCount = message.getUnreadCounts();
                unreadCount = unreadCount - newUnReadCount;
                if(unreadCount <= 0) {
                    unreadCount = 0;
                }
                message.setUnreadCounts(unreadCount);
                dao.update(message);
            }
        }
    }

    /**
     * For example, a type 3 row with 2 unread and 4 system unread plus a type 2 row with 1 unread
     * and 6 system unread gives 2 + 4 + 1 = 7.
     */
    public int getAllUnReadCount(Context context, String passportId) {
        int unReadCount = 0;
        if (!TextUtils.isEmpty(passportId)) {
            List<MessageBoxList> localList = queryMessageList(context, passportId);
            for(MessageBoxList data : localList) {
                // only type 3 also counts its system messages
                if(data.getType() == 3) {
                    unReadCount = unReadCount + data.getUnreadCounts() + data.getSystemUnreadCounts();
                } else {
                    unReadCount = unReadCount + data.getUnreadCounts();
                }

            }
        }
        return unReadCount;
    }

    /**
     * Uses the same appType mapping as the list version. On update the stored format show time is
     * left as it was, because it is not among the copied fields.
     */
    public int saveMessage(Context context, String passportId, MessageBoxList message, int appType) {
        int unReadCount = 0;
        if (!TextUtils.isEmpty(passportId)) {
            if(appType == 0) {
                if(message.getType() == 101) {
                    message.setSessionId(9998L);
                } else if (message.getType() == 1
                        || message.getType() == 3) {
                    message.setSessionId(9997L);
                } else if (message.getType() == 2) {
                    message.setSessionId(9995L);
                } else if (message.getType() == 104) {
                    message.setSessionId(9994L);
                }
            } else {
                if(message.getType() == 1) {
                    message.setSessionId(9998L);
                } else if (message.getType() == 2) {
                    message.setSessionId(9999L);
                } else if (message.getType() == 4) {
                    message.setSessionId(9997L);
                } else if (message.getType() == 6) {
                    message.setSessionId(9995L);
                } else if (message.getType() == 7) {
                    message.setSessionId(9994L);
                }
            }


            AbstractDao<MessageBoxList, Long> dao = DbManager.getInstance(context).getDao(MessageBoxListDao.class.getName());
            List<MessageBoxList> localList = queryMessageBySessionId(context, passportId, message.getSessionId());
            if (localList.size() > 0) {
                MessageBoxList  localData = localList.get(0);
                localData.setUnreadCounts(message.getUnreadCounts());
                localData.setTitle(message.getTitle());
                localData.setContent(message.getContent());
                localData.setLatestTime(message.getLatestTime());
                localData.setSystemUnreadCounts(message.getSystemUnreadCounts());
                localData.setBranchName(message.getBranchName());

                dao.update(localData);
            } else {
                message.setPassportId(passportId);
                message.setSendStatus("1");
                dao.insert(message);
            }
        }
        return unReadCount;
    }

    /**
     * Single-message form of the three-argument saveMessages mapping. It keeps the stored format
     * show time on update, as the four-argument saveMessage does.
     */
    public int saveMessage(Context context, String passportId, MessageBoxList message) {
        int unReadCount = 0;
        if (!TextUtils.isEmpty(passportId)) {
            if(message.getType() == 1) {
                message.setSessionId(9998L);
            } else if (message.getType() == 2) {
                message.setSessionId(9999L);
            } else if (message.getType() == 4) {
                message.setSessionId(9997L);
            } else if (message.getType() == 6) {
                message.setSessionId(9995L);
            } else if (message.getType() == 7) {
                message.setSessionId(9994L);
            }
            AbstractDao<MessageBoxList, Long> dao = DbManager.getInstance(context).getDao(MessageBoxListDao.class.getName());
            List<MessageBoxList> localList = queryMessageBySessionId(context, passportId, message.getSessionId());
            if (localList.size() > 0) {
                MessageBoxList localData = localList.get(0);
                localData.setUnreadCounts(message.getUnreadCounts());
                localData.setTitle(message.getTitle());
                localData.setContent(message.getContent());
                localData.setLatestTime(message.getLatestTime());
                localData.setSystemUnreadCounts(message.getSystemUnreadCounts());
                localData.setBranchName(message.getBranchName());

                dao.update(localData);
            } else {
                message.setPassportId(passportId);
                message.setSendStatus("1");
                dao.insert(message);
            }
        }
        return unReadCount;
    }

    /**
     * Writes the object straight through the DAO without checking the passport, so the object must
     * already carry the key of a stored row.
     */
    public void update(Context context, MessageBoxList messageBoxList) {
        AbstractDao<MessageBoxList, Long> dao = DbManager.getInstance(context).getDao(MessageBoxListDao.class.getName());
        dao.update(messageBoxList);
    }

    /**
     * Turns each pharmacy message body into a type 3 row and saves them all through the
     * three-argument saveMessages. An empty passport skips the conversion as well as the save.
     */
    public void saveP2PList(Context context, String passportId, List<BN_PharmacyMsgBodyData> list) {
        if (!TextUtils.isEmpty(passportId)) {

            List<MessageBoxList> list2save = new ArrayList<MessageBoxList>();
            for(BN_PharmacyMsgBodyData data : list) {
                MessageBoxList bean = new MessageBoxList();

                bean.setBranchId(data.getBranchId());
                bean.setBranchName(data.getBranchShortName());
                //单聊的title用的分店简称
                bean.setTitle(data.getBranchShortName());

                bean.setBranchPassport(data.getBranchPassport());
                bean.setContent(data.getSessionLatestContent());
                bean.setCreateTime(data.getSessionCreateTime());

                bean.setFormatShowTime(data.getSessionFormatShowTime());
                bean.setLatestTime(data.getSessionLatestTime());
                bean.setImgUrl(data.getPharAvatarUrl());
                bean.setPharType(data.getPharType());

                bean.setUnreadCounts(data.getUnreadCounts());
                // On insert saveMessages replaces this value with "1", and on update the stored
                // status is kept, so this value is not written in either case.
                bean.setSendStatus(data.getIsSent());
                bean.setSessionId(data.getSessionId());
                bean.setSystemUnreadCounts(data.getSystemUnreadCounts());
                // The three-argument mapping does not remap type 3, so the session id copied from
                // the pharmacy data above is the key used for the lookup.
                bean.setType(3);

                list2save.add(bean);
            }
            saveMessages(context, passportId, list2save);

        }

    }

    @Override
    public void dropTable(SQLiteDatabase db, boolean arg1) {
        super.dropTable(db, arg1);
        db.execSQL("DROP TABLE IF EXISTS MESSAGE_BOX_LIST");
    }

    /**
     * Lowers only the first type 2 row found, which is the newest by latest time, and clamps the
     * result at zero. For example, 3 unread with readCount 5 stores 0.
     */
    public void setAllExpiredConsultsRead(Context context, String passportId, int readCount) {
        if (!TextUtils.isEmpty(passportId)) {
            AbstractDao<MessageBoxList, Long> dao = DbManager.getInstance(context).getDao(MessageBoxListDao.class.getName());
            List<MessageBoxList> localList = queryMessageList(context, passportId);
            for(MessageBoxList data : localList) {
                if(data.getType() == 2) {
                    int unReadCount = data.getUnreadCounts();
                    unReadCount = unReadCount - readCount;
                    if(unReadCount <= 0) {
                        unReadCount = 0;
                    }
                    data.setUnreadCounts(unReadCount);
                    dao.update(data);
                    // Leaving here means later type 2 rows for the same passport keep their
                    // counts.
                    break;
                }
            }
        }
    }

    //根据Type删除消息
    public void removeMessagebyType(Context context, String passportId, int type) {
        List<MessageBoxList> messageBoxList = new ArrayList<MessageBoxList>();
        if (!TextUtils.isEmpty(passportId)) {
            AbstractDao<MessageBoxList, Long> dao = DbManager.getInstance(context).getDao(MessageBoxListDao.class.getName());
            QueryBuilder<MessageBoxList> qb = dao.queryBuilder();
            // Both conditions are combined with AND, so rows of other passports with the same type
            // are not touched.
            qb.where(MessageBoxListDao.Properties.PassportId.eq(passportId), MessageBoxListDao.Properties.Type.eq(type));
            messageBoxList = qb.list();
            int size = messageBoxList.size();
            if(size > 0) {
                // All matches are removed in one transaction, so a failure leaves every row in
                // place rather than part of them.
                dao.deleteInTx(messageBoxList);
            }
        }
    }
    //根据id删除消息
    public void removeMessagebyid(Context context, String passportId, long ConsultId) {
        List<MessageBoxList> expiredConsult = new ArrayList<MessageBoxList>();
        if (!TextUtils.isEmpty(passportId)) {
            AbstractDao<MessageBoxList, Long> dao = DbManager.getInstance(context).getDao(MessageBoxListDao.class.getName());
            QueryBuilder<MessageBoxList> qb = dao.queryBuilder();
            // Matches the row's Id column, not its session id, together with the passport.
            qb.where(MessageBoxListDao.Properties.PassportId.eq(passportId), MessageBoxListDao.Properties.Id.eq(ConsultId));
            expiredConsult = qb.list();
            if(expiredConsult.size() > 0) {
                // Deletes just the first match; with Id used as the row key at most one row should
                // match.
                dao.delete(expiredConsult.get(0));
            }
        }
    }

}
